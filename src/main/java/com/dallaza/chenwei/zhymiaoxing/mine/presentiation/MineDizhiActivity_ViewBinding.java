/*
 * Connects MineDizhiActivity's three annotated view fields to views found under a root view.
 * Clicks on the back area and the add button are routed to onViewClicked through debouncing
 * listeners. The one-argument constructor uses the window's decor view as that root. unbind clears
 * the fields and listeners and may run only once.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class MineDizhiActivity_ViewBinding implements Unbinder {
  private MineDizhiActivity target;

  /**
   * Kept so unbind can detach the listener. The same applies to dizhilistaddView.
   */
  private View mDizhiCallBackView;

  private View dizhilistaddView;

  @UiThread
  public MineDizhiActivity_ViewBinding(MineDizhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDizhiActivity_ViewBinding(final MineDizhiActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.mDizhiCallBack, "field 'mDizhiCallBack' and method 'onViewClicked'");
    target.mDizhiCallBack = Utils.castView(view, R.id.mDizhiCallBack, "field 'mDizhiCallBack'", LinearLayout.class);
    mDizhiCallBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list view only needs a typed lookup and gets no click listener here.
    target.Dizhilistlist = Utils.findRequiredViewAsType(source, R.id.Dizhilistlist, "field 'Dizhilistlist'", ListView.class);
    view = Utils.findRequiredView(source, R.id.Dizhilistadd, "field 'Dizhilistadd' and method 'onViewClicked'");
    target.Dizhilistadd = Utils.castView(view, R.id.Dizhilistadd, "field 'Dizhilistadd'", TextView.class);
    dizhilistaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDizhiActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDizhiCallBack = null;
    target.Dizhilistlist = null;
    target.Dizhilistadd = null;

    mDizhiCallBackView.setOnClickListener(null);
    mDizhiCallBackView = null;
    dizhilistaddView.setOnClickListener(null);
    dizhilistaddView = null;
  }
}
