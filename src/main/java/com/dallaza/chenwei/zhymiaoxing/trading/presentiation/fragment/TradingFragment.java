/*
 * Hosts three child fragments as pages of a ViewPager under a tab strip with custom tab views, and
 * moves the pager to the page chosen by MaimaiActivity.maimaitype(). The root view is inflated
 * once and cached, so initView builds the tabs, adapter and listeners only on the first creation,
 * and later creations just detach and return the cached view. On first creation, on being shown
 * again and on every resume, kind 1 selects page 1 and kind 2 selects page 0. Tab clicks go
 * through a listener attached by reflection that selects the tab and sends an analytics event, and
 * the selection listener then restyles the tabs and moves the pager.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MaimaiActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.MainViewPagerAdapter;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import taobe.tec.jcc.JChineseConvertor;

public class TradingFragment extends BaseFragment {

    /**
     * Cached across onCreateView calls so the tabs, pager and child fragments built in initView
     * survive when the fragment's view is created again.
     */
    private View rootView;
    private TabLayout mTabLayoutTrading;
    private ViewPager mVpTrading;
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private MainViewPagerAdapter mAdapter;
    /**
     * Set to false once onCreateView finds an existing rootView, which keeps initView from running
     * a second time on the same views.
     */
    private boolean isFirst = true;
    /**
     * Obtained on every onCreateView and used by initView only when the stored language equals
     * "0".
     */
    private JChineseConvertor jChineseConvertor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trading, container, false);
        } else {
            isFirst = false;
        }

        // A view can have only one parent, so the cached rootView is removed from the container it
        // was last attached to before it is returned; returning it while still attached would make
        // the framework throw IllegalStateException.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first creation builds the views; a reused rootView already has its pager and
        // tabs.
        if (isFirst) {
            initView();
            // Kind 1 maps to page 1 and kind 2 to page 0; any other value leaves the pager on its
            // current page.
            int kind = MaimaiActivity.maimaitype();
            if (kind == 1){
                mVpTrading.setCurrentItem(1);
            }else if (kind == 2){
                mVpTrading.setCurrentItem(0);
            }

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the same kind-to-page mapping each time the fragment is shown again after being
        // hidden.
        if (!hidden){
            int kind = MaimaiActivity.maimaitype();
            if (kind == 1){
                mVpTrading.setCurrentItem(1);
            }else if (kind == 2){
                mVpTrading.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking under the name "buy" starts here and ends in onPause, so both analytics
        // agents measure the time this page is resumed.
        MobclickAgent.onPageStart("buy");
        TCAgent.onPageStart(getContext(), "buy");
        // Repeated on every resume, so the page follows whatever maimaitype() returns at that
        // moment.
        int kind = MaimaiActivity.maimaitype();
        if (kind == 1){
            mVpTrading.setCurrentItem(1);
        }else if (kind == 2){
            mVpTrading.setCurrentItem(0);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("buy");
        TCAgent.onPageEnd(getContext(), "buy");
    }

    /**
     * Unlike selectFragment, this has no null check, so initView must already have created the
     * pager.
     */
    public void intentTwo() {
        mVpTrading.setCurrentItem(1);
    }

    private void initView() {
        mTabLayoutTrading = (TabLayout) rootView.findViewById(R.id.mTabLayoutTrading);
        mVpTrading = (ViewPager) rootView.findViewById(R.id.mVpTrading);
        // The order of the pages fixes their indexes 0, 1 and 2, which the kind mapping and the
        // analytics event names depend on.
        mFragments = new ArrayList<>();
        mFragments.add(new PositionsTradingFragment());
        mFragments.add(new CommissionedTradingFragment());
        mFragments.add(new TransactionsTradingFragment());
        mTitles = new ArrayList<>();
        // When the stored language is "0", each title goes through JChineseConvertor.s2t, which
        // converts simplified characters to traditional ones; otherwise the literals are used
        // unchanged. Titles must stay in the same order as mFragments.
        String language = AppDataSharedPreferences.getLanguage();
        if (language.equals("0")) {
            String ybuy = jChineseConvertor.s2t("已购");
            String order = jChineseConvertor.s2t("订单");
            String detail = jChineseConvertor.s2t("明细");
            mTitles.add(ybuy);
            mTitles.add(order);
            mTitles.add(detail);
        } else {
            mTitles.add("已购");
            mTitles.add("订单");
            mTitles.add("明细");
        }

        // The child fragment manager makes this fragment, not the activity, the owner of the page
        // fragments.
        mAdapter = new MainViewPagerAdapter(getContext(), getChildFragmentManager(), mTitles, mFragments);
        mVpTrading.setAdapter(mAdapter);
        mTabLayoutTrading.setupWithViewPager(mVpTrading);
        mTabLayoutTrading.setTabsFromPagerAdapter(mAdapter);
        mTabLayoutTrading.setTabMode(TabLayout.MODE_FIXED);
        // Each tab gets the custom_tab layout. Tab 0 starts styled as selected (dark text,
        // mViewItem visible) and the others as unselected (lighter text, mViewItem gone), matching
        // the pager's initial page 0.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayoutTrading.getTabAt(i);
            tab.setCustomView(R.layout.custom_tab);
            View mViewItem = tab.getCustomView().findViewById(R.id.mViewItem);
            TextView mTvTab = (TextView) tab.getCustomView().findViewById(R.id.mTvTab);
            if (i == 0) {
                mTvTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
                mViewItem.setVisibility(View.VISIBLE);
            } else {
                mTvTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mViewItem.setVisibility(View.GONE);
            }
            // This is the same mTvTab view as above. Its text comes from mTitles at the same index
            // because the custom view replaces the tab's default title.
            TextView mTvTab2 = (TextView) tab.getCustomView().findViewById(R.id.mTvTab);
            mTvTab2.setText(mTitles.get(i));

        }
        // The newly selected tab gets the dark colour and a visible mViewItem, and the pager
        // follows its position; the tab losing selection is set back to the lighter colour with
        // mViewItem gone.
        mTabLayoutTrading.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView mTvTab = (TextView) tab.getCustomView().findViewById(R.id.mTvTab);
                mTvTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
                mVpTrading.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView().findViewById(R.id.mViewItem);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView mTvTab = (TextView) tab.getCustomView().findViewById(R.id.mTvTab);
                mTvTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                View view = tab.getCustomView().findViewById(R.id.mViewItem);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //通过反射取得tab的mView，为tab选项卡做点击事件
        for (int j = 0; j < mTabLayoutTrading.getTabCount(); j++) {
            TabLayout.Tab tabTemp = mTabLayoutTrading.getTabAt(j);
            if (tabTemp != null) {
                Class<? extends TabLayout.Tab> tabClass = tabTemp.getClass();
                try {
                    // Reads the private mView field of each Tab to reach its on-screen view. If
                    // the field cannot be found or read, the exception is printed and that tab
                    // gets no extra listener.
                    Field tabViewField = tabClass.getDeclaredField("mView");
                    if (tabViewField != null) {
                        tabViewField.setAccessible(true);
                        View tabView = (View) tabViewField.get(tabTemp);
                        // The tab index is stored as the view's tag so the one shared listener
                        // knows which tab was clicked.
                        tabView.setTag(j);
                        tabView.setOnClickListener(mTabOnClickListener);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Selects the tab, then logs an event named "buy" plus position + 2: a click on tab 0
            // sends "buy2" and a click on tab 2 sends "buy4".
            int position = (Integer) v.getTag();
            TabLayout.Tab tabAt = mTabLayoutTrading.getTabAt(position);
            if (tabAt != null) {
                tabAt.select();
                MobclickAgent.onEvent(getContext(), "buy" + (position + 2));
                TCAgent.onEvent(getContext(), "buy" + (position + 2));
            }
        }
    };

    /**
     * Does nothing until initView has created the pager; the argument is the page index.
     */
    public void selectFragment(int fragment) {
        if (mVpTrading != null) {
            mVpTrading.setCurrentItem(fragment);
        }
    }

}
