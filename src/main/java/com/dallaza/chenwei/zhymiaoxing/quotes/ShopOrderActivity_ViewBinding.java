/*
 * Binds ShopOrderActivity's annotated fields to views in its layout with ButterKnife and routes
 * clicks on three of them to onViewClicked. The constructor looks up each id under a root view,
 * casts it to the field's type and stores it on the target; a missing required view fails with the
 * quoted field description. The three clickable views are kept here so unbind can detach their
 * listeners. unbind then clears every field and may be called only once.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class ShopOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private ShopOrderActivity target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View view2131231555;
    private View view2131232215;
    private View view2131232224;

    @UiThread
    public ShopOrderActivity_ViewBinding(ShopOrderActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // ShopOrderActivity does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopOrderActivity_ViewBinding(final ShopOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent; the string names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.mShopOrderCallBack, "field 'mShopOrderCallBack' and method 'onViewClicked'");
        target.mShopOrderCallBack = Utils.castView(view, R.id.mShopOrderCallBack, "field 'mShopOrderCallBack'", LinearLayout.class);
        view2131231555 = view;
        // The debouncing listener drops rapid repeat clicks and forwards the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without listeners are looked up and cast in a single call.
        target.shopOrderTitle = Utils.findRequiredViewAsType(source, R.id.shopOrder_title, "field 'shopOrderTitle'", TextView.class);
        target.mLayoutDetailPurchaseShare = Utils.findRequiredViewAsType(source, R.id.mLayoutDetailPurchaseShare, "field 'mLayoutDetailPurchaseShare'", LinearLayout.class);
        target.mLayoutTabTitle = Utils.findRequiredViewAsType(source, R.id.mLayoutTabTitle, "field 'mLayoutTabTitle'", RelativeLayout.class);
        target.shoporderAdrname = Utils.findRequiredViewAsType(source, R.id.shoporder_adrname, "field 'shoporderAdrname'", TextView.class);
        target.shoporderAdradres = Utils.findRequiredViewAsType(source, R.id.shoporder_adradres, "field 'shoporderAdradres'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shoporder_adrupdate, "field 'shoporderAdrupdate' and method 'onViewClicked'");
        target.shoporderAdrupdate = Utils.castView(view, R.id.shoporder_adrupdate, "field 'shoporderAdrupdate'", TextView.class);
        view2131232215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.shoporderShopimg = Utils.findRequiredViewAsType(source, R.id.shoporder_shopimg, "field 'shoporderShopimg'", ImageView.class);
        target.shoporderShopname = Utils.findRequiredViewAsType(source, R.id.shoporder_shopname, "field 'shoporderShopname'", TextView.class);
        target.shoporderShopleixing = Utils.findRequiredViewAsType(source, R.id.shoporder_shopleixing, "field 'shoporderShopleixing'", TextView.class);
        target.shoporderShopdanjia = Utils.findRequiredViewAsType(source, R.id.shoporder_shopdanjia, "field 'shoporderShopdanjia'", TextView.class);
        target.shoporderShopnum = Utils.findRequiredViewAsType(source, R.id.shoporder_shopnum, "field 'shoporderShopnum'", TextView.class);
        target.shoporderShopzongjia = Utils.findRequiredViewAsType(source, R.id.shoporder_shopzongjia, "field 'shoporderShopzongjia'", TextView.class);
        target.shoporderShopzongjias = Utils.findRequiredViewAsType(source, R.id.shoporder_shopzongjias, "field 'shoporderShopzongjias'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shoporder_zhifu, "field 'shoporderZhifu' and method 'onViewClicked'");
        target.shoporderZhifu = Utils.castView(view, R.id.shoporder_zhifu, "field 'shoporderZhifu'", TextView.class);
        view2131232224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.shoporderShopjifen = Utils.findRequiredViewAsType(source, R.id.shoporder_shopjifen, "field 'shoporderShopjifen'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopOrderActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.mShopOrderCallBack = null;
        target.shopOrderTitle = null;
        target.mLayoutDetailPurchaseShare = null;
        target.mLayoutTabTitle = null;
        target.shoporderAdrname = null;
        target.shoporderAdradres = null;
        target.shoporderAdrupdate = null;
        target.shoporderShopimg = null;
        target.shoporderShopname = null;
        target.shoporderShopleixing = null;
        target.shoporderShopdanjia = null;
        target.shoporderShopnum = null;
        target.shoporderShopzongjia = null;
        target.shoporderShopzongjias = null;
        target.shoporderZhifu = null;
        target.shoporderShopjifen = null;

        // The listeners are removed so the views no longer hold anonymous listeners that reference
        // the target.
        view2131231555.setOnClickListener(null);
        view2131231555 = null;
        view2131232215.setOnClickListener(null);
        view2131232215 = null;
        view2131232224.setOnClickListener(null);
        view2131232224 = null;
    }
}
