package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dm.utils.DataValidation;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MsgActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.UnReadContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.presenter.UnReadPresenter;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.MainViewPagerAdapter;
import com.dallaza.chenwei.zhymiaoxing.search.QuotesSearchActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import taobe.tec.jcc.JChineseConvertor;

public class QuotesFragment extends BaseFragment implements View.OnClickListener, UnReadContract.View {

    private View rootView;
    private TabLayout mTabLayoutQuotes;
    private ViewPager mViewPagerQuotes;

    private MainViewPagerAdapter mAdapter;
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private RelativeLayout mIvMainMsg;
    private LinearLayout mLayoutSearchQuotes;
    private TextView mLayoutSmallRed;
    private boolean isHomeShow;

    private UnReadContract.Presenter mPresenter;

    private JChineseConvertor jChineseConvertor;
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quotes, container, false);
        } else {
            isFirst = false;
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        new UnReadPresenter(this);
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
        if (isFirst) {
            initView();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new MainViewPagerAdapter(this.getContext(), getChildFragmentManager(), mTitles,
                mFragments);
        mViewPagerQuotes.setAdapter(mAdapter);
        mTabLayoutQuotes.setupWithViewPager(mViewPagerQuotes);
        mTabLayoutQuotes.setTabsFromPagerAdapter(mAdapter);
        mTabLayoutQuotes.setTabTextColors(Color.parseColor("#666666"), Color.parseColor("#ff5000"));
        mTabLayoutQuotes.setTabMode(TabLayout.MODE_FIXED);
        mTabLayoutQuotes.setSelectedTabIndicatorColor(Color.parseColor("#ff5000"));

        // Hook each tab's internal view so tab clicks can be tracked
        for (int i = 0; i < mTabLayoutQuotes.getTabCount(); i++) {

            TabLayout.Tab tab = mTabLayoutQuotes.getTabAt(i);
            if (tab != null) {
                Class c = tab.getClass();

                try {
                    Field field = c.getDeclaredField("mView");
                    if (field != null) {
                        field.setAccessible(true);
                        final View view = (View) field.get(tab);
                        view.setTag(i);
                        view.setOnClickListener(mTabOnClickListener);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    private void initView() {
        mLayoutSmallRed = rootView.findViewById(R.id.mLayoutSmallRed);
        mIvMainMsg = rootView.findViewById(R.id.mIvMainMsg);
        mIvMainMsg.setOnClickListener(this);
        mLayoutSearchQuotes = rootView.findViewById(R.id.mLayoutSearchQuotes);
        mLayoutSearchQuotes.setOnClickListener(this);
        mTabLayoutQuotes = rootView.findViewById(R.id.mTabLayoutQuotes);
        mViewPagerQuotes = rootView.findViewById(R.id.mViewPagerQuotes);

        mTitles = new ArrayList<>();
        if (AppDataSharedPreferences.getLanguage().equals("0")) {
            String translateYiGuanZhu = jChineseConvertor.s2t("已关注");
            String translateYiShangJia = jChineseConvertor.s2t("已上架");
            String translateDaiShangJia = jChineseConvertor.s2t("待上架");
            mTitles.add(translateYiGuanZhu);
            mTitles.add(translateYiShangJia);
            mTitles.add(translateDaiShangJia);
        } else {
            mTitles.add("已关注");
            mTitles.add("已上架");
            mTitles.add("待上架");
        }

        mFragments = new ArrayList<>();
        mFragments.add(new CollectionFragment());
        mFragments.add(new TransactionFragment());
        mFragments.add(new DisplayFragment());
    }

    @Override
    protected void onLoadData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvMainMsg:
                MobclickAgent.onEvent(getContext(), "index6");
                TCAgent.onEvent(getContext(), "index6");
                if (AppDataSharedPreferences.getLogin()) {
                    MsgActivity.showClass(getActivity());
                } else {
                    mLayoutSmallRed.setVisibility(View.GONE);
                    LoginActivity.showClass(getActivity(), 0);
                }
                break;
            case R.id.mLayoutSearchQuotes:
                MobclickAgent.onEvent(getContext(), "index5");
                TCAgent.onEvent(getContext(), "index5");
                QuotesSearchActivity.showClass(mActivity);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("index");
        TCAgent.onPageStart(getContext(), "index");
        if (mPresenter != null) {
            mPresenter.loadInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("index");
        TCAgent.onPageEnd(getContext(), "index");
    }

    @Override
    public void setPresenter(UnReadContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadingSuccess(String returnValue) {
        if (!DataValidation.isEmpty(returnValue)) {
            if (Integer.parseInt(returnValue) > 0) {
                mLayoutSmallRed.setVisibility(View.VISIBLE);
                if (Integer.parseInt(returnValue) > 9) {
                    mLayoutSmallRed.setText("9+");
                } else {
                    mLayoutSmallRed.setText(returnValue);
                }
            } else {
                mLayoutSmallRed.setVisibility(View.GONE);
            }
        } else {
            mLayoutSmallRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadingError(String errorMsg) {
        mLayoutSmallRed.setVisibility(View.GONE);
        toast(errorMsg);
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (int) view.getTag();
            TabLayout.Tab mTab = mTabLayoutQuotes.getTabAt(index);
            if (mTab != null) {
                mTab.select();
                MobclickAgent.onEvent(getContext(), "index" + (index + 2));
                TCAgent.onEvent(getContext(), "index" + (index + 2));
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mPresenter != null) {
                mPresenter.loadInfo();
            }
        }
    }
}
