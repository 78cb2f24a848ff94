/*
 * Fills a ListView of bill records, one BillFragmentListBean per row: a "billStyle-remark"
 * summary, an amount, a weekday label and a month label built from the record's time, an icon
 * picked by its type code, and a divider. Rows come from bill_month_list_item, and ButterKnife
 * binds their views in the ViewHolder constructor; recycled rows reuse the holder stored in the
 * tag. getView reads the caller's list on each call, so edits to it appear after
 * notifyDataSetChanged.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.utils.DateUtils;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BillFragmentListBean;
import com.dallaza.chenwei.zhymiaoxing.util.ClaendarUtils;

import java.util.Calendar;
import java.util.List;

//账单明细的listview
public class BillMonthDetailAdapter extends BaseAdapter {
    /**
     * Shared with the caller; getCount and getView index into it, and a row's position is its item
     * id.
     */
    private List<BillFragmentListBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    public BillMonthDetailAdapter(List<BillFragmentListBean> data, Context context) {
        mData = data;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        // A new row is bound once by the ViewHolder constructor; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.bill_month_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final BillFragmentListBean bean = mData.get(position);

        ViewUtil.bindView(holder.mTvBillMonthContent, bean.getBillStyle() + "-" + bean.getRemark());
        ViewUtil.bindView(holder.mTvBillMonthMoney, bean.getItemPrice());

        // time must parse as a long, or NumberFormatException escapes getView; only the day of
        // week is read from the Calendar that comes back.
        Calendar calendar=ClaendarUtils.zeroFromHour(Long.parseLong(bean.getTime()));

        // Tests DAY_OF_WEEK against Monday through Saturday in turn; the only value left, Sunday,
        // falls to the last branch. A time on a Wednesday yields WEDNESDAY and "周三".
        String  weekDay ;
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                weekDay = "周一";
            } else if (calendar.get(Calendar.DAY_OF_WEEK)== Calendar.TUESDAY) {
                weekDay = "周二";
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
                weekDay = "周三";
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
                weekDay ="周四";
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                weekDay = "周五";
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                weekDay = "周六";
            } else {
                weekDay = "周日";
            }
            ViewUtil.bindView(holder.mTvBillMonthWeek,weekDay);

        // The month label comes from DateUtils.timeToMonth on the same parsed time.
        String month=DateUtils.timeToMonth(Long.parseLong(bean.getTime()));
        ViewUtil.bindView(holder.mTvBillMonthMonth,month);

        // The type code is compared as a string: "5", "6", "0", "1" and "9" select
        // ic_big_regcharge, ic_big_with_draw, ic_big_buy, ic_big_sell and ic_big_purchase; getType
        // must not return null here.
        if (bean.getType().equals("5")) {
            ViewUtil.bindView(holder.mIvBillMonthStockPhoto, R.drawable.ic_big_regcharge);
        } else if (bean.getType().equals("6")) {
            ViewUtil.bindView(holder.mIvBillMonthStockPhoto, R.drawable.ic_big_with_draw);
        } else if (bean.getType().equals("0")) {
            ViewUtil.bindView(holder.mIvBillMonthStockPhoto, R.drawable.ic_big_buy);
        } else if (bean.getType().equals("1")) {
            ViewUtil.bindView(holder.mIvBillMonthStockPhoto, R.drawable.ic_big_sell);
        } else if (bean.getType().equals("9")) {
            ViewUtil.bindView(holder.mIvBillMonthStockPhoto, R.drawable.ic_big_purchase);
        }

        //分割线
        if (position == mData.size() - 1) {
            // The last row shows the shadow strip instead of the line; each branch sets both views
            // so a recycled row carries no state from another position.
            holder.mViewDivider.setVisibility(View.GONE);
            holder.mShadowDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mViewDivider.setVisibility(View.VISIBLE);
            holder.mShadowDivider.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Static, so a holder keeps no hidden reference to the adapter; the annotated fields are
     * filled by id from the row layout.
     */
    static class ViewHolder {
        @BindView(R.id.mTvBillMonthWeek)
        TextView mTvBillMonthWeek;//周
        @BindView(R.id.mTvBillMonthMonth)
        TextView mTvBillMonthMonth;//月，日
        @BindView(R.id.mIvBillMonthStockPhoto)
        ImageView mIvBillMonthStockPhoto;//类型图标
        @BindView(R.id.mTvBillMonthMoney)
        TextView mTvBillMonthMoney;//钱数
        @BindView(R.id.mTvBillMonthContent)
        TextView mTvBillMonthContent;//摘要
        @BindView(R.id.mViewDivider)
        View mViewDivider;//分割
        @BindView(R.id.mShadowDivider)
        LinearLayout mShadowDivider;//阴影

        /**
         * ButterKnife.bind finds the binding class for this holder and throws if any required view
         * is missing from the row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
