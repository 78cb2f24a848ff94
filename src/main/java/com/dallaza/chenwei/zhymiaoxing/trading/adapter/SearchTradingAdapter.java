/*
 * Displays either buy-side SearchBean items or sell-side SellSearchBean items in one row layout.
 * The isBuySell flag, fixed at construction, decides which list getCount, getItem and getView
 * read. Both branches of getView bind the same way: avatar, name, code, a stage icon that is
 * hidden for stages other than 0, 2 and 3, and a type icon for types "2", "1" and "0". Only the
 * list that isBuySell selects must be non-null, because the other one is never read.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.search.bean.SearchBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.SellSearchBean;

import java.util.List;

public class SearchTradingAdapter extends BaseAdapter {
    private List<SearchBean> mBuyData;
    private List<SellSearchBean> mSellData;
    /**
     * True selects mBuyData and false selects mSellData. There is no setter, so the mode holds for
     * the adapter's lifetime.
     */
    private boolean isBuySell;

    private LayoutInflater mInflater;
    private Context mContext;

    public SearchTradingAdapter(Context context, List<SearchBean> buyData, List<SellSearchBean> sellData,boolean isBuySell) {
        this.mContext = context;
        this.mBuyData = buyData;
        this.mSellData = sellData;
        this.isBuySell = isBuySell;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The count comes from the selected list only. For example, 3 buy items and 5 sell items
        // with isBuySell true give 3 rows.
        if (isBuySell) {
            return mBuyData.size();
        }
        return mSellData.size();
    }

    @Override
    public Object getItem(int position) {
        if (isBuySell) {
            return mBuyData.get(position);
        }
        // getItem returns an Object of either bean type, so callers must cast according to the
        // mode the adapter was built with.
        return mSellData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when there is no view to recycle. Its holder is stored in
            // the tag so the else branch can fetch it.
            convertView = mInflater.inflate(R.layout.item_buy_sell_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isBuySell) {
            SearchBean data = mBuyData.get(position);
            ViewUtil.bindView(holder.mIvStockPhoto, data.getAvatar());
            ViewUtil.bindView(holder.mItemStockName, data.getName());
            ViewUtil.bindView(holder.mItemStockCode, data.getCode());

            // The VISIBLE calls matter because a recycled row may have been set to GONE for an
            // earlier item. For example, stage 1 hides the icon, and a later stage 2 item must
            // show it again.
            if (data.getStage()==0){
                holder.mIvStockType.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvStockType,R.drawable.ic_dai);
            }else if (data.getStage()==2){
                holder.mIvStockType.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvStockType,R.drawable.ic_purchase);
            } else if (data.getStage()==3){
                holder.mIvStockType.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvStockType,R.drawable.ic_suo);
            } else {
                holder.mIvStockType.setVisibility(View.GONE);
            }

            // Type is a String compared with equals, so a null type throws here. Any other value
            // leaves the status icon's image and visibility as the recycled row last had them,
            // because this chain has no hiding branch.
            if (data.getType().equals("2")){
                holder.mIvStockStatus.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvStockStatus,R.drawable.ic_sd);
            } else if (data.getType().equals("1")){
                holder.mIvStockStatus.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvStockStatus,R.drawable.ic_zz);
            } else if (data.getType().equals("0")){
                holder.mIvStockStatus.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvStockStatus,R.drawable.ic_cg);
            }

        } else {
            // The sell branch repeats the buy mapping, so a change to the stage or type icons has
            // to be made in both branches.
            SellSearchBean data = mSellData.get(position);
            ViewUtil.bindView(holder.mIvStockPhoto, data.getAvatar());
            ViewUtil.bindView(holder.mItemStockName, data.getName());
            ViewUtil.bindView(holder.mItemStockCode, data.getCode());

            if (data.getStage()==0){
                holder.mIvStockType.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvStockType,R.drawable.ic_dai);
            }else if (data.getStage()==2){
                holder.mIvStockType.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvStockType,R.drawable.ic_purchase);
            } else if (data.getStage()==3){
                holder.mIvStockType.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvStockType,R.drawable.ic_suo);
            } else {
                holder.mIvStockType.setVisibility(View.GONE);
            }

            if (data.getType().equals("2")){
                holder.mIvStockStatus.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvStockStatus,R.drawable.ic_sd);
            } else if (data.getType().equals("1")){
                holder.mIvStockStatus.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvStockStatus,R.drawable.ic_zz);
            } else if (data.getType().equals("0")){
                holder.mIvStockStatus.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvStockStatus,R.drawable.ic_cg);
            }
        }

        return convertView;
    }

    /**
     * Its fields are filled by the generated SearchTradingAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.mIvStockStatus)
        ImageView mIvStockStatus;
        @BindView(R.id.mIvStockType)
        ImageView mIvStockType;
        @BindView(R.id.mIvStockPhoto)
        ImageView mIvStockPhoto;
        @BindView(R.id.mItemStockName)
        TextView mItemStockName;
        @BindView(R.id.mItemStockCode)
        TextView mItemStockCode;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
