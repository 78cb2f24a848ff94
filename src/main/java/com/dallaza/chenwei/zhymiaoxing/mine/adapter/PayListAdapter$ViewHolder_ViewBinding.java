/*
 * Binds PayListAdapter.ViewHolder's icon, name, hint and item view from one row, and can clear
 * them once. ButterKnife.bind in the holder's constructor creates it, and each required lookup
 * throws if its id is missing.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class PayListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayListAdapter.ViewHolder target;

  @UiThread
  public PayListAdapter$ViewHolder_ViewBinding(PayListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvPayIcon = Utils.findRequiredViewAsType(source, R.id.mIvPayIcon, "field 'mIvPayIcon'", ImageView.class);
    target.mTvPayName = Utils.findRequiredViewAsType(source, R.id.mTvPayName, "field 'mTvPayName'", TextView.class);
    target.mTvPayHint = Utils.findRequiredViewAsType(source, R.id.mTvPayHint, "field 'mTvPayHint'", TextView.class);
    // Looked up as a plain View, with no cast.
    target.mViewItem = Utils.findRequiredView(source, R.id.mViewItem, "field 'mViewItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPayIcon = null;
    target.mTvPayName = null;
    target.mTvPayHint = null;
    target.mViewItem = null;
  }
}
