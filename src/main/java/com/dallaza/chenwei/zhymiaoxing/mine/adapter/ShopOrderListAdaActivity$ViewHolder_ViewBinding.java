/*
 * Connects a ShopOrderListAdaActivity.ViewHolder to the five views of one list row and later
 * releases them. The constructor runs on the UI thread with the row's root view as source. It
 * looks up each field by resource id and casts it, and Butter Knife's Utils throws if a view is
 * missing or has another type. unbind nulls those fields once.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class ShopOrderListAdaActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value afterwards marks the binding as cleared.
   */
  private ShopOrderListAdaActivity.ViewHolder target;

  @UiThread
  public ShopOrderListAdaActivity$ViewHolder_ViewBinding(ShopOrderListAdaActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.shoporderadaImg = Utils.findRequiredViewAsType(source, R.id.shoporderada_img, "field 'shoporderadaImg'", ImageView.class);
    target.shoporderadaName = Utils.findRequiredViewAsType(source, R.id.shoporderada_name, "field 'shoporderadaName'", TextView.class);
    target.shoporderadaMoney = Utils.findRequiredViewAsType(source, R.id.shoporderada_money, "field 'shoporderadaMoney'", TextView.class);
    target.shoporderadaType = Utils.findRequiredViewAsType(source, R.id.shoporderada_type, "field 'shoporderadaType'", TextView.class);
    target.shoporderadaTime = Utils.findRequiredViewAsType(source, R.id.shoporderada_time, "field 'shoporderadaTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderListAdaActivity.ViewHolder target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoporderadaImg = null;
    target.shoporderadaName = null;
    target.shoporderadaMoney = null;
    target.shoporderadaType = null;
    target.shoporderadaTime = null;
  }
}
