/*
 * Lists the entries of a bill detail in a ListView, recycling row views through a holder stored in
 * each view's tag. getView fills the summary, price and date text from the item at that position.
 * Every row but the last shows the plain divider, and the last row shows the shadow divider
 * instead.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.utils.DateUtils;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BillDetailActivityBean;

import java.util.List;

public class InUseDetailAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<BillDetailActivityBean.ItemBean> mData;

    public InUseDetailAdapter(Context mContext, List<BillDetailActivityBean.ItemBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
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
        // The position doubles as the id, so ids do not stay fixed when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row looks its views up once and keeps them in the tag. A recycled row reuses that
        // holder and avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.in_use_list_item, parent, false);
            holder.mTvSummaryInUseItem = (TextView) convertView.findViewById(R.id.mTvSummaryInUseItem);
            holder.mTvDateInUseItem = (TextView) convertView.findViewById(R.id.mTvDateInUseItem);
            holder.mTvPriceInUseDetailItem = (TextView) convertView.findViewById(R.id.mTvPriceInUseDetailItem);
            holder.mViewDivider = convertView.findViewById(R.id.mViewDivider);
            holder.mShadowDivider = (LinearLayout) convertView.findViewById(R.id.mShadowDivider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BillDetailActivityBean.ItemBean bean = mData.get(position);

        // The summary joins style and remark with a dash, so style "A" with remark "B" gives
        // "A-B".
        ViewUtil.bindView(holder.mTvSummaryInUseItem,bean.getBillStyle()  +   "-"+bean.getRemark());

        ViewUtil.bindView(holder.mTvPriceInUseDetailItem,bean.getItemPrice());
        String dateStr = DateUtils.timeToDate(bean.getTime());

        ViewUtil.bindView(holder.mTvDateInUseItem,dateStr);

        // Both branches set both dividers because a recycled view may still carry another row's
        // state. With one item, position 0 is also the last, so that row gets the shadow divider.
        if (position == mData.size() - 1) {
            //隐藏分割线
            holder.mViewDivider.setVisibility(View.GONE);
            holder.mShadowDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mViewDivider.setVisibility(View.VISIBLE);
            holder.mShadowDivider.setVisibility(View.GONE);
        }
        return convertView;
    }




    /**
     * Caches the row's views so they are looked up only when the row is first inflated.
     */
    class ViewHolder {

        TextView mTvSummaryInUseItem;
        TextView mTvDateInUseItem;
        TextView mTvPriceInUseDetailItem;
        View mViewDivider;
        LinearLayout mShadowDivider;


    }
}
