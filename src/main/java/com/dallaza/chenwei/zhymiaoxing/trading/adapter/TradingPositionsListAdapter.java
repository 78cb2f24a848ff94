/*
 * Binds a list of PositionsBean holdings to list rows through BaseAdapter. The count, item and id
 * lookups all read the list given to the constructor, which is kept by reference, so changes to it
 * show once the owner calls notifyDataSetChanged. getView inflates a new row or recycles an old
 * one, caches its child views in a ViewHolder, then fills in name, code, volume, price and a
 * colored change percent.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.PositionsBean;

import java.util.List;

public class TradingPositionsListAdapter extends BaseAdapter{
    private List<PositionsBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private boolean isHide = true;



    public TradingPositionsListAdapter(Context context, List<PositionsBean> data){
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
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
        // The id is just the position, so ids do not stay attached to an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and findViewById run only for a fresh row. A recycled row gets its holder back
        // from the view tag, so every inflated row must have its ViewHolder stored as its tag.
        if(convertView==null){
            holder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.positions_trading_list_item,parent,false);
            holder.mTvPositionsStockName=(TextView)convertView.findViewById(R.id.mTvPositionsStockName);
            holder.mTvPositionsStockCode=(TextView)convertView.findViewById(R.id.mTvPositionsStockCode);
            holder.mTvPositionsAvailable = (TextView)convertView.findViewById(R.id.mTvPositionsAvailable);
            holder.mTvPositionsNowPrice = (TextView)convertView.findViewById(R.id.mTvPositionsNowPrice);
            holder.mTvPositionsChangeCount = (TextView)convertView.findViewById(R.id.mTvPositionsChangeCount);
            holder.mViewItem=(View)convertView.findViewById(R.id.mViewItem);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        PositionsBean bean=mData.get(position);
        ViewUtil.bindView(holder.mTvPositionsStockName,bean.getStockName());
        ViewUtil.bindView(holder.mTvPositionsStockCode,bean.getStockCode());
        ViewUtil.bindView(holder.mTvPositionsAvailable,bean.getVolume());
        // Rise 0 colors price and change with color_fe00000 and shows the percent unchanged. Rise
        // 1 or 2 uses color_2ec491 and adds a plus sign, so a percent of 1.5 becomes "+1.5%". Any
        // other rise value sets neither the colors nor the change text, so the row keeps whatever
        // its previous item showed.
        if (bean.getRise() == 0){
            holder.mTvPositionsNowPrice.setTextColor(ContextCompat.getColor(mContext,R.color.color_fe00000));
            holder.mTvPositionsChangeCount.setTextColor(ContextCompat.getColor(mContext,R.color.color_fe00000));
            ViewUtil.bindView(holder.mTvPositionsChangeCount,bean.getPercent()+"%");
        } else if (bean.getRise() == 2||bean.getRise()==1){
            holder.mTvPositionsNowPrice.setTextColor(ContextCompat.getColor(mContext,R.color.color_2ec491));
            holder.mTvPositionsChangeCount.setTextColor(ContextCompat.getColor(mContext,R.color.color_2ec491));
            ViewUtil.bindView(holder.mTvPositionsChangeCount,"+"+bean.getPercent()+"%");
        }
        ViewUtil.bindView(holder.mTvPositionsNowPrice,bean.getPrice());

        // Only the last row hides the separator; with 3 items, position 2 gets GONE. The else
        // branch is needed because a recycled row may have been the last row before.
        if(position==mData.size()-1){
            holder.mViewItem.setVisibility(View.GONE);
        }else{
            holder.mViewItem.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    public class ViewHolder {
        TextView mTvPositionsStockName;
        TextView mTvPositionsStockCode;
        TextView mTvPositionsAvailable;
        TextView mTvPositionsNowPrice;
        TextView mTvPositionsChangeCount;
        View mViewItem;
    }
}
