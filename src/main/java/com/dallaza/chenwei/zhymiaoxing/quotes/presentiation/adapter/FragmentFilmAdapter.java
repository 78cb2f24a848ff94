/*
 * Shows film items in a RecyclerView using my_film_list_item rows, one for each FilmBean in the
 * list passed in. onCreateViewHolder inflates a row into MyViewHolder, whose constructor binds its
 * views. onBindViewHolder fills in the image, both titles and three counters, and formats each
 * counter through getW and parseNumber. A tap on the row opens the film detail screen for that
 * item's id.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailFilmDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.FilmBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class FragmentFilmAdapter extends RecyclerView.Adapter<FragmentFilmAdapter.MyViewHolder> {

    private Context mContext;
    private List<FilmBean> mData;
    private LayoutInflater mInflater;
    private boolean isPricerefresh;
    private Activity mActivity;

    public FragmentFilmAdapter(Context context, List<FilmBean> datas, boolean isPricerefresh, Activity activity) {
        mContext = context;
        mData = datas;
        this.isPricerefresh = isPricerefresh;
        mActivity = activity;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.my_film_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Counts up to 9999 are shown as plain digits, and larger ones are divided by 10000 and shown
     * with two decimals and a W suffix. For example, 12345 becomes 1.2345, which "###.00" formats
     * as "1.23W", and 10000 gives "1.00W". Because the quotient here is always at least 1, the
     * integer digits of the pattern always appear.
     */
    private String getW(long count) {
        if (count > 9999) {
            // Dividing by a double keeps the fraction; integer division would turn 12345 into 1.
            return parseNumber("###.00", new BigDecimal(Double.valueOf(count / (double) 10000))) + "W";
        } else {
            return count + "";
        }
    }

    /**
     * Builds a new DecimalFormat from pattern on every call and formats value with it, using that
     * format's default rounding.
     */
    public static String parseNumber(String pattern, BigDecimal value) {

// 格式化
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(value);

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final FilmBean bean = mData.get(position);
        ViewUtil.bindView(holder.mIvItemFilmPhoto, bean.getPreviewImg());
        ViewUtil.bindView(holder.mTvItemFilmTitle1, bean.getTitle());
        ViewUtil.bindView(holder.mTvItemFilmTitle2, bean.getSubTitle());
        ViewUtil.bindView(holder.mTvItemFilmRenGou, getW(bean.getSubscriptNum()));
        ViewUtil.bindView(holder.mTvItemFilmCollection, getW(bean.getCollectNum()));
        ViewUtil.bindView(holder.mTvItemFilmPlaySum, getW(bean.getVideoNum()));
        // Set on each bind so that a recycled row opens the item it currently shows.
        holder.mLayoutClickAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockDetailFilmDisplayActivity.showClass(mActivity, bean.getId() + "");

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mIvItemFilmPhoto)
        ImageView mIvItemFilmPhoto;
        @BindView(R.id.mTvItemFilmTitle1)
        TextView mTvItemFilmTitle1;
        @BindView(R.id.mTvItemFilmTitle2)
        TextView mTvItemFilmTitle2;
        @BindView(R.id.mTvItemFilmRenGou)
        TextView mTvItemFilmRenGou;
        @BindView(R.id.mTvItemFilmCollection)
        TextView mTvItemFilmCollection;
        @BindView(R.id.mTvItemFilmPlaySum)
        TextView mTvItemFilmPlaySum;
        @BindView(R.id.mLayoutClickAll)
        LinearLayout mLayoutClickAll;
        @BindView(R.id.mViewItem)
        View mViewItem;


        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
