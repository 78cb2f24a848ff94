/*
 * Binds a BillMonthFragment's view fields to widgets found in an inflated layout, sends clicks on
 * two layouts to the fragment's onViewClicked, and undoes all of this in unbind. The constructor
 * looks up each widget by resource id through ButterKnife's Utils. A missing view or a view of the
 * wrong type throws, and the message names the field. The binding keeps its own references to the
 * two clickable views so that unbind can still remove their listeners after it has nulled the
 * target's fields. Each binding can be unbound once; a second unbind throws.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.widget.listView.ScrollListView;
import com.dallaza.chenwei.zhymiaoxing.R;

public class BillMonthFragment_ViewBinding implements Unbinder {
  private BillMonthFragment target;

  /**
   * Saved apart from target.mLayoutMonthShow because unbind nulls the target's fields before it
   * detaches the listener from this view.
   */
  private View mLayoutMonthShowView;

  /**
   * Same role as mLayoutMonthShowView, for the select-type layout.
   */
  private View mLayoutSelectTypeView;

  @UiThread
  public BillMonthFragment_ViewBinding(final BillMonthFragment target, View source) {
    this.target = target;

    View view;
    target.mTvMonthBidPrice = Utils.findRequiredViewAsType(source, R.id.mTvMonthBidPrice, "field 'mTvMonthBidPrice'", TextView.class);
    target.mLayoutMonthBill = Utils.findRequiredViewAsType(source, R.id.mLayoutMonthBill, "field 'mLayoutMonthBill'", LinearLayout.class);
    target.mTvMonthAskPrice = Utils.findRequiredViewAsType(source, R.id.mTvMonthAskPrice, "field 'mTvMonthAskPrice'", TextView.class);
    target.mIvMonthBillForwored = Utils.findRequiredViewAsType(source, R.id.mIvMonthBillForwored, "field 'mIvMonthBillForwored'", ImageView.class);
    // The lookup is split into findRequiredView and castView so the same View can be stored as a
    // typed field and also given a listener; the description names both the field and the handler,
    // so a failure points at either one.
    view = Utils.findRequiredView(source, R.id.mLayoutMonthShow, "field 'mLayoutMonthShow' and method 'onViewClicked'");
    target.mLayoutMonthShow = Utils.castView(view, R.id.mLayoutMonthShow, "field 'mLayoutMonthShow'", LinearLayout.class);
    mLayoutMonthShowView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread's next pass
    // after a click, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable layouts share this one handler, so the fragment has to tell them apart by
        // the View it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvMonthRechargePrice = Utils.findRequiredViewAsType(source, R.id.mTvMonthRechargePrice, "field 'mTvMonthRechargePrice'", TextView.class);
    target.mTvMonthRechargeCount = Utils.findRequiredViewAsType(source, R.id.mTvMonthRechargeCount, "field 'mTvMonthRechargeCount'", TextView.class);
    target.mTvMonthWithDrawPrice = Utils.findRequiredViewAsType(source, R.id.mTvMonthWithDrawPrice, "field 'mTvMonthWithDrawPrice'", TextView.class);
    target.mTvMonthWithDrawCount = Utils.findRequiredViewAsType(source, R.id.mTvMonthWithDrawCount, "field 'mTvMonthWithDrawCount'", TextView.class);
    target.mTvMonthPurcharsePrice = Utils.findRequiredViewAsType(source, R.id.mTvMonthPurcharsePrice, "field 'mTvMonthPurcharsePrice'", TextView.class);
    target.mTvMonthPurcharseCount = Utils.findRequiredViewAsType(source, R.id.mTvMonthPurcharseCount, "field 'mTvMonthPurcharseCount'", TextView.class);
    target.mTvMonthSellPrice = Utils.findRequiredViewAsType(source, R.id.mTvMonthSellPrice, "field 'mTvMonthSellPrice'", TextView.class);
    target.mTvMonthSellCount = Utils.findRequiredViewAsType(source, R.id.mTvMonthSellCount, "field 'mTvMonthSellCount'", TextView.class);
    target.mTvMonthBuyPrice = Utils.findRequiredViewAsType(source, R.id.mTvMonthBuyPrice, "field 'mTvMonthBuyPrice'", TextView.class);
    target.mTvMonthBuyCount = Utils.findRequiredViewAsType(source, R.id.mTvMonthBuyCount, "field 'mTvMonthBuyCount'", TextView.class);
    target.mLayoutMonthBillDetail = Utils.findRequiredViewAsType(source, R.id.mLayoutMonthBillDetail, "field 'mLayoutMonthBillDetail'", LinearLayout.class);
    target.mListViewBillMonthDetail = Utils.findRequiredViewAsType(source, R.id.mListViewBillMonthDetail, "field 'mListViewBillMonthDetail'", ScrollListView.class);
    target.mScrollBillMonth = Utils.findRequiredViewAsType(source, R.id.mScrollBillMonth, "field 'mScrollBillMonth'", ScrollView.class);
    target.mTvMonthBillNum = Utils.findRequiredViewAsType(source, R.id.mTvMonthBillNum, "field 'mTvMonthBillNum'", TextView.class);
    // Second click target wired the same way as mLayoutMonthShow; it reaches the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.mLayoutSelectType, "field 'mLayoutSelectType' and method 'onViewClicked'");
    target.mLayoutSelectType = Utils.castView(view, R.id.mLayoutSelectType, "field 'mLayoutSelectType'", LinearLayout.class);
    mLayoutSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutNull = Utils.findRequiredViewAsType(source, R.id.mLayoutNull, "field 'mLayoutNull'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mTvBillMonthType = Utils.findRequiredViewAsType(source, R.id.mTvBillMonthType, "field 'mTvBillMonthType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a
    // repeated unbind hits the null check and throws instead of clearing twice.
    BillMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to this view tree, so the tree can
    // be collected once the fragment's view is gone.
    target.mTvMonthBidPrice = null;
    target.mLayoutMonthBill = null;
    target.mTvMonthAskPrice = null;
    target.mIvMonthBillForwored = null;
    target.mLayoutMonthShow = null;
    target.mTvMonthRechargePrice = null;
    target.mTvMonthRechargeCount = null;
    target.mTvMonthWithDrawPrice = null;
    target.mTvMonthWithDrawCount = null;
    target.mTvMonthPurcharsePrice = null;
    target.mTvMonthPurcharseCount = null;
    target.mTvMonthSellPrice = null;
    target.mTvMonthSellCount = null;
    target.mTvMonthBuyPrice = null;
    target.mTvMonthBuyCount = null;
    target.mLayoutMonthBillDetail = null;
    target.mListViewBillMonthDetail = null;
    target.mScrollBillMonth = null;
    target.mTvMonthBillNum = null;
    target.mLayoutSelectType = null;
    target.mLayoutNull = null;
    target.mRefreshLayout = null;
    target.mTvBillMonthType = null;

    // Listeners are removed through the saved views because the target's own fields were nulled
    // above; this also releases the anonymous listeners, which hold the fragment.
    mLayoutMonthShowView.setOnClickListener(null);
    mLayoutMonthShowView = null;
    mLayoutSelectTypeView.setOnClickListener(null);
    mLayoutSelectTypeView = null;
  }
}
