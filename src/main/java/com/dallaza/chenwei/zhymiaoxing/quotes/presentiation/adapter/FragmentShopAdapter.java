/*
 * Grid adapter that draws each goods entry as a picture, a name and one line with price and
 * points. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.ShopshangpinlistBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 积分商城商品列表（网格）。The list is kept by reference: ShopFragment appends pages to it and
 * calls notifyDataSetChanged.
 */
public class FragmentShopAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopshangpinlistBean.DataBean> mData;

    public FragmentShopAdapter(Context context, List<ShopshangpinlistBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // The list passed in must be non-null, since its size is read directly.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when entries shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up views only for a fresh row; recycled rows reuse the holder from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_goods_item, parent, false);
            holder = new ViewHolder();
            holder.img = convertView.findViewById(R.id.shopgoods_img);
            holder.name = convertView.findViewById(R.id.shopgoods_name);
            holder.price = convertView.findViewById(R.id.shopgoods_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopshangpinlistBean.DataBean bean = mData.get(position);
        // Runs on every bind, recycled or not, so each row asks for its own pic.
        ImageLoader.getInstance().displayImage(bean.getPic(), holder.img);
        holder.name.setText(bean.getName());
        // 价格和积分同一行，同订单列表的写法
        holder.price.setText("¥" + bean.getPrice() + "   积分" + bean.getScore());
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
        TextView price;
    }
}
