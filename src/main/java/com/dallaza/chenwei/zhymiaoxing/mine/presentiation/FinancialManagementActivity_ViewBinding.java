/*
 * Attaches FinancialManagementActivity's one annotated view, the divider under the film entry, and
 * detaches it again. The one-argument constructor searches the activity's whole decor view. unbind
 * works once: a second call throws because target is already null.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class FinancialManagementActivity_ViewBinding implements Unbinder {
  private FinancialManagementActivity target;

  @UiThread
  public FinancialManagementActivity_ViewBinding(FinancialManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialManagementActivity_ViewBinding(FinancialManagementActivity target, View source) {
    this.target = target;

    // The description string only labels the error raised when no view has this id.
    target.mLayoutFinancialfilmview = Utils.findRequiredView(source, R.id.mLayoutFinancialfilmview, "field 'mLayoutFinancialfilmview'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutFinancialfilmview = null;
  }
}
