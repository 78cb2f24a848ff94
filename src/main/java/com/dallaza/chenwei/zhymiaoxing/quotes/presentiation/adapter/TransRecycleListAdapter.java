/*
 * Shows exchange listings in a RecyclerView, each row holding an avatar, name, code, price and a
 * change/action label filled from a TransactionBean. Two constructor flags shape binding.
 * isPriceRefresh decides whether the price is shown as supplied or passed through Money and
 * scaled. isHomeShow switches the action label between a rise/fall percentage and a buy/subscribe
 * button. A stage of "2" marks an item in subscription, which changes the name suffix, the label
 * and where a tap on the action area leads. Tapping the detail area logs an analytics event to two
 * agents and opens the stock detail screen.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.utils.DateUtils;
import com.dm.utils.DeviceUtil;
import com.dm.utils.Money;
import com.dm.utils.ViewUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.TransactionBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.PurchaseActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 股交所Item(交易)
 */
public class TransRecycleListAdapter extends RecyclerView.Adapter<TransRecycleListAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private List<TransactionBean> mData;
    private Context mContext;
    private Activity mActivity;
    private boolean isHomeShow;
    private boolean isPriceRefresh;

    /**
     * mActivity is used to start screens from taps, while mContext serves inflation, colours and
     * analytics.
     */
    public TransRecycleListAdapter(Context context, List<TransactionBean> list, boolean isHomeShow, boolean isPriceRefresh, Activity activity) {
        this.mContext = context;
        this.mData = list;
        this.isHomeShow = isHomeShow;
        this.isPriceRefresh = isPriceRefresh;
        this.mActivity = activity;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public TransRecycleListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_* params of the item's root in the XML are not applied.
        View view = mInflater.inflate(R.layout.transaction_list_item, null);
        return new TransRecycleListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        final TransactionBean bean = mData.get(position);
        // getStage is compared with equals on its value, so a null stage throws
        // NullPointerException here.
        if (bean.getStage().equals("2")) {
            ViewUtil.bindView(viewHolder.mTvItemTransactionName, bean.getName() + "（申购中）");
        } else {
            ViewUtil.bindView(viewHolder.mTvItemTransactionName, bean.getName());
        }
        ViewUtil.bindView(viewHolder.mTvItemTransactionCode, bean.getCode());
        if (!isPriceRefresh) {//不是刷新价格，需处理价格显示
            // The price string is wrapped in Money and multiplied by 3600 before display. When
            // isPriceRefresh is true, the caller's value is shown unchanged.
            Money price = new Money(bean.getPrice());
            Money transactionPrice = price.multiply(3600L);
            ViewUtil.bindView(viewHolder.mTvItemTransactionPrice, transactionPrice.toString());
        } else {
            ViewUtil.bindView(viewHolder.mTvItemTransactionPrice, bean.getPrice());
        }
        ViewUtil.bindView(viewHolder.mIvItemTransactionPhoto, bean.getAvatar());

        if (isHomeShow) {

            if (bean.getStage().equals("2")) {
                viewHolder.mTvItemTransactionChange.setBackgroundResource(R.drawable.purchase_buy_circle);
                viewHolder.mTvItemTransactionChange.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                ViewUtil.bindView(viewHolder.mTvItemTransactionChange, "申购");
            } else {
                // Each branch sets background and text colour itself, because a recycled holder
                // may still carry the styling from another item.
                viewHolder.mTvItemTransactionChange.setBackgroundResource(R.color.color_ffffff);
                // Status 1 or 2 counts as a rise, shown as red text with a plus sign. Any other
                // status shows green text with a minus sign; for example, count 3.5 with status 3
                // gives "-3.5%". The count is printed as is, so the sign comes only from the
                // status.
                if (bean.getStatus() == 1 || bean.getStatus() == 2) {
                    viewHolder.mTvItemTransactionChange.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe00000));
                    ViewUtil.bindView(viewHolder.mTvItemTransactionChange, "+" + bean.getRisefallCount() + "%");
                } else {
                    viewHolder.mTvItemTransactionChange.setTextColor(ContextCompat.getColor(mContext, R.color.color_2ec491));
                    ViewUtil.bindView(viewHolder.mTvItemTransactionChange, "-" + bean.getRisefallCount() + "%");
                }
            }

        } else {
            // Outside the home screen the label is always a button: 申购 for stage 2 and 购买
            // otherwise, with no text colour set here.
            viewHolder.mTvItemTransactionChange.setBackgroundResource(R.drawable.purchase_buy_circle);
            if (bean.getStage().equals("2")) {
                ViewUtil.bindView(viewHolder.mTvItemTransactionChange, "申购");
            } else {
                ViewUtil.bindView(viewHolder.mTvItemTransactionChange, "购买");
            }
        }

        // Listeners are replaced on every bind, so the captured bean always matches the row now
        // shown.
        viewHolder.mLayoutItemTransactionChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getStage().equals("2")) {
                    // Subscription needs a logged-in user. Otherwise the login screen opens with
                    // argument 1, and the purchase screen is not shown.
                    if (AppDataSharedPreferences.getLogin()) {
                        PurchaseActivity.showClass(mActivity, String.valueOf(bean.getId()));
                    } else {
                        LoginActivity.showClass(mActivity, 1);
                    }
                } else {
                    // For other stages, this tap opens the same detail screen as the detail area,
                    // without logging.
                    StockDetailDisplayActivity.showClass(mActivity, String.valueOf(bean.getId()), "3");
                }
            }
        });

        viewHolder.mLayoutStockDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Map<String, String> map = new HashMap<>();

                // A non-empty stored user puts the logged-in user's id in the event. Otherwise the
                // event carries the device IMEI.
                if (!(AppDataSharedPreferences.getUser().equals(""))) {
                    map.put("userId", MainContext.getUser_2().getUser().getId());
                } else {
                    map.put("deviceId", DeviceUtil.getIMEI(mContext));
                }
                map.put("date", DateUtils.getNowTime());
                map.put("stockId", String.valueOf(bean.getId()));
                // The same map goes under event id index7 to both MobclickAgent and TCAgent before
                // navigation.
                MobclickAgent.onEvent(mContext, "index7", map);
                TCAgent.onEvent(mContext, "index7", "", map);

                StockDetailDisplayActivity.showClass(mActivity, String.valueOf(bean.getId()), "3");
            }
        });
    }

    @Override
    public int getItemCount() {
        // mData is held by reference, so the caller must notify the adapter after changing the
        // list.
        return mData.size();
    }

    /**
     * The fields are package-private so the binding class can assign them, and ButterKnife.bind
     * fills them from the row view in the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mIvItemTransactionPhoto)
        ImageView mIvItemTransactionPhoto;
        @BindView(R.id.mTvItemTransactionName)
        TextView mTvItemTransactionName;
        @BindView(R.id.mTvItemTransactionCode)
        TextView mTvItemTransactionCode;
        @BindView(R.id.mTvItemTransactionPrice)
        TextView mTvItemTransactionPrice;
        @BindView(R.id.mLayoutStockDetail)
        LinearLayout mLayoutStockDetail;
        @BindView(R.id.mTvItemTransactionChange)
        TextView mTvItemTransactionChange;
        @BindView(R.id.mLayoutItemTransactionChange)
        LinearLayout mLayoutItemTransactionChange;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
