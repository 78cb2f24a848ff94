/*
 * Bill-detail screen with two ViewPager pages: index 0 lists all bills and index 1 shows a monthly
 * summary. Header clicks call setCurrentItem, and every page change goes through onPageSelected to
 * tabSwitch, which restyles the headers. The chosen month is kept in date. Each change of month is
 * announced by an empty-bodied Message, with arg1 1 for the current month or 0 for a month the
 * user picked, sent to a Handler registered through setEnterClassHandler. That Handler must be set
 * before the month page is opened or a month is picked.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.dm.utils.DateUtils;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment.BillAllFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment.BillMonthFragment;
import com.dallaza.chenwei.zhymiaoxing.trading.adapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细
 */

public class DetailBillAct extends BaseParamActivity {

    @BindView(R.id.mTvAllBill)
    TextView mTvAllBill;
    @BindView(R.id.mViewAllBill)
    View mViewAllBill;
    @BindView(R.id.mLayoutAllBill)
    LinearLayout mLayoutAllBill;
    @BindView(R.id.mTvMonthBill)
    TextView mTvMonthBill;
    @BindView(R.id.mViewMonthBill)
    View mViewMonthBill;
    @BindView(R.id.mLayoutMonthBill)
    LinearLayout mLayoutMonthBill;
    @BindView(R.id.mVpBillDetail)
    ViewPager mVpBillDetail;
    @BindView(R.id.mIvDateSelect)
    ImageView mIvDateSelect;
    private BillAllFragment billAllFragment;
    private BillMonthFragment billMonthFragment;

    private PagerAdapter mAdapter;
    private List<Fragment> mFragments;
    private View rightView;
    private String date;            //选择的日期，切换到月汇总时默认当月
    private Handler mEnterDateHanlder;         // 日期变化时用来发送消息的Handler

