/*
 * Connects DreamBeforeFragment's button, ruler, message field and counter fields to views found by
 * id in the source view, and routes button clicks to the fragment's onClick. unbind nulls those
 * fields and removes the click listener so the fragment and its views can be released.
 */
package com.dallaza.chenwei.zhymiaoxing.dream.presention.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.util.RulerView;

public class DreamBeforeFragment_ViewBinding implements Unbinder {
  private DreamBeforeFragment target;

  /**
   * Held separately so unbind can still remove the listener after the fragment fields are nulled.
   */
  private View mBtnInvestView;

  @UiThread
  public DreamBeforeFragment_ViewBinding(final DreamBeforeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBtnInvest, "field 'mBtnInvest' and method 'onClick'");
    target.mBtnInvest = Utils.castView(view, R.id.mBtnInvest, "field 'mBtnInvest'", TextView.class);
    mBtnInvestView = view;
    // The debouncing listener ignores a second click that arrives right after the first, so one
    // tap triggers only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRulerView = Utils.findRequiredViewAsType(source, R.id.mRulerView, "field 'mRulerView'", RulerView.class);
    target.mEtMsg = Utils.findRequiredViewAsType(source, R.id.mEtMsg, "field 'mEtMsg'", EditText.class);
    target.mTvEditSize = Utils.findRequiredViewAsType(source, R.id.mTvEditSize, "field 'mTvEditSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamBeforeFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnInvest = null;
    target.mRulerView = null;
    target.mEtMsg = null;
    target.mTvEditSize = null;

    mBtnInvestView.setOnClickListener(null);
    mBtnInvestView = null;
  }
}
