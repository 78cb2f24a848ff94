/*
 * Connects an OrderListAdapter.ViewHolder to its row view. The constructor looks up each required
 * child by id and stores it in the matching holder field, and unbind sets those fields back to
 * null. Each instance supports one bind followed by at most one unbind, in that order.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given type,
    // and the quoted text names the field in that error.
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mIconImageView'", ImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.mNameTextView, "field 'mNameTextView'", TextView.class);
    target.mDetailTextView = Utils.findRequiredViewAsType(source, R.id.mDetailTextView, "field 'mDetailTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.mPriceTextView, "field 'mPriceTextView'", TextView.class);
    target.mNowPriceTextView = Utils.findRequiredViewAsType(source, R.id.mNowPriceTextView, "field 'mNowPriceTextView'", TextView.class);
    target.mAvailabelTextView = Utils.findRequiredViewAsType(source, R.id.mAvailabelTextView, "field 'mAvailabelTextView'", TextView.class);
    target.mProgressTextView = Utils.findRequiredViewAsType(source, R.id.mProgressTextView, "field 'mProgressTextView'", TextView.class);
    target.mLayoutmPriceTextView = Utils.findRequiredViewAsType(source, R.id.mLayoutmPriceTextView, "field 'mLayoutmPriceTextView'", LinearLayout.class);
  }

  /**
   * CallSuper requires any overriding subclass to call this method so that the fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // A second call to unbind is rejected instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconImageView = null;
    target.mNameTextView = null;
    target.mDetailTextView = null;
    target.mPriceTextView = null;
    target.mNowPriceTextView = null;
    target.mAvailabelTextView = null;
    target.mProgressTextView = null;
    target.mLayoutmPriceTextView = null;
  }
}
