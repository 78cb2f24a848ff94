/*
 * Binds the eleven widgets of one AddCollectionAdapter list row into its ViewHolder fields,
 * looking each up by id under the row's root view and checking its type. unbind reverses this by
 * nulling the same fields and can run only once. No listeners are installed here, so every click
 * handler for the row is set by the adapter.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class AddCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind nulls this to mark the bindings as cleared.
   */
  private AddCollectionAdapter.ViewHolder target;

  /**
   * source is the inflated row view, and every id must exist under it. A missing id or a widget of
   * another type throws IllegalStateException naming the field description.
   */
  @UiThread
  public AddCollectionAdapter$ViewHolder_ViewBinding(AddCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvCollectionItemPhoto = Utils.findRequiredViewAsType(source, R.id.mIvCollectionItemPhoto, "field 'mIvCollectionItemPhoto'", ImageView.class);
    target.mIvItemMyCollectionStatus = Utils.findRequiredViewAsType(source, R.id.mIvItemMyCollectionStatus, "field 'mIvItemMyCollectionStatus'", ImageView.class);
    target.mIvItemMyCollectionType = Utils.findRequiredViewAsType(source, R.id.mIvItemMyCollectionType, "field 'mIvItemMyCollectionType'", ImageView.class);
    target.mTvCollectionItemItemName = Utils.findRequiredViewAsType(source, R.id.mTvCollectionItemItemName, "field 'mTvCollectionItemItemName'", TextView.class);
    target.mTvCollectionItemCode = Utils.findRequiredViewAsType(source, R.id.mTvCollectionItemCode, "field 'mTvCollectionItemCode'", TextView.class);
    target.mLayoutItemAdd = Utils.findRequiredViewAsType(source, R.id.mLayoutItemAdd, "field 'mLayoutItemAdd'", LinearLayout.class);
    target.mTvCollectionItemAttention = Utils.findRequiredViewAsType(source, R.id.mTvCollectionItemAttention, "field 'mTvCollectionItemAttention'", TextView.class);
    target.mLayoutCollectionItemAttention = Utils.findRequiredViewAsType(source, R.id.mLayoutCollectionItemAttention, "field 'mLayoutCollectionItemAttention'", LinearLayout.class);
    target.mIvItemMyCollectionGzimg = Utils.findRequiredViewAsType(source, R.id.mIvItemMyCollectionGzimg, "field 'mIvItemMyCollectionGzimg'", ImageView.class);
    target.mTvCollectionItemItemChengjiao = Utils.findRequiredViewAsType(source, R.id.mTvCollectionItemItemChengjiao, "field 'mTvCollectionItemItemChengjiao'", TextView.class);
    target.mTvCollectionItemItemShijia = Utils.findRequiredViewAsType(source, R.id.mTvCollectionItemItemShijia, "field 'mTvCollectionItemItemShijia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCollectionAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of clearing the already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the holder no longer points at the row's views once unbound.
    target.mIvCollectionItemPhoto = null;
    target.mIvItemMyCollectionStatus = null;
    target.mIvItemMyCollectionType = null;
    target.mTvCollectionItemItemName = null;
    target.mTvCollectionItemCode = null;
    target.mLayoutItemAdd = null;
    target.mTvCollectionItemAttention = null;
    target.mLayoutCollectionItemAttention = null;
    target.mIvItemMyCollectionGzimg = null;
    target.mTvCollectionItemItemChengjiao = null;
    target.mTvCollectionItemItemShijia = null;
  }
}
