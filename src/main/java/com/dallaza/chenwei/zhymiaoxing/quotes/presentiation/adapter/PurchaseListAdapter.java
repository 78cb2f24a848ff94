/*
 * Backs a list of purchasable stocks with purchase_list_item rows, one for each PurchaseBean in
 * the list given to the constructor. getView recycles rows through a ViewHolder kept in the view
 * tag and fills in the name, code, photo, price and countdown from the bean at the position. Taps
 * on the buy area go to an OnBuyListener set with setBuyListener. The count and items are read
 * directly from the caller's list, so changes to it appear once the adapter is told the data
 * changed.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.utils.Money;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.PurchaseBean;
import com.dallaza.chenwei.zhymiaoxing.wight.view.CountdownView;

import java.util.List;

public class PurchaseListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<PurchaseBean> mData;
    private OnBuyListener buyListener;

    public PurchaseListAdapter(Context context,List<PurchaseBean> data) {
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

    /**
     * The position doubles as the id, so ids stay stable only while the list order is unchanged.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating with parent and false takes layout parameters from the list without attaching
        // the row, and the holder set as its tag lets reused rows skip the findViewById calls.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.purchase_list_item,parent,false);
            holder.mIvItemPurchasePhoto = (ImageView) convertView.findViewById(R.id.mIvItemPurchasePhoto);
            holder.mTvItemPurchaseName = (TextView) convertView.findViewById(R.id.mTvItemPurchaseName);
            holder.mTvItemPurchaseCode = (TextView) convertView.findViewById(R.id.mTvItemPurchaseCode);
            holder.mTvItemPurchasePrice = (TextView) convertView.findViewById(R.id.mTvItemPurchasePrice);
            holder.mTvItemPurchaseTime = (CountdownView) convertView.findViewById(R.id.mTvItemPurchaseTime);
            holder.mTvItemPurchaseBuy = (TextView) convertView.findViewById(R.id.mTvItemPurchaseBuy);
            holder.mLayoutItemPurchaseBuy = (LinearLayout) convertView.findViewById(R.id.mLayoutItemPurchaseBuy);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        PurchaseBean bean = mData.get(position);
        ViewUtil.bindView(holder.mTvItemPurchaseName,bean.getStockName());
        ViewUtil.bindView(holder.mTvItemPurchaseCode,bean.getStockCode());
        // The shown price is the bean's stock price times 3600, computed with Money and rendered
        // through its toString.
        ViewUtil.bindView(holder.mTvItemPurchasePrice,new Money(bean.getStockPrice()).multiply(3600L).toString());
        ViewUtil.bindView(holder.mIvItemPurchasePhoto,bean.getStockPhoto());
        holder.mTvItemPurchaseTime.setTime(String.valueOf(bean.getCountdownTime()));
        // Replaced on every call so that a recycled row reports its current position; a tap with
        // no listener set is ignored.
        holder.mLayoutItemPurchaseBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyListener != null) {
                    buyListener.onClick(position);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView mTvItemPurchaseName;
        TextView mTvItemPurchaseCode;
        TextView mTvItemPurchaseBuy;
        TextView mTvItemPurchasePrice;
        ImageView mIvItemPurchasePhoto;
        CountdownView mTvItemPurchaseTime;
        LinearLayout mLayoutItemPurchaseBuy;
    }


    public void setBuyListener(OnBuyListener buyListener) {
        this.buyListener = buyListener;
    }

    /**
     * Gets only the row position, so the caller looks up the bean itself, for example through
     * getItem.
     */
    public interface OnBuyListener {
        void onClick(int position);
    }
}
