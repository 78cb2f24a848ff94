/*
 * Builds one row per SKU attribute: a label from getAttrlabel above a nested grid of that
 * attribute's option items, shown through ShopcomSkuadass. When an option is tapped, the grid gets
 * a fresh ShopcomSkuadass and that adapter is told to highlight the tapped index. The Huidiao
 * callback then receives the attribute row, the option's path parsed as an int, and the option's
 * name. sku must be called before any tap, because the click handler calls huidiao without a null
 * check.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.CominfoBean;
import com.dallaza.chenwei.zhymiaoxing.util.MyGridview;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过确定商品属性价格显示适配器
 */
public class ShopcomSkuada extends BaseAdapter {

    private Context context;
    private List<CominfoBean.DataBean.SkuinfoBean> list;
    private TextView name;
    private MyGridview gridview;
    private List<CominfoBean.DataBean.SkuinfoBean.ItemsBean> adalist;
    private ShopcomSkuadass skuadass;

    public ShopcomSkuada(List<CominfoBean.DataBean.SkuinfoBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void sku(Huidiao huidiao) {
        this.huidiao = huidiao;
    }

    private Huidiao huidiao;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so each call inflates a new row with its own grid and listener.
        View view = LayoutInflater.from(context).inflate(R.layout.shopcom_skuada, null);
        name = (TextView) view.findViewById(R.id.comskuada_name);
        gridview = (MyGridview) view.findViewById(R.id.comskuada_grid);
        name.setText(list.get(position).getAttrlabel());
        // adalist and skuadass are fields shared by all rows, so every getView call overwrites
        // them.
        adalist = new ArrayList<>();
        for (int i = 0; i < list.get(position).getItems().size(); i++) {

            adalist.add(list.get(position).getItems().get(i));
        }
        skuadass = new ShopcomSkuadass(context, adalist);
        gridview.setAdapter(skuadass);
        final MyGridview finalGridview = gridview;
        finalGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position_, long id) {

                // Rebuilds the option list from the row captured in position, so adalist matches
                // this grid even though other rows have since overwritten the shared field.
                adalist = new ArrayList<>();
                for (int i = 0; i < list.get(position).getItems().size(); i++) {

                    adalist.add(list.get(position).getItems().get(i));
                }
                skuadass = new ShopcomSkuadass(context, adalist);
                finalGridview.setAdapter(skuadass);
                if (!"".equals(position_)) {
                    skuadass.changes(position_, 1);
                    skuadass.notifyDataSetChanged();  //刷新
                }
                // getPath must hold an integer string. For example, path "12" on option 0 of row 1
                // gives suceess(1, 12, name). A non-numeric path throws NumberFormatException.
                huidiao.suceess(position, Integer.parseInt(adalist.get(position_).getPath()), adalist.get(position_).getName());

            }
        });

        return view;
    }

    public interface Huidiao {
        void suceess(int position, int id, String name);
    }
}
