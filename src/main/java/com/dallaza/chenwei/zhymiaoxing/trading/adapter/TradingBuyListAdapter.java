/*
 * Supplies the rows of a holdings list built from PositionsBean items. Each row shows the stock's
 * avatar, name, code, price and change percent, then volume, available amount, price, cost, delta
 * and percent. getView reuses recycled rows through a ViewHolder tag and shows or hides two shadow
 * layouts according to the row's place in the list. It then picks text colours from two separate
 * codes: getStockRise drives the price block and its arrow, and getRise drives the delta and
 * percent. The two codes map to the colour resources in opposite ways.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.PositionsBean;

import java.util.List;

public class TradingBuyListAdapter extends BaseAdapter {
    private Context mContext;
    private List<PositionsBean> mData;
    private LayoutInflater mInflater;

    public TradingBuyListAdapter(Context context, List<PositionsBean> mData) {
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
        // The position doubles as the id, so an id names an index, not a particular holding.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only for a newly inflated row; recycled rows bring their
        // holder in the tag and are fully rebound below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.trading_but_list_item, parent, false);
            holder.mLayoutShadow = (FrameLayout) convertView.findViewById(R.id.mLayoutShadow);
            holder.mLayoutShadowDown = (LinearLayout) convertView.findViewById(R.id.mLayoutShadowDown);
            holder.mIvStockPhoto = (ImageView) convertView.findViewById(R.id.mIvStockPhoto);
            holder.mIvStockPercent = (ImageView) convertView.findViewById(R.id.mIvStockPercent);
            holder.mTvStockName = (TextView) convertView.findViewById(R.id.mTvStockName);
            holder.mTvStockCode = (TextView) convertView.findViewById(R.id.mTvStockCode);
            holder.mTvStockPrice = (TextView) convertView.findViewById(R.id.mTvStockPrice);
            holder.mTvStockPercent = (TextView) convertView.findViewById(R.id.mTvStockPercent);
            holder.mTvVolume = (TextView) convertView.findViewById(R.id.mTvVolume);
            holder.mTvAvailable = (TextView) convertView.findViewById(R.id.mTvAvailable);
            holder.mTvPriceStock = (TextView) convertView.findViewById(R.id.mTvPriceStock);
            holder.mTvCost = (TextView) convertView.findViewById(R.id.mTvCost);
            holder.mTvDetail = (TextView) convertView.findViewById(R.id.mTvDetail);
            holder.mTvPercent = (TextView) convertView.findViewById(R.id.mTvPercent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Shadows depend on the row's place: the first row has neither, the last row has both, and
        // middle rows show only mLayoutShadow. With three items, positions 0, 1 and 2 get none,
        // top only, and both. With one item, position 0 is also the last, but the first test wins,
        // so that row shows no shadow.
        if (position == 0) {
            holder.mLayoutShadow.setVisibility(View.GONE);
            holder.mLayoutShadowDown.setVisibility(View.GONE);
        } else if (position == mData.size() - 1) {
            holder.mLayoutShadow.setVisibility(View.VISIBLE);
            holder.mLayoutShadowDown.setVisibility(View.VISIBLE);
        } else {
            holder.mLayoutShadow.setVisibility(View.VISIBLE);
            holder.mLayoutShadowDown.setVisibility(View.GONE);
        }
        PositionsBean positionsData = mData.get(position);
        ViewUtil.bindView(holder.mIvStockPhoto, positionsData.getStockAvatar());
        ViewUtil.bindView(holder.mTvStockName, positionsData.getStockName());
        ViewUtil.bindView(holder.mTvStockCode, positionsData.getStockCode());
        int stockRise = positionsData.getStockRise();
        // Stock rise codes 1 and 2 give color_2ec491 with the ic_down arrow, and 0 gives
        // color_fe00000 with ic_rise. Any other code sets nothing here, so the price, percent and
        // arrow keep what a recycled row last had. Both branches make the arrow visible, and
        // nothing here hides it.
        if (stockRise == 2 || stockRise == 1) {
            holder.mTvStockPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_2ec491));
            holder.mTvStockPercent.setTextColor(ContextCompat.getColor(mContext, R.color.color_2ec491));
            holder.mIvStockPercent.setVisibility(View.VISIBLE);
            ViewUtil.bindView(holder.mIvStockPercent, R.drawable.ic_down);
        } else if (stockRise == 0) {
            holder.mTvStockPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe00000));
            holder.mTvStockPercent.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe00000));
            holder.mIvStockPercent.setVisibility(View.VISIBLE);
            ViewUtil.bindView(holder.mIvStockPercent, R.drawable.ic_rise);
        }
        ViewUtil.bindView(holder.mTvStockPrice, positionsData.getPrice());
        // A literal "%" is appended by string concatenation, so a percent that prints as 1.5 shows
        // as "1.5%".
        ViewUtil.bindView(holder.mTvStockPercent, positionsData.getStockPercent() + "%");
        ViewUtil.bindView(holder.mTvVolume, positionsData.getVolume());
        ViewUtil.bindView(holder.mTvAvailable, positionsData.getAvailable());
        // mTvPriceStock shows the same getPrice value as mTvStockPrice in the header.
        ViewUtil.bindView(holder.mTvPriceStock, positionsData.getPrice());
        ViewUtil.bindView(holder.mTvCost, positionsData.getCost());
        ViewUtil.bindView(holder.mTvCost, positionsData.getCost());
        // Here codes 1 and 2 take color_fe00000, the reverse of the stock rise mapping above.
        // Every other value, 0 included, falls to color_2ec491, so these two views are recoloured
        // on each bind.
        if (positionsData.getRise() == 2 || positionsData.getRise() == 1) {
            holder.mTvDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe00000));
            holder.mTvPercent.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe00000));
        } else {
            holder.mTvDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_2ec491));
            holder.mTvPercent.setTextColor(ContextCompat.getColor(mContext, R.color.color_2ec491));
        }
        ViewUtil.bindView(holder.mTvDetail, positionsData.getDelta());
        ViewUtil.bindView(holder.mTvPercent, positionsData.getPercent() + "%");
        return convertView;
    }

    /**
     * Holds the row's shadow layouts, icons and text views so a recycled row skips findViewById.
     */
    class ViewHolder {
        FrameLayout mLayoutShadow;
        LinearLayout mLayoutShadowDown;
        ImageView mIvStockPhoto;
        ImageView mIvStockPercent;
        TextView mTvStockName;
        TextView mTvStockCode;
        TextView mTvStockPrice;
        TextView mTvStockPercent;
        TextView mTvVolume;
        TextView mTvAvailable;
        TextView mTvPriceStock;
        TextView mTvCost;
        TextView mTvDetail;
        TextView mTvPercent;
    }
}
