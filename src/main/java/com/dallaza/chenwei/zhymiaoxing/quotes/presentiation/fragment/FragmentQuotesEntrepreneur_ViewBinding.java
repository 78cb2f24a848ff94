/*
 * Connects FragmentQuotesEntrepreneur to its inflated layout: the constructor looks up each view
 * by id, stores it in the fragment's field, and routes clicks on the four header layouts to
 * onViewClicked. unbind reverses this by nulling the fragment's fields and removing the click
 * listeners, and it can run only once per binding.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallaza.chenwei.zhymiaoxing.R;

public class FragmentQuotesEntrepreneur_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are gone.
   */
  private FragmentQuotesEntrepreneur target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View layoutQuotesPriceEnterView;
  private View layoutQuotesSortEnterView;
  private View layoutQuotesChangeEnterView;
  private View layoutQuotesChengjiaoEnterView;

  @UiThread
  public FragmentQuotesEntrepreneur_ViewBinding(final FragmentQuotesEntrepreneur target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout lacks the id or the view has a different type, so a
    // layout change shows up as a failure at bind time.
    target.mTvQuotesUnitEnter = Utils.findRequiredViewAsType(source, R.id.mTvQuotesUnitEnter, "field 'mTvQuotesUnitEnter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesPriceEnter, "field 'mLayoutQuotesPriceEnter' and method 'onViewClicked'");
    target.mLayoutQuotesPriceEnter = Utils.castView(view, R.id.mLayoutQuotesPriceEnter, "field 'mLayoutQuotesPriceEnter'", LinearLayout.class);
    layoutQuotesPriceEnterView = view;
    // The debouncing listener ignores a click that comes right after another, and passes the
    // clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvSortEnter = Utils.findRequiredViewAsType(source, R.id.mIvSortEnter, "field 'mIvSortEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesSortEnter, "field 'mLayoutQuotesSortEnter' and method 'onViewClicked'");
    target.mLayoutQuotesSortEnter = Utils.castView(view, R.id.mLayoutQuotesSortEnter, "field 'mLayoutQuotesSortEnter'", LinearLayout.class);
    layoutQuotesSortEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvChargeEnter = Utils.findRequiredViewAsType(source, R.id.mTvChargeEnter, "field 'mTvChargeEnter'", TextView.class);
    target.mIvChargeEnter = Utils.findRequiredViewAsType(source, R.id.mIvChargeEnter, "field 'mIvChargeEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesChangeEnter, "field 'mLayoutQuotesChangeEnter' and method 'onViewClicked'");
    target.mLayoutQuotesChangeEnter = Utils.castView(view, R.id.mLayoutQuotesChangeEnter, "field 'mLayoutQuotesChangeEnter'", LinearLayout.class);
    layoutQuotesChangeEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two refresh layouts and the list are bound here; loadingSuccess relies on
    // mListQuotesEnter being null after unbind to skip late results.
    target.mLayoutRefreshNull = Utils.findRequiredViewAsType(source, R.id.mLayoutRefreshNull, "field 'mLayoutRefreshNull'", BGARefreshLayout.class);
    target.mListQuotesEnter = Utils.findRequiredViewAsType(source, R.id.mListQuotesEnter, "field 'mListQuotesEnter'", RecyclerView.class);
    target.mRefreshListQuoteEnter = Utils.findRequiredViewAsType(source, R.id.mRefreshListQuoteEnter, "field 'mRefreshListQuoteEnter'", BGARefreshLayout.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.mIvPrice, "field 'mIvPrice'", ImageView.class);
    target.mPriceSort = Utils.findRequiredViewAsType(source, R.id.mPriceSort, "field 'mPriceSort'", TextView.class);
    target.mPriceChengjiao = Utils.findRequiredViewAsType(source, R.id.mPriceChengjiao, "field 'mPriceChengjiao'", TextView.class);
    target.mIvChengjiaoEnter = Utils.findRequiredViewAsType(source, R.id.mIvChengjiaoEnter, "field 'mIvChengjiaoEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesChengjiaoEnter, "field 'mLayoutQuotesChengjiaoEnter' and method 'onViewClicked'");
    target.mLayoutQuotesChengjiaoEnter = Utils.castView(view, R.id.mLayoutQuotesChengjiaoEnter, "field 'mLayoutQuotesChengjiaoEnter'", LinearLayout.class);
    layoutQuotesChengjiaoEnterView = view;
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
    FragmentQuotesEntrepreneur target = this.target;
    // A second call throws instead of silently running twice; target is cleared first, so later
    // calls always fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its null checks detect a destroyed view and drops
    // references to the old views.
    target.mTvQuotesUnitEnter = null;
    target.mLayoutQuotesPriceEnter = null;
    target.mIvSortEnter = null;
    target.mLayoutQuotesSortEnter = null;
    target.mTvChargeEnter = null;
    target.mIvChargeEnter = null;
    target.mLayoutQuotesChangeEnter = null;
    target.mLayoutRefreshNull = null;
    target.mListQuotesEnter = null;
    target.mRefreshListQuoteEnter = null;
    target.mIvPrice = null;
    target.mPriceSort = null;
    target.mPriceChengjiao = null;
    target.mIvChengjiaoEnter = null;
    target.mLayoutQuotesChengjiaoEnter = null;

    // The listeners hold the fragment, so removing them stops clicks on the old views from
    // reaching it.
    layoutQuotesPriceEnterView.setOnClickListener(null);
    layoutQuotesPriceEnterView = null;
    layoutQuotesSortEnterView.setOnClickListener(null);
    layoutQuotesSortEnterView = null;
    layoutQuotesChangeEnterView.setOnClickListener(null);
    layoutQuotesChangeEnterView = null;
    layoutQuotesChengjiaoEnterView.setOnClickListener(null);
    layoutQuotesChengjiaoEnterView = null;
  }
}
