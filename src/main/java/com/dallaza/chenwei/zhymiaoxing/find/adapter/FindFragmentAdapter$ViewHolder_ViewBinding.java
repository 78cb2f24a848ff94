/*
 * Fills the nine view fields of FindFragmentAdapter.ViewHolder from a row view and clears them
 * again on unbind. The constructor runs when the holder calls ButterKnife.bind on a freshly
 * inflated find_fragment_item row, so every id listed here must be found in that row.
 */
package com.dallaza.chenwei.zhymiaoxing.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class FindFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindFragmentAdapter.ViewHolder target;

  @UiThread
  public FindFragmentAdapter$ViewHolder_ViewBinding(FindFragmentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view is of another type, so none of these
    // ids is optional in the row layout.
    target.mIvFindItemPhoto = Utils.findRequiredViewAsType(source, R.id.mIvFindItemPhoto, "field 'mIvFindItemPhoto'", ImageView.class);
    target.mTvFindItemTitle = Utils.findRequiredViewAsType(source, R.id.mTvFindItemTitle, "field 'mTvFindItemTitle'", TextView.class);
    target.mTvFindItemTime = Utils.findRequiredViewAsType(source, R.id.mTvFindItemTime, "field 'mTvFindItemTime'", TextView.class);
    // The two divider views are looked up as plain View, since the adapter only changes their
    // visibility.
    target.mViewFindItem = Utils.findRequiredView(source, R.id.mViewFindItem, "field 'mViewFindItem'");
    target.mLayoutDriver = Utils.findRequiredView(source, R.id.mLayoutDriver, "field 'mLayoutDriver'");
    target.zixunType = Utils.findRequiredViewAsType(source, R.id.zixun_type, "field 'zixunType'", TextView.class);
    target.zixunLook = Utils.findRequiredViewAsType(source, R.id.zixun_look, "field 'zixunLook'", TextView.class);
    target.zixunZan = Utils.findRequiredViewAsType(source, R.id.zixun_zan, "field 'zixunZan'", TextView.class);
    target.mTvFindItemContex = Utils.findRequiredViewAsType(source, R.id.mTvFindItemContex, "field 'mTvFindItemContex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragmentAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFindItemPhoto = null;
    target.mTvFindItemTitle = null;
    target.mTvFindItemTime = null;
    target.mViewFindItem = null;
    target.mLayoutDriver = null;
    target.zixunType = null;
    target.zixunLook = null;
    target.zixunZan = null;
    target.mTvFindItemContex = null;
  }
}
