package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallaza.chenwei.zhymiaoxing.R;

/**
 * Fills FragmentQuotesDream's view fields by id. findRequiredViewAsType fails if the layout lacks a
 * view or has the wrong type.
 */
public class FragmentQuotesDream_ViewBinding implements Unbinder {
    private FragmentQuotesDream target;

    @UiThread
    public FragmentQuotesDream_ViewBinding(FragmentQuotesDream target, View source) {
        this.target = target;

        target.mLayoutRefreshNull = Utils.findRequiredViewAsType(source, R.id.mLayoutRefreshNull, "field 'mLayoutRefreshNull'", BGARefreshLayout.class);
        target.mListQuotesDream = Utils.findRequiredViewAsType(source, R.id.mListQuotesDream, "field 'mListQuotesDream'", RecyclerView.class);
        target.mRefreshListQuotesDream = Utils.findRequiredViewAsType(source, R.id.mRefreshListQuotesDream, "field 'mRefreshListQuotesDream'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentQuotesDream target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.mLayoutRefreshNull = null;
        target.mListQuotesDream = null;
        target.mRefreshListQuotesDream = null;
    }
}
