/*
 * Connects CollectionFragment to its layout: the constructor looks up sixteen views by id into the
 * fragment's fields and gives five of them a click listener that forwards to onViewClicked, and
 * unbind undoes both. ButterKnife.bind in the fragment's onCreateView builds this object, and the
 * fragment's onDestroyView calls unbind on it. The five clickable views are also kept here so that
 * their listeners can still be removed after the fragment's fields have been nulled.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallaza.chenwei.zhymiaoxing.R;

public class CollectionFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is set to null in unbind, which is how a second unbind call is
     * detected.
     */
    private CollectionFragment target;

    /**
     * The clickable views, held so unbind can detach their listeners even though it nulls the
     * fragment's fields first.
     */
    private View pricePanelView;
    private View sortPanelView;
    private View changePanelView;
    private View addCollectionView;
    private View chengjiaoPanelView;

    @UiThread
    public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is absent from the inflated layout or the view has
        // another type, so a layout mismatch surfaces at bind time instead of as a later null
        // field.
        target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.mIvPrice, "field 'mIvPrice'", ImageView.class);
        target.mTvQuotesCollectionUnit = Utils.findRequiredViewAsType(source, R.id.mTvQuotesCollectionUnit, "field 'mTvQuotesCollectionUnit'", TextView.class);
        // Looking up the plain view and then casting keeps an untyped reference for the listener
        // while still checking the field's type; the description names the click method for the
        // error message.
        view = Utils.findRequiredView(source, R.id.mLayoutQuotesCollectionPrice, "field 'mLayoutQuotesCollectionPrice' and method 'onViewClicked'");
        target.mLayoutQuotesCollectionPrice = Utils.castView(view, R.id.mLayoutQuotesCollectionPrice, "field 'mLayoutQuotesCollectionPrice'", LinearLayout.class);
        pricePanelView = view;
        // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
        // fast double tap does not advance a sort cycle in onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five listeners call the same method, and onViewClicked tells them apart by
                // the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        target.mIvCollectionSort = Utils.findRequiredViewAsType(source, R.id.mIvCollectionSort, "field 'mIvCollectionSort'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mLayoutQuotesCollectionSort, "field 'mLayoutQuotesCollectionSort' and method 'onViewClicked'");
        target.mLayoutQuotesCollectionSort = Utils.castView(view, R.id.mLayoutQuotesCollectionSort, "field 'mLayoutQuotesCollectionSort'", LinearLayout.class);
        sortPanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvCollectionCharge = Utils.findRequiredViewAsType(source, R.id.mTvCollectionCharge, "field 'mTvCollectionCharge'", TextView.class);
        target.mIvCollectionCharge = Utils.findRequiredViewAsType(source, R.id.mIvCollectionCharge, "field 'mIvCollectionCharge'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mLayoutQuotesCollectionChange, "field 'mLayoutQuotesCollectionChange' and method 'onViewClicked'");
        target.mLayoutQuotesCollectionChange = Utils.castView(view, R.id.mLayoutQuotesCollectionChange, "field 'mLayoutQuotesCollectionChange'", LinearLayout.class);
        changePanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvAddCollection, "field 'mTvAddCollection' and method 'onViewClicked'");
        target.mTvAddCollection = Utils.castView(view, R.id.mTvAddCollection, "field 'mTvAddCollection'", TextView.class);
        addCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views are only read or hidden by the fragment, so they are bound without any
        // listener.
        target.mLayoutAddCollection = Utils.findRequiredViewAsType(source, R.id.mLayoutAddCollection, "field 'mLayoutAddCollection'", RelativeLayout.class);
        target.mListQuotesCollection = Utils.findRequiredViewAsType(source, R.id.mListQuotesCollection, "field 'mListQuotesCollection'", ListView.class);
        target.mRefreshListQuotesCollection = Utils.findRequiredViewAsType(source, R.id.mRefreshListQuotesCollection, "field 'mRefreshListQuotesCollection'", BGARefreshLayout.class);
        target.mPriceSort = Utils.findRequiredViewAsType(source, R.id.mPriceSort, "field 'mPriceSort'", TextView.class);
        target.mChengjiaoSort = Utils.findRequiredViewAsType(source, R.id.mChengjiaoSort, "field 'mChengjiaoSort'", TextView.class);
        target.mIvChengjiaoSort = Utils.findRequiredViewAsType(source, R.id.mIvChengjiaoSort, "field 'mIvChengjiaoSort'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mLayoutQuotesCollectionChengjiao, "field 'mLayoutQuotesCollectionChengjiao' and method 'onViewClicked'");
        target.mLayoutQuotesCollectionChengjiao = Utils.castView(view, R.id.mLayoutQuotesCollectionChengjiao, "field 'mLayoutQuotesCollectionChengjiao'", LinearLayout.class);
        chengjiaoPanelView = view;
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
        CollectionFragment target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the fragment drops its references to the destroyed view
        // hierarchy; the fragment clears rootView itself in onDestroyView.
        target.mIvPrice = null;
        target.mTvQuotesCollectionUnit = null;
        target.mLayoutQuotesCollectionPrice = null;
        target.mIvCollectionSort = null;
        target.mLayoutQuotesCollectionSort = null;
        target.mTvCollectionCharge = null;
        target.mIvCollectionCharge = null;
        target.mLayoutQuotesCollectionChange = null;
        target.mTvAddCollection = null;
        target.mLayoutAddCollection = null;
        target.mListQuotesCollection = null;
        target.mRefreshListQuotesCollection = null;
        target.mPriceSort = null;
        target.mChengjiaoSort = null;
        target.mIvChengjiaoSort = null;
        target.mLayoutQuotesCollectionChengjiao = null;

        // Removing the listeners breaks the link from each view back to the fragment through the
        // forwarding listener.
        pricePanelView.setOnClickListener(null);
        pricePanelView = null;
        sortPanelView.setOnClickListener(null);
        sortPanelView = null;
        changePanelView.setOnClickListener(null);
        changePanelView = null;
        addCollectionView.setOnClickListener(null);
        addCollectionView = null;
        chengjiaoPanelView.setOnClickListener(null);
        chengjiaoPanelView = null;
    }
}
