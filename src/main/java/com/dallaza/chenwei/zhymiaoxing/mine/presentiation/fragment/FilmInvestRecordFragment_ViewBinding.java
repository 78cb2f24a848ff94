/*
 * Looks up the three views FilmInvestRecordFragment needs in a given root by id, writes them into
 * its fields, and clears those fields again on unbind; ButterKnife.bind in that fragment returns
 * an instance of it as the Unbinder.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallaza.chenwei.zhymiaoxing.R;

public class FilmInvestRecordFragment_ViewBinding implements Unbinder {
    private FilmInvestRecordFragment target;

    @UiThread
    public FilmInvestRecordFragment_ViewBinding(FilmInvestRecordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or is not of the given type, so a
        // layout without these ids fails at bind time.
        target.mLayoutRefreshNull = Utils.findRequiredViewAsType(source, R.id.mLayoutRefreshNull, "field 'mLayoutRefreshNull'", BGARefreshLayout.class);
        target.mListQuotesFilm = Utils.findRequiredViewAsType(source, R.id.mListQuotesFilm, "field 'mListQuotesFilm'", RecyclerView.class);
        target.mRefreshListQuotesFilm = Utils.findRequiredViewAsType(source, R.id.mRefreshListQuotesFilm, "field 'mRefreshListQuotesFilm'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilmInvestRecordFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutRefreshNull = null;
        target.mListQuotesFilm = null;
        target.mRefreshListQuotesFilm = null;
    }
}
