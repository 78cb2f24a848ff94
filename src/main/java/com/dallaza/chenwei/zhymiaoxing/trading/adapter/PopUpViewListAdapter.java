/*
 * Adapts a list of SearchBean to rows of search_list_item that show avatar, name and code. It
 * keeps the list reference it is given, so getCount and getView always read that list's current
 * contents. Views are looked up once per inflated row and kept in a holder stored in the row's
 * tag.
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
import com.dallaza.chenwei.zhymiaoxing.search.bean.SearchBean;

import java.util.List;

public class PopUpViewListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<SearchBean> mData;
    private Context mContext;

    public PopUpViewListAdapter(Context context, List<SearchBean> data) {
        this.mContext = context;
        this.mData = data;
        // The inflater is created once here and reused for every new row.
        this.mInflater = LayoutInflater.from(mContext);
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
        // The id is just the position, so it does not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // findViewById runs only for newly inflated rows. Recycled rows get their views back from
        // the tag in the else branch.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.search_list_item, parent, false);
            holder.mTvSearchListItem = (TextView) view.findViewById(R.id.mTvSearchListItem);
            holder.mViewDiverSearchListItem = view.findViewById(R.id.mViewDiverSearchListItem);
            holder.mTvSearchListItemCode = (TextView) view.findViewById(R.id.mTvSearchListItemCode);
            holder.mTvSearchListItemPhoto = (ImageView) view.findViewById(R.id.mTvSearchListItemPhoto);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Reads the bean from mData directly, the same element getItem returns for this position.
        SearchBean data = mData.get(position);
        ViewUtil.bindView(holder.mTvSearchListItemPhoto, data.getAvatar());
        String name = data.getName();
        String code = data.getCode();

        ViewUtil.bindView(holder.mTvSearchListItem, name);
        ViewUtil.bindView(holder.mTvSearchListItemCode, code);
        return view;
    }

    private class ViewHolder {
        ImageView mTvSearchListItemPhoto;
        TextView mTvSearchListItem;
        TextView mTvSearchListItemCode;
        View mViewDiverSearchListItem;
    }
}
