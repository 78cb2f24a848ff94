/*
 * Supplies the rows of a search result list, where each row shows a SellSearchBean's avatar, name
 * and code. The caller's list is kept by reference and read on every call, so getCount, getItem
 * and getView follow its current contents. getView inflates search_list_item only when no recycled
 * row is offered. Otherwise it reuses the child views cached in that row's tag.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.SellSearchBean;

import java.util.List;

public class SellSearchAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SellSearchBean> mData;

    public SellSearchAdapter(Context context, List<SellSearchBean> mData) {
        this.mContext = context;
        this.mData = mData;
        this.mInflater = LayoutInflater.from(context);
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
        // The id is just the list index, so ids follow positions rather than items and shift when
        // the list is reordered or shrinks.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row does its child lookups once and stores them as the view's tag. A recycled
        // row reuses that holder, so each bound field below must be overwritten to drop the
        // previous item's data.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.search_list_item, parent, false);
            holder.mTvSearchListItem = (TextView) convertView.findViewById(R.id.mTvSearchListItem);
            holder.mViewDiverSearchListItem = convertView.findViewById(R.id.mViewDiverSearchListItem);
            holder.mTvSearchListItemCode = (TextView) convertView.findViewById(R.id.mTvSearchListItemCode);
            holder.mTvSearchListItemPhoto = (ImageView) convertView.findViewById(R.id.mTvSearchListItemPhoto);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SellSearchBean sellSearchBean = mData.get(position);
        ViewUtil.bindView(holder.mTvSearchListItemPhoto, sellSearchBean.getAvatar());
        String title = sellSearchBean.getName();
        String code = sellSearchBean.getCode();
        ViewUtil.bindView(holder.mTvSearchListItem, title);
        ViewUtil.bindView(holder.mTvSearchListItemCode, code);
        return convertView;
    }
    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    private class  ViewHolder{
        ImageView mTvSearchListItemPhoto;
        TextView mTvSearchListItem,mTvSearchListItemCode;
        View mViewDiverSearchListItem;
    }
}
