/*
 * Feeds a list of SearchBean entries into a list widget, inflating one row per entry and reusing
 * rows through a ViewHolder kept in the row's tag. getView fills the row from the bean: avatar,
 * name, code, followed state, stage badge, type badge, volume, and price in a colour chosen by
 * zdstatus. Tapping the follow area reports the toggle to an optional OnAttentionClickListener and
 * flips the bean's collected flag. Tapping the row body opens StockDetailDisplayActivity for the
 * bean's id. The list is held by reference, so changes to it show once the adapter is notified.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.search.bean.SearchBean;

import java.util.List;

public class AddCollectionAdapter extends BaseAdapter {
    /**
     * Used only to launch the detail screen. mContext is used for inflation and colour lookup.
     */
    private Activity mActivity;
    private Context mContext;
    /**
     * The caller's own list, not copied here. Its size and order define the rows.
     */
    private List<SearchBean> mData;

    public AddCollectionAdapter(Context context, List<SearchBean> data,Activity mActivty) {
        mContext = context;
        mData = data;
        mActivity=mActivty;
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
        // The position doubles as the id, so ids do not stay tied to a bean when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null converView means there is no recycled row. The row is then inflated with the
        // parent for layout params but not attached, and its holder is stored in the tag.
        // Otherwise the holder is read back from the tag.
        if (converView == null) {
            converView = LayoutInflater.from(mContext).inflate(R.layout.add_collection_item, parent, false);
            viewHolder = new ViewHolder(converView);
            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }
        // Every view below is set in both branches of each condition, because a recycled row still
        // shows the previous bean's state until it is overwritten.
        final SearchBean searchBean = mData.get(position);
        ViewUtil.bindRoundImageView(viewHolder.mIvCollectionItemPhoto, searchBean.getAvatar(), 2);
        ViewUtil.bindView(viewHolder.mTvCollectionItemItemName, searchBean.getName());
        ViewUtil.bindView(viewHolder.mTvCollectionItemCode, searchBean.getCode());
        // Followed rows get one background, text colour, label and icon, and other rows get the
        // alternates. Both branches set all four so recycling cannot mix them.
        if (searchBean.isCollected()) {
            viewHolder.mTvCollectionItemAttention.setBackgroundResource(R.drawable.attention_bg_circle);
            viewHolder.mTvCollectionItemAttention.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5000));
            ViewUtil.bindView(viewHolder.mTvCollectionItemAttention, "已关注");
            ( viewHolder.mIvItemMyCollectionGzimg).setImageResource(R.drawable.quotesguanzhuture);
        } else {
            viewHolder.mTvCollectionItemAttention.setBackgroundResource(R.drawable.purchase_buy_circle);
            viewHolder.mTvCollectionItemAttention.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            ViewUtil.bindView(viewHolder.mTvCollectionItemAttention, "关注");
            ( viewHolder.mIvItemMyCollectionGzimg).setImageResource(R.drawable.quotesguanzhufalse);
        }
        final ViewHolder finalViewHolder = viewHolder;
        // A new listener is set on every bind so it captures this position and bean rather than
        // those from the row's earlier use.
        viewHolder.mLayoutCollectionItemAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the requested state, which is true when the bean was not
                // yet followed. The flag flips only if a listener is set, so with none the tap
                // changes nothing. The row's look is not redrawn here; that is left to the
                // listener through the passed TextView, or to a later getView.
                if (!searchBean.isCollected()) {
                    if (attentionClickListener != null) {
                        attentionClickListener.onClick(position, true, String.valueOf(searchBean.getId()), finalViewHolder.mTvCollectionItemAttention);
                        searchBean.setCollected(true);
                    }
                } else {
                    if (attentionClickListener != null) {
                      attentionClickListener.onClick(position, false, String.valueOf(searchBean.getId()), finalViewHolder.mTvCollectionItemAttention);
                        searchBean.setCollected(false);
                    }
                }
            }
        });
        viewHolder.mLayoutItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for this bean's id, always passing the fixed string "3"
                // as the third argument.
                StockDetailDisplayActivity.showClass(mActivity,String.valueOf(searchBean.getId()),"3");
            }
        });
        // Stages 0, 2 and 3 each show their own badge. Any other stage, 1 for example, hides it
        // with GONE, so the row takes no space for it.
        switch (searchBean.getStage()) {
            case 0:
                viewHolder.mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                ViewUtil.bindView(viewHolder.mIvItemMyCollectionStatus, R.drawable.ic_dai);
                break;
            case 2:
                viewHolder.mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                ViewUtil.bindView(viewHolder.mIvItemMyCollectionStatus, R.drawable.ic_purchase);
                break;
            case 3:
                viewHolder.mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                ViewUtil.bindView(viewHolder.mIvItemMyCollectionStatus, R.drawable.ic_suo);
                break;
            default:
                viewHolder.mIvItemMyCollectionStatus.setVisibility(View.GONE);
                break;
        }
        // Types "1" and "2" pick their own badge, and any other string falls to a third, so the
        // type badge is always visible.
        if (searchBean.getType().equals("1")){
            viewHolder.mIvItemMyCollectionType.setVisibility(View.VISIBLE);
            ViewUtil.bindView(viewHolder.mIvItemMyCollectionType, R.drawable.ic_zz);
        }else if (searchBean.getType().equals("2")){
            viewHolder.mIvItemMyCollectionType.setVisibility(View.VISIBLE);
            ViewUtil.bindView(viewHolder.mIvItemMyCollectionType, R.drawable.ic_cg);
        }else {
            viewHolder.mIvItemMyCollectionType.setVisibility(View.VISIBLE);
            ViewUtil.bindView(viewHolder.mIvItemMyCollectionType, R.drawable.ic_sd);
        }
        // A zdstatus of 0 selects one price colour, and any other value selects the second.
        if (searchBean.getZdstatus()==0) {
            viewHolder.mTvCollectionItemItemShijia.setTextColor(ContextCompat.getColor(mContext, R.color.color_fa445b));
        }else {
            viewHolder.mTvCollectionItemItemShijia.setTextColor(ContextCompat.getColor(mContext, R.color.faa029));
        }
        // The volume text is the label followed directly by getCjnum, so a value of 12 shows as
        // "成交量12".
        viewHolder.mTvCollectionItemItemChengjiao.setText("成交量"+searchBean.getCjnum());
        viewHolder.mTvCollectionItemItemShijia.setText(searchBean.getPrice());
        return converView;
    }

    /**
     * Filled by ButterKnife from the row view. The fields are package-visible so the binding class
     * can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.mIvCollectionItemPhoto)
        ImageView mIvCollectionItemPhoto;
        @BindView(R.id.mIvItemMyCollectionStatus)
        ImageView mIvItemMyCollectionStatus;
        @BindView(R.id.mIvItemMyCollectionType)
        ImageView mIvItemMyCollectionType;
        @BindView(R.id.mTvCollectionItemItemName)
        TextView mTvCollectionItemItemName;
        @BindView(R.id.mTvCollectionItemCode)
        TextView mTvCollectionItemCode;
        @BindView(R.id.mLayoutItemAdd)
        LinearLayout mLayoutItemAdd;
        @BindView(R.id.mTvCollectionItemAttention)
        TextView mTvCollectionItemAttention;
        @BindView(R.id.mLayoutCollectionItemAttention)
        LinearLayout mLayoutCollectionItemAttention;
        @BindView(R.id.mIvItemMyCollectionGzimg)
        ImageView mIvItemMyCollectionGzimg;
        @BindView(R.id.mTvCollectionItemItemChengjiao)
        TextView mTvCollectionItemItemChengjiao;
        @BindView(R.id.mTvCollectionItemItemShijia)
        TextView mTvCollectionItemItemShijia;



        /**
         * Binds all annotated fields at once, so a missing id throws when the row is first
         * inflated.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null until setAttentionClickListener is called, and follow taps are ignored while it is
     * null.
     */
    private OnAttentionClickListener attentionClickListener;

    public void setAttentionClickListener(OnAttentionClickListener listener) {
        this.attentionClickListener = listener;
    }

    /**
     * Called with the row position, the requested followed state, the bean id as a string, and the
     * row's label view.
     */
    public interface OnAttentionClickListener {
        void onClick(int position, boolean isCollected, String id, TextView textView);
    }
}
