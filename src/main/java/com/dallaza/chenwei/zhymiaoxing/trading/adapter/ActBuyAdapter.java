/*
 * Shows PositionsBean items as rows of buy_balance_item, each with a status icon chosen from the
 * bean's numeric type plus the stock name and code. Rows are recycled: each inflated view carries
 * its ViewHolder in its tag, and ButterKnife fills the holder's fields from the layout.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.PositionsBean;

public class ActBuyAdapter extends ArrayAdapter<PositionsBean> {

    public ActBuyAdapter(@NonNull Context context) {
        // Resource 0 is passed because getView is overridden and inflates its own layout, so
        // ArrayAdapter's default row creation is never used.
        super(context, 0);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.buy_balance_item, parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag is what lets the else branch below reuse a recycled
            // row without looking its views up again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PositionsBean data = getItem(position);
        // Types 2, 1 and 0 each pick a drawable. For any other type the icon is not touched, so a
        // recycled row keeps the image it showed for its earlier item.
        if (data.getType() == 2) {
            ViewUtil.bindView(holder.mItemStockStatus, R.drawable.ic_sd);
        } else if (data.getType() == 1) {
            ViewUtil.bindView(holder.mItemStockStatus, R.drawable.ic_zz);
        } else if (data.getType() == 0) {
            ViewUtil.bindView(holder.mItemStockStatus, R.drawable.ic_cg);
        }
        ViewUtil.bindView(holder.mItemStockName, data.getStockName());
        ViewUtil.bindView(holder.mItemStockCode, data.getStockCode());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.mItemStockStatus)
        ImageView mItemStockStatus;
        @BindView(R.id.mItemStockName)
        TextView mItemStockName;
        @BindView(R.id.mItemStockCode)
        TextView mItemStockCode;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
