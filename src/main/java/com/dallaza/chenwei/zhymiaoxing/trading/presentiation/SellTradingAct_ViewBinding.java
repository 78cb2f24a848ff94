/*
 * Binds a SellTradingAct screen to its layout. The constructor finds each required view by
 * resource id under a root view, stores it in the matching activity field, and gives eleven of
 * those views debounced click listeners. Every listener forwards to the activity's single
 * onViewClicked handler. The clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners later. unbind nulls every activity field and listener
 * reference, and it may run only once per instance because a second call throws.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presentiation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dallaza.chenwei.zhymiaoxing.R;

/**
 * As an Unbinder, it lets the owner release every view reference and click listener it set with
 * one call to unbind.
 */
public class SellTradingAct_ViewBinding implements Unbinder {
  /**
   * Assigned in the constructor and set back to null at the start of unbind; that null is the only
   * signal that the bindings were already cleared.
   */
  private SellTradingAct target;

  /**
   * Each of these View fields holds the exact view that received a click listener, so unbind can
   * remove that listener directly without searching the layout again.
   */
  private View layoutActSearchSellView;

  private View layoutActHoldStockSellView;

  private View layoutActClickStockSellView;

  private View tvActTimeAllSellView;

  private View tvActTimeHalfSellView;

  private View tvActTimeThreeSellView;

  private View tvActTimeFourSellView;

  private View layoutActMineBuySellView;

  private View mTvActMineSellClickView;

  /**
   * The chart view is stored like the other clickable views because it also gets a listener in the
   * constructor that must be detached in unbind.
   */
  private View lineChartView;