    private Integer imageViewW = 0;
    private Integer viewPagerW = 0;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_detail_act);
        // Must follow setContentView so the @BindView fields can be found, and must come before
        // the fields are used below; it also wires the header clicks to onViewClicked.
        ButterKnife.bind(this);
        setHeaderTitle("账单明细");
        ViewUtil.bindView(mTvMonthBill, "月汇总");
        mViewAllBill.setVisibility(View.VISIBLE);
        // The starting header state is set by hand, because showing page 0 on a fresh pager
        // reports no page change, so tabSwitch(0) is not called.
        mViewMonthBill.setVisibility(View.GONE);
        initData();
        mVpBillDetail.setCurrentItem(0);
        mIvDateSelect.setVisibility(View.GONE);
    }

    private void initData() {
        //添加Fragment数据源
        mFragments = new ArrayList<Fragment>();
        // The order fixes the indices used by tabSwitch and onViewClicked: 0 is all bills, 1 is
        // the monthly summary.
        mFragments.add(new BillAllFragment());
        mFragments.add(new BillMonthFragment());
        //初始化适配器
        mAdapter = new PagerAdapter(getSupportFragmentManager(),mFragments);
        //界面viewPager设置适配器
        mVpBillDetail.setAdapter(mAdapter);

        // Registered after the adapter, so every page change, whether by swipe or by
        // setCurrentItem, is routed to tabSwitch.
        mVpBillDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                DetailBillAct.this.tabSwitch(position);
            }
        });

    }

    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, DetailBillAct.class);
        activity.startActivity(intent);
    }

    /**
     * Click routing for these three ids is set up in DetailBillAct_ViewBinding.
     */
    @OnClick({R.id.mLayoutAllBill, R.id.mLayoutMonthBill, R.id.mIvDateSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLayoutAllBill:
                mVpBillDetail.setCurrentItem(0);
                mIvDateSelect.setVisibility(View.GONE);
                ViewUtil.bindView(mTvMonthBill, "月汇总");
                break;
            case R.id.mLayoutMonthBill:

                // 判断是否之前切换过了
                int CurrentItem = mVpBillDetail.getCurrentItem();
                mIvDateSelect.setVisibility(View.VISIBLE);
                // Only when arriving from page 0 does the month reset to the current one.
                // setCurrentItem(1) below then also reaches tabSwitch(1) through the page
                // listener, which resets and announces the month again.
                if (CurrentItem != 1) {
                    date = DateUtils.getNowMonth();
                    Message message = new Message();
                    message.arg1 = 1;
                    // The message carries no month itself; the month is held in date and can be
                    // read through getDate.
                    mEnterDateHanlder.sendMessage(message);
                    ViewUtil.bindView(mTvMonthBill, DateUtils.formatDateMonth(date, "yyyy-MM") + "月汇总");
                }
                mVpBillDetail.setCurrentItem(1);
                break;
            case R.id.mIvDateSelect:
                // 选择账单月份，1 为年月模式
                DatePicker picker = new DatePicker(this, 1);
                picker.setGravity(Gravity.BOTTOM);
                picker.setRangeStart(2017, 3, 14);
                String nowMonth = DateUtils.getNowMonth();
                // getNowMonth must be in "yyyy-MM" form: index 0 is the year and index 1 the
                // month. parseInt drops a leading zero, so "07" becomes 7.
                String[] nowMonthList = nowMonth.split("-");
                int nowYear = Integer.parseInt(nowMonthList[0]);
                int mowMonth = Integer.parseInt(nowMonthList[1]);
                // Both the end of the range and the preselected item are the current year and
                // month, so no later month can be chosen.
                picker.setRangeEnd(nowYear, mowMonth, 11);
                picker.setSelectedItem(nowYear, mowMonth);

                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {


                        // Rebuilt as year-month from the picker's strings, then announced with
                        // arg1 0 to mark a picked month.
                        date = year + "-" + month;
                        Message message = new Message();
                        message.arg1 = 0;
                        mEnterDateHanlder.sendMessage(message);
                        // Formats only the month with "MM", while the other month labels use
                        // "yyyy-MM" on the whole date.
                        ViewUtil.bindView(mTvMonthBill, DateUtils.formatDateMonth(month, "MM") + "月汇总");
                    }
                });
                picker.show();
                break;
            default:break;
        }
    }

    public String getDate() {
        return date;
    }

    /**
     * The sendMessage calls use this Handler with no null check, so it must be set before the
     * month page is reached or the picker is used.
     */
    public void setEnterClassHandler(Handler handler) {
        mEnterDateHanlder = handler;
    }

    // 页面切换时更新头标状态，index 为选中的页面位置
    private void tabSwitch(int index) {

        switch (index) {
            case 0:    //第一个页面被选中
                mTvAllBill.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                mTvMonthBill.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mViewAllBill.setVisibility(View.VISIBLE);
                mViewMonthBill.setVisibility(View.GONE);
                // The title bar's right-side container is shown only while the monthly page is
                // selected.
                mTitleHeaderBar.getRightViewContainer().setVisibility(View.GONE);
                mIvDateSelect.setVisibility(View.GONE);
                ViewUtil.bindView(mTvMonthBill, "月汇总");
                break;
            case 1:    //第二个页面被选中
                mTvAllBill.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mTvMonthBill.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                mViewAllBill.setVisibility(View.GONE);
                mViewMonthBill.setVisibility(View.VISIBLE);
                mTitleHeaderBar.getRightViewContainer().setVisibility(View.VISIBLE);
                mIvDateSelect.setVisibility(View.VISIBLE);
                // 每个月的月汇总

                date = DateUtils.getNowMonth();
                Message message = new Message();
                message.arg1 = 1;
                mEnterDateHanlder.sendMessage(message);
                ViewUtil.bindView(mTvMonthBill, DateUtils.formatDateMonth(date, "yyyy-MM") + "月汇总");
                break;
            default:break;
        }
    }

}
