/*
 * Attaches BuyTradingAct's widget fields to views looked up by id under a root view, casting each
 * one to the type its field declares, and sends clicks on eleven of those views to the activity's
 * single onViewClicked(View) handler. The constructor fills the fields and registers the
 * listeners. The views that carry a listener are also kept in this object's own fields, so
 * unbind() can still reach them after it has nulled the activity's fields. Build the binding only
 * once the activity's content view exists. unbind() releases everything, and a second call throws
 * instead of doing nothing.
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

public class BuyTradingAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here marks the binding as already
   * released.
   */
  private BuyTradingAct target;

  /**
   * This and the fields below hold only the views that received a click listener, so unbind() can
   * detach those listeners after the target's own references are gone.
   */
  private View view2131231251;

  private View view2131231249;

  private View view2131231247;

  private View view2131231624;

  private View view2131231626;

  private View view2131231627;

  private View view2131231625;

  private View view2131231250;

  private View view2131231608;

  private View view2131231453;

  private View view2131231434;

  @UiThread
  public BuyTradingAct_ViewBinding(BuyTradingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTradingAct_ViewBinding(final BuyTradingAct target, View source) {
    this.target = target;

    View view;
    // Does the lookup and the cast in one step; the quoted text only appears in the error raised
    // when the id is absent or the view has another type.
    target.mEtSearchQuotes = Utils.findRequiredViewAsType(source, R.id.mEtSearchQuotes, "field 'mEtSearchQuotes'", TextView.class);
    // Views that take a click are bound in three steps: find the raw view, cast it into the target
    // field, then keep the raw view so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.mLayoutActSearchSell, "field 'mLayoutActSearchSell' and method 'onViewClicked'");
    target.mLayoutActSearchSell = Utils.castView(view, R.id.mLayoutActSearchSell, "field 'mLayoutActSearchSell'", LinearLayout.class);
    view2131231251 = view;
    // The debouncing listener filters out rapid repeat clicks before it calls doClick, so a quick
    // double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound click goes to this same method, so onViewClicked must tell the sources apart
        // by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.mIvActPhotoSell = Utils.findRequiredViewAsType(source, R.id.mIvActPhotoSell, "field 'mIvActPhotoSell'", ImageView.class);
    target.mLayoutActClickHoldSell = Utils.findRequiredViewAsType(source, R.id.mLayoutActClickHoldSell, "field 'mLayoutActClickHoldSell'", LinearLayout.class);
    target.mTvActHideListSell = Utils.findRequiredViewAsType(source, R.id.mTvActHideListSell, "field 'mTvActHideListSell'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutActHoldStockSell, "field 'mLayoutActHoldStockSell' and method 'onViewClicked'");
    target.mLayoutActHoldStockSell = Utils.castView(view, R.id.mLayoutActHoldStockSell, "field 'mLayoutActHoldStockSell'", RelativeLayout.class);
    view2131231249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The next two text views are read-only bindings with no listener, so unbind() only nulls
    // them.
    target.mTvActNameSell = Utils.findRequiredViewAsType(source, R.id.mTvActNameSell, "field 'mTvActNameSell'", TextView.class);
    target.mTvActCodeSell = Utils.findRequiredViewAsType(source, R.id.mTvActCodeSell, "field 'mTvActCodeSell'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutActClickStockSell, "field 'mLayoutActClickStockSell' and method 'onViewClicked'");
    target.mLayoutActClickStockSell = Utils.castView(view, R.id.mLayoutActClickStockSell, "field 'mLayoutActClickStockSell'", LinearLayout.class);
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mStockStatus = Utils.findRequiredViewAsType(source, R.id.mStockStatus, "field 'mStockStatus'", ImageView.class);
    target.mTvActPriceSell = Utils.findRequiredViewAsType(source, R.id.mTvActPriceSell, "field 'mTvActPriceSell'", TextView.class);
    target.mTvActPriceChargeSell = Utils.findRequiredViewAsType(source, R.id.mTvActPriceChargeSell, "field 'mTvActPriceChargeSell'", TextView.class);
    target.mTvActChargeSell = Utils.findRequiredViewAsType(source, R.id.mTvActChargeSell, "field 'mTvActChargeSell'", TextView.class);
    target.mLayoutActStaicDataSell = Utils.findRequiredViewAsType(source, R.id.mLayoutActStaicDataSell, "field 'mLayoutActStaicDataSell'", LinearLayout.class);
    target.mListActHoldVolSell = Utils.findRequiredViewAsType(source, R.id.mListActHoldVolSell, "field 'mListActHoldVolSell'", ListView.class);
    target.mLayoutActHoldDataSell = Utils.findRequiredViewAsType(source, R.id.mLayoutActHoldDataSell, "field 'mLayoutActHoldDataSell'", LinearLayout.class);
    // Each price and value pair below binds as a plain TextView, three sell levels followed by
    // three buy levels.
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
    target.mEtActInputPriceSell = Utils.findRequiredViewAsType(source, R.id.mEtActInputPriceSell, "field 'mEtActInputPriceSell'", EditText.class);
    target.mTvActLowestPriceSell = Utils.findRequiredViewAsType(source, R.id.mTvActLowestPriceSell, "field 'mTvActLowestPriceSell'", TextView.class);
    target.mTvActHighestPriceSell = Utils.findRequiredViewAsType(source, R.id.mTvActHighestPriceSell, "field 'mTvActHighestPriceSell'", TextView.class);
    target.mTVActHoldValSell = Utils.findRequiredViewAsType(source, R.id.mTVActHoldValSell, "field 'mTVActHoldValSell'", TextView.class);
    target.mEtActInputTimeSell = Utils.findRequiredViewAsType(source, R.id.mEtActInputTimeSell, "field 'mEtActInputTimeSell'", EditText.class);
    // The four time options all share the one handler, so selecting among them relies entirely on
    // the id check inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.mTvActTimeAllSell, "field 'mTvActTimeAllSell' and method 'onViewClicked'");
    target.mTvActTimeAllSell = Utils.castView(view, R.id.mTvActTimeAllSell, "field 'mTvActTimeAllSell'", TextView.class);
    view2131231624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvActTimeHalfSell, "field 'mTvActTimeHalfSell' and method 'onViewClicked'");
    target.mTvActTimeHalfSell = Utils.castView(view, R.id.mTvActTimeHalfSell, "field 'mTvActTimeHalfSell'", TextView.class);
    view2131231626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvActTimeThreeSell, "field 'mTvActTimeThreeSell' and method 'onViewClicked'");
    target.mTvActTimeThreeSell = Utils.castView(view, R.id.mTvActTimeThreeSell, "field 'mTvActTimeThreeSell'", TextView.class);
    view2131231627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvActTimeFourSell, "field 'mTvActTimeFourSell' and method 'onViewClicked'");
    target.mTvActTimeFourSell = Utils.castView(view, R.id.mTvActTimeFourSell, "field 'mTvActTimeFourSell'", TextView.class);
    view2131231625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views hold no listener, so no private copy of them is kept.
    target.mTvActAllPriceSell = Utils.findRequiredViewAsType(source, R.id.mTvActAllPriceSell, "field 'mTvActAllPriceSell'", TextView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", ScrollView.class);
    target.mTvActMineBuySell = Utils.findRequiredViewAsType(source, R.id.mTvActMineBuySell, "field 'mTvActMineBuySell'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayoutActMineBuySell, "field 'mLayoutActMineBuySell' and method 'onViewClicked'");
    target.mLayoutActMineBuySell = Utils.castView(view, R.id.mLayoutActMineBuySell, "field 'mLayoutActMineBuySell'", LinearLayout.class);
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvActMineSellClick, "field 'mTvActMineSellClick' and method 'onViewClicked'");
    // Despite its name, this field is cast to LinearLayout, so the activity's declared field type
    // must be LinearLayout or a supertype of it, or castView fails.
    target.mTvActMineSellClick = Utils.castView(view, R.id.mTvActMineSellClick, "field 'mTvActMineSellClick'", LinearLayout.class);
    view2131231608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvActBuyCount = Utils.findRequiredViewAsType(source, R.id.mTvActBuyCount, "field 'mTvActBuyCount'", TextView.class);
    // The chart view from the charting library is clickable as a whole; taps anywhere on it reach
    // the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.mLineChart, "field 'mLineChart' and method 'onViewClicked'");
    target.mLineChart = Utils.castView(view, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    view2131231453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutThree, "field 'mLayoutThree' and method 'onViewClicked'");
    target.mLayoutThree = Utils.castView(view, R.id.mLayoutThree, "field 'mLayoutThree'", LinearLayout.class);
    view2131231434 = view;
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
    BuyTradingAct target = this.target;
    // Guards against a double release: the first call cleared target, so a second one fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling below, so even if something later in this method throws,
    // the binding already counts as released.
    this.target = null;

    // Nulling the activity's widget fields lets it drop its references to the view tree once it is
    // unbound.
    target.mEtSearchQuotes = null;
    target.mLayoutActSearchSell = null;
    target.mIvActPhotoSell = null;
    target.mLayoutActClickHoldSell = null;
    target.mTvActHideListSell = null;
    target.mLayoutActHoldStockSell = null;
    target.mTvActNameSell = null;
    target.mTvActCodeSell = null;
    target.mLayoutActClickStockSell = null;
    target.mStockStatus = null;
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
    target.mScroll = null;
    target.mTvActMineBuySell = null;
    target.mLayoutActMineBuySell = null;
    target.mTvActMineSellClick = null;
    target.mTvActBuyCount = null;
    target.mLineChart = null;
    target.mLayoutThree = null;

    // Each anonymous listener captures target, so removing it from the view breaks the link from
    // the view back to the activity; the kept field is then nulled as well.
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
    view2131231249.setOnClickListener(null);
    view2131231249 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231624.setOnClickListener(null);
    view2131231624 = null;
    view2131231626.setOnClickListener(null);
    view2131231626 = null;
    view2131231627.setOnClickListener(null);
    view2131231627 = null;
    view2131231625.setOnClickListener(null);
    view2131231625 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231608.setOnClickListener(null);
    view2131231608 = null;
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131231434.setOnClickListener(null);
    view2131231434 = null;
  }
}
