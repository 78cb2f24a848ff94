/*
 * Binds the order-detail activity's views and click handlers from a view tree. The one-argument
 * constructor uses the window's decor view as the source. The two-argument constructor looks up
 * each required view by id, casts it and stores it into the activity's field, and sends debounced
 * clicks on three of them to the activity's onViewClicked. Those three views are also kept in this
 * object so unbind can detach their listeners. unbind clears the target reference first, nulls
 * every bound field and then removes the listeners, so a second call throws IllegalStateException.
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

public class ShopOrderListXqActivity_ViewBinding implements Unbinder {
  private ShopOrderListXqActivity target;

  /**
   * Clickable views are kept here so unbind can still reach them to remove their listeners after
   * the activity's fields are nulled.
   */
  private View mCallBackView;

  private View mXiugaiView;

  private View mQuxiaoView;

  @UiThread
  public ShopOrderListXqActivity_ViewBinding(ShopOrderListXqActivity target) {
    // Uses the whole window's decor view as the lookup root, so ids resolve anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderListXqActivity_ViewBinding(final ShopOrderListXqActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description names both the field and the click method so the
    // error says what the layout lacks.
    view = Utils.findRequiredView(source, R.id.mShopOrderlistxqCallBack, "field 'mShopOrderlistxqCallBack' and method 'onViewClicked'");
    target.mShopOrderlistxqCallBack = Utils.castView(view, R.id.mShopOrderlistxqCallBack, "field 'mShopOrderlistxqCallBack'", LinearLayout.class);
    mCallBackView = view;
    // The debouncing listener drops rapid repeat taps and passes the clicked view on, so one
    // onViewClicked serves all three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display fields: looked up and type-checked, with no listener attached.
    target.mLayoutDetailPurchaseShare = Utils.findRequiredViewAsType(source, R.id.mLayoutDetailPurchaseShare, "field 'mLayoutDetailPurchaseShare'", LinearLayout.class);
    target.shoporderxqName = Utils.findRequiredViewAsType(source, R.id.shoporderxq_name, "field 'shoporderxqName'", TextView.class);
    target.shoporderxqImg = Utils.findRequiredViewAsType(source, R.id.shoporderxq_img, "field 'shoporderxqImg'", ImageView.class);
    target.shoporderxqJiage = Utils.findRequiredViewAsType(source, R.id.shoporderxq_jiage, "field 'shoporderxqJiage'", TextView.class);
    target.shoporderxqSku = Utils.findRequiredViewAsType(source, R.id.shoporderxq_sku, "field 'shoporderxqSku'", TextView.class);
    target.shoporderxqNum = Utils.findRequiredViewAsType(source, R.id.shoporderxq_num, "field 'shoporderxqNum'", TextView.class);
    target.shoporderxqAdrname = Utils.findRequiredViewAsType(source, R.id.shoporderxq_adrname, "field 'shoporderxqAdrname'", TextView.class);
    target.shoporderxqAdradres = Utils.findRequiredViewAsType(source, R.id.shoporderxq_adradres, "field 'shoporderxqAdradres'", TextView.class);
    target.shoporderxqKuaidi = Utils.findRequiredViewAsType(source, R.id.shoporderxq_kuaidi, "field 'shoporderxqKuaidi'", TextView.class);
    target.shoporderxqKuandihao = Utils.findRequiredViewAsType(source, R.id.shoporderxq_kuandihao, "field 'shoporderxqKuandihao'", TextView.class);
    target.shoporderxqOrder = Utils.findRequiredViewAsType(source, R.id.shoporderxq_order, "field 'shoporderxqOrder'", TextView.class);
    target.shoporderxqTime = Utils.findRequiredViewAsType(source, R.id.shoporderxq_time, "field 'shoporderxqTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shoporderxq_xiugai, "field 'shoporderxqXiugai' and method 'onViewClicked'");
    target.shoporderxqXiugai = Utils.castView(view, R.id.shoporderxq_xiugai, "field 'shoporderxqXiugai'", TextView.class);
    mXiugaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoporderxq_quxiao, "field 'shoporderxqQuxiao' and method 'onViewClicked'");
    target.shoporderxqQuxiao = Utils.castView(view, R.id.shoporderxq_quxiao, "field 'shoporderxqQuxiao'", TextView.class);
    mQuxiaoView = view;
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
    // Copying to a local and clearing the field before anything else makes a repeated unbind hit
    // the null check and throw.
    ShopOrderListXqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopOrderlistxqCallBack = null;
    target.mLayoutDetailPurchaseShare = null;
    target.shoporderxqName = null;
    target.shoporderxqImg = null;
    target.shoporderxqJiage = null;
    target.shoporderxqSku = null;
    target.shoporderxqNum = null;
    target.shoporderxqAdrname = null;
    target.shoporderxqAdradres = null;
    target.shoporderxqKuaidi = null;
    target.shoporderxqKuandihao = null;
    target.shoporderxqOrder = null;
    target.shoporderxqTime = null;
    target.shoporderxqXiugai = null;
    target.shoporderxqQuxiao = null;

    // Listeners are removed through the kept views because the activity's fields were nulled just
    // above.
    mCallBackView.setOnClickListener(null);
    mCallBackView = null;
    mXiugaiView.setOnClickListener(null);
    mXiugaiView = null;
    mQuxiaoView.setOnClickListener(null);
    mQuxiaoView = null;
  }
}
