/*
 * Shows one month's bill: total income and expenditure, per-category amounts and counts, and a
 * list of bill entries that can be filtered by category. The hosting DetailBillAct sends messages
 * to mHandler when a month is chosen. The handler turns that month into a timestamp in dateTo and
 * asks the presenter for the summary; loadingUserSuccess then requests the first list page, whose
 * result arrives in loadingBillListSuccess. Pull-to-refresh and the Pop filter menu reload the
 * list from the shared fields dateTo, type, startDate and limit, resetting pager to 0 so the
 * result replaces the current rows. mPresenter is assigned only through setPresenter, so it must
 * be set before any request runs.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.utils.DataValidation;
import com.dm.utils.DateUtils;
import com.dm.utils.ViewUtil;
import com.dm.widget.listView.ScrollListView;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.adapter.BillMonthDetailAdapter;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BillFragmentBean;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BillFragmentListBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.BillFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.BillFragmentPresenter;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.DetailBillAct;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.FundsBillDetailActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class BillMonthFragment extends BaseFragment implements BillFragment.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.mTvBillMonthType)
    TextView mTvBillMonthType;
    @BindView(R.id.mIvMonthBillForwored)
    ImageView mIvMonthBillForwored;
    @BindView(R.id.mLayoutMonthShow)
    LinearLayout mLayoutMonthShow;
    @BindView(R.id.mTvMonthBillNum)
    TextView mTvMonthBillNum;
    @BindView(R.id.mTvMonthBidPrice)
    TextView mTvMonthBidPrice;
    @BindView(R.id.mTvMonthAskPrice)
    TextView mTvMonthAskPrice;
    @BindView(R.id.mTvMonthRechargePrice)
    TextView mTvMonthRechargePrice;
    @BindView(R.id.mTvMonthRechargeCount)
    TextView mTvMonthRechargeCount;
    @BindView(R.id.mTvMonthWithDrawPrice)
    TextView mTvMonthWithDrawPrice;
    @BindView(R.id.mTvMonthWithDrawCount)
    TextView mTvMonthWithDrawCount;
    @BindView(R.id.mTvMonthPurcharsePrice)
    TextView mTvMonthPurcharsePrice;
    @BindView(R.id.mTvMonthPurcharseCount)
    TextView mTvMonthPurcharseCount;
    @BindView(R.id.mTvMonthSellPrice)
    TextView mTvMonthSellPrice;
    @BindView(R.id.mTvMonthSellCount)
    TextView mTvMonthSellCount;
    @BindView(R.id.mTvMonthBuyPrice)
    TextView mTvMonthBuyPrice;
    @BindView(R.id.mTvMonthBuyCount)
    TextView mTvMonthBuyCount;
    @BindView(R.id.mLayoutSelectType)
    LinearLayout mLayoutSelectType;
    @BindView(R.id.mLayoutNull)
    ImageView mLayoutNull;
    @BindView(R.id.mListViewBillMonthDetail)
    ScrollListView mListViewBillMonthDetail;
    @BindView(R.id.mLayoutMonthBill)
    LinearLayout mLayoutMonthBill;
    @BindView(R.id.mLayoutMonthBillDetail)
    LinearLayout mLayoutMonthBillDetail;
    @BindView(R.id.mScrollBillMonth)
    ScrollView mScrollBillMonth;
    @BindView(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;

    /**
     * Filter entries inside the popup menu; they are assigned each time a Pop is built, not by
     * ButterKnife.
     */
    TextView mTvMonthAllSelect;
    TextView mTvMonthRechargeSelect;
    TextView mTvMonthWithDrawSelect;
    TextView mTvMonthPurchaseSelect;
    TextView mTvMonthSellSelect;
    TextView mTvMonthBuySelect;

    /**
     * Assigned only in setPresenter, so it stays null until the BillFragmentPresenter created in
     * onCreateView hands itself back.
     */
    private BillFragment.Presenter mPresenter;
    /**
     * Kept so that a re-created view reuses the same inflated layout and bindings instead of
     * inflating again.
     */
    private View rootView;
    /**
     * Becomes false when onCreateView runs with an existing rootView.
     */
    private boolean isFirst = true;
    /**
     * True while the per-category detail panel under the summary is expanded; it is kept in step
     * with the arrow icon.
     */
    private boolean isShow = true;
    private BillMonthDetailAdapter mAdapter;
    /**
     * Rows shown by the list adapter; after a first-page result it is the list object handed in by
     * the presenter, not a copy of it.
     */
    private List<BillFragmentListBean> mData;
    /**
     * limit is the page size sent with each list request. When pager is 0 the next result replaces
     * the rows, and any other value makes it append. type is the category filter: 0 for all, and 1
     * to 5 in the same order as the summary categories.
     */
    private int limit = 20, pager = 0, type = 0;
    /**
     * startDate is read from the clock right before each list request; dateTo is the timestamp of
     * the selected month, parsed from "yyyy-MM".
     */
    private long startDate, dateTo;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate and bind only the first time; later calls reuse rootView and skip initRefresh.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bill_month, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initRefresh();
        } else {
            isFirst = false;
        }
        // Each view creation starts with an empty row list, whatever was loaded before.
        mData = new ArrayList<>();
        // A reused rootView may still be attached to its previous container, and adding a view
        // that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if (parent != null){
            parent.removeView(rootView);
        }
        // The presenter's constructor is expected to call setPresenter; no reference to it is kept
        // here.
        new BillFragmentPresenter(this);

        // Until a list page arrives, the empty-state image is shown and the list is hidden.
        mLayoutNull.setVisibility(View.VISIBLE);
        mListViewBillMonthDetail.setVisibility(View.GONE);

        mTvBillMonthType.getPaint().setFakeBoldText(true);
        // The detail panel starts collapsed, with the down arrow.
        isShow = false;
        mIvMonthBillForwored.setImageResource(R.drawable.ic_forgred_down);
        mLayoutMonthBillDetail.setVisibility(View.GONE);
        mScrollBillMonth.smoothScrollTo(0, 0);

        // The label shows the current month in the "yyyy年M月" pattern until the host activity picks
        // another month.
        ViewUtil.bindView(mTvMonthBillNum, DateUtils.getDateForMat(DateUtils.getNowDate(), "yyyy年M月"));

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a DetailBillAct host receives the handler, so month-change messages reach this
        // fragment only there. mHandler is a field initializer and already exists when onAttach
        // runs.
        if (activity instanceof DetailBillAct){
            ((DetailBillAct)activity).setEnterClassHandler(mHandler);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListViewBillMonthDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against an empty list; position indexes mData directly, so mData must
                // match what the adapter shows.
                if (mData != null && mData.size() > 0){
                    FundsBillDetailActivity.showClass(getActivity(), mData.get(position).getId(), mData.get(position).getType());
                }
            }
        });

        // Returning false leaves the event to the ScrollView's own scrolling.
        mScrollBillMonth.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        int y = (int)event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int mY = (int)event.getY();
                        // dy is fixed at 0, so distance equals minus the current y. With y = -15,
                        // distance is 15 and the branch runs; with any y at or above -10 it does
                        // not.
                        int dy = 0;
                        int distance = dy - mY;
                        if (mScrollBillMonth.getScrollY() == 0 && distance > 10){
                            // When the scroll is at the top, the list is told not to let its
                            // parents intercept, the scroll view returns to the top and focus
                            // moves to the expenditure label.
                            mListViewBillMonthDetail.requestDisallowInterceptTouchEvent(true);
                            mScrollBillMonth.smoothScrollTo(0, 0);
                            mTvMonthAskPrice.requestFocus();
                            mTvMonthAskPrice.setFocusable(true);
                            mTvMonthAskPrice.setFocusableInTouchMode(true);
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Runs on the main thread because it touches views. DetailBillAct sends messages whose arg1
     * selects the case, and other arg1 values are ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 0: the month chosen in the activity, in "yyyy-MM" form, becomes dateTo and the
            // summary is reloaded. pager and type are reset so that the follow-up list request
            // fetches all categories from the first page.
            if (msg.arg1 == 0){
                String dates = ((DetailBillAct) getActivity()).getDate();
                ViewUtil.bindView(mTvMonthBillNum, DateUtils.getDateForMatMonth(dates, "yyyy年M月"));
                try {
                    pager = 0;
                    type = 0;
                    dateTo = DateUtils.dateToTimestamp(dates, "yyyy-MM");
                    mPresenter.loadBillUserInfo(dateTo);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else if (msg.arg1 == 1){
                String dates = ((DetailBillAct) getActivity()).getDate();
                ViewUtil.bindView(mTvMonthBillNum, DateUtils.getDateForMatMonth(dates, "yyyy年M月"));
                try {
                    pager = 0;
                    startDate = DateUtils.nowDateToTimestamp();
                    type = 0;
                    dateTo = DateUtils.dateToTimestamp(DateUtils.getNowMonth(), "yyyy-MM");
                    mPresenter.loadBillUserInfo(dateTo);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @OnClick({R.id.mLayoutMonthShow, R.id.mLayoutSelectType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLayoutMonthShow:
                // Toggles the detail panel and swaps the arrow between down and up.
                if (isShow) {
                    isShow = false;
                    mIvMonthBillForwored.setImageResource(R.drawable.ic_forgred_down);
                    mLayoutMonthBillDetail.setVisibility(View.GONE);
                } else {
                    mIvMonthBillForwored.setImageResource(R.drawable.ic_forgred_up);
                    mLayoutMonthBillDetail.setVisibility(View.VISIBLE);
                    isShow = true;
                }
                break;
            case R.id.mLayoutSelectType:
                // Opening the filter menu first collapses the panel and scrolls to the top, so the
                // anchor is in its resting place.
                isShow = false;
                mScrollBillMonth.scrollTo(0, 0);
                mIvMonthBillForwored.setImageResource(R.drawable.ic_forgred_down);
                mLayoutMonthBillDetail.setVisibility(View.GONE);

                // Any open menu is dismissed before a new one is built, which also restores the
                // window alpha.
                if (pop != null) {
                    pop.dismiss();
                }
                pop = new Pop();
                // Posting defers showing the menu until the current click handling is done. The
                // menu drops 200 px to the left of and 70 px below the filter anchor.
                handler.post(new Runnable() {
                                 @Override
                                 public void run() {
                                     //这里设置显示PopuWindow
                                     pop.showAsDropDown(mLayoutSelectType, -200, 70);
                                 }
                             }
                );
                break;
        }
    }

    /**
     * Bound to the Looper of the thread that creates the fragment; it is used only to post the
     * popup show.
     */
    private Handler handler = new Handler();
    /**
     * popView holds the content of the most recent Pop; pop is the menu in use, replaced on each
     * filter click.
     */
    View popView = null;
    Pop pop = null;

    @Override
    public void setPresenter(BillFragment.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void loadingUserSuccess(BillFragmentBean bill) {
        // A null bill, or any empty total, is shown as "0.00元".
        if (bill != null){
            if (DataValidation.isEmpty(bill.getAllIncome())){
                ViewUtil.bindView(mTvMonthBidPrice, "0.00元");
            }else {
                ViewUtil.bindView(mTvMonthBidPrice, bill.getAllIncome() + "元");
            }
            if (DataValidation.isEmpty(bill.getAllExpenditure())){
                ViewUtil.bindView(mTvMonthAskPrice, "0.00元");
            }else {
                ViewUtil.bindView(mTvMonthAskPrice, bill.getAllExpenditure() + "元");
            }

            List<BillFragmentBean.IncomeAndExpenditureBean> incomeAndExpends = bill.getIncomeAndExpenditure();
            // Each entry's type picks its row: "1" Recharge, "2" WithDraw, "3" Purcharse, "4"
            // Sell, "5" Buy. Other types are skipped, and a category absent from a non-empty list
            // keeps its previous text.
            if (incomeAndExpends != null && incomeAndExpends.size() > 0){
                for (int i = 0; i < incomeAndExpends.size(); i++){
                    BillFragmentBean.IncomeAndExpenditureBean item = incomeAndExpends.get(i);
                    switch (item.getType()){
                        case "1":
                            ViewUtil.bindView(mTvMonthRechargePrice, item.getPrice() + "元");
                            // The count reads "共N笔"; for example, num 3 gives "共3笔".
                            ViewUtil.bindView(mTvMonthRechargeCount, "共" + item.getNum() + "笔");
                            break;
                        case "2":
                            ViewUtil.bindView(mTvMonthWithDrawPrice, item.getPrice() + "元");
                            ViewUtil.bindView(mTvMonthWithDrawCount, "共" + item.getNum() + "笔");
                            break;
                        case "3":
                            ViewUtil.bindView(mTvMonthPurcharsePrice, item.getPrice() + "元");
                            ViewUtil.bindView(mTvMonthPurcharseCount, "共" + item.getNum() + "笔");
                            break;
                        case "4":
                            ViewUtil.bindView(mTvMonthSellPrice, item.getPrice() + "元");
                            ViewUtil.bindView(mTvMonthSellCount, "共" + item.getNum() + "笔");
                            break;
                        case "5":
                            ViewUtil.bindView(mTvMonthBuyPrice, item.getPrice() + "元");
                            ViewUtil.bindView(mTvMonthBuyCount, "共" + item.getNum() + "笔");
                            break;
                    }
                }
            }else {
                // An empty or null category list zeroes every row.
                ViewUtil.bindView(mTvMonthRechargePrice, "0.00元");
                ViewUtil.bindView(mTvMonthRechargeCount, "共0笔");
                ViewUtil.bindView(mTvMonthWithDrawPrice, "0.00元");
                ViewUtil.bindView(mTvMonthWithDrawCount, "共0笔");
                ViewUtil.bindView(mTvMonthPurcharsePrice, "0.00元");
                ViewUtil.bindView(mTvMonthPurcharseCount, "共0笔");
                ViewUtil.bindView(mTvMonthSellPrice, "0.00元");
                ViewUtil.bindView(mTvMonthSellCount, "共0笔");
                ViewUtil.bindView(mTvMonthBuyPrice, "0.00元");
                ViewUtil.bindView(mTvMonthBuyCount, "共0笔");
            }
        }else {
            ViewUtil.bindView(mTvMonthBidPrice, "0.00元");
            ViewUtil.bindView(mTvMonthAskPrice, "0.00元");
            ViewUtil.bindView(mTvMonthRechargePrice, "0.00元");
            ViewUtil.bindView(mTvMonthRechargeCount, "共0笔");
            ViewUtil.bindView(mTvMonthWithDrawPrice, "0.00元");
            ViewUtil.bindView(mTvMonthWithDrawCount, "共0笔");
            ViewUtil.bindView(mTvMonthPurcharsePrice, "0.00元");
            ViewUtil.bindView(mTvMonthPurcharseCount, "共0笔");
            ViewUtil.bindView(mTvMonthSellPrice, "0.00元");
            ViewUtil.bindView(mTvMonthSellCount, "共0笔");
            ViewUtil.bindView(mTvMonthBuyPrice, "0.00元");
            ViewUtil.bindView(mTvMonthBuyCount, "共0笔");
        }
        // The summary always chains into the first list request for the same month and filter,
        // stamped with the current time.
        startDate = DateUtils.nowDateToTimestamp();
        mPresenter.loadBillListInfo(dateTo, type, startDate, limit);
    }

    @Override
    public void loadingBillListSuccess(List<BillFragmentListBean> data) {
        // With pager 0, a non-empty page replaces mData and gets a new adapter, while an empty
        // page clears the rows and shows the empty image.
        if (pager == 0){
            if (data != null && data.size() > 0){
                // Collapses the detail panel and scrolls up so the list is seen from the top.
                isShow = false;
                mScrollBillMonth.scrollTo(0, 0);
                mIvMonthBillForwored.setImageResource(R.drawable.ic_forgred_down);
                mLayoutMonthBillDetail.setVisibility(View.GONE);

                mData = data;
                mLayoutNull.setVisibility(View.GONE);
                mListViewBillMonthDetail.setVisibility(View.VISIBLE);
                mAdapter = new BillMonthDetailAdapter(mData, getContext());
                mListViewBillMonthDetail.setAdapter(mAdapter);
            }else {
                if (mData != null && mData.size() > 0){
                    mData.clear();
                }
                mLayoutNull.setVisibility(View.VISIBLE);
                mListViewBillMonthDetail.setVisibility(View.GONE);
            }
        }else {
            // Other pages append to mData and rebuild the adapter; an empty page keeps the list
            // visible if rows already exist.
            if (data != null && data.size() > 0){
                isShow = false;
                mScrollBillMonth.scrollTo(0, 0);
                mIvMonthBillForwored.setImageResource(R.drawable.ic_forgred_down);
                mLayoutMonthBillDetail.setVisibility(View.GONE);

                mData.addAll(mData.size(), data);
                mLayoutNull.setVisibility(View.GONE);
                mListViewBillMonthDetail.setVisibility(View.VISIBLE);
                mAdapter = new BillMonthDetailAdapter(mData, getContext());
                mListViewBillMonthDetail.setAdapter(mAdapter);
            }else {
                if (mData != null && mData.size() > 0){
                    mLayoutNull.setVisibility(View.GONE);
                    mListViewBillMonthDetail.setVisibility(View.VISIBLE);
                }else {
                    mLayoutNull.setVisibility(View.VISIBLE);
                    mListViewBillMonthDetail.setVisibility(View.GONE);
                }
            }
        }
        // Focus moves to the expenditure label after every result. Both refresh indicators are
        // then stopped, whether a refresh or a load-more was running.
        mTvMonthAskPrice.requestFocus();
        mTvMonthAskPrice.setFocusable(true);
        mTvMonthAskPrice.setFocusableInTouchMode(true);
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void loadingError(String msg) {
        // Errors are only shown as a toast.
        toast(msg);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down reloads the first page of the current month and filter.
        pager = 0;
        startDate = DateUtils.nowDateToTimestamp();
        mPresenter.loadBillListInfo(dateTo, type, startDate, limit);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more never requests data; it shows "没有更多信息" and returns true.
        Toast.makeText(mActivity, "没有更多信息", Toast.LENGTH_SHORT).show();
        return true;
    }

    private void initRefresh() {
        // Called once, on first inflate; this fragment receives the refresh callbacks.
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), false));
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLoadData() {

    }

    /**
     * Filter menu whose six entries set type to 0 through 5 and reload the list; it dims the
     * activity from the moment it is built.
     */
    class Pop extends PopupWindow implements View.OnClickListener{

        public Pop(){
            // A non-null background together with focusable and outside-touchable lets a touch
            // outside the window or a back press dismiss the menu.
            this.setBackgroundDrawable(new ColorDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setAnimationStyle(R.style.popupAnimation_push_right);//设置动画效果
            // Dimming happens at construction, before the menu is shown; dismiss brings the alpha
            // back to 1.
            backgroundAlpha(0.3f);

            popView = LayoutInflater.from(getContext()).inflate(R.layout.bill_month_popup_list, null);
            this.setContentView(popView);

            // Each build rebinds the fragment's select fields to the new popup's views.
            mTvMonthAllSelect = (TextView) popView.findViewById(R.id.mTvMonthAllSelect);
            mTvMonthAllSelect.setOnClickListener(this);
            mTvMonthRechargeSelect = (TextView) popView.findViewById(R.id.mTvMonthRechargeSelect);
            mTvMonthRechargeSelect.setOnClickListener(this);
            mTvMonthWithDrawSelect = (TextView) popView.findViewById(R.id.mTvMonthWithDrawSelect);
            mTvMonthWithDrawSelect.setOnClickListener(this);
            mTvMonthPurchaseSelect = (TextView) popView.findViewById(R.id.mTvMonthPurchaseSelect);
            mTvMonthPurchaseSelect.setOnClickListener(this);
            mTvMonthSellSelect = (TextView) popView.findViewById(R.id.mTvMonthSellSelect);
            mTvMonthSellSelect.setOnClickListener(this);
            mTvMonthBuySelect = (TextView) popView.findViewById(R.id.mTvMonthBuySelect);
            mTvMonthBuySelect.setOnClickListener(this);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // Full opacity is restored after the menu closes.
            backgroundAlpha(1f);
        }

        /**
         * 设置添加屏幕的背景透明度
         * bgAlpha：屏幕透明度0.0-1.0 1表示完全不透明
         */
        public void backgroundAlpha(float bgAlpha) {
            // Needs an attached activity, since getActivity() is dereferenced directly.
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = bgAlpha;
            getActivity().getWindow().setAttributes(lp);
        }

        @Override
        public void onClick(View v) {
            // Every entry sets type (0 for all, then 1 to 5 in the summary's order) and resets
            // pager so the result replaces the rows. It then stamps startDate and requests the
            // list before closing the menu.
            switch (v.getId()){
                case R.id.mTvMonthAllSelect:
                    type = 0;
                    pager = 0;
                    startDate = DateUtils.nowDateToTimestamp();
                    mPresenter.loadBillListInfo(dateTo, type, startDate, limit);
                    dismiss();
                    break;
                case R.id.mTvMonthRechargeSelect:
                    type = 1;
                    pager = 0;
                    startDate = DateUtils.nowDateToTimestamp();
                    mPresenter.loadBillListInfo(dateTo, type, startDate, limit);
                    dismiss();
                    break;
                case R.id.mTvMonthWithDrawSelect:
                    type = 2;
                    pager = 0;
                    startDate = DateUtils.nowDateToTimestamp();
                    mPresenter.loadBillListInfo(dateTo, type, startDate, limit);
                    dismiss();
                    break;
                case R.id.mTvMonthPurchaseSelect:
                    type = 3;
                    pager = 0;
                    startDate = DateUtils.nowDateToTimestamp();
                    mPresenter.loadBillListInfo(dateTo, type, startDate, limit);
                    dismiss();
                    break;
                case R.id.mTvMonthSellSelect:
                    type = 4;
                    pager = 0;
                    startDate = DateUtils.nowDateToTimestamp();
                    mPresenter.loadBillListInfo(dateTo, type, startDate, limit);
                    dismiss();
                    break;
                case R.id.mTvMonthBuySelect:
                    type = 5;
                    pager = 0;
                    startDate = DateUtils.nowDateToTimestamp();
                    mPresenter.loadBillListInfo(dateTo, type, startDate, limit);
                    dismiss();
                    break;
            }
        }
    }
}
