/*
 * Connects MoreLanguageAct's bound fields to views found under the activity's window and sends
 * clicks on both language rows to onViewClicked. The one-argument constructor uses the window's
 * decor view as the lookup root. unbind nulls the fields and removes the two click listeners, and
 * it may run only once.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class MoreLanguageAct_ViewBinding implements Unbinder {
    private MoreLanguageAct target;

    /**
     * The two clickable rows are kept so that unbind can detach their listeners.
     */
    private View view2131231426;
    private View view2131231440;

    @UiThread
    public MoreLanguageAct_ViewBinding(MoreLanguageAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreLanguageAct_ViewBinding(final MoreLanguageAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field or method in that error, so a broken layout fails here instead of
        // leaving a null field.
        target.mIvSwitchSimplified = Utils.findRequiredViewAsType(source, R.id.mIvSwitchSimplified, "field 'mIvSwitchSimplified'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mLayoutSimplified, "field 'mLayoutSimplified' and method 'onViewClicked'");
        target.mLayoutSimplified = Utils.castView(view, R.id.mLayoutSimplified, "field 'mLayoutSimplified'", LinearLayout.class);
        view2131231426 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before handing the tapped view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvSwitchTraditional = Utils.findRequiredViewAsType(source, R.id.mIvSwitchTraditional, "field 'mIvSwitchTraditional'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mLayoutTraditional, "field 'mLayoutTraditional' and method 'onViewClicked'");
        target.mLayoutTraditional = Utils.castView(view, R.id.mLayoutTraditional, "field 'mLayoutTraditional'", LinearLayout.class);
        view2131231440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSimplified = Utils.findRequiredViewAsType(source, R.id.mTvSimplified, "field 'mTvSimplified'", TextView.class);
        target.mTvTraditiona = Utils.findRequiredViewAsType(source, R.id.mTvTraditiona, "field 'mTvTraditiona'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreLanguageAct target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSwitchSimplified = null;
        target.mLayoutSimplified = null;
        target.mIvSwitchTraditional = null;
        target.mLayoutTraditional = null;
        target.mTvSimplified = null;
        target.mTvTraditiona = null;

        view2131231426.setOnClickListener(null);
        view2131231426 = null;
        view2131231440.setOnClickListener(null);
        view2131231440 = null;
    }
}
