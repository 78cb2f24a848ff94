/*
 * Fills a list with display items, each row showing an avatar, name, code, price, a countdown and
 * a follow button. getView reuses a row's ViewHolder through the view tag, binds the DisplayBean
 * at the position, and styles the follow button from the bean's status. Taps on the button go to
 * an OnAttentionClickListener set through setAttentionClickListener. On a tap the adapter restyles
 * the button itself, and the listener gets the position, whether the tap asks to follow, and the
 * id as text.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.DisplayBean;
import com.dallaza.chenwei.zhymiaoxing.wight.view.CountdownView;

public class NewDisPlayListAdapter extends BaseItemAdapter<DisplayBean> {
    private OnAttentionClickListener attentionClickListener;

    public NewDisPlayListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when no view is offered for reuse, and the holder stored as
        // its tag saves the findViewById lookups on later calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.display_list_item, null);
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

        // bean is final so that the click listener below can read it.
        final DisplayBean bean = (DisplayBean) getItem(position);

        ViewUtil.bindView(holder.mIvItemDisPlayPhoto, bean.getAvatar());
        ViewUtil.bindView(holder.mTvItemDisPlayName, bean.getName());
        ViewUtil.bindView(holder.mTvItemDisPlayCode, bean.getCode());
        ViewUtil.bindView(holder.mTvItemDisPlayPrice, bean.getPrice());

        // The countdown value reaches CountdownView as its decimal text.
        holder.mTvItemDisPlayTime.setTime(String.valueOf(bean.getCountdownTime()));
        // Status 0 gets the purchase_buy_circle background with color_ffffff text, and any other
        // status gets attention_bg_circle with color_ff5000 text. Both branches set the style
        // because a recycled row may carry the other state.
        if (bean.getStatus() == 0){//未关注
            holder.mTvItemDisPlayAttention.setBackgroundResource(R.drawable.purchase_buy_circle);
            holder.mTvItemDisPlayAttention.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
        }else{
            holder.mTvItemDisPlayAttention.setBackgroundResource(R.drawable.attention_bg_circle);
            holder.mTvItemDisPlayAttention.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
        }
        // The new style is applied only when a listener is set, so without one a tap changes
        // nothing. A status of 0 sends isAttention true, and any other status sends false.
        holder.mLayoutItemDisPlayAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getStatus() == 0){//未关注
                    if (attentionClickListener != null) {
                        holder.mTvItemDisPlayAttention.setBackgroundResource(R.drawable.attention_bg_circle);
                        holder.mTvItemDisPlayAttention.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        attentionClickListener.onClick(position, true, String.valueOf(bean.getId()));
                    }
                }else{
                    if (attentionClickListener != null) {
                        holder.mTvItemDisPlayAttention.setBackgroundResource(R.drawable.purchase_buy_circle);
                        holder.mTvItemDisPlayAttention.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                        attentionClickListener.onClick(position, false, String.valueOf(bean.getId()));
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mTvItemDisPlayName;
        TextView mTvItemDisPlayCode;
        TextView mTvItemDisPlayAttention;
        TextView mTvItemDisPlayPrice;
        ImageView mIvItemDisPlayPhoto;
        CountdownView mTvItemDisPlayTime;
        LinearLayout mLayoutItemDisPlayAttention;
    }

    /**
     * Each tap reads this field when it happens, so a listener set after the rows are bound still
     * receives taps.
     */
    public void setAttentionClickListener(OnAttentionClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }

    /**
     * Receives the row position, true when the tap asks to follow (status was 0) and false
     * otherwise, and the bean id converted with String.valueOf.
     */
    public interface OnAttentionClickListener {
        void onClick(int position, boolean isAttention, String id);
    }



}
