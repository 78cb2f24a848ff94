/*
 * Binds the eight child views of a DreamInvestRecordAdapter row to the fields of its MyViewHolder
 * and releases them again. The constructor fetches each id from the row and checks its class; the
 * ButterKnife.bind call in MyViewHolder leads here, so a field added to the holder needs matching
 * lines in both the constructor and unbind. unbind clears all eight fields and throws if called a
 * second time.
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

public class DreamInvestRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DreamInvestRecordAdapter.MyViewHolder target;

  @UiThread
  public DreamInvestRecordAdapter$MyViewHolder_ViewBinding(DreamInvestRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another class, so a layout lacking any of these ids fails as soon as the row is created.
    target.mTvInvestSum = Utils.findRequiredViewAsType(source, R.id.mTvInvestSum, "field 'mTvInvestSum'", TextView.class);
    target.mTvInvestWeightSum = Utils.findRequiredViewAsType(source, R.id.mTvInvestWeightSum, "field 'mTvInvestWeightSum'", TextView.class);
    target.mTvItemDreamTitle1 = Utils.findRequiredViewAsType(source, R.id.mTvItemDreamTitle1, "field 'mTvItemDreamTitle1'", TextView.class);
    target.mTvItemDreamTitle2 = Utils.findRequiredViewAsType(source, R.id.mTvItemDreamTitle2, "field 'mTvItemDreamTitle2'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.mTvLevel, "field 'mTvLevel'", TextView.class);
    target.mIvItemDreamPhoto = Utils.findRequiredViewAsType(source, R.id.mIvItemDreamPhoto, "field 'mIvItemDreamPhoto'", ImageView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.mTvCreateTime, "field 'mTvCreateTime'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.mTvOrderNum, "field 'mTvOrderNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamInvestRecordAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInvestSum = null;
    target.mTvInvestWeightSum = null;
    target.mTvItemDreamTitle1 = null;
    target.mTvItemDreamTitle2 = null;
    target.mTvLevel = null;
    target.mIvItemDreamPhoto = null;
    target.mTvCreateTime = null;
    target.mTvOrderNum = null;
  }
}
