/*
 * Fills the five view fields of a SearchTradingAdapter.ViewHolder from a row's root view by
 * resource id, and nulls them on unbind. ButterKnife.bind in the holder's constructor drives it.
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

public class SearchTradingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchTradingAdapter.ViewHolder target;

  @UiThread
  public SearchTradingAdapter$ViewHolder_ViewBinding(SearchTradingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails when its id is missing from the row layout or the view is not an
    // ImageView or TextView as requested. The quoted field name labels that failure.
    target.mIvStockStatus = Utils.findRequiredViewAsType(source, R.id.mIvStockStatus, "field 'mIvStockStatus'", ImageView.class);
    target.mIvStockType = Utils.findRequiredViewAsType(source, R.id.mIvStockType, "field 'mIvStockType'", ImageView.class);
    target.mIvStockPhoto = Utils.findRequiredViewAsType(source, R.id.mIvStockPhoto, "field 'mIvStockPhoto'", ImageView.class);
    target.mItemStockName = Utils.findRequiredViewAsType(source, R.id.mItemStockName, "field 'mItemStockName'", TextView.class);
    target.mItemStockCode = Utils.findRequiredViewAsType(source, R.id.mItemStockCode, "field 'mItemStockCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTradingAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStockStatus = null;
    target.mIvStockType = null;
    target.mIvStockPhoto = null;
    target.mItemStockName = null;
    target.mItemStockCode = null;
  }
}
