/*
 * Fills the ImageView, TextView, LinearLayout and View fields of a MyCollectionAdapter.ViewHolder
 * from one inflated row, and can later clear them. ButterKnife.bind in the holder's constructor
 * finds this class by its name and calls the constructor, which resolves every id in source.
 * unbind drops the target and nulls the same eleven fields, so each instance can be unbound only
 * once.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class MyCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private MyCollectionAdapter.ViewHolder target;

  @UiThread
  public MyCollectionAdapter$ViewHolder_ViewBinding(MyCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. ButterKnife
    // throws if the id is absent, naming the field from the description string, so the row layout
    // must contain all eleven ids.
    target.mIvItemMyCollectionType = Utils.findRequiredViewAsType(source, R.id.mIvItemMyCollectionType, "field 'mIvItemMyCollectionType'", ImageView.class);
    target.mIvItemMyCollectionStatus = Utils.findRequiredViewAsType(source, R.id.mIvItemMyCollectionStatus, "field 'mIvItemMyCollectionStatus'", ImageView.class);
    target.mIvItemMyCollectionPhoto = Utils.findRequiredViewAsType(source, R.id.mIvItemMyCollectionPhoto, "field 'mIvItemMyCollectionPhoto'", ImageView.class);
    target.mTvItemMyCollectionName = Utils.findRequiredViewAsType(source, R.id.mTvItemMyCollectionName, "field 'mTvItemMyCollectionName'", TextView.class);
    target.mTvItemMyCollectionCode = Utils.findRequiredViewAsType(source, R.id.mTvItemMyCollectionCode, "field 'mTvItemMyCollectionCode'", TextView.class);
    target.mTvCollectionItemPrice = Utils.findRequiredViewAsType(source, R.id.mTvCollectionItemPrice, "field 'mTvCollectionItemPrice'", TextView.class);
    target.mTvCollectionItemCharge = Utils.findRequiredViewAsType(source, R.id.mTvCollectionItemCharge, "field 'mTvCollectionItemCharge'", TextView.class);
    target.mLayoutClickAll = Utils.findRequiredViewAsType(source, R.id.mLayoutClickAll, "field 'mLayoutClickAll'", LinearLayout.class);
    target.mGzItemMyCollectionType = Utils.findRequiredViewAsType(source, R.id.mGzItemMyCollectionType, "field 'mGzItemMyCollectionType'", ImageView.class);
    target.mTvItemMyCollectioChengjiao = Utils.findRequiredViewAsType(source, R.id.mTvItemMyCollectioChengjiao, "field 'mTvItemMyCollectioChengjiao'", TextView.class);
    // mViewItem is typed only as View, so it is found without a cast.
    target.mViewItem = Utils.findRequiredView(source, R.id.mViewItem, "field 'mViewItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionAdapter.ViewHolder target = this.target;
    // Reading and clearing this.target first makes a second call throw instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvItemMyCollectionType = null;
    target.mIvItemMyCollectionStatus = null;
    target.mIvItemMyCollectionPhoto = null;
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
