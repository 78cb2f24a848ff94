/*
 * Wires the seven child views of a BillMonthDetailAdapter row into its ViewHolder fields and
 * clears them again. The constructor looks up each id in the row view and casts it to the field's
 * type; ButterKnife.bind in the holder's constructor leads here, so this list has to match the
 * holder's @BindView fields one to one. unbind nulls the same fields and may succeed only once per
 * binding.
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

public class BillMonthDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillMonthDetailAdapter.ViewHolder target;

  @UiThread
  public BillMonthDetailAdapter$ViewHolder_ViewBinding(BillMonthDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from the row or
    // the view has another class; the quoted field text goes into that message.
    target.mTvBillMonthWeek = Utils.findRequiredViewAsType(source, R.id.mTvBillMonthWeek, "field 'mTvBillMonthWeek'", TextView.class);
    target.mTvBillMonthMonth = Utils.findRequiredViewAsType(source, R.id.mTvBillMonthMonth, "field 'mTvBillMonthMonth'", TextView.class);
    target.mIvBillMonthStockPhoto = Utils.findRequiredViewAsType(source, R.id.mIvBillMonthStockPhoto, "field 'mIvBillMonthStockPhoto'", ImageView.class);
    target.mTvBillMonthMoney = Utils.findRequiredViewAsType(source, R.id.mTvBillMonthMoney, "field 'mTvBillMonthMoney'", TextView.class);
    target.mTvBillMonthContent = Utils.findRequiredViewAsType(source, R.id.mTvBillMonthContent, "field 'mTvBillMonthContent'", TextView.class);
    // The divider field is a plain View, so the lookup needs no cast.
    target.mViewDivider = Utils.findRequiredView(source, R.id.mViewDivider, "field 'mViewDivider'");
    target.mShadowDivider = Utils.findRequiredViewAsType(source, R.id.mShadowDivider, "field 'mShadowDivider'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillMonthDetailAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBillMonthWeek = null;
    target.mTvBillMonthMonth = null;
    target.mIvBillMonthStockPhoto = null;
    target.mTvBillMonthMoney = null;
    target.mTvBillMonthContent = null;
    target.mViewDivider = null;
    target.mShadowDivider = null;
  }
}
