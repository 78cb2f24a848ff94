/*
 * Connects ZixunActivity's list view and refresh layout fields to the views with matching ids,
 * searching the window's decor view when no source view is given; unbind sets both fields back to
 * null.
 */
package com.dallaza.chenwei.zhymiaoxing.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallaza.chenwei.zhymiaoxing.R;

@SuppressWarnings("ALL")
public class ZixunActivity_ViewBinding implements Unbinder {
  private ZixunActivity target;

  @UiThread
  public ZixunActivity_ViewBinding(ZixunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZixunActivity_ViewBinding(ZixunActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the layout must
    // hold both.
    target.zixunlistview = Utils.findRequiredViewAsType(source, R.id.zixunlistview, "field 'zixunlistview'", ListView.class);
    target.zixunrefresh = Utils.findRequiredViewAsType(source, R.id.zixunrefresh, "field 'zixunrefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZixunActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zixunlistview = null;
    target.zixunrefresh = null;
  }
}
