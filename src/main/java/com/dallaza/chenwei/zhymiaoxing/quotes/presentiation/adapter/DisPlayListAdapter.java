/*
 * Fills a ListView row for each DisplayBean in a list the caller supplies and the adapter keeps
 * referencing. Each row shows avatar, name, code, price, a countdown and a follow toggle. getView
 * reuses a recycled row through its ViewHolder tag, then binds the bean at that position; the
 * price is shown as given or multiplied by 3600, depending on the flag fixed at construction.
 * Tapping the follow area reports the requested new state to the OnAttentionClickListener given
 * through setAttentionClickListener and then flips the bean's collected flag, so the label style
 * follows on the next rebind.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.DisplayBean;
import com.dallaza.chenwei.zhymiaoxing.wight.view.CountdownView;

import java.util.List;

public class DisPlayListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<DisplayBean> mData;
    /**
     * Fixed at construction: true binds the price string unchanged, false binds it through Money
     * multiplied by 3600.
     */
    private boolean isPriceRefresh;
    /**
     * Optional; while it is null, taps on the follow area do nothing, and the bean's flag is not
     * flipped either.
     */
    private OnAttentionClickListener attentionClickListener;

    public DisPlayListAdapter(Context context, List<DisplayBean> data, boolean isPriceRefresh) {
        mContext = context;
        mData = data;
        this.isPriceRefresh = isPriceRefresh;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an id belongs to a slot rather than to a bean and
        // changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated, its views are
        // looked up once and the holder is stored in the tag so later reuses skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.display_list_item, null);
            holder.mIvItemDisPlayPhoto = (ImageView) convertView.findViewById(R.id.mIvItemDisPlayPhoto);
            holder.mTvItemDisPlayName = (TextView) convertView.findViewById(R.id.mTvItemDisPlayName);
            holder.mTvItemDisPlayCode = (TextView) convertView.findViewById(R.id.mTvItemDisPlayCode);
            holder.mTvItemDisPlayPrice = (TextView) convertView.findViewById(R.id.mTvItemDisPlayPrice);
            holder.mTvItemDisPlayTime = (CountdownView) convertView.findViewById(R.id.mTvItemDisPlayTime);
            holder.mTvItemDisPlayAttention = (TextView) convertView.findViewById(R.id.mTvItemDisPlayAttention);
            holder.mLayoutItemDisPlayAttention = (LinearLayout) convertView.findViewById(R.id.mLayoutItemDisPlayAttention);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DisplayBean bean = mData.get(position);
        ViewUtil.bindView(holder.mIvItemDisPlayPhoto, bean.getAvatar());
        ViewUtil.bindView(holder.mTvItemDisPlayName, bean.getName());
        ViewUtil.bindView(holder.mTvItemDisPlayCode, bean.getCode());
        if(isPriceRefresh){
            ViewUtil.bindView(holder.mTvItemDisPlayPrice, bean.getPrice());
        }else {
            String price = new Money(bean.getPrice()).multiply(3600L).toString();
            ViewUtil.bindView(holder.mTvItemDisPlayPrice,price );
        }
        // The countdown view takes its time as a string, so the numeric value is converted here.
        holder.mTvItemDisPlayTime.setTime(String.valueOf(bean.getCountdownTime()));

        // The label style depends only on the bean's collected flag and is set on every bind,
        // overwriting whatever a recycled row showed before.
        if (!bean.isCollected()) {
            holder.mTvItemDisPlayAttention.setBackgroundResource(R.drawable.purchase_buy_circle);
            holder.mTvItemDisPlayAttention.setTextColor(ContextCompat.getColor(mContext,R.color.color_ffffff));
            holder.mTvItemDisPlayAttention.setText("关注");
        } else {
            holder.mTvItemDisPlayAttention.setBackgroundResource(R.drawable.attention_bg_circle);
            holder.mTvItemDisPlayAttention.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff5000));
            holder.mTvItemDisPlayAttention.setText("已关注");
        }
        // A new listener is set on each bind, replacing the one left from the row's previous
        // position; it captures this bean, this position and this holder.
        holder.mLayoutItemDisPlayAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener receives the state being requested (true to follow when not yet
                // collected) and the label view, so it can restyle the row itself; the flag is
                // flipped only after the call, and this adapter never redraws on its own.
                if (!bean.isCollected()) {
                    if (attentionClickListener != null) {
                        attentionClickListener.onClick(position, true, String.valueOf(bean.getId()), holder.mTvItemDisPlayAttention);
                        bean.setCollected(true);
                    }
                } else {
                    if (attentionClickListener != null) {
                        attentionClickListener.onClick(position, false, String.valueOf(bean.getId()), holder.mTvItemDisPlayAttention);
                        bean.setCollected(false);
                    }
                }

            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView mIvItemDisPlayPhoto;
        TextView mTvItemDisPlayName;
        TextView mTvItemDisPlayCode;
        TextView mTvItemDisPlayPrice;
        CountdownView mTvItemDisPlayTime;
        TextView mTvItemDisPlayAttention;
        LinearLayout mLayoutItemDisPlayAttention;
    }

    public void setAttentionClickListener(OnAttentionClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }

    /**
     * Callback for follow taps: the row position, collect true to follow and false to unfollow,
     * the bean id as a string, and the row's label view.
     */
    public interface OnAttentionClickListener {
        void onClick(int position, boolean collect, String id, TextView attentionView);
    }
}
