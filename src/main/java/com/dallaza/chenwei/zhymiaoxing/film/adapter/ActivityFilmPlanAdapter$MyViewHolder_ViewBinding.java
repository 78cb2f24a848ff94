/*
 * Binds the three TextViews of an ActivityFilmPlanAdapter.MyViewHolder from its item view and
 * clears them again. The constructor fills the holder's fields, and unbind nulls them and may run
 * only once per binding.
 */
package com.dallaza.chenwei.zhymiaoxing.film.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class ActivityFilmPlanAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ActivityFilmPlanAdapter.MyViewHolder target;

    @UiThread
    public ActivityFilmPlanAdapter$MyViewHolder_ViewBinding(ActivityFilmPlanAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view is not a TextView, and the quoted
        // field name goes into that failure message.
        target.mTvFilmPlanTitle = Utils.findRequiredViewAsType(source, R.id.mTvFilmPlanTitle, "field 'mTvFilmPlanTitle'", TextView.class);
        target.mTvFilmPlanDetail = Utils.findRequiredViewAsType(source, R.id.mTvFilmPlanDetail, "field 'mTvFilmPlanDetail'", TextView.class);
        target.mBtnInvest = Utils.findRequiredViewAsType(source, R.id.mBtnInvest, "field 'mBtnInvest'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityFilmPlanAdapter.MyViewHolder target = this.target;
        // A second unbind call throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFilmPlanTitle = null;
        target.mTvFilmPlanDetail = null;
        target.mBtnInvest = null;
    }
}
