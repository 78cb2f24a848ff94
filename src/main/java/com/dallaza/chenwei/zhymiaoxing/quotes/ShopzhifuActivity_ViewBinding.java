/*
 * Binds ShopzhifuActivity's six view fields and routes clicks. The Alipay, WeChat and back layouts
 * go to onViewClicked(View), which switches on the clicked id, while the pay button goes to the
 * no-argument onViewClicked. The four clickable views are also kept in fields of their own, so
 * unbind can remove their listeners after nulling the activity's fields. unbind throws if it is
 * called a second time.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes;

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

public class ShopzhifuActivity_ViewBinding implements Unbinder {
    private ShopzhifuActivity target;
    /**
     * These four fields hold the clickable views only; the two icons get no listener, so they are
     * not kept here.
     */
    private View zhifubaoView;
    private View wxView;
    private View fanhuiView;
    private View zhifuView;

    @UiThread
    public ShopzhifuActivity_ViewBinding(ShopzhifuActivity activity) {
        // Uses the window's decor view, so the layout must be set before binding or the required
        // lookups throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ShopzhifuActivity_ViewBinding(ShopzhifuActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with this description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.mLnshopzhifu_zhifubao, "field 'mLnshopzhifuZhifubao' and method 'onViewClicked'");
        target.mLnshopzhifuZhifubao = Utils.castView(view, R.id.mLnshopzhifu_zhifubao, "field 'mLnshopzhifuZhifubao'", LinearLayout.class);
        zhifubaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view on, because three layouts share one handler that tells
                // them apart by id.
                target.onViewClicked(clicked);
            }
        });
        // The WeChat check icon is only looked up and typed, since the activity changes its image
        // but does not listen to it.
        target.mIvshopzhifuWx = Utils.findRequiredViewAsType(source, R.id.mIvshopzhifu_wx, "field 'mIvshopzhifuWx'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mLnshopzhifu_wx, "field 'mLnshopzhifuWx' and method 'onViewClicked'");
        target.mLnshopzhifuWx = Utils.castView(view, R.id.mLnshopzhifu_wx, "field 'mLnshopzhifuWx'", LinearLayout.class);
        wxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLnshopzhifu_fanhui, "field 'mLnshopzhifuFanhui' and method 'onViewClicked'");
        target.mLnshopzhifuFanhui = Utils.castView(view, R.id.mLnshopzhifu_fanhui, "field 'mLnshopzhifuFanhui'", LinearLayout.class);
        fanhuiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.bdZfbbt = Utils.findRequiredViewAsType(source, R.id.bd_zfbbt, "field 'bdZfbbt'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.shopzhifu_zhifu, "field 'shopzhifuZhifu' and method 'onViewClicked'");
        target.shopzhifuZhifu = Utils.castView(view, R.id.shopzhifu_zhifu, "field 'shopzhifuZhifu'", TextView.class);
        zhifuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The pay button uses the no-argument overload, which starts Alipay or WeChat
                // according to flag.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopzhifuActivity target = this.target;
        // The copy-then-null order makes any second unbind fail here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLnshopzhifuZhifubao = null;
        target.mIvshopzhifuWx = null;
        target.mLnshopzhifuWx = null;
        target.mLnshopzhifuFanhui = null;
        target.bdZfbbt = null;
        target.shopzhifuZhifu = null;

        // Each listener is removed so the views no longer hold the activity through the anonymous
        // classes.
        zhifubaoView.setOnClickListener(null);
        zhifubaoView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        fanhuiView.setOnClickListener(null);
        fanhuiView = null;
        zhifuView.setOnClickListener(null);
        zhifuView = null;

    }
}
