/*
 * Binds the fragment's views from an inflated layout by resource id, assigns them to the
 * fragment's fields, and sends clicks on four header layouts to the fragment's onViewClicked. The
 * constructor does all lookups and listener wiring in one pass, and unbind undoes it by clearing
 * every field it set and detaching the four listeners. The four clickable layouts are also kept in
 * private fields, so unbind can still reach them after it has nulled the fragment's own fields. A
 * second unbind throws, because the target reference is gone after the first.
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

public class FragmentQuotesRedNet_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private FragmentQuotesRedNet target;

  /**
   * Clickable layouts are stored here only so unbind can remove their listeners; the fragment's
   * fields pointing at them are cleared separately.
   */
  private View view2131231391;

  private View view2131231399;

  private View view2131231375;

  private View view2131231379;

  @UiThread
  public FragmentQuotesRedNet_ViewBinding(final FragmentQuotesRedNet target, View source) {
    this.target = target;

    View view;
    target.mTvQuotesUnitRedNet = Utils.findRequiredViewAsType(source, R.id.mTvQuotesUnitRedNet, "field 'mTvQuotesUnitRedNet'", TextView.class);
    // The raw View is fetched first and then cast, because the same object is needed three times:
    // for the fragment field, for this class's own field and for the click listener.
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesPriceRedNet, "field 'mLayoutQuotesPriceRedNet' and method 'onViewClicked'");
    target.mLayoutQuotesPriceRedNet = Utils.castView(view, R.id.mLayoutQuotesPriceRedNet, "field 'mLayoutQuotesPriceRedNet'", LinearLayout.class);
    view2131231391 = view;
    // Debouncing listener, so a quick second tap on any bound layout does not trigger
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four layouts call the same onViewClicked, so the fragment must tell them apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    target.mIvSortRedNet = Utils.findRequiredViewAsType(source, R.id.mIvSortRedNet, "field 'mIvSortRedNet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesSortRedNet, "field 'mLayoutQuotesSortRedNet' and method 'onViewClicked'");
    target.mLayoutQuotesSortRedNet = Utils.castView(view, R.id.mLayoutQuotesSortRedNet, "field 'mLayoutQuotesSortRedNet'", LinearLayout.class);
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvChargeRedNet = Utils.findRequiredViewAsType(source, R.id.mTvChargeRedNet, "field 'mTvChargeRedNet'", TextView.class);
    target.mIvChargeRedNet = Utils.findRequiredViewAsType(source, R.id.mIvChargeRedNet, "field 'mIvChargeRedNet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesChangeRedNet, "field 'mLayoutQuotesChangeRedNet' and method 'onViewClicked'");
    target.mLayoutQuotesChangeRedNet = Utils.castView(view, R.id.mLayoutQuotesChangeRedNet, "field 'mLayoutQuotesChangeRedNet'", LinearLayout.class);
    view2131231375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both this and the refresh layout below are bound to the same BGARefreshLayout type; the
    // fragment decides which of them is visible.
    target.mLayoutRefreshNull = Utils.findRequiredViewAsType(source, R.id.mLayoutRefreshNull, "field 'mLayoutRefreshNull'", BGARefreshLayout.class);
    target.mListQuotesRedNet = Utils.findRequiredViewAsType(source, R.id.mListQuotesRedNet, "field 'mListQuotesRedNet'", RecyclerView.class);
    target.mRefreshListQuotesRedNet = Utils.findRequiredViewAsType(source, R.id.mRefreshListQuotesRedNet, "field 'mRefreshListQuotesRedNet'", BGARefreshLayout.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.mIvPrice, "field 'mIvPrice'", ImageView.class);
    target.mPriceSort = Utils.findRequiredViewAsType(source, R.id.mPriceSort, "field 'mPriceSort'", TextView.class);
    target.mPricechengjiao = Utils.findRequiredViewAsType(source, R.id.mPricechengjiao, "field 'mPricechengjiao'", TextView.class);
    target.mIvchengjiaoRedNet = Utils.findRequiredViewAsType(source, R.id.mIvchengjiaoRedNet, "field 'mIvchengjiaoRedNet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesChengjiaoRedNet, "field 'mLayoutQuotesChengjiaoRedNet' and method 'onViewClicked'");
    target.mLayoutQuotesChengjiaoRedNet = Utils.castView(view, R.id.mLayoutQuotesChengjiaoRedNet, "field 'mLayoutQuotesChengjiaoRedNet'", LinearLayout.class);
    view2131231379 = view;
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
    // The target is copied to a local and the field is cleared before any other work, so a second
    // call reaches the throw instead of nulling fields again.
    FragmentQuotesRedNet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuotesUnitRedNet = null;
    target.mLayoutQuotesPriceRedNet = null;
    target.mIvSortRedNet = null;
    target.mLayoutQuotesSortRedNet = null;
    target.mTvChargeRedNet = null;
    target.mIvChargeRedNet = null;
    target.mLayoutQuotesChangeRedNet = null;
    target.mLayoutRefreshNull = null;
    target.mListQuotesRedNet = null;
    target.mRefreshListQuotesRedNet = null;
    target.mIvPrice = null;
    target.mPriceSort = null;
    target.mPricechengjiao = null;
    target.mIvchengjiaoRedNet = null;
    target.mLayoutQuotesChengjiaoRedNet = null;

    // Removing the listeners matters because each anonymous listener captured target, and a view
    // that outlives the binding would otherwise keep the fragment reachable.
    view2131231391.setOnClickListener(null);
    view2131231391 = null;
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
    view2131231375.setOnClickListener(null);
    view2131231375 = null;
    view2131231379.setOnClickListener(null);
    view2131231379 = null;
  }
}
