/*
 * Fills a MeetOrderAdapter.ViewHolder from an inflated row. The constructor looks up eight views
 * by id and stores them in the holder's fields. unbind nulls those fields and clears target, so a
 * second unbind throws. Three of the fields are plain View, so they are looked up with
 * findRequiredView and need no cast.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class MeetOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetOrderAdapter.ViewHolder target;

  @UiThread
  public MeetOrderAdapter$ViewHolder_ViewBinding(MeetOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView returns an untyped View, which matches the holder's View fields. Like the
    // typed lookups below, it throws if the id is missing from source.
    target.mViewItemFinish = Utils.findRequiredView(source, R.id.mViewItemFinish, "field 'mViewItemFinish'");
    target.mIvMeetItemFirst = Utils.findRequiredViewAsType(source, R.id.mIvMeetItemFirst, "field 'mIvMeetItemFirst'", ImageView.class);
    target.mIvMeetItem = Utils.findRequiredViewAsType(source, R.id.mIvMeetItem, "field 'mIvMeetItem'", ImageView.class);
    target.mLayoutItem = Utils.findRequiredViewAsType(source, R.id.mLayoutItem, "field 'mLayoutItem'", RelativeLayout.class);
    target.mViewItemUp = Utils.findRequiredView(source, R.id.mViewItemUp, "field 'mViewItemUp'");
    target.mViewItemDown = Utils.findRequiredView(source, R.id.mViewItemDown, "field 'mViewItemDown'");
    target.mTvMeetItemContent = Utils.findRequiredViewAsType(source, R.id.mTvMeetItemContent, "field 'mTvMeetItemContent'", TextView.class);
    target.mTvMeetItemDate = Utils.findRequiredViewAsType(source, R.id.mTvMeetItemDate, "field 'mTvMeetItemDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetOrderAdapter.ViewHolder target = this.target;
    // The first unbind cleared target, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to all eight views of the row.
    target.mViewItemFinish = null;
    target.mIvMeetItemFirst = null;
    target.mIvMeetItem = null;
    target.mLayoutItem = null;
    target.mViewItemUp = null;
    target.mViewItemDown = null;
    target.mTvMeetItemContent = null;
    target.mTvMeetItemDate = null;
  }
}
