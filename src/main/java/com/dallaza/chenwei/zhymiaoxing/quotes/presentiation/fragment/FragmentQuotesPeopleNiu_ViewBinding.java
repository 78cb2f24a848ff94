/*
 * Connects a fragment's fields to the views inside a given root view, and wires three layouts to
 * the fragment's onViewClicked. The constructor finds each view by id and stores it in the
 * fragment. It keeps each clickable layout so that unbind can later remove its listener. unbind
 * may run only once: it drops the fragment reference first, so a second call throws instead of
 * touching cleared fields.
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

public class FragmentQuotesPeopleNiu_ViewBinding implements Unbinder {
  private FragmentQuotesPeopleNiu target;

  /**
   * Holds the layout that got the click listener, so unbind can detach the listener from that same
   * view.
   */
  private View priceClickView;

  private View sortClickView;

  private View changeClickView;

  @UiThread
  public FragmentQuotesPeopleNiu_ViewBinding(final FragmentQuotesPeopleNiu target, View source) {
    this.target = target;

    target.mTvQuotesUnitNiu = Utils.findRequiredViewAsType(source, R.id.mTvQuotesUnitNiu, "field 'mTvQuotesUnitNiu'", TextView.class);
    View view;
    // The view is looked up once and then cast, because it serves as both the typed field and the
    // listener host. The description string names both uses, so a missing id gives an error that
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesPriceNiu, "field 'mLayoutQuotesPriceNiu' and method 'onViewClicked'");
    target.mLayoutQuotesPriceNiu = Utils.castView(view, R.id.mLayoutQuotesPriceNiu, "field 'mLayoutQuotesPriceNiu'", LinearLayout.class);
    priceClickView = view;
    // DebouncingOnClickListener calls doClick for the first click and ignores further clicks until
    // it re-enables itself on the main thread. All three layouts forward to the same
    // onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvSortNiu = Utils.findRequiredViewAsType(source, R.id.mIvSortNiu, "field 'mIvSortNiu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesSortNiu, "field 'mLayoutQuotesSortNiu' and method 'onViewClicked'");
    target.mLayoutQuotesSortNiu = Utils.castView(view, R.id.mLayoutQuotesSortNiu, "field 'mLayoutQuotesSortNiu'", LinearLayout.class);
    sortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvChargeNiu = Utils.findRequiredViewAsType(source, R.id.mTvChargeNiu, "field 'mTvChargeNiu'", TextView.class);
    target.mIvChargeNiu = Utils.findRequiredViewAsType(source, R.id.mIvChargeNiu, "field 'mIvChargeNiu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesChangeNiu, "field 'mLayoutQuotesChangeNiu' and method 'onViewClicked'");
    target.mLayoutQuotesChangeNiu = Utils.castView(view, R.id.mLayoutQuotesChangeNiu, "field 'mLayoutQuotesChangeNiu'", LinearLayout.class);
    changeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field named mLayoutRefreshNull is filled from the id mRefreshListQuotesNiu_null, so the
    // field name and the layout id differ here.
    target.mLayoutRefreshNull = Utils.findRequiredViewAsType(source, R.id.mRefreshListQuotesNiu_null, "field 'mLayoutRefreshNull'", BGARefreshLayout.class);
    target.mListQuotesNiu = Utils.findRequiredViewAsType(source, R.id.mListQuotesNiu, "field 'mListQuotesNiu'", RecyclerView.class);
    target.mRefreshListQuotesNiu = Utils.findRequiredViewAsType(source, R.id.mRefreshListQuotesNiu, "field 'mRefreshListQuotesNiu'", BGARefreshLayout.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.mIvPrice, "field 'mIvPrice'", ImageView.class);
    target.mPriceSort = Utils.findRequiredViewAsType(source, R.id.mPriceSort, "field 'mPriceSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentQuotesPeopleNiu target = this.target;
    // this.target is set to null before any fields are cleared, so a repeated unbind fails at once
    // instead of acting on a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuotesUnitNiu = null;
    target.mLayoutQuotesPriceNiu = null;
    target.mIvSortNiu = null;
    target.mLayoutQuotesSortNiu = null;
    target.mTvChargeNiu = null;
    target.mIvChargeNiu = null;
    target.mLayoutQuotesChangeNiu = null;
    target.mLayoutRefreshNull = null;
    target.mListQuotesNiu = null;
    target.mRefreshListQuotesNiu = null;
    target.mIvPrice = null;
    target.mPriceSort = null;

    // Removing the listeners matters because each anonymous listener captures target. Without
    // this, a view that outlives the fragment would still reach it through the listener.
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    sortClickView.setOnClickListener(null);
    sortClickView = null;
    changeClickView.setOnClickListener(null);
    changeClickView = null;
  }
}
