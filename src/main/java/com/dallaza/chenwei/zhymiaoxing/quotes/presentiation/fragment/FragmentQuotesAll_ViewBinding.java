/*
 * Binds FragmentQuotesAll's view fields from a root view when constructed, and clears them again
 * in unbind. The constructor looks up each view by its R.id and casts it to the field's declared
 * type. Four LinearLayout headers also get a DebouncingOnClickListener that forwards clicks to
 * target.onViewClicked. The binding keeps its own reference to those four views so unbind can
 * still remove their listeners after the fragment's fields are nulled. The constructor must run on
 * the UI thread, and unbind may be called only once.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallaza.chenwei.zhymiaoxing.R;

/**
 * Connects FragmentQuotesAll's BindView fields and its four sort headers to their views. The field
 * bound by the raw id 2131231405 is the empty-state layout mLayoutRefreshNull.
 */
public class FragmentQuotesAll_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private FragmentQuotesAll target;

  /**
   * A private copy of the clickable header view. unbind nulls target.mLayoutQuotesChangeAll before
   * it clears listeners, so without this copy the view could not be reached to detach its
   * listener.
   */
  private View mLayoutQuotesChangeAllView;

  private View mLayoutQuotesChengjiaoAllView;

  private View mLayoutQuotesPriceAllView;

  private View mLayoutQuotesSortAllView;

  @UiThread
  public FragmentQuotesAll_ViewBinding(final FragmentQuotesAll target, View source) {
    this.target = target;

    // A scratch variable reused for each of the four clickable headers.
    View view;
    target.mIvChargeAll = Utils.findRequiredViewAsType(source, R.id.mIvChargeAll, "field 'mIvChargeAll'", ImageView.class);
    target.mIvChengjiaoAll = Utils.findRequiredViewAsType(source, R.id.mIvChengjiaoAll, "field 'mIvChengjiaoAll'", ImageView.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.mIvPrice, "field 'mIvPrice'", ImageView.class);
    target.mIvSortAll = Utils.findRequiredViewAsType(source, R.id.mIvSortAll, "field 'mIvSortAll'", ImageView.class);
    target.mLayoutFloatIng = Utils.findRequiredViewAsType(source, R.id.mLayoutFloatIng, "field 'mLayoutFloatIng'", LinearLayout.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // raw View is also needed for the listener and for the binding's own field.
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesChangeAll, "field 'mLayoutQuotesChangeAll' and method 'onViewClicked'");
    target.mLayoutQuotesChangeAll = Utils.castView(view, R.id.mLayoutQuotesChangeAll, "field 'mLayoutQuotesChangeAll'", LinearLayout.class);
    mLayoutQuotesChangeAllView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous one is still
    // being dispatched, so a rapid double tap on a header reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four headers call the same handler and pass the clicked view, which is what lets the
        // handler tell them apart.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesChengjiaoAll, "field 'mLayoutQuotesChengjiaoAll' and method 'onViewClicked'");
    target.mLayoutQuotesChengjiaoAll = Utils.castView(view, R.id.mLayoutQuotesChengjiaoAll, "field 'mLayoutQuotesChengjiaoAll'", LinearLayout.class);
    mLayoutQuotesChengjiaoAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesPriceAll, "field 'mLayoutQuotesPriceAll' and method 'onViewClicked'");
    target.mLayoutQuotesPriceAll = Utils.castView(view, R.id.mLayoutQuotesPriceAll, "field 'mLayoutQuotesPriceAll'", LinearLayout.class);
    mLayoutQuotesPriceAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesSortAll, "field 'mLayoutQuotesSortAll' and method 'onViewClicked'");
    target.mLayoutQuotesSortAll = Utils.castView(view, R.id.mLayoutQuotesSortAll, "field 'mLayoutQuotesSortAll'", LinearLayout.class);
    mLayoutQuotesSortAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The fragment declares this field with the raw id 2131231405, which is R.id.mLayoutRefreshNull.
    target.mLayoutRefreshNull = Utils.findRequiredViewAsType(source, R.id.mLayoutRefreshNull, "field 'mLayoutRefreshNull'", BGARefreshLayout.class);
    target.mPriceChengjiao = Utils.findRequiredViewAsType(source, R.id.mPriceChengjiao, "field 'mPriceChengjiao'", TextView.class);
    target.mPriceSort = Utils.findRequiredViewAsType(source, R.id.mPriceSort, "field 'mPriceSort'", TextView.class);
    target.mRefreshListQuotesAll = Utils.findRequiredViewAsType(source, R.id.mRefreshListQuotesAll, "field 'mRefreshListQuotesAll'", BGARefreshLayout.class);
    target.mTvChargeAll = Utils.findRequiredViewAsType(source, R.id.mTvChargeAll, "field 'mTvChargeAll'", TextView.class);
    target.mTvQuotesUnitAll = Utils.findRequiredViewAsType(source, R.id.mTvQuotesUnitAll, "field 'mTvQuotesUnitAll'", TextView.class);
    // mViewItem is bound as a plain View, so no type check is made for it.
    target.mViewItem = Utils.findRequiredView(source, R.id.mViewItem, "field 'mViewItem'");
    target.mListQuotesAll = Utils.findRequiredViewAsType(source, R.id.mListQuotesAll, "field 'mListQuotesAll'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentQuotesAll target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so any later call to unbind fails fast.
    this.target = null;

    // Nulling these fields drops the fragment's references to views of the destroyed layout.
    target.mIvChargeAll = null;
    target.mIvChengjiaoAll = null;
    target.mIvPrice = null;
    target.mIvSortAll = null;
    target.mLayoutFloatIng = null;
    target.mLayoutQuotesChangeAll = null;
    target.mLayoutQuotesChengjiaoAll = null;
    target.mLayoutQuotesPriceAll = null;
    target.mLayoutQuotesSortAll = null;
    target.mLayoutRefreshNull = null;
    target.mPriceChengjiao = null;
    target.mPriceSort = null;
    target.mRefreshListQuotesAll = null;
    target.mTvChargeAll = null;
    target.mTvQuotesUnitAll = null;
    target.mViewItem = null;
    target.mListQuotesAll = null;

    // Detaching each listener also drops the anonymous listener, which captured target, so the
    // views no longer hold the fragment. This step uses the binding's private copies because the
    // fragment fields are already null at this point.
    mLayoutQuotesChangeAllView.setOnClickListener(null);
    mLayoutQuotesChangeAllView = null;
    mLayoutQuotesChengjiaoAllView.setOnClickListener(null);
    mLayoutQuotesChengjiaoAllView = null;
    mLayoutQuotesPriceAllView.setOnClickListener(null);
    mLayoutQuotesPriceAllView = null;
    mLayoutQuotesSortAllView.setOnClickListener(null);
    mLayoutQuotesSortAllView = null;
  }
}
