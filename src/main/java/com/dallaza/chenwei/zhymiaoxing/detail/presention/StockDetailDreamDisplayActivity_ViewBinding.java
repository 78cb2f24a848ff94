/*
 * Binds the views of StockDetailDreamDisplayActivity's layout to its fields and later clears them.
 * The constructor looks up twelve view ids under a root view and casts each one to its field's
 * type. unbind nulls those same twelve fields and drops the target, so each instance can be
 * unbound only once.
 */
package com.dallaza.chenwei.zhymiaoxing.detail.presention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.dallaza.chenwei.zhymiaoxing.R;

public class StockDetailDreamDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private StockDetailDreamDisplayActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every lookup below fails.
   */
  @UiThread
  public StockDetailDreamDisplayActivity_ViewBinding(
      StockDetailDreamDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view, which must contain all twelve ids.
   */
  @UiThread
  public StockDetailDreamDisplayActivity_ViewBinding(
      StockDetailDreamDisplayActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class. The quoted field name only serves to name the culprit in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.mLayoutInvestment = Utils.findRequiredViewAsType(source, R.id.mLayoutInvestment, "field 'mLayoutInvestment'", LinearLayout.class);
    target.mLayoutKeFu = Utils.findRequiredViewAsType(source, R.id.mLayoutKeFu, "field 'mLayoutKeFu'", LinearLayout.class);
    target.mProgressInvestment = Utils.findRequiredViewAsType(source, R.id.mProgressInvestment, "field 'mProgressInvestment'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.mTvProgress, "field 'mTvProgress'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvSumPrice = Utils.findRequiredViewAsType(source, R.id.mTvSumPrice, "field 'mTvSumPrice'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", TextView.class);
    target.mTvInfo1 = Utils.findRequiredViewAsType(source, R.id.mTvInfo1, "field 'mTvInfo1'", TextView.class);
    target.mTvInfo2 = Utils.findRequiredViewAsType(source, R.id.mTvInfo2, "field 'mTvInfo2'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDetailDreamDisplayActivity target = this.target;
    // A second call fails at once instead of quietly nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity stops holding its views, and any later use of them
    // fails with a NullPointerException instead of touching a stale view.
    target.mTvTitle = null;
    target.mBanner = null;
    target.mLayoutInvestment = null;
    target.mLayoutKeFu = null;
    target.mProgressInvestment = null;
    target.mTvProgress = null;
    target.mTvPrice = null;
    target.mTvSumPrice = null;
    target.mTvStatus = null;
    target.mTvInfo1 = null;
    target.mTvInfo2 = null;
    target.mTvTime = null;
  }
}
