/*
 * Displays the option items of one SKU attribute as text cells and colours the selected one.
 * changes stores a highlight mode in type and a selected index in flag. When the mode is 1,
 * getView paints the cell at flag in the highlight colour and every other cell in the normal
 * colour. While type is 0, no colour is set, and the layout's own text colour applies.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.CominfoBean;

import java.util.List;

/**
 * 商品属性适配器
 */
public class ShopcomSkuadass extends BaseAdapter {

    private Context context;
    private List<CominfoBean.DataBean.SkuinfoBean.ItemsBean> list;
    private int flag;
    private ViewHolder viewHolder;
    private int type;
    private CominfoBean.DataBean.SkuinfoBean.ItemsBean itemsBean;


    public ShopcomSkuadass(Context context, List<CominfoBean.DataBean.SkuinfoBean.ItemsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * flag starts at 0, so changes(0, 1) on a fresh adapter skips this notify. type is still
     * stored, and the caller in ShopcomSkuada refreshes right afterwards.
     */
    public void changes(int position, int types) {
        type = types;
        if (position != flag) {
            flag = position;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        itemsBean = list.get(position);
        // Each call inflates a new cell and creates a new holder, so the text colour is decided
        // again on every redraw.
        View inflate = LayoutInflater.from(context).inflate(R.layout.shopcom_skuadass, null);
        viewHolder = new ViewHolder();
        viewHolder.name = (TextView) inflate.findViewById(R.id.shopskuadass_name);
        viewHolder.name.setText(itemsBean.getName().toString());
        TextView shopskuadass_name = viewHolder.name;
        if (type == 1) {
            if (flag == position || "".equals(flag)) {
                shopskuadass_name.setTextColor(context.getResources().getColor(R.color.faa029));

            } else {
                shopskuadass_name.setTextColor(context.getResources().getColor(R.color.color_22222d));

            }
        }
        return inflate;
    }

    private class ViewHolder {
        private TextView name;

    }
}
