/*
 * Connects a MeetDetailAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up ten views in the source view by resource id and stores each one, cast to the type of its
 * field, in the holder. unbind later sets those fields back to null. The only state is the target
 * reference, which unbind clears, so a second unbind call fails.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class MeetDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until the first unbind, and unbind
   * relies on that to detect a repeated call.
   */
  private MeetDetailAdapter.ViewHolder target;

  @UiThread
  public MeetDetailAdapter$ViewHolder_ViewBinding(MeetDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and it uses the quoted field name in that error message. A layout missing any
    // of these ids therefore fails here, at bind time, instead of causing a null field to be used
    // later.
    target.mIvMeetDetailStockPhoto = Utils.findRequiredViewAsType(source, R.id.mIvMeetDetailStockPhoto, "field 'mIvMeetDetailStockPhoto'", ImageView.class);
    target.mTvMeetDetailStockName = Utils.findRequiredViewAsType(source, R.id.mTvMeetDetailStockName, "field 'mTvMeetDetailStockName'", TextView.class);
    target.mTvMeetDetailStockCode = Utils.findRequiredViewAsType(source, R.id.mTvMeetDetailStockCode, "field 'mTvMeetDetailStockCode'", TextView.class);
    target.mTvMeetDetailStockProject = Utils.findRequiredViewAsType(source, R.id.mTvMeetDetailStockProject, "field 'mTvMeetDetailStockProject'", TextView.class);
    target.mTvMeetDetailStockCount = Utils.findRequiredViewAsType(source, R.id.mTvMeetDetailStockCount, "field 'mTvMeetDetailStockCount'", TextView.class);
    target.mTvMeetDetailOrderNum = Utils.findRequiredViewAsType(source, R.id.mTvMeetDetailOrderNum, "field 'mTvMeetDetailOrderNum'", TextView.class);
    target.mTvMeetDetailMeetTime = Utils.findRequiredViewAsType(source, R.id.mTvMeetDetailMeetTime, "field 'mTvMeetDetailMeetTime'", TextView.class);
    target.mTvMeetDetailMeetPro = Utils.findRequiredViewAsType(source, R.id.mTvMeetDetailMeetPro, "field 'mTvMeetDetailMeetPro'", TextView.class);
    target.mLayoutShadowDown = Utils.findRequiredViewAsType(source, R.id.mLayoutShadowDown, "field 'mLayoutShadowDown'", LinearLayout.class);
    target.mLayoutShadow = Utils.findRequiredViewAsType(source, R.id.mLayoutShadow, "field 'mLayoutShadow'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before this.target is cleared, so the fields below can still be
    // reached and nulled afterwards.
    MeetDetailAdapter.ViewHolder target = this.target;
    // A second call to unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mIvMeetDetailStockPhoto = null;
    target.mTvMeetDetailStockName = null;
    target.mTvMeetDetailStockCode = null;
    target.mTvMeetDetailStockProject = null;
    target.mTvMeetDetailStockCount = null;
    target.mTvMeetDetailOrderNum = null;
    target.mTvMeetDetailMeetTime = null;
    target.mTvMeetDetailMeetPro = null;
    target.mLayoutShadowDown = null;
    target.mLayoutShadow = null;
  }
}
