/*
 * Renders each order row for the list. getView inflates the row once and keeps a ViewHolder in the
 * view's tag for reuse. It then fills in the image, title, description, struck-through market
 * price, quantity, a coloured seconds price and a status label from the OrderListBean at that
 * position. Items are held in the ArrayAdapter's own list, which callers fill through its clear
 * and addAll methods.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.utils.DataValidation;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.OrderListBean;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends ArrayAdapter<OrderListBean> {

    public OrderListAdapter(Context context) {
        // Resource 0 is never used, because getView inflates order_list_item itself.
        super(context, 0);
    }

    @Override
    @NonNull
    public View getView(int position, View view, @NonNull ViewGroup parent) {

        ViewHolder viewHolder;

        // A null view means no recycled row is available; otherwise the holder stored in the tag
        // is reused and the id lookups are skipped.
        if (view == null) {
            view = LayoutInflater.from(getContext())
                    .inflate(R.layout.order_list_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        OrderListBean item = getItem(position);
        // The query string appended to the picture URL asks the image server for a 200 by 200 fill
        // resize.
        ViewUtil.bindRoundImageView(viewHolder.mIconImageView,item.getMinPic()+"?x-oss-process=image/resize,m_fill,h_200,w_200",4);
        ViewUtil.bindView(viewHolder.mNameTextView, item.getItemTitle());
        ViewUtil.bindView(viewHolder.mDetailTextView, item.getDescriptiont());
        ViewUtil.bindView(viewHolder.mPriceTextView, "市场价"+ item.getPrice()+"元");
        // The strike-through flag is OR-ed onto the existing paint flags on every bind, so the
        // other flags are kept.
        viewHolder.mPriceTextView.getPaint().setFlags(viewHolder.mPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Price is compared as a string, so the market price row is hidden only when it is empty
        // or exactly "0.00".
        if(!DataValidation.isEmpty(item.getPrice()) && !item.getPrice().equals("0.00")) {
            viewHolder.mLayoutmPriceTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLayoutmPriceTextView.setVisibility(View.GONE);
        }
        ViewUtil.bindView(viewHolder.mAvailabelTextView, "x" + item.getNum());
        String s = "星链价："+item.getSeconds()+"秒";
        SpannableString styledText = new SpannableString(s);
        // The span starts after the four-character prefix and stops before the final 秒, so only
        // the seconds value is coloured. For seconds 30, s is 星链价：30秒 with length 7, and the span
        // covers indices 4 and 5, which is the text 30.
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#fa445b")), 4, s.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mNowPriceTextView.setText( styledText);

        // Status must be a numeric string or parseInt throws, and only the values 0 to 3 write a
        // label.
        switch (Integer.parseInt(item.getStatus())) {
            case 0:
                ViewUtil.bindView(viewHolder.mProgressTextView, "待处理");
                break;
            case 1:
                ViewUtil.bindView(viewHolder.mProgressTextView, "待发货");
                break;
            case 2:
                ViewUtil.bindView(viewHolder.mProgressTextView, "已发货");
                break;
            case 3:
                ViewUtil.bindView(viewHolder.mProgressTextView, "已取消");
                break;
        }
        return view;
    }

    /**
     * 封装在 View 对象中 View 对象
     */
    static class ViewHolder {
        @BindView(R.id.mImageView)
        ImageView mIconImageView;
        @BindView(R.id.mNameTextView)
        TextView mNameTextView;
        @BindView(R.id.mDetailTextView)
        TextView mDetailTextView;
        @BindView(R.id.mPriceTextView)
        TextView mPriceTextView;
        @BindView(R.id.mNowPriceTextView)
        TextView mNowPriceTextView;
        @BindView(R.id.mAvailabelTextView)
        TextView mAvailabelTextView;
        @BindView(R.id.mProgressTextView)
        TextView mProgressTextView;
        @BindView(R.id.mLayoutmPriceTextView)
        LinearLayout mLayoutmPriceTextView;


        /**
         * Binding fills every annotated field with its view from the row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
