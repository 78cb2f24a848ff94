/*
 * Shows a list of film investment records in a RecyclerView, one row per bean. onCreateViewHolder
 * inflates the row, and the holder binds its views through ButterKnife. onBindViewHolder fills
 * those views from the bean at that position and makes the profit-info text open
 * FilmProfitInfoActivity for that record's stock id. The list is held by reference, so changes to
 * it appear only after the adapter is notified.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.film.presention.FilmProfitInfoActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.FilmInvestRecordListBean;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class FilmInvestRecordAdapter extends RecyclerView.Adapter<FilmInvestRecordAdapter.MyViewHolder> {

    private Context mContext;
    private List<FilmInvestRecordListBean> mData;
    private LayoutInflater mInflater;
    private boolean isPricerefresh;
    private Activity mActivity;



    public FilmInvestRecordAdapter(Context mContext,
                                   List<FilmInvestRecordListBean> mData,
                                   boolean isPricerefresh, Activity mActivity) {
        this.mContext = mContext;
        this.mData = mData;
        this.isPricerefresh = isPricerefresh;
        this.mActivity = mActivity;
        // One inflater is built from the context and reused for every row.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public FilmInvestRecordAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(
                R.layout.my_film_invest_record_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view,viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final FilmInvestRecordListBean bean = mData.get(position);

        // The level is wrapped in brackets with a suffix, so a level of 3 shows "【3影迷】".
        ViewUtil.bindView(holder.mTvLevel, "【" + bean.getLevel() + "影迷】");
        // Concatenating with "" turns a null title into the text "null" instead of passing null
        // on.
        ViewUtil.bindView(holder.mTvItemFilmTitle1, bean.getTitle() + "");
        ViewUtil.bindView(holder.mTvItemFilmTitle2, bean.getSubTitle() + "");



        // Profit info is parsed as HTML, so markup in the bean's text is rendered as styling
        // rather than shown as tags.
        ViewUtil.bindView(holder.mTvContent,
                Html.fromHtml(bean.getProfitInfo() + ""));

        try {
            // The create time is read as epoch milliseconds. Any exception while building or
            // formatting the date shows the error text instead of breaking the row.
            Date date = new Date(bean.getCreateTime());
            ViewUtil.bindView(holder.mTvCreateTime,
                    "下单时间：" + new DateTime(date).toString("yyyy年MM月dd日HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
            ViewUtil.bindView(holder.mTvCreateTime, "下单时间：格式错误");
        }

        ViewUtil.bindView(holder.mTvOrderNum, "订单编号：" + bean.getId());



        // Only the amount and its currency marks are wrapped in the font tag. A delta of 500 shows
        // "已投资¥500元", with "¥500元" in the given color.
        ViewUtil.bindView(holder.mTvInvestSum,
                Html.fromHtml("已投资<font color=\"#faa029\">¥" + bean.getDelta() + "元</font>"));

        ViewUtil.bindView(holder.mIvItemFilmPhoto, bean.getPreviewImg() + "");

        //查看收益信息
        holder.mTvProfitInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stock id is passed as a string, made by concatenation.
                FilmProfitInfoActivity.showClass(mActivity, bean.getStockId() + "");
            }
        });

    }

    @Override
    public int getItemCount() {
        // mData must not be null, because its size is read directly.
        return mData.size();
    }


    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.mTvInvestSum)
        TextView mTvInvestSum;
        @BindView(R.id.mTvProfitInfo)
        TextView mTvProfitInfo;
        @BindView(R.id.mTvContent)
        TextView mTvContent;
        @BindView(R.id.mTvItemFilmTitle1)
        TextView mTvItemFilmTitle1;
        @BindView(R.id.mTvItemFilmTitle2)
        TextView mTvItemFilmTitle2;
        @BindView(R.id.mIvItemFilmPhoto)
        ImageView mIvItemFilmPhoto;
        @BindView(R.id.mTvLevel)
        TextView mTvLevel;
        @BindView(R.id.mTvCreateTime)
        TextView mTvCreateTime;
        @BindView(R.id.mTvOrderNum)
        TextView mTvOrderNum;


        MyViewHolder(View itemView, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

}
