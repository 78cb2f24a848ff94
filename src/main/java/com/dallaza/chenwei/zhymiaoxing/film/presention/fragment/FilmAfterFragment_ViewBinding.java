/*
 * Fills FilmAfterFragment's three view fields from a root view by id, failing through Utils when
 * an id is missing or has the wrong type. unbind nulls them again.
 */
package com.dallaza.chenwei.zhymiaoxing.film.presention.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class FilmAfterFragment_ViewBinding implements Unbinder {
  private FilmAfterFragment target;

  @UiThread
  public FilmAfterFragment_ViewBinding(FilmAfterFragment target, View source) {
    this.target = target;

    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.mTvLevel, "field 'mTvLevel'", TextView.class);
    target.mTvProfitInfo = Utils.findRequiredViewAsType(source, R.id.mTvProfitInfo, "field 'mTvProfitInfo'", TextView.class);
    target.mBtnInvest = Utils.findRequiredViewAsType(source, R.id.mBtnInvest, "field 'mBtnInvest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmAfterFragment target = this.target;
    // target is nulled before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLevel = null;
    target.mTvProfitInfo = null;
    target.mBtnInvest = null;
  }
}
