/*
 * Connects each view field of the investment-record row holder to its view inside the row, and
 * clears those fields again on unbind. The constructor looks up nine views by id in the given
 * source view and stores them on the holder. unbind may run only once, and after it every bound
 * field on the holder is null.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class FilmInvestRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private FilmInvestRecordAdapter.MyViewHolder target;

  @UiThread
  public FilmInvestRecordAdapter$MyViewHolder_ViewBinding(FilmInvestRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, when the id is missing from
    // the row or the view is not of the requested class, so a layout mismatch fails here rather
    // than as a later null.
    target.mTvInvestSum = Utils.findRequiredViewAsType(source, R.id.mTvInvestSum, "field 'mTvInvestSum'", TextView.class);
    target.mTvProfitInfo = Utils.findRequiredViewAsType(source, R.id.mTvProfitInfo, "field 'mTvProfitInfo'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mTvItemFilmTitle1 = Utils.findRequiredViewAsType(source, R.id.mTvItemFilmTitle1, "field 'mTvItemFilmTitle1'", TextView.class);
    target.mTvItemFilmTitle2 = Utils.findRequiredViewAsType(source, R.id.mTvItemFilmTitle2, "field 'mTvItemFilmTitle2'", TextView.class);
    target.mIvItemFilmPhoto = Utils.findRequiredViewAsType(source, R.id.mIvItemFilmPhoto, "field 'mIvItemFilmPhoto'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.mTvLevel, "field 'mTvLevel'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.mTvCreateTime, "field 'mTvCreateTime'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.mTvOrderNum, "field 'mTvOrderNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmInvestRecordAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    target.mTvInvestSum = null;
    target.mTvProfitInfo = null;
    target.mTvContent = null;
    target.mTvItemFilmTitle1 = null;
    target.mTvItemFilmTitle2 = null;
    target.mIvItemFilmPhoto = null;
    target.mTvLevel = null;
    target.mTvCreateTime = null;
    target.mTvOrderNum = null;
  }
}
