/*
 * Binds FilmPlanActivity's three view fields to the views with matching ids, and clears them again
 * on unbind; ButterKnife.bind in the activity creates it.
 */
package com.dallaza.chenwei.zhymiaoxing.film.presention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallaza.chenwei.zhymiaoxing.R;

public class FilmPlanActivity_ViewBinding implements Unbinder {
  private FilmPlanActivity target;

  @UiThread
  public FilmPlanActivity_ViewBinding(FilmPlanActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilmPlanActivity_ViewBinding(FilmPlanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted name appears in that message.
    target.mLayoutRefreshNull = Utils.findRequiredViewAsType(source, R.id.mLayoutRefreshNull, "field 'mLayoutRefreshNull'", BGARefreshLayout.class);
    target.mListFilmPlans = Utils.findRequiredViewAsType(source, R.id.mListFilmPlans, "field 'mListFilmPlans'", RecyclerView.class);
    target.mRefreshListFilmPlans = Utils.findRequiredViewAsType(source, R.id.mRefreshListFilmPlans, "field 'mRefreshListFilmPlans'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmPlanActivity target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRefreshNull = null;
    target.mListFilmPlans = null;
    target.mRefreshListFilmPlans = null;
  }
}
