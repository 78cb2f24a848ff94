/*
 * Binds a list of TransactionBean items to list rows, showing name, code, price, avatar and a
 * change or action label, and sends taps to the purchase, login or detail screens. getView reuses
 * inflated rows through a ViewHolder stored in the view tag, then rebinds every field from the
 * bean at that position. Two constructor flags set the display mode for the adapter's whole
 * lifetime: isHomeShow picks a rise/fall percentage or a buy label, and isPriceRefresh picks the
 * raw or the scaled price.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * 行情列表适配器
 *
 */

public class TransactionListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is held directly and must be non-null; edits to it appear once the owner
     * calls notifyDataSetChanged.
     */
    private List<TransactionBean> mData;
    private LayoutInflater mInflater;
    private boolean isHomeShow = true;
    private Activity mActivity;
    private boolean isPriceRefresh = false;

    /**
     * No setter exists for either flag, so changing the display mode needs a new adapter; the
     * activity is stored because every navigation call takes it.
     */
    public TransactionListAdapter(Context context, List<TransactionBean> strings, boolean ishomeshow, boolean ispriceresh, Activity activity) {
        this.mContext = context;
        this.mData = strings;
        this.isHomeShow = ishomeshow;
        this.isPriceRefresh = ispriceresh;
        this.mActivity = activity;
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
        // Ids are positions, so they change when items are reordered or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final TransactionBean bean = mData.get(position);
        // A new row is inflated and its child views are looked up once; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.transaction_list_item, null);
            holder.mIvItemTransactionPhoto = (ImageView) convertView.findViewById(R.id.mIvItemTransactionPhoto);
            holder.mTvItemTransactionName = (TextView) convertView.findViewById(R.id.mTvItemTransactionName);
            holder.mTvItemTransactionCode = (TextView) convertView.findViewById(R.id.mTvItemTransactionCode);
            holder.mTvItemTransactionPrice = (TextView) convertView.findViewById(R.id.mTvItemTransactionPrice);
            holder.mTvItemTransactionChange = (TextView) convertView.findViewById(R.id.mTvItemTransactionChange);
            holder.mLayoutItemTransactionChange = (LinearLayout) convertView.findViewById(R.id.mLayoutItemTransactionChange);
            holder.mLayoutStockDetail = (LinearLayout) convertView.findViewById(R.id.mLayoutStockDetail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Stage must be non-null; stage "2" marks a subscription-phase item, which gets a name
        // suffix, a subscription label and the login-gated click path below.
        if (bean.getStage().equals("2")) {
            ViewUtil.bindView(holder.mTvItemTransactionName, bean.getName() + "（申购中）");
        } else {
            ViewUtil.bindView(holder.mTvItemTransactionName, bean.getName());
        }
        ViewUtil.bindView(holder.mTvItemTransactionCode, bean.getCode());
        // 非刷新价格时按 3600 倍显示
        if (!isPriceRefresh) {
            ViewUtil.bindView(holder.mTvItemTransactionPrice, new Money(bean.getPrice()).multiply(3600).toString());
        } else {
            // In refresh mode the bean's price string is shown as is, without the Money
            // conversion.
            ViewUtil.bindView(holder.mTvItemTransactionPrice, bean.getPrice());
        }
        ViewUtil.bindView(holder.mIvItemTransactionPhoto, bean.getAvatar());

        if (isHomeShow) {
            if (bean.getStage().equals("2")) {
                holder.mTvItemTransactionChange.setBackgroundResource(R.drawable.purchase_buy_circle);
                holder.mTvItemTransactionChange.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                ViewUtil.bindView(holder.mTvItemTransactionChange, "申购");
            } else {
                holder.mTvItemTransactionChange.setBackgroundResource(R.color.color_ffffff);
                // Status 1 or 2 counts as a rise and any other status as a fall, so the sign comes
                // only from status; for example, status 3 with risefallCount 1.5 shows "-1.5%" in
                // green.
                if (bean.getStatus() == 1 || bean.getStatus() == 2) {
                    holder.mTvItemTransactionChange.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe00000));
                    ViewUtil.bindView(holder.mTvItemTransactionChange, "+" + bean.getRisefallCount() + "%");
                } else {
                    holder.mTvItemTransactionChange.setTextColor(ContextCompat.getColor(mContext, R.color.color_2ec491));
                    ViewUtil.bindView(holder.mTvItemTransactionChange, "-" + bean.getRisefallCount() + "%");
                }
            }
        } else {
            // Outside home mode every row uses the circle background, and only the label text
            // depends on stage.
            holder.mTvItemTransactionChange.setBackgroundResource(R.drawable.purchase_buy_circle);
            if (bean.getStage().equals("2")) {
                ViewUtil.bindView(holder.mTvItemTransactionChange, "申购");
            } else {
                ViewUtil.bindView(holder.mTvItemTransactionChange, "购买");
            }
        }
        // Listeners are set again on every bind so that a recycled row captures the bean at its
        // current position, not the bean it was first built for.
        holder.mLayoutItemTransactionChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getStage().equals("2")) {
                    // Subscription needs login: a logged-in user goes to the purchase screen with
                    // the bean id, and anyone else goes to login; other items open the detail
                    // screen.
                    if (AppDataSharedPreferences.getLogin()) {
                        PurchaseActivity.showClass(mActivity, String.valueOf(bean.getId()));
                    } else {
                        LoginActivity.showClass(mActivity, 1);
                    }
                } else {
                    StockDetailDisplayActivity.showClass(mActivity, String.valueOf(bean.getId()), "3");
                }
            }
        });
        holder.mLayoutStockDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<String, String>();
                // When the stored user string is empty, the event is tagged with the device id;
                // otherwise it is tagged with the signed-in user's id.
                if (AppDataSharedPreferences.getUser().equals("")) {
                    map.put("deviceId", DeviceUtil.getIMEI(mContext));
                } else {
                    map.put("userId", MainContext.getUser_2().getUser().getId());
                }
                map.put("date", DateUtils.getNowTime());
                map.put("stockId", String.valueOf(bean.getId()));
                // The same event name and map go to both analytics libraries before the detail
                // screen is launched.
                MobclickAgent.onEvent(mContext, "index7", map);
                TCAgent.onEvent(mContext, "index7", "", map);
                StockDetailDisplayActivity.showClass(mActivity, String.valueOf(bean.getId()), "3");
            }
        });
        return convertView;
    }

    /**
     * The row's looked-up child views, attached as the row's tag; valid only for rows inflated
     * from transaction_list_item.
     */
    class ViewHolder {
        ImageView mIvItemTransactionPhoto;
        TextView mTvItemTransactionName;
        TextView mTvItemTransactionCode;
        TextView mTvItemTransactionPrice;
        TextView mTvItemTransactionChange;
        LinearLayout mLayoutStockDetail;
        LinearLayout mLayoutItemTransactionChange;
    }
}
