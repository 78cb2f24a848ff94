/*
 * Shows the screen that follows a successful investment, with a level line and an HTML profit
 * text. setData stores both values. onCreateView inflates the layout once, binds the views and
 * fills them in initView, so setData has to run before the view is created. The button finishes
 * the host activity.
 */
package com.dallaza.chenwei.zhymiaoxing.film.presention.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;

/**
 * 投入确认页面
 */
public class FilmAfterFragment extends BaseFragment {
    /**
     * Kept across calls, so a second onCreateView reuses the same inflated tree instead of
     * inflating again.
     */
    private View rootView;
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_film_after, container, false);
        } else {
            isFirst = false;
        }
        unbinder = ButterKnife.bind(this, rootView);
        // A reused rootView may still sit in the container of an earlier pass, and a view can have
        // only one parent, so it is detached before the framework adds it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        initView();
        return rootView;
    }

    @BindView(R.id.mTvLevel)
    TextView mTvLevel;
    @BindView(R.id.mTvProfitInfo)
    TextView mTvProfitInfo;
    @BindView(R.id.mBtnInvest)
    TextView mBtnInvest;
    private String level;
    private String profitInfo;

    /**
     * Both texts come from setData; profitInfo is parsed as HTML markup, not shown as plain text.
     */
    private void initView() {
        ViewUtil.bindView(mTvLevel, "恭喜您成为" + level + "投资人!");
        ViewUtil.bindView(mTvProfitInfo, Html.fromHtml(profitInfo));
        //click
        mBtnInvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public FilmAfterFragment setData(String level, String profitInfo) {
        this.level = level;
        this.profitInfo = profitInfo;
        return this;
    }

    Unbinder unbinder;

    @Override
    protected void onLoadData() {
    }
}
