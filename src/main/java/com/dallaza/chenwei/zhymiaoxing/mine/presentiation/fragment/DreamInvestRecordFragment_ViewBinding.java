/*
 * Fills DreamInvestRecordFragment's three view fields from the inflated layout by resource id, and
 * nulls them again on unbind. Each lookup throws if the id is missing or the view has the wrong
 * type, and the message names the field. unbind clears its own target first, so a second call
 * throws IllegalStateException.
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

public class DreamInvestRecordFragment_ViewBinding implements Unbinder {
  private DreamInvestRecordFragment target;

  @UiThread
  public DreamInvestRecordFragment_ViewBinding(DreamInvestRecordFragment target, View source) {
    this.target = target;

    target.mLayoutRefreshNull = Utils.findRequiredViewAsType(source, R.id.mLayoutRefreshNull, "field 'mLayoutRefreshNull'", BGARefreshLayout.class);
    target.mListQuotesFilm = Utils.findRequiredViewAsType(source, R.id.mListQuotesFilm, "field 'mListQuotesFilm'", RecyclerView.class);
    target.mRefreshListQuotesFilm = Utils.findRequiredViewAsType(source, R.id.mRefreshListQuotesFilm, "field 'mRefreshListQuotesFilm'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamInvestRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's loadingError skips ending the indicators, because it
    // checks both refresh layouts for null.
    target.mLayoutRefreshNull = null;
    target.mListQuotesFilm = null;
    target.mRefreshListQuotesFilm = null;
  }
}
