/*
 * Hosts investment record tabs in a ViewPager, currently one tab whose title is shown as written
 * or, when the stored language setting is "0", converted to traditional Chinese. onCreate binds
 * the views, creates the converter, then builds titles and fragments before the adapter that needs
 * them. Each tab gets a custom view whose text colour and indicator view mark the selected tab,
 * and a listener keeps that styling in step with selection and moves the pager.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment.FilmInvestRecordFragment;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.MainViewPagerAdapter;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import taobe.tec.jcc.JChineseConvertor;

/**
 * 投资记录
 */

public class InvestRecordActivity extends BaseParamActivity {
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    Unbinder unbinder;

    private List<String>                mTitles;
    private List<Fragment>              mFragments;
    /**
     * Converts simplified to traditional Chinese; created in onCreate before initData uses it.
     */
    private JChineseConvertor           jChineseConvertor;//简体繁体转化
    private MainViewPagerAdapter mAdapter;
    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_record);
        // Binding must follow setContentView, since the bound views come from that layout.
        unbinder = ButterKnife.bind(InvestRecordActivity.this);
        // 重设标题的文字
        setHeaderTitle("投资记录");
        // getInstance declares IOException; it is caught and only printed.
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        initData();
        initView();
    }
    public static void  showClass(Activity activity){
        activity.startActivity(new Intent(activity,InvestRecordActivity.class));
    }
    private void initData() {
        final String []mTit = {"影视"};
        mTitles = new ArrayList<>();
        for (int i = 0; i < mTit.length; i++){
            // Setting "0" selects traditional text, so each title passes through s2t; any other
            // value keeps the title unchanged.
            if (AppDataSharedPreferences.getLanguage().equals("0")){
                String s = jChineseConvertor.s2t(mTit[i]);
                jChineseConvertor.s2t("圆梦");
                mTitles.add(s);
            }else {
                mTitles.add(mTit[i]);
            }
        }
        mFragments = new ArrayList<>();
        // One fragment per title, in the same order, since the adapter receives both lists.
        mFragments.add(new FilmInvestRecordFragment());
    }

    private void initView() {
        mAdapter = new MainViewPagerAdapter(getContext(),getSupportFragmentManager(),mTitles ,mFragments);
        mViewPager.setAdapter(mAdapter);
        // setupWithViewPager creates the tabs from the adapter; the loop below then gives each tab
        // a custom view.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.custom_tab);
            View view = tabAt.getCustomView().findViewById(R.id.mViewItem);
            TextView textView = (TextView)tabAt.getCustomView().findViewById(R.id.mTvTab);
            // The pager starts at item 0, so only the first tab begins dark with its indicator
            // shown; the others start grey with it hidden.
            if (i == 0){
                textView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_222222));
                view.setVisibility(View.VISIBLE);
            }else {
                textView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                view.setVisibility(View.GONE);
            }
            TextView  v= (TextView)tabAt.getCustomView().findViewById(R.id.mTvTab);
            // The custom view replaces the default tab label, so the title is written into its own
            // text view.
            v.setText(mTitles.get(i));
        }
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView)tab.getCustomView().findViewById(R.id.mTvTab)).setTextColor(ContextCompat.getColor(getContext(),R.color.color_222222));
                // Selecting a tab restyles it as selected and moves the pager to the same index.
                mViewPager.setCurrentItem( tab.getPosition());
                tab.getCustomView().findViewById(R.id.mViewItem).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView)tab.getCustomView().findViewById(R.id.mTvTab)).setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                tab.getCustomView().findViewById(R.id.mViewItem).setVisibility(View.GONE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }
}
