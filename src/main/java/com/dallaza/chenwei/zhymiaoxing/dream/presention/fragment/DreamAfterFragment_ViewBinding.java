/*
 * Links DreamAfterFragment's mBtnInvest field to the TextView with that id inside the given source
 * view, and clears the field again on unbind.
 */
package com.dallaza.chenwei.zhymiaoxing.dream.presention.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class DreamAfterFragment_ViewBinding implements Unbinder {
  private DreamAfterFragment target;

  @UiThread
  public DreamAfterFragment_ViewBinding(DreamAfterFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a TextView.
    target.mBtnInvest = Utils.findRequiredViewAsType(source, R.id.mBtnInvest, "field 'mBtnInvest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamAfterFragment target = this.target;
    // A second unbind call fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnInvest = null;
  }
}
