package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页适配器：第 i 页是 fragments 的第 i 个，标题是 titles 的第 i 个。Both lists are kept by
 * reference and must have the same length.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<String> mTitles;
    private List<Fragment> mFragments;

    public MainViewPagerAdapter(Context context, FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        mContext = context;
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
