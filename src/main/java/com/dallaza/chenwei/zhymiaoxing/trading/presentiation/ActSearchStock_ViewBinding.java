/*
 * Connects ActSearchStock's three bound fields to views in its layout and clears them again. The
 * one-argument constructor delegates with the activity's decor view, and the two-argument
 * constructor looks up each id under that view and assigns the typed view to its field. unbind
 * nulls the fields and can run only once.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presentiation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

/**
 * 查询股票 ViewBinding
 */

public class ActSearchStock_ViewBinding implements Unbinder {
    private ActSearchStock target;

    @UiThread
    public ActSearchStock_ViewBinding(ActSearchStock target) {
        // The decor view is the root of the activity window, so ids from the layout set by
        // setContentView are found beneath it; binding must therefore come after setContentView,
        // as ActSearchStock does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActSearchStock_ViewBinding(ActSearchStock target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing from source or the view is of another type.
        target.mEtSearchQuotes = Utils.findRequiredViewAsType(source, R.id.mEtSearchQuotes, "field 'mEtSearchQuotes'", EditText.class);
        target.mIvRemoveSearchQuotes = Utils.findRequiredViewAsType(source, R.id.mIvRemoveSearchQuotes, "field 'mIvRemoveSearchQuotes'", ImageView.class);
        target.mListSearchTrans = Utils.findRequiredViewAsType(source, R.id.mListSearchTrans, "field 'mListSearchTrans'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActSearchStock target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.mEtSearchQuotes = null;
        target.mIvRemoveSearchQuotes = null;
        target.mListSearchTrans = null;
    }
}
