package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dm.utils.DataValidation;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindBean;
import com.dallaza.chenwei.zhymiaoxing.find.contract.FindContract;
import com.dallaza.chenwei.zhymiaoxing.find.presenter.FindPresenter;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MsgActivity;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.QutesTitalBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.MainViewPagerAdapter;
import com.dallaza.chenwei.zhymiaoxing.search.QuotesSearchActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.util.DensityUtils;
import com.dallaza.chenwei.zhymiaoxing.util.GsonUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import taobe.tec.jcc.JChineseConvertor;

public class FragmentNewQuotes extends BaseFragment implements FindContract.View{
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private MainViewPagerAdapter mAdapter;
    @BindView(R.id.mTabLayoutMainQuotes)
    TabLayout mTabLayoutMainQuotes;
    @BindView(R.id.mLayoutAppBar)
    AppBarLayout mLayoutAppBar;
    @BindView(R.id.mVpMainQuotes)
    ViewPager mVpMainQuotes;
    Unbinder unbinder;
    @BindView(R.id.mLayoutMain)
    CoordinatorLayout mLayoutMain;
    private JChineseConvertor jChineseConvertor;
    private boolean isFirst = true;
    private View rootView;
    private boolean isPricerefresh = false;
    private FindContract.Presenter mPresenter;
    private FindBean.BannerListBean mData;
    @BindView(R.id.mIvFindFragmentMsg)
    ImageView mIvFindFragmentMsg;
    @BindView(R.id.mLayoutSmallRed)
    TextView mLayoutSmallRed;
    @BindView(R.id.mLayoutQuotesSearch)
    ImageView mLayoutQuotesSearch;
    private QutesTitalBean titalBean;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gettital();
        if(isFirst) {
            initView();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new MainViewPagerAdapter(getContext(), getChildFragmentManager(), mTitles, mFragments);
        mVpMainQuotes.setAdapter(mAdapter);
        mTabLayoutMainQuotes.setupWithViewPager(mVpMainQuotes);
        setTabViewWidth(mTabLayoutMainQuotes);
        mTabLayoutMainQuotes.setTabsFromPagerAdapter(mAdapter);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayoutMainQuotes.getTabAt(i);
            tab.setCustomView(R.layout.custom_tab);
            View viewItem = tab.getCustomView().findViewById(R.id.mViewItem);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.mTvTab);
            if (i == 0) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
                viewItem.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                viewItem.setVisibility(View.GONE);
            }
            TextView mTvTab = (TextView) tab.getCustomView().findViewById(R.id.mTvTab);
            mTvTab.setText(mTitles.get(i));
        }
        mTabLayoutMainQuotes.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView mTvTab = (TextView) tab.getCustomView().findViewById(R.id.mTvTab);
                mTvTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
                mVpMainQuotes.setCurrentItem(tab.getPosition());
                tab.getCustomView().findViewById(R.id.mViewItem).setVisibility(View.VISIBLE);
                mLayoutAppBar.scrollTo(0, 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView mTvTab = (TextView) tab.getCustomView().findViewById(R.id.mTvTab);
                mTvTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                tab.getCustomView().findViewById(R.id.mViewItem).setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    // Resizes the tab views inside TabLayout's private tab strip via reflection
    private void setTabViewWidth(TabLayout tabs) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");

            tabStrip.setAccessible(true);

            LinearLayout llTab = (LinearLayout) tabStrip.get(tabs);
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (int) DensityUtils.px2dp(getActivity(), 250), LinearLayout.LayoutParams.MATCH_PARENT, 0);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                    params.setMarginStart(DensityUtils.dp2px(getActivity(), 20));
                    params.setMarginEnd(DensityUtils.dp2px(getActivity(), 20));
                }
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mTitles = new ArrayList<>();
        if(AppDataSharedPreferences.getLanguage().equals("0")){
            String all = jChineseConvertor.s2t("全部");
            String entrepreneur = jChineseConvertor.s2t("企业家");
            String artist = jChineseConvertor.s2t("艺人");
            String expert = jChineseConvertor.s2t("专家");
            String film = jChineseConvertor.s2t("影视");
            String dream = jChineseConvertor.s2t("圆梦");
            mTitles.add(all);
            mTitles.add(entrepreneur);
            mTitles.add(artist);
            mTitles.add(expert);
            mTitles.add(dream);
            mTitles.add(film);
        }else {
            mTitles.add("全部");
            mTitles.add("企业家");
            mTitles.add("艺人");
            mTitles.add("专家");
            mTitles.add("圆梦");
            mTitles.add("影视");
        }

        mFragments = new ArrayList<>();
        mFragments.add(new FragmentQuotesAll());
        mFragments.add(new FragmentQuotesEntrepreneur());
        mFragments.add(new FragmentQuotesActor());
        mFragments.add(new FragmentQuotesRedNet());
        mFragments.add(new FragmentQuotesDream());
        mFragments.add(new FragmentQuotesFilm());
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_stock, container, false);
        } else {
            isFirst = false;
        }
        unbinder = ButterKnife.bind(this, rootView);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        new FindPresenter(this);
        return rootView;
    }
    @Override
    protected void onLoadData() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        rootView = null;
    }

    @OnClick({R.id.mIvFindFragmentMsg, R.id.mLayoutQuotesSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvFindFragmentMsg:
                if (AppDataSharedPreferences.getLogin()) {
                    MsgActivity.showClass(getActivity());
                } else {
                    mLayoutSmallRed.setVisibility(View.GONE);
                    LoginActivity.showClass(getActivity(),0);
                }
                break;
            case R.id.mLayoutQuotesSearch:
                QuotesSearchActivity.showClass(getActivity());
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计start
        MobclickAgent.onPageStart("index");
        TCAgent.onPageStart(getContext(),"index");
        if (AppDataSharedPreferences.getLogin()) {
            mPresenter.loadInfoRed();
        }else {
            mLayoutSmallRed.setVisibility(View.GONE);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("index");
        TCAgent.onPageEnd(getContext(),"index");
    }
    @Override
    public void setPresenter(FindContract.Presenter presenter) {
        mPresenter = presenter;
    }
    @Override
    public void loadingBannerSuccess(List<FindBean.BannerListBean> bannerListBeans) {

    }
    @Override
    public void loadingContentSuccess(List<FindBean.DiscoverListBean> discoverListBeans) {

    }
    @Override
    public void loadingBroadSuccess(List<FindBean.BroadListBean> broadListBeans) {

    }
    @Override
    public void loadingError(String msg) {
        mLayoutSmallRed.setVisibility(View.GONE);
        toast(msg);
    }
    @Override
    public void loadSuccess(String s) {
        if(!DataValidation.isEmpty(s)){
            if (Integer.parseInt(s) > 0) {
                mLayoutSmallRed.setVisibility(View.VISIBLE);
                if (Integer.parseInt(s) > 9) {
                    mLayoutSmallRed.setText("9+");
                } else {
                    mLayoutSmallRed.setText(s);
                }
            } else {
                mLayoutSmallRed.setVisibility(View.GONE);
            }
        }else {
            mLayoutSmallRed.setVisibility(View.GONE);
        }

    }
    public void updatePrice(boolean b) {
        isPricerefresh=b;
    }

    public AppBarLayout setAppBar() {
        if(mLayoutAppBar!=null){
            return mLayoutAppBar;
        }else {
            return null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden&&mPresenter!=null){
            if (AppDataSharedPreferences.getLogin()) {
                mPresenter.loadInfoRed();
            }else {
                mLayoutSmallRed.setVisibility(View.GONE);
            }
        }
    }
    private void gettital(){
        JSONObject jsonObject = new JSONObject();
        HttpUtils.post(getContext(), "http://app.example/api.php/Market/marketClassify", jsonObject, new TextCallBack() {


            @Override
            protected void onFailure(ResponseException e) {

            }

            @Override
            protected void onSuccess(String value) {
                titalBean = GsonUtil.gsonModelFrom(QutesTitalBean.class, value);
                titalBean.getStatus().equals("0");
            }

        });
    }
}
