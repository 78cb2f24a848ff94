/*
 * Shows followed items as list rows and lets each row's follow icon switch following through a
 * server call. getView recycles row views through a ButterKnife ViewHolder stored in the view tag.
 * It then sets the photo, name, code, cjnum text, stage badge, type badge and follow icon, plus a
 * price and change-percent pair whose colour and sign depend on the item's status. Tapping the row
 * opens StockDetailDisplayActivity; tapping the follow icon asks for confirmation only when
 * unfollowing, then calls guanzhu. On success, guanzhu updates the same bean in mData and redraws
 * the list.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.dm.utils.DataValidation;
import com.dm.utils.Money;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyCollectionBeanNew;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;
import com.dallaza.chenwei.zhymiaoxing.search.contract.QuotesSearchContract;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的自选
 */

public class MyCollectionAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, resolve colours, show the confirm dialog and make the HTTP post.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Chooses the price display for every row and is fixed at construction: false shows the bean's
     * price multiplied by 3600 through Money, true shows the price string unchanged.
     */
    private boolean isPricerefresh;
    /**
     * Context used to start the detail and login screens.
     */
    private Activity mActivity;
    /**
     * Caller's list, kept by reference. getCount, getItem, getView and guanzhu all index into it,
     * so changes the caller makes show up after notifyDataSetChanged.
     */
    private List<MyCollectionBeanNew> mData;
    private QuotesSearchContract.Presenter mPresenter;


    public MyCollectionAdapter(Context context, List<MyCollectionBeanNew> data, boolean isPricerefresh
            , Activity activity) {
        mContext = context;
        mData = data;
        this.isPricerefresh = isPricerefresh;
        mActivity = activity;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count is the list size, so the list passed to the constructor must be non-null.
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so ids follow list order rather than the items.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle: inflate one, bind a holder and keep it in
        // the tag so later calls skip the id lookups.
        if (view == null) {
            view = mInflater.inflate(R.layout.my_collection_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Rows are recycled, so each visible state below must be set on every call; that is why
        // branches set visibility both ways.
        final MyCollectionBeanNew bean = mData.get(i);
        // Appends a resize query to the avatar address so that a 76 by 76 filled image is
        // requested.
        ViewUtil.bindRoundImageView(holder.mIvItemMyCollectionPhoto,
                bean.getAvatar() + "?x-oss-process=image/resize,m_fill,h_76,w_76", 4);

        // getStage() must be non-null, since equals and the switch below are called on it.
        if (bean.getStage().equals("2")) {
            ViewUtil.bindView(holder.mTvItemMyCollectionName, bean.getName());
        } else {
            ViewUtil.bindView(holder.mTvItemMyCollectionName, bean.getName());

        }
        ViewUtil.bindView(holder.mTvItemMyCollectionCode, bean.getCode());
        // The follow icon reflects isCollected. guanzhu flips that flag and redraws, so after a
        // successful call this line shows the new state.
        if (bean.isCollected()) {
            ViewUtil.bindView(holder.mGzItemMyCollectionType, R.drawable.quotesguanzhuture);
        } else {
            ViewUtil.bindView(holder.mGzItemMyCollectionType, R.drawable.quotesguanzhufalse);
        }
        holder.mTvItemMyCollectioChengjiao.setText(bean.getCjnum());

        // Stage picks the status badge: 0, 2 and 3 show a drawable, and 4 hides the badge.
        switch (bean.getStage()) {
            case ("0")://待小组审核
                ViewUtil.bindView(holder.mIvItemMyCollectionStatus, R.drawable.ic_dai);
                holder.mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                break;
            case ("2")://可认购
                ViewUtil.bindView(holder.mIvItemMyCollectionStatus, R.drawable.ic_purchase);
                holder.mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                break;
            case ("3")://未全部认购
                ViewUtil.bindView(holder.mIvItemMyCollectionStatus, R.drawable.ic_suo);
                holder.mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                break;
            case ("4")://不显示图片
                holder.mIvItemMyCollectionStatus.setVisibility(View.GONE);
                break;
        }
        // Type 1 and type 2 have their own badges, and any other type gets ic_cg. getType() must
        // be non-null.
        if ((bean.getType()).equals("1")) {
            holder.mIvItemMyCollectionType.setVisibility(View.VISIBLE);
            ViewUtil.bindView(holder.mIvItemMyCollectionType, R.drawable.ic_fragment_zz);
        } else if ((bean.getType()).equals("2")) {
            ViewUtil.bindView(holder.mIvItemMyCollectionType, R.drawable.ic_sd);
            holder.mIvItemMyCollectionType.setVisibility(View.VISIBLE);
        } else
        {
            holder.mIvItemMyCollectionType.setVisibility(View.VISIBLE);
            ViewUtil.bindView(holder.mIvItemMyCollectionType, R.drawable.ic_cg);
        }
        //如果status的值为空
        if (DataValidation.isEmpty(bean.getStatus())) {
            // An empty status is styled like status 1 or 2: orange price and a white-background
            // change label with a plus sign.
            holder.mTvCollectionItemPrice.setTextColor(ContextCompat.getColor(mContext, R.color.faa029));
            holder.mTvCollectionItemCharge.setBackgroundResource(R.drawable.quyjwhitezhusei);
            if (DataValidation.isEmpty(bean.getRisefallCount())) {
                // With no rise/fall count the label is cleared, so it does not keep a recycled
                // row's text.
                ViewUtil.bindView(holder.mTvCollectionItemCharge, "");
            } else {
                // Example: a count of 1.5 shows as +1.5%.
                ViewUtil.bindView(holder.mTvCollectionItemCharge, "+" + bean.getRisefallCount() + "%");
            }
            // With isPricerefresh false, Money multiplies the price by 3600 and the result is
            // shown through toString. With true, the string is shown as received.
            if (!isPricerefresh) {
                String price = (new Money(bean.getPrice())).multiply(3600).toString();
                ViewUtil.bindView(holder.mTvCollectionItemPrice, price);
            } else {
                String price = bean.getPrice();
                ViewUtil.bindView(holder.mTvCollectionItemPrice, price);
            }
        } else {
            // The change label is made visible only on this non-empty-status path.
            holder.mTvCollectionItemCharge.setVisibility(View.VISIBLE);
            // Statuses 1 and 2 repeat the empty-status styling.
            if (bean.getStatus().equals("1") || bean.getStatus().equals("2")) {
                holder.mTvCollectionItemPrice.setTextColor(ContextCompat.getColor(mContext, R.color.faa029));
                holder.mTvCollectionItemCharge.setBackgroundResource(R.drawable.quyjwhitezhusei);
                if (DataValidation.isEmpty(bean.getRisefallCount())) {
                    ViewUtil.bindView(holder.mTvCollectionItemCharge, "");
                } else {
                    ViewUtil.bindView(holder.mTvCollectionItemCharge, "+" + bean.getRisefallCount() + "%");
                }
                if (!isPricerefresh) {
                    String price = (new Money(bean.getPrice())).multiply(3600).toString();
                    ViewUtil.bindView(holder.mTvCollectionItemPrice, price);
                } else {
                    String price = bean.getPrice();
                    ViewUtil.bindView(holder.mTvCollectionItemPrice, price);
                }
            } else if (bean.getStatus().equals("0")) {
                holder.mTvCollectionItemPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_fa445b));
                holder.mTvCollectionItemCharge.setBackgroundResource(R.drawable.yjquotes);
                if (DataValidation.isEmpty(bean.getRisefallCount())) {
                    ViewUtil.bindView(holder.mTvCollectionItemCharge, "");
                } else {
                    ViewUtil.bindView(holder.mTvCollectionItemCharge, "-" + bean.getRisefallCount() + "%");
                }
                if (!isPricerefresh) {
                    String price = (new Money(bean.getPrice())).multiply(3600).toString();
                    ViewUtil.bindView(holder.mTvCollectionItemPrice, price);
                } else {
                    String price = bean.getPrice();
                    ViewUtil.bindView(holder.mTvCollectionItemPrice, price);
                }
            }

        }

        // 点击item 跳详情


        holder.mLayoutClickAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the detail screen, passing the bean id and the fixed value "3".
                StockDetailDisplayActivity.showClass(mActivity, bean.getId(), "3");
            }
        });

        // Listeners are replaced on every getView call, so a recycled row's clicks act on the bean
        // and position i of its latest binding.
        holder.mGzItemMyCollectionType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unfollowing asks for confirmation first; following is sent straight away.
                if (bean.isCollected()) {
                    (new DialogImpl()).showDialog(mContext, "", "确认要取消关注吗", "确认", "取消", new DialogCallBack() {
                        @Override
                        public void onClick(int which) {
                            // Only a which value of -1 leads to the request; any other button does
                            // nothing.
                            if (-1 == which) {

                                // Sends "0", which guanzhu turns into isCollected false on
                                // success.
                                guanzhu(bean.getId(), "0", i);
                            }
                        }
                    }).show();
                } else {

                    guanzhu(bean.getId(), "1", i);
                }
            }
        });

        // mViewItem is hidden on the last row and shown on all others. Both branches are needed
        // because rows are recycled.
        if (i == mData.size() - 1) {
            holder.mViewItem.setVisibility(View.GONE);
        } else {
            holder.mViewItem.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Holds one row's views. The constructor fills the annotated fields through ButterKnife, which
     * throws if any id is missing from the row.
     */
    static class ViewHolder {
        @BindView(R.id.mIvItemMyCollectionType)
        ImageView mIvItemMyCollectionType;
        @BindView(R.id.mIvItemMyCollectionStatus)
        ImageView mIvItemMyCollectionStatus;
        @BindView(R.id.mIvItemMyCollectionPhoto)
        ImageView mIvItemMyCollectionPhoto;
        @BindView(R.id.mTvItemMyCollectionName)
        TextView mTvItemMyCollectionName;
        @BindView(R.id.mTvItemMyCollectionCode)
        TextView mTvItemMyCollectionCode;

        @BindView(R.id.mTvCollectionItemPrice)
        TextView mTvCollectionItemPrice;
        @BindView(R.id.mTvCollectionItemCharge)
        TextView mTvCollectionItemCharge;

        @BindView(R.id.mLayoutClickAll)
        LinearLayout mLayoutClickAll;
        @BindView(R.id.mGzItemMyCollectionType)
        ImageView mGzItemMyCollectionType;
        @BindView(R.id.mTvItemMyCollectioChengjiao)
        TextView mTvItemMyCollectioChengjiao;
        @BindView(R.id.mViewItem)
        View mViewItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    //关注接口
    private void guanzhu(String id, final String stutas, final int index) {
        // Without a login, no request is sent and the login screen opens instead, with argument 0.
        if (AppDataSharedPreferences.getLogin()) {

            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("sid", id);
                // The request carries the item id as sid, the signed-in user's id as id, and the
                // new state. MainContext.getUser_2() must hold a user whenever the login flag is
                // set.
                jsonObject.put("id", MainContext.getUser_2().getUser().getId());
                jsonObject.put("status", stutas);
                // The bean is taken now, not in the callback, so the success handler updates this
                // same object even if mData changes before the reply arrives.
                final MyCollectionBeanNew item = mData.get(index);

                HttpUtils.post(mContext, "http://app.example/api.php/Stock/stockCollect", jsonObject, new TextCallBack() {
                    @Override
                    protected void onSuccess(String t) {
                        // On success, stutas "1" marks the item followed and any other value marks
                        // it unfollowed. notifyDataSetChanged then rebinds the rows so the icon
                        // updates; on failure nothing changes.
                        if (stutas.equals("1")) {
                            item.setCollected(true);
                        } else {
                            item.setCollected(false);
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(ResponseException exception) {
                    }
                });
            } catch (JSONException e) {
                // A JSON error only prints a stack trace, and the post is never reached.
                e.printStackTrace();
            }
        } else {

            LoginActivity.showClass(mActivity, 0);
        }

    }


}
