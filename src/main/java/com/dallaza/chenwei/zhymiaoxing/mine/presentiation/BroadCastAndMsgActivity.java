/*
 * Shows a two-tab screen whose tab strip and swipeable pages stay in sync. onCreate inflates the
 * layout and sets the header, then initView builds the tab titles and page fragments as parallel
 * lists, hands both to one MainViewPagerAdapter, and attaches the TabLayout to the pager.
 * showClass is the entry point other activities use to open it.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment.BroadCastFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment.MsgFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.MainViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BroadCastAndMsgActivity extends BaseParamActivity {

    private TabLayout mTabBroadCastMsg;
    private ViewPager mViewPagerBroadCastMsg;
    /**
     * Parallel to mFragments: the title at index i labels the fragment at index i, so both lists
     * must keep the same length and order.
     */
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private MainViewPagerAdapter mAdapter;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_msg);
        setHeaderTitle("广播与消息");
        // Must run after setContentView, because the findViewById calls in initView need the
        // inflated layout.
        initView();
    }

    private void initView() {
        mTabBroadCastMsg = findViewById(R.id.mTabBroadCastMsg);
        mViewPagerBroadCastMsg = findViewById(R.id.mViewPagerBroadCastMsg);
        mTitles = new ArrayList<>();
        mTitles.add("广播");
        mTitles.add("消息");
        mFragments = new ArrayList<>();
        mFragments.add(new MsgFragment());
        mFragments.add(new BroadCastFragment());
        // The adapter pairs each position with the title and fragment at that index.
        mAdapter = new MainViewPagerAdapter(getContext(), getSupportFragmentManager(), mTitles, mFragments);
        mViewPagerBroadCastMsg.setAdapter(mAdapter);
        // Builds the tabs from the adapter's page titles and ties tab selection and page changes
        // together in both directions.
        mTabBroadCastMsg.setupWithViewPager(mViewPagerBroadCastMsg);
        mTabBroadCastMsg.setTabsFromPagerAdapter(mAdapter);
        // The first colour is for unselected tab text, the second for the selected tab.
        mTabBroadCastMsg.setTabTextColors(Color.parseColor("#666666"), Color.parseColor("#ff5000"));
        mTabBroadCastMsg.setTabMode(TabLayout.MODE_FIXED);
        mTabBroadCastMsg.setSelectedTabIndicatorColor(Color.parseColor("#ff5000"));
    }

    /**
     * Starts this screen with an Intent that carries no extras.
     */
    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, BroadCastAndMsgActivity.class);
        activity.startActivity(intent);
    }
}
