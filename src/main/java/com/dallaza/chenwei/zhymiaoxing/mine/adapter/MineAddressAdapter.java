/*
 * Fills one address row per list entry. On first inflate, getView finds the three text views and
 * stores them in a ViewHolder tag; on reuse it takes them from the tag. Then it writes the entry's
 * name, mobile and joined address.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MineAddreassBean;

import java.util.List;

/**
 * 收货地址列表：收货人、手机号、地区加详细地址。
 */
public class MineAddressAdapter extends BaseAdapter {
    private Context mContext;
    private List<MineAddreassBean.DataBean> mData;

    public MineAddressAdapter(Context context, List<MineAddreassBean.DataBean> data) {
        mContext = context;
        mData = data;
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
        // A recycled row comes back with the holder that was set when it was first inflated here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_address_item, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.mineaddress_name);
            holder.phone = convertView.findViewById(R.id.mineaddress_phone);
            holder.address = convertView.findViewById(R.id.mineaddress_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MineAddreassBean.DataBean bean = mData.get(position);
        holder.name.setText(bean.getName());
        holder.phone.setText(bean.getMobile());
        // The two parts are joined with no separator: "A" and "B" give "AB", and a null part shows
        // as the text "null", as in "nullB".
        holder.address.setText(bean.getAddress() + bean.getWhere());
        return convertView;
    }

    /**
     * Holds a row's three text views so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView name;
        TextView phone;
        TextView address;
    }
}
