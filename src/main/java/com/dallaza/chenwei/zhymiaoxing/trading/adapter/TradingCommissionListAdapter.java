/*
 * Shows one list that joins two data sets: subscription entries (MyPurchaseBean) come first, then
 * commission orders (CommissionedBean). Each adapter position is split against the size of the
 * purchase list. A position below that size indexes mPurchaseData; a position at or above it
 * indexes mData after subtracting the size. getView colours and fills one shared row layout for
 * either kind and computes an order's traded amount as total minus remaining volume. A row click
 * goes to one of three callbacks on the listener passed to setPositionsListener, and both lists
 * are held by reference and read on each call.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.utils.DateUtils;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.CommissionedBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.MyPurchaseBean;

import java.math.BigDecimal;
import java.util.List;

public class TradingCommissionListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommissionedBean> mData;
    private LayoutInflater mInflater;
    /**
     * Null until setPositionsListener is called, and row clicks do nothing while it is null.
     */
    private onCommissionListener commissionListener;
    private boolean isHide = true;
    private List<MyPurchaseBean> mPurchaseData;
    private int purchase;

    public TradingCommissionListAdapter(Context context, List<CommissionedBean> mData, int purchase, List<MyPurchaseBean> mPurchaseData) {
        this.mContext = context;
        this.mData = mData;
        this.mPurchaseData = mPurchaseData;
        this.purchase = purchase;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Rows are the two sizes added. With 2 purchases and 3 orders there are 5 rows: positions
        // 0–1 are purchases and 2–4 are orders.
        return mData.size() + mPurchaseData.size();
    }

    @Override
    public Object getItem(int position) {
        // In that example, position 3 is not below 2, so it returns mData.get(1).
        if (position < mPurchaseData.size()) {
            return mPurchaseData.get(position);
        } else {
            // commission items follow the purchase items
            return mData.get(position - mPurchaseData.size());
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.commission_trading_list_item, parent, false);
            holder.mLayoutCommissionListItem = (LinearLayout) convertView.findViewById(R.id.mLayoutCommissionListItem);
            holder.mTvCommissionStockName = (TextView) convertView.findViewById(R.id.mTvCommissionStockName);
            holder.mTvCommissionStockCode = (TextView) convertView.findViewById(R.id.mTvCommissionStockCode);
            holder.mTvCommissionPrice = (TextView) convertView.findViewById(R.id.mTvCommissionPrice);
            holder.mTvCommissionDate = (TextView) convertView.findViewById(R.id.mTvCommissionDate);
            holder.mTvCommissionCount = (TextView) convertView.findViewById(R.id.mTvCommissionCount);
            holder.mTvCommissionTransaction = (TextView) convertView.findViewById(R.id.mTvCommissionTransaction);
            holder.mTvCommissionStatus = (TextView) convertView.findViewById(R.id.mTvCommissionStatus);
            holder.mTvCommissionAction = (TextView) convertView.findViewById(R.id.mTvCommissionAction);
            holder.mViewCommItem = convertView.findViewById(R.id.mViewCommItem);
            holder.mIvItemMyCollectionType = (ImageView) convertView.findViewById(R.id.mIvItemMyCollectionType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int purchaseData = mPurchaseData.size();
        // Uses the same split as getItem; an empty purchase list sends every position to the order
        // branch.
        if (purchaseData > 0 && position < mPurchaseData.size()) {
            MyPurchaseBean mBean = mPurchaseData.get(position);
            // Both branches recolour all eight text views on every bind, because a recycled row
            // may last have shown the other kind.
            holder.mTvCommissionStockName.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
            holder.mTvCommissionStockCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
            holder.mTvCommissionPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
            holder.mTvCommissionDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
            holder.mTvCommissionTransaction.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
            holder.mTvCommissionCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
            holder.mTvCommissionStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
            holder.mTvCommissionAction.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
            ViewUtil.bindView(holder.mTvCommissionStockName, mBean.getStockName());
            ViewUtil.bindView(holder.mTvCommissionStockCode, mBean.getStockCode());
            // The creation timestamp is formatted twice. The timestampToDateTime string goes into
            // mTvCommissionPrice and the timestampToTimeDate string into mTvCommissionDate,
            // matching the order branch.
            String data = DateUtils.timestampToDateTime(mBean.getCreateTime());
            String time = DateUtils.timestampToTimeDate(mBean.getCreateTime());
            ViewUtil.bindView(holder.mTvCommissionPrice, data);
            ViewUtil.bindView(holder.mTvCommissionDate, time);
            ViewUtil.bindView(holder.mTvCommissionCount, mBean.getVolume());
            // Purchase rows show a fixed "0" in the transaction column, the stock price in the
            // status column and "申购中" (subscribing) as the action.
            ViewUtil.bindView(holder.mTvCommissionTransaction, "0");
            ViewUtil.bindView(holder.mTvCommissionStatus, mBean.getStockPrice());
            ViewUtil.bindView(holder.mTvCommissionAction, "申购中");
            // The listener is set again on each bind so that the captured position matches the
            // item now shown, not one the recycled row held before. Since purchases come first,
            // the raw position passed to onPurchaseClick is also the index into mPurchaseData.
            holder.mLayoutCommissionListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commissionListener != null) {
                        commissionListener.onPurchaseClick(position);
                    }
                }
            });
            // A collected entry gets quotesguanzhuture. Otherwise quotesguanzhufalse is shown
            // whichever type the entry has.
            if (mBean.isCollected()) {
                ViewUtil.bindView(holder.mIvItemMyCollectionType, R.drawable.quotesguanzhuture);
            } else {
                // 没关注
                if (mBean.getType().equals("1")) {
                    ViewUtil.bindView(holder.mIvItemMyCollectionType, R.drawable.quotesguanzhufalse);
                } else {
                    ViewUtil.bindView(holder.mIvItemMyCollectionType, R.drawable.quotesguanzhufalse);
                }
            }
        } else {
            Log.e("------------", "123465");
            // Order rows index mData after removing the purchase rows. For example, position 4
            // with 2 purchases reads mData.get(2).
            final CommissionedBean bean = mData.get(position - mPurchaseData.size());

            // The test is "bid".endsWith(type), so a type of "bid" takes the buy styling in
            // color_0080ff. Any type that "bid" does not end with takes the transfer styling in
            // color_fe00000.
            if ("bid".endsWith(bean.getType())) {
                holder.mTvCommissionStockName.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
                holder.mTvCommissionStockCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
                holder.mTvCommissionPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
                holder.mTvCommissionDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
                holder.mTvCommissionTransaction.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
                holder.mTvCommissionCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
                holder.mTvCommissionStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
                holder.mTvCommissionAction.setTextColor(ContextCompat.getColor(mContext, R.color.color_0080ff));
                // A remaining volume equal to the total, compared with equals, means nothing has
                // filled yet, so the action shows "未购买" (not bought); anything else shows "部分购买"
                // (partly bought).
                if (bean.getRemainVolume().equals(bean.getTotalVolume())) {
                    ViewUtil.bindView(holder.mTvCommissionAction, "未购买");
                } else {
                    ViewUtil.bindView(holder.mTvCommissionAction, "部分购买");
                }
            } else {
                holder.mTvCommissionStockName.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe00000));
                holder.mTvCommissionStockCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe00000));
                holder.mTvCommissionPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe00000));
                holder.mTvCommissionDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe00000));
                holder.mTvCommissionTransaction.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe00000));
                holder.mTvCommissionCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe00000));
                holder.mTvCommissionStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe00000));
                holder.mTvCommissionAction.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe00000));
                // The same equality test picks "未转让" (not transferred) or "部分转让" (partly
                // transferred) for non-bid orders.
                if (bean.getRemainVolume().equals(bean.getTotalVolume())) {
                    ViewUtil.bindView(holder.mTvCommissionAction, "未转让");
                } else {
                    ViewUtil.bindView(holder.mTvCommissionAction, "部分转让");
                }
            }
            ViewUtil.bindView(holder.mTvCommissionStockName, bean.getStockName());
            ViewUtil.bindView(holder.mTvCommissionStockCode, bean.getStockCode());
            String data = DateUtils.timestampToDateTime(bean.getCreateTime());
            String time = DateUtils.timestampToTimeDate(bean.getCreateTime());
            ViewUtil.bindView(holder.mTvCommissionPrice, data);
            ViewUtil.bindView(holder.mTvCommissionDate, time);
            ViewUtil.bindView(holder.mTvCommissionCount, bean.getTotalVolume());
            // The traded amount is total minus remaining, both parsed as BigDecimal, so a total of
            // 100 with 40 remaining shows 60.
            BigDecimal count = new BigDecimal(bean.getTotalVolume());
            BigDecimal remainCount = new BigDecimal(bean.getRemainVolume());
            BigDecimal transaction = count.subtract(remainCount);
            ViewUtil.bindView(holder.mTvCommissionTransaction, transaction);
            ViewUtil.bindView(holder.mTvCommissionStatus, bean.getPrice());
            holder.mLayoutCommissionListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commissionListener != null) {
                        // The callback is chosen by the same type test as the styling. It receives
                        // the index into mData, position minus the purchase count, so the caller
                        // can read its own order list directly.
                        if ("bid".endsWith(bean.getType())) {
                            commissionListener.onCommissionBuyClick(position - mPurchaseData.size());
                        } else {
                            commissionListener.onCommissionSellClick(position - mPurchaseData.size());
                        }
                    }
                }
            });
            if (bean.isCollected()) {
                ViewUtil.bindView(holder.mIvItemMyCollectionType, R.drawable.quotesguanzhuture);
            } else {
                ViewUtil.bindView(holder.mIvItemMyCollectionType, R.drawable.quotesguanzhufalse);
            }
        }


        // The divider is hidden only on the last row of the combined list; with 5 rows, only
        // position 4 lacks it.
        if (position == mData.size() + mPurchaseData.size() - 1) {
            holder.mViewCommItem.setVisibility(View.GONE);
        } else {
            holder.mViewCommItem.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Replaces any earlier listener. Rows bound earlier pick up the new one, because their click
     * handlers read the field at click time.
     */
    public void setPositionsListener(onCommissionListener listener) {
        commissionListener = listener;
    }

    /**
     * onCommissionBuyClick and onCommissionSellClick receive indexes into the order list;
     * onPurchaseClick receives an index into the purchase list.
     */
    public interface onCommissionListener {
        void onCommissionBuyClick(int position);


        void onCommissionSellClick(int position);

        void onPurchaseClick(int position);
    }

    /**
     * Caches the shared row layout's views, which both row kinds rebind, so findViewById runs only
     * on inflation.
     */
    class ViewHolder {
        LinearLayout mLayoutCommissionListItem;
        TextView mTvCommissionStockName;
        TextView mTvCommissionStockCode;
        TextView mTvCommissionPrice;
        TextView mTvCommissionDate;
        TextView mTvCommissionCount;
        TextView mTvCommissionTransaction;
        TextView mTvCommissionStatus;
        TextView mTvCommissionAction;
        ImageView mIvItemMyCollectionType;

        View mViewCommItem;
    }
}
