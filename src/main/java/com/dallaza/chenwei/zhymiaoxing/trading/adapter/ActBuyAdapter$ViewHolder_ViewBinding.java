/*
 * Fills the three view fields of an ActBuyAdapter.ViewHolder from a row's root view by resource
 * id, and clears them again on unbind. The holder's constructor uses this through
 * ButterKnife.bind.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class ActBuyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActBuyAdapter.ViewHolder target;

  @UiThread
  public ActBuyAdapter$ViewHolder_ViewBinding(ActBuyAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing or the view has a different type. The quoted
    // field name labels that failure.
    target.mItemStockStatus = Utils.findRequiredViewAsType(source, R.id.mItemStockStatus, "field 'mItemStockStatus'", ImageView.class);
    target.mItemStockName = Utils.findRequiredViewAsType(source, R.id.mItemStockName, "field 'mItemStockName'", TextView.class);
    target.mItemStockCode = Utils.findRequiredViewAsType(source, R.id.mItemStockCode, "field 'mItemStockCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBuyAdapter.ViewHolder target = this.target;
    // unbind can succeed only once. The first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemStockStatus = null;
    target.mItemStockName = null;
    target.mItemStockCode = null;
  }
}
