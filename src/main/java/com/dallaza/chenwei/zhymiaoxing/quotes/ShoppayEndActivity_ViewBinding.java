/*
 * Connects ShoppayEndActivity's views to its fields and sends clicks on the back layout to its
 * onViewClicked method. The constructor looks up each required view by id inside the source
 * hierarchy, which is the window's decor view when only the activity is given. The back view is
 * also kept in a field of its own, so unbind can detach its listener after the activity's fields
 * are cleared. unbind may run only once; a second call throws.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class ShoppayEndActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses the null as its sign that the bindings were already
     * cleared.
     */
    private ShoppayEndActivity target;
    private View mShoppayendBackView;

    @UiThread
    public ShoppayEndActivity_ViewBinding(ShoppayEndActivity activity) {
        // Searching the decor view covers the whole window, so the activity's layout must already
        // be set; otherwise the required lookups below throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ShoppayEndActivity_ViewBinding(ShoppayEndActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.mShoppayendBack, "field 'mShoppayendBack' and method 'onViewClicked'");
        target.mShoppayendBack = Utils.castView(view, R.id.mShoppayendBack, "field 'mShoppayendBack'", LinearLayout.class);
        mShoppayendBackView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap triggers
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.mShoppayendmoney = Utils.findRequiredViewAsType(source, R.id.mShoppayendmoney, "field 'mShoppayendmoney'", TextView.class);
        target.mShoppayendname = Utils.findRequiredViewAsType(source, R.id.mShoppayendname, "field 'mShoppayendname'", TextView.class);
        target.mShoppayendtime = Utils.findRequiredViewAsType(source, R.id.mShoppayendtime, "field 'mShoppayendtime'", TextView.class);
        target.mShoppayendtype = Utils.findRequiredViewAsType(source, R.id.mShoppayendtype, "field 'mShoppayendtype'", TextView.class);
        target.mShoppayendorder = Utils.findRequiredViewAsType(source, R.id.mShoppayendorder, "field 'mShoppayendorder'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied and the field nulled first, so any later unbind hits the null
        // check and throws instead of clearing twice.
        ShoppayEndActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShoppayendBack = null;
        target.mShoppayendmoney = null;
        target.mShoppayendname = null;
        target.mShoppayendtime = null;
        target.mShoppayendtype = null;
        target.mShoppayendorder = null;

        // Removing the listener drops the anonymous class's hold on the activity once the views
        // outlive the binding.
        mShoppayendBackView.setOnClickListener(null);
        mShoppayendBackView = null;

    }
}
