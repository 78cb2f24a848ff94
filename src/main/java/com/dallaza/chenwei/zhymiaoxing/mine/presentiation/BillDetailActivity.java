/*
 * Lists bill entries grouped by date in an expandable list whose group headers float. onCreate
 * binds the views with the empty-state image showing, creates the presenter and calls loadInfo
 * with limit and the current timestamp. The presenter answers through loadingSuccess, which swaps
 * in the new groups, installs a fresh DataCell adapter wrapped for the floating list and expands
 * every group. Group taps are swallowed, so groups stay open. The refresh delegate methods do
 * nothing, so loading happens only from onCreate.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.utils.DateUtils;
import com.dm.utils.ViewUtil;
import com.dm.widget.expandlist.FloatingGroupExpandableListView;
import com.dm.widget.expandlist.WrapperExpandableListAdapter;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BillDetailActivityBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.BillDetailActivityContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.BillDetailActivityPresenter;

import java.util.ArrayList;
import java.util.List;

public class BillDetailActivity extends BaseParamActivity implements BillDetailActivityContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private FloatingGroupExpandableListView mExpandableListViewBillDetail;
    private ImageView mLayoutNull;


    private BillDetailActivityContract.Presenter mPresenter;
    /**
     * Groups read by DataCell on every adapter callback; each successful load replaces the whole
     * list.
     */
    private List<BillDetailActivityBean> mData;
    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        setHeaderTitle("账单明细");

        initView();
        // Created before the presenter, so loadingSuccess can call size on it even for the first
        // result.
        mData = new ArrayList<>();
        // The new presenter is not kept here: mPresenter is set only in setPresenter, and the
        // lines below use it, so this construction must assign it.
        new BillDetailActivityPresenter(this);

        long time = DateUtils.nowDateToTimestamp();
        mPresenter.loadInfo(limit, time);
    }


    private void initView() {

        mLayoutNull = (ImageView) findViewById(R.id.mLayoutNull);
        // Starts in the empty state; loadingSuccess switches visibility only when data arrives.
        mLayoutNull.setVisibility(View.VISIBLE);

        mExpandableListViewBillDetail = (FloatingGroupExpandableListView) findViewById(R.id.mExpandableListViewBillDetail);
        mExpandableListViewBillDetail.setVisibility(View.GONE);
        // No group arrows and no list dividers; rows draw their own dividers in getChildView.
        mExpandableListViewBillDetail.setGroupIndicator(null);
        mExpandableListViewBillDetail.setDividerHeight(0);
        mExpandableListViewBillDetail.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so a group expanded in loadingSuccess cannot be
                // collapsed.
                return true;
            }
        });
    }
    public static void showClass(Activity context) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means load-more never starts.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public void loadingSuccess(final List<BillDetailActivityBean> datas) {
        // Null or empty data keeps the placeholder showing and the list hidden.
        if (datas != null && datas.size() > 0) {
            mLayoutNull.setVisibility(View.GONE);
            mExpandableListViewBillDetail.setVisibility(View.VISIBLE);

            // The old list is cleared and dropped; the adapter is rebuilt rather than notified of
            // the change.
            if (mData.size() > 0) {
                mData.clear();
            }
            mData = datas;

            DataCell mAdapter = new DataCell();
            WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(mAdapter);
            mExpandableListViewBillDetail.setAdapter(wrapperAdapter);

            // Expands every group by position; since group clicks are consumed, they stay open.
            for (int i = 0; i < mData.size(); i++) {
                mExpandableListViewBillDetail.expandGroup(i);
            }

        } else {
            mLayoutNull.setVisibility(View.VISIBLE);
            mExpandableListViewBillDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so loadInfo
     * already sees 2000.
     */
    private int limit = 2000;

    @Override
    public void loadingError(String message) {
        showToast(message);
    }

    @Override
    public void setPresenter(BillDetailActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Reads mData directly on each call instead of keeping a copy, so replacing mData without a
     * new adapter or notifyDataSetChanged would leave the list out of step.
     */
    class DataCell extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return mData.size();
        }
        @Override
        public int getChildrenCount(int groupPosition) {
            return mData.get(groupPosition).getItem().size() ;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mData.get(groupPosition) ;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mData.get(groupPosition).getItem().get(childPosition) ;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds is false, so no id stays valid after the
            // data is swapped.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            final ViewHolder mViewHolder;
            // A recycled header reuses the ViewHolder stored as its tag, so findViewById runs only
            // when a header is first inflated.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate
                        (R.layout.bill_detail_group_item, null);
                mViewHolder.mTvBillDetailDate = (TextView) convertView.findViewById(R.id.mTvBillDetailDate);
                mViewHolder.mTvExpenditureBillDetail = (TextView) convertView.findViewById(R.id.mTvExpenditureBillDetail);
                mViewHolder.mTvIncomeBillDetail = (TextView) convertView.findViewById(R.id.mTvIncomeBillDetail);
                convertView.setTag(mViewHolder);

            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            BillDetailActivityBean bean = mData.get(groupPosition);

            // Totals are shown as 支出:X元 and 收入:Y元, using the bean's values exactly as given.
            String cost = "支出:" + bean.getAllPay() + "元";
            String pay = "收入:" + bean.getAllIncome() + "元";
            ViewUtil.bindView(mViewHolder.mTvExpenditureBillDetail, cost);
            ViewUtil.bindView(mViewHolder.mTvIncomeBillDetail, pay);
            ViewUtil.bindView(mViewHolder.mTvBillDetailDate, bean.getDateStr());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder mHolder;
            View orderItem;
            if (convertView == null) {
                mHolder = new ChildViewHolder();
                orderItem = LayoutInflater.from(mContext).inflate(R.layout.in_use_list_item, parent, false);
                mHolder.mTvSummaryInUseItem = (TextView) orderItem.findViewById(R.id.mTvSummaryInUseItem);
                mHolder.mTvDateInUseItem = (TextView) orderItem.findViewById(R.id.mTvDateInUseItem);
                mHolder.mTvPriceInUseDetailItem = (TextView) orderItem.findViewById(R.id.mTvPriceInUseDetailItem);
                mHolder.mViewDivider = orderItem.findViewById(R.id.mViewDivider);
                mHolder.mShadowDivider = (LinearLayout) orderItem.findViewById(R.id.mShadowDivider);

                orderItem.setTag(mHolder);
            } else {
                mHolder = (ChildViewHolder) convertView.getTag();
                orderItem = convertView;
            }



            final BillDetailActivityBean.ItemBean itemBean = mData.get(groupPosition).getItem().get(childPosition);
            // Joins bill style and remark with a hyphen, e.g. style A and remark B give A-B.
            String summary = itemBean.getBillStyle() + "-" + itemBean.getRemark();
            ViewUtil.bindView(mHolder.mTvSummaryInUseItem, summary);

            String price = itemBean.getItemPrice();
            ViewUtil.bindView(mHolder.mTvPriceInUseDetailItem, price);

            // The item's time becomes display text through DateUtils.timeToDate.
            String timeStr = DateUtils.timeToDate(itemBean.getTime());
            ViewUtil.bindView(mHolder.mTvDateInUseItem, timeStr);


            // The last child of a group shows the shadow divider and the others show the thin one.
            // Both branches set both views because a recycled row keeps its old visibility.
            if (childPosition == mData.get(groupPosition).getItem().size() - 1) {
                mHolder.mViewDivider.setVisibility(View.GONE);
                mHolder.mShadowDivider.setVisibility(View.VISIBLE);

            } else {
                mHolder.mViewDivider.setVisibility(View.VISIBLE);
                mHolder.mShadowDivider.setVisibility(View.GONE);
            }

            return orderItem;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are not selectable, so tapping one does nothing.
            return false;
        }
        class ViewHolder{
            //日期
            TextView mTvBillDetailDate;
            TextView mTvExpenditureBillDetail;

            TextView mTvIncomeBillDetail;
        }

        class ChildViewHolder{
            TextView mTvSummaryInUseItem;
            TextView mTvDateInUseItem;
            TextView mTvPriceInUseDetailItem;
            View mViewDivider;
            LinearLayout mShadowDivider;
        }
    }

}