  private View layoutThreeView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * The activity's content view must already be set when this runs, or the required lookups fail.
   */
  @UiThread
  public SellTradingAct_ViewBinding(SellTradingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the ids are found under that view only. Each required lookup throws
   * if its id is absent or the view has the wrong class, and the quoted description names the
   * field in that error.
   */
  @UiThread
  public SellTradingAct_ViewBinding(final SellTradingAct target, View source) {
    this.target = target;

    // Reused for every clickable view: the untyped view is fetched first so one reference can be
    // cast into the activity field, saved in this object and given a listener.
    View view;
    // Fails unless the view at this id is a TextView or a subclass of it, since the lookup casts
    // to the class passed as the last argument.
    target.mEtSearchQuotes = Utils.findRequiredViewAsType(source, R.id.mEtSearchQuotes, "field 'mEtSearchQuotes'", TextView.class);
    // The description names both the field and the method, so an error for a missing id mentions
    // both places that depend on it.
    view = Utils.findRequiredView(source, R.id.mLayoutActSearchSell, "field 'mLayoutActSearchSell' and method 'onViewClicked'");
    target.mLayoutActSearchSell = Utils.castView(view, R.id.mLayoutActSearchSell, "field 'mLayoutActSearchSell'", LinearLayout.class);
    layoutActSearchSellView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled. Its enabled flag is shared by all such listeners, so quick taps on two different
    // controls here run onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, which keeps the activity reachable for as long
        // as the view holds this listener; unbind removes it for that reason.
        target.onViewClicked(v);
      }
    });
    // Views that only get a field and no listener need no entry among this object's fields,
    // because unbind has nothing to detach from them.
    target.mIvActPhotoSell = Utils.findRequiredViewAsType(source, R.id.mIvActPhotoSell, "field 'mIvActPhotoSell'", ImageView.class);
    target.mLayoutActClickHoldSell = Utils.findRequiredViewAsType(source, R.id.mLayoutActClickHoldSell, "field 'mLayoutActClickHoldSell'", LinearLayout.class);
    target.mTvActHideListSell = Utils.findRequiredViewAsType(source, R.id.mTvActHideListSell, "field 'mTvActHideListSell'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutActHoldStockSell, "field 'mLayoutActHoldStockSell' and method 'onViewClicked'");
    target.mLayoutActHoldStockSell = Utils.castView(view, R.id.mLayoutActHoldStockSell, "field 'mLayoutActHoldStockSell'", RelativeLayout.class);
    layoutActHoldStockSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvActNameSell = Utils.findRequiredViewAsType(source, R.id.mTvActNameSell, "field 'mTvActNameSell'", TextView.class);
    target.mTvActCodeSell = Utils.findRequiredViewAsType(source, R.id.mTvActCodeSell, "field 'mTvActCodeSell'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutActClickStockSell, "field 'mLayoutActClickStockSell' and method 'onViewClicked'");
    target.mLayoutActClickStockSell = Utils.castView(view, R.id.mLayoutActClickStockSell, "field 'mLayoutActClickStockSell'", LinearLayout.class);
    layoutActClickStockSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvActPriceSell = Utils.findRequiredViewAsType(source, R.id.mTvActPriceSell, "field 'mTvActPriceSell'", TextView.class);
    target.mTvActPriceChargeSell = Utils.findRequiredViewAsType(source, R.id.mTvActPriceChargeSell, "field 'mTvActPriceChargeSell'", TextView.class);
    target.mTvActChargeSell = Utils.findRequiredViewAsType(source, R.id.mTvActChargeSell, "field 'mTvActChargeSell'", TextView.class);
    target.mLayoutActStaicDataSell = Utils.findRequiredViewAsType(source, R.id.mLayoutActStaicDataSell, "field 'mLayoutActStaicDataSell'", LinearLayout.class);
    // mListActHoldVolSell must be a ListView or subclass at this id, or this lookup throws before
    // the rest of the constructor runs.
    target.mListActHoldVolSell = Utils.findRequiredViewAsType(source, R.id.mListActHoldVolSell, "field 'mListActHoldVolSell'", ListView.class);
    target.mLayoutActHoldDataSell = Utils.findRequiredViewAsType(source, R.id.mLayoutActHoldDataSell, "field 'mLayoutActHoldDataSell'", LinearLayout.class);
    target.mTvActSellPriceSellOne = Utils.findRequiredViewAsType(source, R.id.mTvActSellPriceSellOne, "field 'mTvActSellPriceSellOne'", TextView.class);
    target.mTvActSellValSellOne = Utils.findRequiredViewAsType(source, R.id.mTvActSellValSellOne, "field 'mTvActSellValSellOne'", TextView.class);
    target.mTvActSellPriceSellTwo = Utils.findRequiredViewAsType(source, R.id.mTvActSellPriceSellTwo, "field 'mTvActSellPriceSellTwo'", TextView.class);
    target.mTvActSellValSellTwo = Utils.findRequiredViewAsType(source, R.id.mTvActSellValSellTwo, "field 'mTvActSellValSellTwo'", TextView.class);
    target.mTvActSellPriceSellThree = Utils.findRequiredViewAsType(source, R.id.mTvActSellPriceSellThree, "field 'mTvActSellPriceSellThree'", TextView.class);
    target.mTvActSellValSellThree = Utils.findRequiredViewAsType(source, R.id.mTvActSellValSellThree, "field 'mTvActSellValSellThree'", TextView.class);
    target.mTvActSellPriceBuyOne = Utils.findRequiredViewAsType(source, R.id.mTvActSellPriceBuyOne, "field 'mTvActSellPriceBuyOne'", TextView.class);
    target.mTvActSellValBuyOne = Utils.findRequiredViewAsType(source, R.id.mTvActSellValBuyOne, "field 'mTvActSellValBuyOne'", TextView.class);
    target.mTvActSellPriceBuyTwo = Utils.findRequiredViewAsType(source, R.id.mTvActSellPriceBuyTwo, "field 'mTvActSellPriceBuyTwo'", TextView.class);
    target.mTvActSellValBuyTwo = Utils.findRequiredViewAsType(source, R.id.mTvActSellValBuyTwo, "field 'mTvActSellValBuyTwo'", TextView.class);
    target.mTvActSellPriceBuyThree = Utils.findRequiredViewAsType(source, R.id.mTvActSellPriceBuyThree, "field 'mTvActSellPriceBuyThree'", TextView.class);
    target.mTvActSellValBuyThree = Utils.findRequiredViewAsType(source, R.id.mTvActSellValBuyThree, "field 'mTvActSellValBuyThree'", TextView.class);
    // mEtActInputPriceSell and mEtActInputTimeSell are the only fields bound as EditText. The
    // views at their ids must therefore be editable text views, not plain TextViews.
    target.mEtActInputPriceSell = Utils.findRequiredViewAsType(source, R.id.mEtActInputPriceSell, "field 'mEtActInputPriceSell'", EditText.class);
    target.mTvActLowestPriceSell = Utils.findRequiredViewAsType(source, R.id.mTvActLowestPriceSell, "field 'mTvActLowestPriceSell'", TextView.class);
    target.mTvActHighestPriceSell = Utils.findRequiredViewAsType(source, R.id.mTvActHighestPriceSell, "field 'mTvActHighestPriceSell'", TextView.class);
    target.mTVActHoldValSell = Utils.findRequiredViewAsType(source, R.id.mTVActHoldValSell, "field 'mTVActHoldValSell'", TextView.class);
    target.mEtActInputTimeSell = Utils.findRequiredViewAsType(source, R.id.mEtActInputTimeSell, "field 'mEtActInputTimeSell'", EditText.class);
    // The four time views each get their own listener but share the one handler. The view passed
    // to onViewClicked is the only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.mTvActTimeAllSell, "field 'mTvActTimeAllSell' and method 'onViewClicked'");
    target.mTvActTimeAllSell = Utils.castView(view, R.id.mTvActTimeAllSell, "field 'mTvActTimeAllSell'", TextView.class);
    tvActTimeAllSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvActTimeHalfSell, "field 'mTvActTimeHalfSell' and method 'onViewClicked'");
    target.mTvActTimeHalfSell = Utils.castView(view, R.id.mTvActTimeHalfSell, "field 'mTvActTimeHalfSell'", TextView.class);
    tvActTimeHalfSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvActTimeThreeSell, "field 'mTvActTimeThreeSell' and method 'onViewClicked'");
    target.mTvActTimeThreeSell = Utils.castView(view, R.id.mTvActTimeThreeSell, "field 'mTvActTimeThreeSell'", TextView.class);
    tvActTimeThreeSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvActTimeFourSell, "field 'mTvActTimeFourSell' and method 'onViewClicked'");
    target.mTvActTimeFourSell = Utils.castView(view, R.id.mTvActTimeFourSell, "field 'mTvActTimeFourSell'", TextView.class);
    tvActTimeFourSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvActAllPriceSell = Utils.findRequiredViewAsType(source, R.id.mTvActAllPriceSell, "field 'mTvActAllPriceSell'", TextView.class);
    target.mTvActMineBuySell = Utils.findRequiredViewAsType(source, R.id.mTvActMineBuySell, "field 'mTvActMineBuySell'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutActMineBuySell, "field 'mLayoutActMineBuySell' and method 'onViewClicked'");
    target.mLayoutActMineBuySell = Utils.castView(view, R.id.mLayoutActMineBuySell, "field 'mLayoutActMineBuySell'", LinearLayout.class);
    layoutActMineBuySellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Despite its name, mTvActMineSellClick is cast to LinearLayout, so the layout must hold a
    // LinearLayout or subclass at this id. A TextView here would make the lookup throw.
    view = Utils.findRequiredView(source, R.id.mTvActMineSellClick, "field 'mTvActMineSellClick' and method 'onViewClicked'");
    target.mTvActMineSellClick = Utils.castView(view, R.id.mTvActMineSellClick, "field 'mTvActMineSellClick'", LinearLayout.class);
    mTvActMineSellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStockStatus = Utils.findRequiredViewAsType(source, R.id.mStockStatus, "field 'mStockStatus'", ImageView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", ScrollView.class);
    // The LineChart is looked up like any other view and must be a LineChart or subclass at this
    // id. Its clicks go through the same debounced path to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mLineChart, "field 'mLineChart' and method 'onViewClicked'");
    target.mLineChart = Utils.castView(view, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    lineChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last binding; if any earlier lookup threw, none of the fields after it were assigned and
    // no later listeners were attached.
    view = Utils.findRequiredView(source, R.id.mLayoutThree, "field 'mLayoutThree' and method 'onViewClicked'");
    target.mLayoutThree = Utils.castView(view, R.id.mLayoutThree, "field 'mLayoutThree'", LinearLayout.class);
    layoutThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper asks any subclass that overrides unbind to call this version, so the fields and
   * listeners released below are not left set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and nulls the field before any clearing. A repeated call then
    // hits the null check and throws instead of running the clearing twice.
    SellTradingAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field drops the activity's references to the old views. Activity code
    // that touches any of these fields after unbind gets a NullPointerException.
    target.mEtSearchQuotes = null;
    target.mLayoutActSearchSell = null;
    target.mIvActPhotoSell = null;
    target.mLayoutActClickHoldSell = null;
    target.mTvActHideListSell = null;
    target.mLayoutActHoldStockSell = null;
    target.mTvActNameSell = null;
    target.mTvActCodeSell = null;
    target.mLayoutActClickStockSell = null;
    target.mTvActPriceSell = null;
    target.mTvActPriceChargeSell = null;
    target.mTvActChargeSell = null;
    target.mLayoutActStaicDataSell = null;
    target.mListActHoldVolSell = null;
    target.mLayoutActHoldDataSell = null;
    target.mTvActSellPriceSellOne = null;
    target.mTvActSellValSellOne = null;
    target.mTvActSellPriceSellTwo = null;
    target.mTvActSellValSellTwo = null;
    target.mTvActSellPriceSellThree = null;
    target.mTvActSellValSellThree = null;
    target.mTvActSellPriceBuyOne = null;
    target.mTvActSellValBuyOne = null;
    target.mTvActSellPriceBuyTwo = null;
    target.mTvActSellValBuyTwo = null;
    target.mTvActSellPriceBuyThree = null;
    target.mTvActSellValBuyThree = null;
    target.mEtActInputPriceSell = null;
    target.mTvActLowestPriceSell = null;
    target.mTvActHighestPriceSell = null;
    target.mTVActHoldValSell = null;
    target.mEtActInputTimeSell = null;
    target.mTvActTimeAllSell = null;
    target.mTvActTimeHalfSell = null;
    target.mTvActTimeThreeSell = null;
    target.mTvActTimeFourSell = null;
    target.mTvActAllPriceSell = null;
    target.mTvActMineBuySell = null;
    target.mLayoutActMineBuySell = null;
    target.mTvActMineSellClick = null;
    target.mStockStatus = null;
    target.mScroll = null;
    target.mLineChart = null;
    target.mLayoutThree = null;

    // Listeners are removed through this object's saved views, because the matching activity
    // fields were nulled just above. Removing each listener also drops its captured reference to
    // the activity.
    layoutActSearchSellView.setOnClickListener(null);
    layoutActSearchSellView = null;
    layoutActHoldStockSellView.setOnClickListener(null);
    layoutActHoldStockSellView = null;
    layoutActClickStockSellView.setOnClickListener(null);
    layoutActClickStockSellView = null;
    tvActTimeAllSellView.setOnClickListener(null);
    tvActTimeAllSellView = null;
    tvActTimeHalfSellView.setOnClickListener(null);
    tvActTimeHalfSellView = null;
    tvActTimeThreeSellView.setOnClickListener(null);
    tvActTimeThreeSellView = null;
    tvActTimeFourSellView.setOnClickListener(null);
    tvActTimeFourSellView = null;
    layoutActMineBuySellView.setOnClickListener(null);
    layoutActMineBuySellView = null;
    mTvActMineSellClickView.setOnClickListener(null);
    mTvActMineSellClickView = null;
    lineChartView.setOnClickListener(null);
    lineChartView = null;
    // After this last pair, nothing in this object still points at the activity or its views.
    layoutThreeView.setOnClickListener(null);
    layoutThreeView = null;
  }
}
