/*
 * Looks up the bill fragment's views in a given view tree, writes them into the fragment's fields,
 * and clears those fields again on unbind. ButterKnife.bind in the fragment's onCreateView returns
 * this object as the Unbinder the fragment keeps. Every id is resolved with
 * Utils.findRequiredViewAsType, which checks both that the view exists and that it has the
 * expected class, so a mismatched layout fails at bind time rather than on first use. No listeners
 * are attached here, so unbind only has to null fields.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class BillAllFragment_ViewBinding implements Unbinder {
  private BillAllFragment target;

  /**
   * Lookups start at source, which here is the fragment's inflated root view rather than an
   * activity window.
   */
  @UiThread
  public BillAllFragment_ViewBinding(BillAllFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view found is not the given class; the quoted
    // field name appears in that error.
    target.mTvAllBidPrice = Utils.findRequiredViewAsType(source, R.id.mTvAllBidPrice, "field 'mTvAllBidPrice'", TextView.class);
    target.mLayoutAllBill = Utils.findRequiredViewAsType(source, R.id.mLayoutAllBill, "field 'mLayoutAllBill'", LinearLayout.class);
    target.mTvMonthBill = Utils.findRequiredViewAsType(source, R.id.mTvMonthBill, "field 'mTvMonthBill'", TextView.class);
    target.mTvAllAskPrice = Utils.findRequiredViewAsType(source, R.id.mTvAllAskPrice, "field 'mTvAllAskPrice'", TextView.class);
    target.mLayoutMonthBill = Utils.findRequiredViewAsType(source, R.id.mLayoutMonthBill, "field 'mLayoutMonthBill'", LinearLayout.class);
    target.mLayoutShadow = Utils.findRequiredViewAsType(source, R.id.mLayoutShadow, "field 'mLayoutShadow'", FrameLayout.class);
    target.mTvAllRechargePrice = Utils.findRequiredViewAsType(source, R.id.mTvAllRechargePrice, "field 'mTvAllRechargePrice'", TextView.class);
    target.mTvAllRechargeCount = Utils.findRequiredViewAsType(source, R.id.mTvAllRechargeCount, "field 'mTvAllRechargeCount'", TextView.class);
    target.mTvAllWithDrawPrice = Utils.findRequiredViewAsType(source, R.id.mTvAllWithDrawPrice, "field 'mTvAllWithDrawPrice'", TextView.class);
    target.mTvAllWithDrawCount = Utils.findRequiredViewAsType(source, R.id.mTvAllWithDrawCount, "field 'mTvAllWithDrawCount'", TextView.class);
    target.mTvAllPurcharsePrice = Utils.findRequiredViewAsType(source, R.id.mTvAllPurcharsePrice, "field 'mTvAllPurcharsePrice'", TextView.class);
    target.mTvAllPurcharseCount = Utils.findRequiredViewAsType(source, R.id.mTvAllPurcharseCount, "field 'mTvAllPurcharseCount'", TextView.class);
    target.mTvAllSellPrice = Utils.findRequiredViewAsType(source, R.id.mTvAllSellPrice, "field 'mTvAllSellPrice'", TextView.class);
    target.mTvAllSellCount = Utils.findRequiredViewAsType(source, R.id.mTvAllSellCount, "field 'mTvAllSellCount'", TextView.class);
    target.mTvAllBuyPrice = Utils.findRequiredViewAsType(source, R.id.mTvAllBuyPrice, "field 'mTvAllBuyPrice'", TextView.class);
    target.mTvAllBuyCount = Utils.findRequiredViewAsType(source, R.id.mTvAllBuyCount, "field 'mTvAllBuyCount'", TextView.class);
    target.mTvBillType = Utils.findRequiredViewAsType(source, R.id.mTvBillType, "field 'mTvBillType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared first, so a repeated unbind sees null and throws.
    BillAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to the old view tree; the fragment gets a fresh
    // binding on its next onCreateView.
    target.mTvAllBidPrice = null;
    target.mLayoutAllBill = null;
    target.mTvMonthBill = null;
    target.mTvAllAskPrice = null;
    target.mLayoutMonthBill = null;
    target.mLayoutShadow = null;
    target.mTvAllRechargePrice = null;
    target.mTvAllRechargeCount = null;
    target.mTvAllWithDrawPrice = null;
    target.mTvAllWithDrawCount = null;
    target.mTvAllPurcharsePrice = null;
    target.mTvAllPurcharseCount = null;
    target.mTvAllSellPrice = null;
    target.mTvAllSellCount = null;
    target.mTvAllBuyPrice = null;
    target.mTvAllBuyCount = null;
    target.mTvBillType = null;
  }
}
