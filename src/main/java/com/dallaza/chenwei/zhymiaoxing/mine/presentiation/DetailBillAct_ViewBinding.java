/*
 * Binds DetailBillAct's annotated fields and click handler to views. The constructor looks up each
 * id in a root view, assigns the matching target field and fails at once if a required view is
 * missing or has the wrong type. The three clickable views get a DebouncingOnClickListener that
 * forwards to onViewClicked, and they are kept here so unbind can detach those listeners. unbind
 * clears the fields and listeners and may run only once.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class DetailBillAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private DetailBillAct target;

  /**
   * These three are kept only so unbind can remove their click listeners.
   */
  private View layoutAllBillView;
  private View layoutMonthBillView;
  private View ivDateSelectView;

  @UiThread
  public DetailBillAct_ViewBinding(DetailBillAct target) {
    // Uses the window's decor view as root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailBillAct_ViewBinding(final DetailBillAct target, View source) {
    this.target = target;

    // Throws with the quoted description when the id is missing or the view is not a TextView.
    target.mTvAllBill = Utils.findRequiredViewAsType(source, R.id.mTvAllBill, "field 'mTvAllBill'", TextView.class);
    target.mViewAllBill = Utils.findRequiredView(source, R.id.mViewAllBill, "field 'mViewAllBill'");
    View view;
    // The description names both the field and the method, so a failure points at both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.mLayoutAllBill, "field 'mLayoutAllBill' and method 'onViewClicked'");
    target.mLayoutAllBill = Utils.castView(view, R.id.mLayoutAllBill, "field 'mLayoutAllBill'", LinearLayout.class);
    layoutAllBillView = view;
    // The debouncing listener guards against repeated rapid clicks before forwarding a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMonthBill = Utils.findRequiredViewAsType(source, R.id.mTvMonthBill, "field 'mTvMonthBill'", TextView.class);
    target.mViewMonthBill = Utils.findRequiredView(source, R.id.mViewMonthBill, "field 'mViewMonthBill'");
    view = Utils.findRequiredView(source, R.id.mLayoutMonthBill, "field 'mLayoutMonthBill' and method 'onViewClicked'");
    target.mLayoutMonthBill = Utils.castView(view, R.id.mLayoutMonthBill, "field 'mLayoutMonthBill'", LinearLayout.class);
    layoutMonthBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVpBillDetail = Utils.findRequiredViewAsType(source, R.id.mVpBillDetail, "field 'mVpBillDetail'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.mIvDateSelect, "field 'mIvDateSelect' and method 'onViewClicked'");
    target.mIvDateSelect = Utils.castView(view, R.id.mIvDateSelect, "field 'mIvDateSelect'", ImageView.class);
    ivDateSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailBillAct target = this.target;
    // A second call to unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAllBill = null;
    target.mViewAllBill = null;
    target.mLayoutAllBill = null;
    target.mTvMonthBill = null;
    target.mViewMonthBill = null;
    target.mLayoutMonthBill = null;
    target.mVpBillDetail = null;
    target.mIvDateSelect = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    layoutAllBillView.setOnClickListener(null);
    layoutAllBillView = null;
    layoutMonthBillView.setOnClickListener(null);
    layoutMonthBillView = null;
    ivDateSelectView.setOnClickListener(null);
    ivDateSelectView = null;
  }
}
