/*
 * BaseAdapter for a ranked list of FindHostSeachBean.DataBean entries. Each row shows a rank badge
 * for the first three places, name, code, avatar, price and a percentage whose color and sign
 * follow the entry's status. Tapping a row's container opens StockDetailDisplayActivity for that
 * entry's id. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.dallaza.chenwei.zhymiaoxing.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindHostSeachBean;

import java.util.List;

public class FindResouAda extends BaseAdapter {

    private Context context;
    private List<FindHostSeachBean.DataBean> list;
    /**
     * A field rather than a local, reassigned on each getView call to the holder of the row being
     * built.
     */
    private ViewHolder viewHolder;
    /**
     * Used only to start StockDetailDisplayActivity from a row click.
     */
    private Activity activity;

    public FindResouAda(Context context, List<FindHostSeachBean.DataBean> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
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
        // A row's id is its position.
        return position;
    }

    static class ViewHolder {

        @BindView(R.id.findrexiaoada_jiang)
        ImageView findrexiaoadaJiang;
        @BindView(R.id.findrexiaoada_img)
        ImageView findrexiaoadaImg;
        @BindView(R.id.findrexiaoada_name)
        TextView findrexiaoadaName;
        @BindView(R.id.findrexiaoada_code)
        TextView findrexiaoadaCode;
        @BindView(R.id.findrexiaoada_price)
        TextView findrexiaoadaPrice;
        @BindView(R.id.findrexiaoada_baifenbi)
        TextView findrexiaoadaBaifenbi;
        @BindView(R.id.findrexiaoada_lin)
        LinearLayout findrexiaoadaLin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so no parent layout params are attached at inflation.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_find_resou_ada, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only positions 0, 1 and 2 set a rank image. Every other position clears
        // findrexiaoadaJiang.
        if (position == 0) {
            viewHolder.findrexiaoadaJiang.setImageResource(R.drawable.findone);
        }
        if (position == 1) {
            viewHolder.findrexiaoadaJiang.setImageResource(R.drawable.findtwo);
        }
        if (position == 2) {
            viewHolder.findrexiaoadaJiang.setImageResource(R.drawable.findthree);
        }
        if (position > 2) {
            viewHolder.findrexiaoadaJiang.setImageDrawable(null);
        }


        viewHolder.findrexiaoadaName.setText(list.get(position).getName());
        viewHolder.findrexiaoadaCode.setText(list.get(position).getCode());
        ViewUtil.bindRoundImageView(viewHolder.findrexiaoadaImg, list.get(position).getAvatar(), 8);
        // Status 1 or 2 colors price and percentage with faa029 and adds a plus sign, e.g. 3.2
        // gives "+3.2%"; status 0 uses color_eb4449 and prints the number as it is. Any other
        // status matches neither branch, so a recycled row keeps its previous color and percentage
        // text.
        if (list.get(position).getStatus() == 2 || list.get(position).getStatus() == 1) {
            viewHolder.findrexiaoadaPrice.setTextColor(ContextCompat.getColor(context, R.color.faa029));
            viewHolder.findrexiaoadaBaifenbi.setTextColor(ContextCompat.getColor(context, R.color.faa029));
            viewHolder.findrexiaoadaBaifenbi.setText("+" + list.get(position).getRisefallCountNum() + "%");
        }
        if (list.get(position).getStatus() == 0) {
            viewHolder.findrexiaoadaPrice.setTextColor(ContextCompat.getColor(context, R.color.color_eb4449));
            viewHolder.findrexiaoadaBaifenbi.setTextColor(ContextCompat.getColor(context, R.color.color_eb4449));
            viewHolder.findrexiaoadaBaifenbi.setText(list.get(position).getRisefallCountNum() + "%");
        }
        // Appending "" turns the price into a string for setText.
        viewHolder.findrexiaoadaPrice.setText(list.get(position).getPrice() + "");
        // The bean is captured per row, so a click opens the entry bound at that moment, passing
        // "3" as given.
        final FindHostSeachBean.DataBean dataBean = list.get(position);
        viewHolder.findrexiaoadaLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StockDetailDisplayActivity.showClass(activity, dataBean.getId(), "3");
            }
        });
        return convertView;
    }
}
