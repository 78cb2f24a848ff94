/*
 * Binds InvestRecordActivity's tab layout and pager: the constructor finds each required view by
 * id under the source view, checks its type and stores it on the activity, and unbind clears those
 * fields again.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class InvestRecordActivity_ViewBinding implements Unbinder {
  private InvestRecordActivity target;

  @UiThread
  public InvestRecordActivity_ViewBinding(InvestRecordActivity target) {
    // With no view given, lookup runs from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestRecordActivity_ViewBinding(InvestRecordActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestRecordActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
