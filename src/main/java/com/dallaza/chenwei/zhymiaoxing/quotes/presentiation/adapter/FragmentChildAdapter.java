/*
 * Shows a RecyclerView list of MyCollectionBeanNew entries, each with avatar, name, code, stage
 * and type icons, a trade count, a price and a change percentage colored by status. Tapping a row
 * opens the stock detail screen. Tapping the follow icon goes to guanzhu, directly to follow or
 * after a confirmation dialog to unfollow. guanzhu sends the request only for a logged-in user and
 * otherwise opens the login screen; on success it sets the collected flag on mData at the captured
 * position and redraws every row through notifyDataSetChanged.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentChildAdapter extends RecyclerView.Adapter<FragmentChildAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * The caller's own list, read by position in every bind and updated in place by guanzhu.
     */
    private List<MyCollectionBeanNew> mData;
    private LayoutInflater mInflater;
    /**
     * True binds the price string unchanged; false binds it through Money multiplied by 3600.
     */
    private boolean isPricerefresh;
    /**
     * Used as the starting screen for both the detail screen and the login screen.
     */
    private Activity mActivity;

    public FragmentChildAdapter(Context mContext, List<MyCollectionBeanNew> mData, boolean isPricerefresh, Activity mActivity) {
        this.mContext = mContext;
        this.mData = mData;
        this.isPricerefresh = isPricerefresh;
        this.mActivity = mActivity;

        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params,
        // while RecyclerView itself adds the view later.
        View view = mInflater.inflate(R.layout.my_collection_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        final MyCollectionBeanNew bean = mData.get(position);

        // A query is appended to the avatar URL asking the image host for a 76 by 76 fill resize
        // before the rounded binding.
        ViewUtil.bindRoundImageView(holder.mIvItemMyCollectionPhoto, bean.getAvatar() + "?x-oss-process=image/resize,m_fill,h_76,w_76", 4);
        if(bean.getStage().equals("2")){
            ViewUtil.bindView(holder.mTvItemMyCollectionName, bean.getName());
        }else {
            ViewUtil.bindView(holder.mTvItemMyCollectionName, bean.getName());
        }
        ViewUtil.bindView(holder.mTvItemMyCollectionCode, bean.getCode());
        // The follow icon is chosen from the collected flag on every bind, so after guanzhu's
        // notifyDataSetChanged it shows the new state.
        if(bean.isCollected()){
            ViewUtil.bindView(holder.mGzItemMyCollectionType,R.drawable.quotesguanzhuture);
        }else {
            ViewUtil.bindView(holder.mGzItemMyCollectionType,R.drawable.quotesguanzhufalse);
        }
        // Stages "0", "2" and "3" each show their own icon and "4" hides it; any other stage
        // leaves the icon and visibility the recycled holder already had.
        switch (bean.getStage()) {
            case "0":
                ViewUtil.bindView(holder.mIvItemMyCollectionStatus, R.drawable.ic_dai);
                holder.mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                break;
            case "2":
                ViewUtil.bindView(holder.mIvItemMyCollectionStatus, R.drawable.ic_purchase);
                holder.mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                break;
            case "3":
                ViewUtil.bindView(holder.mIvItemMyCollectionStatus, R.drawable.ic_suo);
                holder.mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                break;
            case "4":
                holder.mIvItemMyCollectionStatus.setVisibility(View.GONE);
                break;
        }
        holder.mTvItemMyCollectioChengjiao.setText(bean.getCjnum());
        // Type "1" and type "2" get their own icons, and every other value, including empty, falls
        // to the third icon; the icon is made visible in all three cases.
        if (bean.getType().equals("1")) {
            holder.mIvItemMyCollectionType.setVisibility(View.VISIBLE);
            ViewUtil.bindView(holder.mIvItemMyCollectionType, R.drawable.ic_zz);
        } else if(bean.getType().equals("2")){
            holder.mIvItemMyCollectionType.setVisibility(View.VISIBLE);
            ViewUtil.bindView(holder.mIvItemMyCollectionType, R.drawable.ic_sd);
        }else {
            holder.mIvItemMyCollectionType.setVisibility(View.VISIBLE);
            ViewUtil.bindView(holder.mIvItemMyCollectionType, R.drawable.ic_cg);
        }
        // An empty status is styled like a rise: orange price, the rise background and a plus
        // sign, so a risefallCount of "5" reads "+5%", while an empty count leaves the label
        // blank.
        if (DataValidation.isEmpty(bean.getStatus())) {
            holder.mTvCollectionItemPrice.setTextColor(ContextCompat.getColor(mContext, R.color.faa029));
            holder.mTvCollectionItemCharge.setBackgroundResource(R.drawable.quyjwhitezhusei);
            if (DataValidation.isEmpty(bean.getRisefallCount()))
                ViewUtil.bindView(holder.mTvCollectionItemCharge, "");
            else
                ViewUtil.bindView(holder.mTvCollectionItemCharge, "+" + bean.getRisefallCount() + "%");
            // The same price rule repeats in each status branch: with the flag off, a price of "2"
            // goes through Money as 2 times 3600.
            if(!isPricerefresh){
                Money money = new Money(bean.getPrice());
                String s = money.multiply(3600L).toString();
                ViewUtil.bindView(holder.mTvCollectionItemPrice, s);
            }else {
                String price = bean.getPrice();
                ViewUtil.bindView(holder.mTvCollectionItemPrice, price);

            }

        } else {
            // With a non-empty status the charge label is forced visible first; a status other
            // than "0", "1" or "2" gets only that, keeping the recycled colors and text.
            holder.mTvCollectionItemCharge.setVisibility(View.VISIBLE);
            if (bean.getStatus().equals("1") || bean.getStatus().equals("2")) {
                holder.mTvCollectionItemPrice.setTextColor(ContextCompat.getColor(mContext, R.color.faa029));
                holder.mTvCollectionItemCharge.setBackgroundResource(R.drawable.quyjwhitezhusei);
                if (DataValidation.isEmpty(bean.getRisefallCount()))
                    ViewUtil.bindView(holder.mTvCollectionItemCharge, "");
                else
                    ViewUtil.bindView(holder.mTvCollectionItemCharge, "+" + bean.getRisefallCount() + "%");
                if(!isPricerefresh){
                    Money money = new Money(bean.getPrice());
                    String s = money.multiply(3600L).toString();
                    ViewUtil.bindView(holder.mTvCollectionItemPrice, s);
                }else {
                    String price = bean.getPrice();
                    ViewUtil.bindView(holder.mTvCollectionItemPrice, price);

                }


            } else if (bean.getStatus().equals("0")) {
                // Status "0" is the falling style: red price, the other background and a minus
                // sign, so a count of "3" reads "-3%".
                holder.mTvCollectionItemPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_fa445b));
                holder.mTvCollectionItemCharge.setBackgroundResource(R.drawable.yjquotes);
                if (DataValidation.isEmpty(bean.getRisefallCount()))
                    ViewUtil.bindView(holder.mTvCollectionItemCharge, "");
                else
                    ViewUtil.bindView(holder.mTvCollectionItemCharge, "-" + bean.getRisefallCount() + "%");
                if(!isPricerefresh){
                    Money money = new Money(bean.getPrice());
                    String s = money.multiply(3600L).toString();
                    ViewUtil.bindView(holder.mTvCollectionItemPrice, s);
                }else {
                    String price = bean.getPrice();
                    ViewUtil.bindView(holder.mTvCollectionItemPrice, price);

                }


            }

        }
        // The whole row opens the detail screen for this bean's id, passing the fixed mode
        // argument "3".
        holder.mLayoutClickAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StockDetailDisplayActivity.showClass(mActivity, bean.getId(),"3");
            }
        });

        // Unfollowing needs confirmation: only the dialog's positive button calls guanzhu with
        // "0", while following calls it with "1" straight away.
        holder.mGzItemMyCollectionType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isCollected()){
                    new DialogImpl().showDialog(mContext, "", "确认要取消关注吗", "确认", "取消", new DialogCallBack() {
                        @Override
                        public void onClick(int which) {
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                //移除关注
                                guanzhu(bean.getId(), "0",position);

                            }

                        }
                    }).show();
                }else {
                    guanzhu(bean.getId(), "1",position);
                }
            }
        });
        // Only the last row hides its bottom view; every other row sets it visible again, because
        // a recycled holder may have been last before.
        if (position == mData.size()-1){
            holder.mViewItem.setVisibility(View.GONE);
        }else {
            holder.mViewItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The fields are package-private so that MyViewHolder_ViewBinding, which ButterKnife.bind
     * instantiates, can assign them.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mIvItemMyCollectionPhoto)
        ImageView mIvItemMyCollectionPhoto;
        @BindView(R.id.mIvItemMyCollectionStatus)
        ImageView mIvItemMyCollectionStatus;
        @BindView(R.id.mIvItemMyCollectionType)
        ImageView mIvItemMyCollectionType;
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

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Sends the follow or unfollow request for stock sid, where status "1" means follow and "0"
     * means unfollow. The position is the one captured when the row was bound, and the local flag
     * changes only after the server reports success.
     */
    private void guanzhu(String sid, final String status, final int position) {
        if (AppDataSharedPreferences.getLogin()) {
            // The body carries the stock id, the current user's id and the requested status; a
            // JSONException from building it is only printed, and nothing is sent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sid", sid);
                jsonObject.put("id", MainContext.getUser_2().getUser().getId());
                jsonObject.put("status", status);
                HttpUtils.post(mContext, "http://app.api.example/api.php/Stock/stockCollect", jsonObject, new TextCallBack() {
                    @Override
                    protected void onSuccess(String response) {
                        // Success applies the requested status to the bean at the captured
                        // position, then redraws all rows so the follow icon is rebound.
                        if (status.equals("1")){
                            mData.get(position).setCollected(true);
                        }else {
                            mData.get(position).setCollected(false);
                        }
                        notifyDataSetChanged();
                    }

                    // A failed request changes nothing, so the icon keeps its earlier state.
                    @Override
                    protected void onFailure(ResponseException e) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Without a login no request is made, and the login screen is opened from mActivity
            // instead.
            LoginActivity.showClass(mActivity, 0);
        }
    }
}
