/*
 * Feeds a list widget from a list of shop-order entries, one row per DataBean. getCount and
 * getItem read the list passed to the constructor directly, so a caller that changes that list has
 * to notify the adapter itself. getView inflates the row layout only when there is no view to
 * recycle and keeps a ViewHolder in the view's tag. It then fills in the name, the price with
 * points, the creation time, the picture and a status label.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.ShopOrderListBean;

import java.util.List;

public class ShopOrderListAdaActivity extends BaseAdapter {
    private Context context;
    private List<ShopOrderListBean.DataBean> list;
    /**
     * Scratch holder for the row being filled. Every getView call reassigns it, so it carries no
     * state from one row to the next.
     */
    private ViewHolder viewHolder;

    public ShopOrderListAdaActivity(Context context, List<ShopOrderListBean.DataBean> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the id, so an id follows the slot in the list and not the order
        // entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle. Otherwise the view's tag already
        // holds the ViewHolder that was created here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_order_list_ada, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.shoporderadaName.setText(list.get(position).getItems().getName());
        // For price 12 and score 30 the text reads "¥12   积分30", where 积分 means points.
        viewHolder.shoporderadaMoney.setText("¥" + list.get(position).getItems().getPrice() + "   积分" + list.get(position).getItems().getScore());
        viewHolder.shoporderadaTime.setText(list.get(position).getCtime());
        // Universal Image Loader loads the item's picture asynchronously into the row's image
        // view.
        ImageLoader.getInstance().displayImage(list.get(position).getItems().getPic(), viewHolder.shoporderadaImg);
        viewHolder.shoporderadaName.setText(list.get(position).getItems().getName());
        // Status codes "0" to "5" map to cancelled, unpaid, awaiting shipment, shipped, completed
        // and closed. getStatus must not return null, and any other code sets no label.
        if (list.get(position).getStatus().equals("0")) {
            viewHolder.shoporderadaType.setText("已取消");
        }
        if (list.get(position).getStatus().equals("1")) {
            viewHolder.shoporderadaType.setText("未付款");
        }
        if (list.get(position).getStatus().equals("2")) {
            viewHolder.shoporderadaType.setText("待发货");
        }
        if (list.get(position).getStatus().equals("3")) {
            viewHolder.shoporderadaType.setText("已发货");
        }
        if (list.get(position).getStatus().equals("4")) {
            viewHolder.shoporderadaType.setText("交易完成");
        }
        if (list.get(position).getStatus().equals("5")) {
            viewHolder.shoporderadaType.setText("交易关闭");
        }
        return convertView;
    }

    /**
     * Static holder bound through Butter Knife, so each inflated row looks up its views only once.
     */
    static class ViewHolder {
        @BindView(R.id.shoporderada_img)
        ImageView shoporderadaImg;
        @BindView(R.id.shoporderada_name)
        TextView shoporderadaName;
        @BindView(R.id.shoporderada_money)
        TextView shoporderadaMoney;
        @BindView(R.id.shoporderada_type)
        TextView shoporderadaType;
        @BindView(R.id.shoporderada_time)
        TextView shoporderadaTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
