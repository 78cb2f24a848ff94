/*
 * Shows dream items in a RecyclerView, one my_dream_list_item row for each DreamBeanss in the list
 * passed to the constructor. onCreateViewHolder inflates a row and wraps it in MyViewHolder, whose
 * constructor binds its views. onBindViewHolder then fills in the image, title and support count
 * for the item at that position, and opens the item's detail screen on a tap. The adapter keeps a
 * reference to the caller's list, so the item count and the last-row check read it as it is at
 * each call.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDreamDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.DreamBeanss;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class FragmentDreamAdapter extends RecyclerView.Adapter<FragmentDreamAdapter.MyViewHolder> {

    private Context mContext;
    private List<DreamBeanss> mData;
    private LayoutInflater mInflater;
    private boolean isPricerefresh;
    private Activity mActivity;

    public FragmentDreamAdapter(Context context, List<DreamBeanss> datas, boolean isPricerefresh, Activity activity) {
        mContext = context;
        mData = datas;
        this.isPricerefresh = isPricerefresh;
        mActivity = activity;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.my_dream_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Builds a new DecimalFormat from pattern on every call and formats value with it; for example
     * "###.00" turns 1.5 into "1.50".
     */
    public static String parseNumber(String pattern, BigDecimal value) {

// 格式化
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(value);

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DreamBeanss bean = mData.get(position);
        Log.d("12312312",""+bean.getS_img());
        // Concatenating with "" makes the argument a String whatever getS_img returns.
        ViewUtil.bindRoundImageView(holder.mIvItemDreamPhoto, bean.getS_img()+"", 4);
        ViewUtil.bindView(holder.mTvItemDreamTitle1, bean.getTitle());
        ViewUtil.bindView(holder.mTvItemDreamTitle2, "已支持："+bean.getNum());
        // A new listener is set on every bind, so a recycled row opens the item now bound to it
        // and not the one it showed before; the id is passed as text.
        holder.mLayoutClickAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockDetailDreamDisplayActivity.showClass(mActivity, bean.getId()+"");

            }
        });
        //最后一条不显示下划线
        if (position == mData.size() - 1) {

            holder.mViewItem.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because holders are recycled: a row that was last
            // and hid its divider may be rebound in the middle and must show it again.
            holder.mViewItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mIvItemDreamPhoto)
        ImageView mIvItemDreamPhoto;
        @BindView(R.id.mTvItemDreamTitle1)
        TextView mTvItemDreamTitle1;
        @BindView(R.id.mTvItemDreamTitle2)
        TextView mTvItemDreamTitle2;
        @BindView(R.id.mTvItemDreamTitle3)
        TextView mTvItemDreamTitle3;
        @BindView(R.id.mLayoutClickAll)
        LinearLayout mLayoutClickAll;
        @BindView(R.id.mViewItem)
        View mViewItem;


        /**
         * Binding here sets the holder's view fields once, when the row is inflated, and they are
         * reused on every later bind.
         */
        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
