/*
 * Shows TransactionBean trade records as list rows through BaseAdapter, reading the list given to
 * the constructor by reference. For each row, getView creates or recycles a view and its
 * ViewHolderTranscations. It then chooses a color and an action label from the operation field,
 * binds the stock, price, volume and value fields, and formats the creation timestamp twice, once
 * for the time view and once for the date view. It also sets a separator and a collected-state
 * icon, and the last row has no separator.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.utils.DateUtils;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.TransactionBean;

import java.util.List;

public class TradingTranscationsListAdapter extends BaseAdapter{
    private List<TransactionBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The context is kept only for the color lookups done in getView.
     */
    public TradingTranscationsListAdapter(Context context, List<TransactionBean> data){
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
        // Row ids are positions, not anything taken from the bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderTranscations holder = null;
        // Only a new row is inflated and has its ten child views looked up. A recycled row must
        // carry a ViewHolderTranscations as its tag, or the cast in the else branch fails.
        if(convertView==null){
            holder=new ViewHolderTranscations();
            convertView=mInflater.inflate(R.layout.transcationss_trading_list_item,parent,false);
            holder.mTvTransactionsStockName=(TextView)convertView.findViewById(R.id.mTvTransactionsStockName);
            holder.mTvTransactionsStockCode=(TextView)convertView.findViewById(R.id.mTvTransactionsStockCode);
            holder.mTvTransactionsTime=(TextView)convertView.findViewById(R.id.mTvTransactionsTime);
            holder.mTvTransactionsDate=(TextView)convertView.findViewById(R.id.mTvTransactionsDate);
            holder.mTvTransactionsPrice=(TextView)convertView.findViewById(R.id.mTvTransactionsPrice);
            holder.mTvTransactionsCount=(TextView)convertView.findViewById(R.id.mTvTransactionsCount);
            holder.mTvTransactionsAction=(TextView)convertView.findViewById(R.id.mTvTransactionsAction);
            holder.mTvTransactionsAmount=(TextView)convertView.findViewById(R.id.mTvTransactionsAmount);
            holder.mIvItemMyCollectionType=(ImageView)convertView.findViewById(R.id.mIvItemMyCollectionType);
            holder.mViewDivider=(View)convertView.findViewById(R.id.mViewDivider);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolderTranscations)convertView.getTag();
        }
        TransactionBean bean=mData.get(position);
        // The comparison is against the string "1" and is called on the literal, so a null
        // operation goes to the transfer branch rather than throwing. Each branch recolors all
        // eight text views, because a recycled row may still carry the other branch's color.
        if ("1".equals(bean.getOperation())) {//如果交易动作是为买入动作，就是蓝色；
            holder.mTvTransactionsStockName.setTextColor(ContextCompat.getColor(mContext,R.color.color_0080ff));
            holder.mTvTransactionsStockCode.setTextColor(ContextCompat.getColor(mContext,R.color.color_0080ff));
            holder.mTvTransactionsTime.setTextColor(ContextCompat.getColor(mContext,R.color.color_0080ff));
            holder.mTvTransactionsDate.setTextColor(ContextCompat.getColor(mContext,R.color.color_0080ff));
            holder.mTvTransactionsPrice.setTextColor(ContextCompat.getColor(mContext,R.color.color_0080ff));
            holder.mTvTransactionsCount.setTextColor(ContextCompat.getColor(mContext,R.color.color_0080ff));
            holder.mTvTransactionsAction.setTextColor(ContextCompat.getColor(mContext,R.color.color_0080ff));
            holder.mTvTransactionsAmount.setTextColor(ContextCompat.getColor(mContext,R.color.color_0080ff));
            // The action label comes from this branch, not from a bean field, so only two labels
            // can appear.
            ViewUtil.bindView(holder.mTvTransactionsAction,"购买");
        }else{//否则为转让动作
            holder.mTvTransactionsStockName.setTextColor(ContextCompat.getColor(mContext,R.color.color_fe00000));
            holder.mTvTransactionsStockCode.setTextColor(ContextCompat.getColor(mContext,R.color.color_fe00000));
            holder.mTvTransactionsTime.setTextColor(ContextCompat.getColor(mContext,R.color.color_fe00000));
            holder.mTvTransactionsDate.setTextColor(ContextCompat.getColor(mContext,R.color.color_fe00000));
            holder.mTvTransactionsPrice.setTextColor(ContextCompat.getColor(mContext,R.color.color_fe00000));
            holder.mTvTransactionsCount.setTextColor(ContextCompat.getColor(mContext,R.color.color_fe00000));
            holder.mTvTransactionsAction.setTextColor(ContextCompat.getColor(mContext,R.color.color_fe00000));
            holder.mTvTransactionsAmount.setTextColor(ContextCompat.getColor(mContext,R.color.color_fe00000));
            ViewUtil.bindView(holder.mTvTransactionsAction,"转让");
        }
        // The separator is shown or hidden explicitly on every bind. A row that was recycled from
        // the last position would otherwise stay without one.
        if(mData.size()-1==position){
            holder.mViewDivider.setVisibility(View.GONE);
        }else{
            holder.mViewDivider.setVisibility(View.VISIBLE);
        }
        // These fields are bound the same way for buys and transfers. Only their color depends on
        // the branch above.
        ViewUtil.bindView(holder.mTvTransactionsStockName,bean.getStockName());
        ViewUtil.bindView(holder.mTvTransactionsStockCode,bean.getStockCode());
        ViewUtil.bindView(holder.mTvTransactionsPrice,bean.getTradePrice());
        ViewUtil.bindView(holder.mTvTransactionsCount,bean.getVolume());
        ViewUtil.bindView(holder.mTvTransactionsAmount,bean.getTradeValue());
        /**
         * 创建时间转换
         */

        String time= DateUtils.timestampToDateTime(bean.getCreateTime());
        // Both views take the same createTime value and differ only in which DateUtils helper
        // formats it.
        String date= DateUtils.timestampToTimeDate(bean.getCreateTime());
        ViewUtil.bindView(holder.mTvTransactionsTime,time);
        ViewUtil.bindView(holder.mTvTransactionsDate,date);
        // Both branches set a drawable, so a recycled row never keeps the previous item's
        // collected icon.
        if(bean.isCollected()){
            ViewUtil.bindView(holder.mIvItemMyCollectionType,R.drawable.quotesguanzhuture);
        }else{
            ViewUtil.bindView(holder.mIvItemMyCollectionType,R.drawable.quotesguanzhufalse);
        }
        return convertView;
    }
    class ViewHolderTranscations {
        TextView mTvTransactionsStockName;
        TextView mTvTransactionsStockCode;
        TextView mTvTransactionsTime;
        TextView mTvTransactionsDate;
        TextView mTvTransactionsPrice;
        TextView mTvTransactionsCount;
        TextView mTvTransactionsAction;
        TextView mTvTransactionsAmount;
        ImageView mIvItemMyCollectionType;
        View mViewDivider;
    }
}
