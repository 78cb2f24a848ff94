/*
 * Looks up four views of a ShopFragment by resource id inside the given root view and stores them
 * in the fragment's fields, and unbind later sets those fields back to null. Each lookup fails
 * with an exception if the id is missing or the view has another type. The constructor must run
 * before unbind.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.util.MyGridview;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.mLayoutRefreshShop = Utils.findRequiredViewAsType(source, R.id.mLayoutRefreshShop, "field 'mLayoutRefreshShop'", BGARefreshLayout.class);
    target.shopfrGrad = Utils.findRequiredViewAsType(source, R.id.shopfr_grad, "field 'shopfrGrad'", MyGridview.class);
    target.shopscEdit = Utils.findRequiredViewAsType(source, R.id.shopsc_edit, "field 'shopscEdit'", EditText.class);
    target.shopscTitle = Utils.findRequiredViewAsType(source, R.id.shopsc_title, "field 'shopscTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // The target is nulled right after this check, so unbind works once per binding and a second
    // call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRefreshShop = null;
    target.shopfrGrad = null;
    target.shopscEdit = null;
    target.shopscTitle = null;
  }
}
