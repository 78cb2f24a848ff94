/*
 * Connects the fields of a FragmentChildAdapter.MyViewHolder to the views of one inflated
 * collection row, and later releases them. The constructor looks up each view id in source and
 * casts it to the field's type. unbind clears the same fields, forgets the holder, and may run
 * only once.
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

public class FragmentChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private FragmentChildAdapter.MyViewHolder target;

  @UiThread
  public FragmentChildAdapter$MyViewHolder_ViewBinding(FragmentChildAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: ButterKnife's Utils throws if the id is absent from source or the
    // view has another type, and the quoted field name goes into that error message.
    target.mIvItemMyCollectionPhoto = Utils.findRequiredViewAsType(source, R.id.mIvItemMyCollectionPhoto, "field 'mIvItemMyCollectionPhoto'", ImageView.class);
    target.mIvItemMyCollectionStatus = Utils.findRequiredViewAsType(source, R.id.mIvItemMyCollectionStatus, "field 'mIvItemMyCollectionStatus'", ImageView.class);
    target.mIvItemMyCollectionType = Utils.findRequiredViewAsType(source, R.id.mIvItemMyCollectionType, "field 'mIvItemMyCollectionType'", ImageView.class);
    target.mTvItemMyCollectionName = Utils.findRequiredViewAsType(source, R.id.mTvItemMyCollectionName, "field 'mTvItemMyCollectionName'", TextView.class);
    target.mTvItemMyCollectionCode = Utils.findRequiredViewAsType(source, R.id.mTvItemMyCollectionCode, "field 'mTvItemMyCollectionCode'", TextView.class);
    target.mTvCollectionItemPrice = Utils.findRequiredViewAsType(source, R.id.mTvCollectionItemPrice, "field 'mTvCollectionItemPrice'", TextView.class);
    target.mTvCollectionItemCharge = Utils.findRequiredViewAsType(source, R.id.mTvCollectionItemCharge, "field 'mTvCollectionItemCharge'", TextView.class);
    target.mLayoutClickAll = Utils.findRequiredViewAsType(source, R.id.mLayoutClickAll, "field 'mLayoutClickAll'", LinearLayout.class);
    target.mGzItemMyCollectionType = Utils.findRequiredViewAsType(source, R.id.mGzItemMyCollectionType, "field 'mGzItemMyCollectionType'", ImageView.class);
    target.mTvItemMyCollectioChengjiao = Utils.findRequiredViewAsType(source, R.id.mTvItemMyCollectioChengjiao, "field 'mTvItemMyCollectioChengjiao'", TextView.class);
    // No cast is needed here because the field is a plain View.
    target.mViewItem = Utils.findRequiredView(source, R.id.mViewItem, "field 'mViewItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentChildAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvItemMyCollectionPhoto = null;
    target.mIvItemMyCollectionStatus = null;
    target.mIvItemMyCollectionType = null;
    target.mTvItemMyCollectionName = null;
    target.mTvItemMyCollectionCode = null;
    target.mTvCollectionItemPrice = null;
    target.mTvCollectionItemCharge = null;
    target.mLayoutClickAll = null;
    target.mGzItemMyCollectionType = null;
    target.mTvItemMyCollectioChengjiao = null;
    target.mViewItem = null;
  }
}
