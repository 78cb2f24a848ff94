/*
 * Binds ShopActivity's views and click handling to a layout. The two-argument constructor looks up
 * each required view by id, casts it to its declared type and stores it in the activity's field.
 * For four of those views it also installs a debounced listener that forwards to
 * target.onViewClicked. The one-argument constructor uses the activity window's decor view as the
 * lookup root. unbind may run once after binding: it clears every field set here, detaches the
 * four listeners and drops the kept views, so the activity stops referencing the layout.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.util.RollPagerUtil;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ShopActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View mShopCallBackView;

  private View mShopBuyView;

  private View lgCpxqcanyuView;

  private View mShopShareView;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // The window's decor view is the root, so ids are searched across the activity's whole
    // content. Its layout must already be set, otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.mShopCallBack, "field 'mShopCallBack' and method 'onViewClicked'");
    target.mShopCallBack = Utils.castView(view, R.id.mShopCallBack, "field 'mShopCallBack'", LinearLayout.class);
    mShopCallBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once. All four clickable views share that one handler, which must tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call, so a wrong widget type
    // throws here instead of failing later in the activity.
    target.mLayoutTabTitle = Utils.findRequiredViewAsType(source, R.id.mLayoutTabTitle, "field 'mLayoutTabTitle'", RelativeLayout.class);
    target.mShopTitleTv = Utils.findRequiredViewAsType(source, R.id.mShopTitleTv, "field 'mShopTitleTv'", TextView.class);
    target.mShopYuliangTv = Utils.findRequiredViewAsType(source, R.id.mShopYuliangTv, "field 'mShopYuliangTv'", TextView.class);
    target.mShopEndTv = Utils.findRequiredViewAsType(source, R.id.mShopStartTv, "field 'mShopEndTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mShopBuyTv, "field 'mShopBuyTv' and method 'onViewClicked'");
    target.mShopBuyTv = Utils.castView(view, R.id.mShopBuyTv, "field 'mShopBuyTv'", TextView.class);
    mShopBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopxqWeb = Utils.findRequiredViewAsType(source, R.id.shopxq_web, "field 'shopxqWeb'", WebView.class);
    target.shopcomTitle = Utils.findRequiredViewAsType(source, R.id.shopcom_title, "field 'shopcomTitle'", TextView.class);
    target.mShopjifemTv = Utils.findRequiredViewAsType(source, R.id.mShopjifemTv, "field 'mShopjifemTv'", TextView.class);
    target.mShopkucunTv = Utils.findRequiredViewAsType(source, R.id.mShopkucunTv, "field 'mShopkucunTv'", TextView.class);
    target.shopcomBanner = Utils.findRequiredViewAsType(source, R.id.shopcom_banner, "field 'shopcomBanner'", RollPagerUtil.class);
    view = Utils.findRequiredView(source, R.id.lg_cpxqcanyu, "field 'lgCpxqcanyu' and method 'onViewClicked'");
    target.lgCpxqcanyu = Utils.castView(view, R.id.lg_cpxqcanyu, "field 'lgCpxqcanyu'", TextView.class);
    lgCpxqcanyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShopShare, "field 'mShopShare' and method 'onViewClicked'");
    target.mShopShare = Utils.castView(view, R.id.mShopShare, "field 'mShopShare'", LinearLayout.class);
    mShopShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binding holds nothing
    // even though the local copy is still used below.
    this.target = null;

    target.mShopCallBack = null;
    target.mLayoutTabTitle = null;
    target.mShopTitleTv = null;
    target.mShopYuliangTv = null;
    target.mShopEndTv = null;
    target.mShopBuyTv = null;
    target.shopxqWeb = null;
    target.shopcomTitle = null;
    target.mShopjifemTv = null;
    target.mShopkucunTv = null;
    target.shopcomBanner = null;
    target.lgCpxqcanyu = null;
    target.mShopShare = null;

    // Listeners are removed before the kept views are dropped. Without this, each view would keep
    // its anonymous listener, and that listener captures the activity.
    mShopCallBackView.setOnClickListener(null);
    mShopCallBackView = null;
    mShopBuyView.setOnClickListener(null);
    mShopBuyView = null;
    lgCpxqcanyuView.setOnClickListener(null);
    lgCpxqcanyuView = null;
    mShopShareView.setOnClickListener(null);
    mShopShareView = null;
  }
}
