/*
 * Connects StockDetailFilmDisplayActivity's fifteen view fields, including a video player,
 * progress bar and image, to views found under a root view. unbind reverses this. The constructor
 * must run before the activity reads any of these fields, and unbind may be called once; a repeat
 * throws IllegalStateException.
 */
package com.dallaza.chenwei.zhymiaoxing.detail.presention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.dallaza.chenwei.zhymiaoxing.R;

public class StockDetailFilmDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is cleared by unbind, and its null value marks the bindings as already
   * released.
   */
  private StockDetailFilmDisplayActivity target;

  /**
   * The decor view contains the whole window, so setContentView must have run first, otherwise the
   * required lookups throw.
   */
  @UiThread
  public StockDetailFilmDisplayActivity_ViewBinding(
      StockDetailFilmDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding root can be any view holding the fifteen ids, not only the window.
   */
  @UiThread
  public StockDetailFilmDisplayActivity_ViewBinding(
      StockDetailFilmDisplayActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type, such as a plain View where
    // NormalGSYVideoPlayer is expected, throws with the quoted field name in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvDetail = Utils.findRequiredViewAsType(source, R.id.mIvDetail, "field 'mIvDetail'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", NormalGSYVideoPlayer.class);
    target.mLayoutInvestment = Utils.findRequiredViewAsType(source, R.id.mLayoutInvestment, "field 'mLayoutInvestment'", LinearLayout.class);
    target.mLayoutKeFu = Utils.findRequiredViewAsType(source, R.id.mLayoutKeFu, "field 'mLayoutKeFu'", LinearLayout.class);
    target.mLayoutProfit = Utils.findRequiredViewAsType(source, R.id.mLayoutProfit, "field 'mLayoutProfit'", LinearLayout.class);
    target.mLayoutCollection = Utils.findRequiredViewAsType(source, R.id.mLayoutCollection, "field 'mLayoutCollection'", LinearLayout.class);
    target.mTvFilmRenGou = Utils.findRequiredViewAsType(source, R.id.mTvFilmRenGou, "field 'mTvFilmRenGou'", TextView.class);
    target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.mTvCollection, "field 'mTvCollection'", TextView.class);
    target.mTvPlaySum = Utils.findRequiredViewAsType(source, R.id.mTvPlaySum, "field 'mTvPlaySum'", TextView.class);
    target.mProgressInvestment = Utils.findRequiredViewAsType(source, R.id.mProgressInvestment, "field 'mProgressInvestment'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.mTvProgress, "field 'mTvProgress'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvSumPrice = Utils.findRequiredViewAsType(source, R.id.mTvSumPrice, "field 'mTvSumPrice'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDetailFilmDisplayActivity target = this.target;
    // Guards against a double unbind, since the target reference is gone after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the instance counts as unbound even if a
    // later step throws.
    this.target = null;

    // Releases all fifteen fields in the same set the constructor filled, so the two lists must be
    // kept in step when a view is added or removed.
    target.mTvTitle = null;
    target.mIvDetail = null;
    target.mVideoView = null;
    target.mLayoutInvestment = null;
    target.mLayoutKeFu = null;
    target.mLayoutProfit = null;
    target.mLayoutCollection = null;
    target.mTvFilmRenGou = null;
    target.mTvCollection = null;
    target.mTvPlaySum = null;
    target.mProgressInvestment = null;
    target.mTvProgress = null;
    target.mTvPrice = null;
    target.mTvSumPrice = null;
    target.mTvStatus = null;
  }
}
