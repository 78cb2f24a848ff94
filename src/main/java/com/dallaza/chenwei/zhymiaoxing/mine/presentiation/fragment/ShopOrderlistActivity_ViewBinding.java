/*
 * Binds ShopOrderlistActivity's views in the constructor. Each required view is looked up in
 * source and stored in the activity's field, and for the back button and the four tabs the raw
 * View is also kept and given a DebouncingOnClickListener. unbind reverses this: it nulls the
 * activity's fields, removes each listener and drops the kept views. It can run only once per
 * binding. The one-argument constructor binds against the window's decor view, so the activity's
 * content view must already be set.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallaza.chenwei.zhymiaoxing.R;

/**
 * Connects ShopOrderlistActivity's views. The back button calls the no-argument onViewClicked; the
 * four status tabs call onViewClicked(View).
 */
public class ShopOrderlistActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is how unbind detects a second call.
   */
  private ShopOrderlistActivity target;

  /**
   * Kept only so unbind can remove its listener. The four tab View fields below exist for the same
   * reason.
   */
  private View mShopOrderlistCallBackView;

  private View shoporderlistquanbuView;

  private View shoporderlistwanchengView;

  private View shoporderlistyiView;

  private View shoporderlistweifukuanView;

  @UiThread
  public ShopOrderlistActivity_ViewBinding(ShopOrderlistActivity target) {
    // Uses the window decor view as the root for every lookup, so the ids must belong to the
    // activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderlistActivity_ViewBinding(final ShopOrderlistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is of another
    // class, and the quoted text names the field in that message.
    target.mLayoutDetailPurchaseShare = Utils.findRequiredViewAsType(source, R.id.mLayoutDetailPurchaseShare, "field 'mLayoutDetailPurchaseShare'", LinearLayout.class);
    // Looked up as a plain View first because the uncast view is also needed for the listener and
    // for unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.mShopOrderlistCallBack, "field 'mShopOrderlistCallBack' and method 'onViewClicked'");
    target.mShopOrderlistCallBack = Utils.castView(view, R.id.mShopOrderlistCallBack, "field 'mShopOrderlistCallBack'", LinearLayout.class);
    mShopOrderlistCallBackView = view;
    // A debouncing listener drops a click that arrives while the previous one is still being
    // handled, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The back button calls the no-argument overload, while the four tabs pass the clicked
        // view so one handler receives which tab fired.
        target.onViewClicked();
      }
    });
    target.Shoporderlistlist = Utils.findRequiredViewAsType(source, R.id.Shoporderlistlist, "field 'Shoporderlistlist'", ListView.class);
    target.Shoporderlistfresh = Utils.findRequiredViewAsType(source, R.id.Shoporderlistfresh, "field 'Shoporderlistfresh'", BGARefreshLayout.class);
    // The four status tabs repeat one pattern: look up, cast to TextView, keep the View, attach a
    // listener that forwards the clicked view.
    view = Utils.findRequiredView(source, R.id.Shoporderlistquanbu, "field 'Shoporderlistquanbu' and method 'onViewClicked'");
    target.Shoporderlistquanbu = Utils.castView(view, R.id.Shoporderlistquanbu, "field 'Shoporderlistquanbu'", TextView.class);
    shoporderlistquanbuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tab's own view, which is the same object as shoporderlistquanbuView.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Shoporderlistwancheng, "field 'Shoporderlistwancheng' and method 'onViewClicked'");
    target.Shoporderlistwancheng = Utils.castView(view, R.id.Shoporderlistwancheng, "field 'Shoporderlistwancheng'", TextView.class);
    shoporderlistwanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Shoporderlistyi, "field 'Shoporderlistyi' and method 'onViewClicked'");
    target.Shoporderlistyi = Utils.castView(view, R.id.Shoporderlistyi, "field 'Shoporderlistyi'", TextView.class);
    shoporderlistyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Shoporderlistweifukuan, "field 'Shoporderlistweifukuan' and method 'onViewClicked'");
    target.Shoporderlistweifukuan = Utils.castView(view, R.id.Shoporderlistweifukuan, "field 'Shoporderlistweifukuan'", TextView.class);
    shoporderlistweifukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderlistActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even if a later step threw, this binding could not be
    // reused.
    this.target = null;

    // After this the activity's view fields read null, so any code touching them later must check
    // first.
    target.mLayoutDetailPurchaseShare = null;
    target.mShopOrderlistCallBack = null;
    target.Shoporderlistlist = null;
    target.Shoporderlistfresh = null;
    target.Shoporderlistquanbu = null;
    target.Shoporderlistwancheng = null;
    target.Shoporderlistyi = null;
    target.Shoporderlistweifukuan = null;

    // Each listener captures the activity as target, so it is removed before the view is dropped.
    // Otherwise a view kept elsewhere would keep the activity reachable.
    mShopOrderlistCallBackView.setOnClickListener(null);
    mShopOrderlistCallBackView = null;
    shoporderlistquanbuView.setOnClickListener(null);
    shoporderlistquanbuView = null;
    shoporderlistwanchengView.setOnClickListener(null);
    shoporderlistwanchengView = null;
    shoporderlistyiView.setOnClickListener(null);
    shoporderlistyiView = null;
    shoporderlistweifukuanView.setOnClickListener(null);
    shoporderlistweifukuanView = null;
  }
}
