/*
 * Connects the seven view fields of TransRecycleListAdapter.MyViewHolder to views in a row and
 * releases them on unbind. The constructor looks up each view by id in source and casts it to the
 * field's type. findRequiredViewAsType fails with an error naming the field if the id is absent or
 * the view has another type. unbind nulls the holder's fields and may be called only once.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class TransRecycleListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TransRecycleListAdapter.MyViewHolder target;

  @UiThread
  public TransRecycleListAdapter$MyViewHolder_ViewBinding(TransRecycleListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or of the wrong
    // class.
    target.mIvItemTransactionPhoto = Utils.findRequiredViewAsType(source, R.id.mIvItemTransactionPhoto, "field 'mIvItemTransactionPhoto'", ImageView.class);
    target.mTvItemTransactionName = Utils.findRequiredViewAsType(source, R.id.mTvItemTransactionName, "field 'mTvItemTransactionName'", TextView.class);
    target.mTvItemTransactionCode = Utils.findRequiredViewAsType(source, R.id.mTvItemTransactionCode, "field 'mTvItemTransactionCode'", TextView.class);
    target.mTvItemTransactionPrice = Utils.findRequiredViewAsType(source, R.id.mTvItemTransactionPrice, "field 'mTvItemTransactionPrice'", TextView.class);
    target.mLayoutStockDetail = Utils.findRequiredViewAsType(source, R.id.mLayoutStockDetail, "field 'mLayoutStockDetail'", LinearLayout.class);
    target.mTvItemTransactionChange = Utils.findRequiredViewAsType(source, R.id.mTvItemTransactionChange, "field 'mTvItemTransactionChange'", TextView.class);
    target.mLayoutItemTransactionChange = Utils.findRequiredViewAsType(source, R.id.mLayoutItemTransactionChange, "field 'mLayoutItemTransactionChange'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransRecycleListAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws, so unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvItemTransactionPhoto = null;
    target.mTvItemTransactionName = null;
    target.mTvItemTransactionCode = null;
    target.mTvItemTransactionPrice = null;
    target.mLayoutStockDetail = null;
    target.mTvItemTransactionChange = null;
    target.mLayoutItemTransactionChange = null;
  }
}
