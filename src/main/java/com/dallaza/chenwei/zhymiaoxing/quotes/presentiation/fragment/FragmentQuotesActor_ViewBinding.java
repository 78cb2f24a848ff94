/*
 * Wires the fragment's view fields and click handling to a root view. The constructor looks up
 * each id under source and stores the view in the matching fragment field. It also gives the four
 * header layouts a debouncing click listener that forwards to onViewClicked. unbind reverses this
 * by nulling every field it set and detaching the four listeners; the fragment calls it from
 * onDestroyView, after which its view fields read null.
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

public class FragmentQuotesActor_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards is how unbind detects a repeated call.
   */
  private FragmentQuotesActor target;

  /**
   * The four header layouts that received click listeners, kept so unbind can take those listeners
   * off again.
   */
  private View viewPrice;
  private View viewSort;
  private View viewChengjiao;
  private View viewChange;

  @UiThread
  public FragmentQuotesActor_ViewBinding(final FragmentQuotesActor target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the quoted field if the id is missing from
    // source, so the layout and the fields must stay in step.
    target.mTvQuotesActorUnit = Utils.findRequiredViewAsType(source, R.id.mTvQuotesActorUnit, "field 'mTvQuotesActorUnit'", TextView.class);
    View view;
    // Views that are both a field and a click target are found once, cast for the field and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesActorPrice, "field 'mLayoutQuotesActorPrice' and method 'onViewClicked'");
    target.mLayoutQuotesActorPrice = Utils.castView(view, R.id.mLayoutQuotesActorPrice, "field 'mLayoutQuotesActorPrice'", LinearLayout.class);
    viewPrice = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four layouts route to the same handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.mIvActorSort = Utils.findRequiredViewAsType(source, R.id.mIvActorSort, "field 'mIvActorSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesActorSort, "field 'mLayoutQuotesActorSort' and method 'onViewClicked'");
    target.mLayoutQuotesActorSort = Utils.castView(view, R.id.mLayoutQuotesActorSort, "field 'mLayoutQuotesActorSort'", LinearLayout.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvActorCharge = Utils.findRequiredViewAsType(source, R.id.mTvActorCharge, "field 'mTvActorCharge'", TextView.class);
    target.mIvActorCharge = Utils.findRequiredViewAsType(source, R.id.mIvActorCharge, "field 'mIvActorCharge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesActorChange, "field 'mLayoutQuotesActorChange' and method 'onViewClicked'");
    target.mLayoutQuotesActorChange = Utils.castView(view, R.id.mLayoutQuotesActorChange, "field 'mLayoutQuotesActorChange'", LinearLayout.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutRefreshNull = Utils.findRequiredViewAsType(source, R.id.mLayoutRefreshNull, "field 'mLayoutRefreshNull'", BGARefreshLayout.class);
    target.mListQuotesActor = Utils.findRequiredViewAsType(source, R.id.mListQuotesActor, "field 'mListQuotesActor'", RecyclerView.class);
    target.mRefreshListQuotesActor = Utils.findRequiredViewAsType(source, R.id.mRefreshListQuotesActor, "field 'mRefreshListQuotesActor'", BGARefreshLayout.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.mIvPrice, "field 'mIvPrice'", ImageView.class);
    target.mPriceSort = Utils.findRequiredViewAsType(source, R.id.mPriceSort, "field 'mPriceSort'", TextView.class);
    target.mChengjiaoSort = Utils.findRequiredViewAsType(source, R.id.mChengjiaoSort, "field 'mChengjiaoSort'", TextView.class);
    target.mIvActorChengjiao = Utils.findRequiredViewAsType(source, R.id.mIvActorChengjiao, "field 'mIvActorChengjiao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesActorChengjiao, "field 'mLayoutQuotesActorChengjiao' and method 'onViewClicked'");
    target.mLayoutQuotesActorChengjiao = Utils.castView(view, R.id.mLayoutQuotesActorChengjiao, "field 'mLayoutQuotesActorChengjiao'", LinearLayout.class);
    viewChengjiao = view;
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
    FragmentQuotesActor target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the fragment's callbacks detect that its views are gone.
    target.mTvQuotesActorUnit = null;
    target.mLayoutQuotesActorPrice = null;
    target.mIvActorSort = null;
    target.mLayoutQuotesActorSort = null;
    target.mTvActorCharge = null;
    target.mIvActorCharge = null;
    target.mLayoutQuotesActorChange = null;
    target.mLayoutRefreshNull = null;
    target.mListQuotesActor = null;
    target.mRefreshListQuotesActor = null;
    target.mIvPrice = null;
    target.mPriceSort = null;
    target.mChengjiaoSort = null;
    target.mIvActorChengjiao = null;
    target.mLayoutQuotesActorChengjiao = null;

    // Removing the listeners drops each view's reference to the fragment, which is held through
    // the anonymous listeners.
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewChengjiao.setOnClickListener(null);
    viewChengjiao = null;
  }
}
