/*
 * Binds FilmProfitInfoActivity's profit text field to the view with id mTvProfitInfo, and clears
 * it on unbind.
 */
package com.dallaza.chenwei.zhymiaoxing.film.presention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class FilmProfitInfoActivity_ViewBinding implements Unbinder {
  private FilmProfitInfoActivity target;

  @UiThread
  public FilmProfitInfoActivity_ViewBinding(FilmProfitInfoActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilmProfitInfoActivity_ViewBinding(FilmProfitInfoActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a TextView.
    target.mTvProfitInfo = Utils.findRequiredViewAsType(source, R.id.mTvProfitInfo, "field 'mTvProfitInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmProfitInfoActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProfitInfo = null;
  }
}
