/*
 * Feeds a ListView with one row per InUseDetailBean: each row shows a "type-name(code)" summary, a
 * price, a date built from the record's createTime, and a divider. Rows are inflated from
 * in_use_list_item once and then recycled through a ViewHolder kept in the view tag, so getView
 * mostly just fills in fields. The list is kept by reference, so the caller's later changes to it
 * show only after notifyDataSetChanged.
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
import com.dallaza.chenwei.zhymiaoxing.mine.bean.InUseDetailBean;

import java.util.List;

//当前所见详情adapter
public class BillDetailAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * The caller's list is stored as given; getCount, getItem and getView all index into it, and a
     * row's position doubles as its id.
     */
    private List<InUseDetailBean>mData;
    private LayoutInflater mInflater;
    public BillDetailAdapter(Context context,List<InUseDetailBean>data){
        mContext=context;
        mData=data;
        mInflater= LayoutInflater.from(mContext);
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
        ViewHolder holder;
        View view;
        // Only a freshly inflated row pays for the findViewById calls; the holder goes into the
        // tag so a recycled row can skip them.
        if (convertView==null){
            holder=new ViewHolder();
            view=mInflater.inflate(R.layout.in_use_list_item,parent,false);
            holder.mTvSummaryInUseItem= (TextView) view.findViewById(R.id.mTvSummaryInUseItem);
            holder.mTvDateInUseItem= (TextView) view.findViewById(R.id.mTvDateInUseItem);
            holder.mTvPriceInUseDetailItem= (TextView) view.findViewById(R.id.mTvPriceInUseDetailItem);
            holder.mViewDivider=view.findViewById(R.id.mViewDivider);
            holder.mShadowDivider= (LinearLayout) view.findViewById(R.id.mShadowDivider);
            view.setTag(holder);
        }else {
            view=convertView;
            holder= (ViewHolder) view.getTag();
        }
        InUseDetailBean bean=mData.get(position);

        // Joins typeStr, a dash, stockName and stockCode in parentheses: type "T", name "N" and
        // code "C" give "T-N(C)".
        ViewUtil.bindView(holder.mTvSummaryInUseItem,  bean.getTypeStr()+"-"+bean.getStockName()+"("+bean.getStockCode()+")");
        ViewUtil.bindView(holder.mTvPriceInUseDetailItem, bean.getPrice());

        // createTime must be a numeric string holding a long; a non-numeric value makes parseLong
        // throw NumberFormatException out of getView, otherwise DateUtils.timeToDate turns the
        // number into the shown text.
        String date= DateUtils.timeToDate(Long.parseLong(bean.getCreateTime()));
        ViewUtil.bindView(holder.mTvDateInUseItem, date);

        //分割线
        if (position==mData.size()-1){
            // Only the last row swaps the thin divider for the shadow strip; both views are set in
            // each branch because a recycled row keeps the visibility left by its earlier
            // position.
            holder.mViewDivider.setVisibility(View.GONE);
            holder.mShadowDivider.setVisibility(View.VISIBLE);
        }else {
            holder.mViewDivider.setVisibility(View.VISIBLE);
            holder.mShadowDivider.setVisibility(View.GONE);
        }

        return view;
    }
    /**
     * Caches the five child views of one row so getView can refill them without new lookups.
     */
    class ViewHolder{
        TextView mTvSummaryInUseItem,//内容
                mTvDateInUseItem,//日期
                mTvPriceInUseDetailItem;//钱
        View mViewDivider;
        LinearLayout mShadowDivider;
    }
}
