/*
 * RecyclerView adapter for investment records: each DreamInvestRecordListBean becomes a row with
 * name, code, order time, order id, invested amount, share percentage and a rounded thumbnail.
 * onCreateViewHolder inflates my_dream_invest_record_list_item and lets ButterKnife fill a
 * MyViewHolder; onBindViewHolder then writes one bean's values into it. The list is kept as given,
 * so getItemCount follows the caller's changes once the adapter is notified.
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
import com.dallaza.chenwei.zhymiaoxing.mine.bean.DreamInvestRecordListBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class DreamInvestRecordAdapter extends RecyclerView.Adapter<DreamInvestRecordAdapter.MyViewHolder>{
    private List< DreamInvestRecordListBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private Activity mActivity;
    private boolean isPricerefresh;

    public DreamInvestRecordAdapter(Context context, List< DreamInvestRecordListBean>data, boolean isPricerefresh,Activity activity) {
        mData = data;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.isPricerefresh=isPricerefresh;
        mActivity=activity;
    }

    @Override
    public  DreamInvestRecordAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.my_dream_invest_record_list_item, parent, false);
        return new MyViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(DreamInvestRecordAdapter.MyViewHolder holder, int position) {
        DreamInvestRecordListBean bean = mData.get(position);

        // Concatenating with "" turns the value into text, so a null name or code shows as "null"
        // instead of failing.
        ViewUtil.bindView(holder.mTvItemDreamTitle1,""+bean.getName());
        ViewUtil.bindView(holder.mTvItemDreamTitle2,""+bean.getCode());

        // Any exception while building or formatting the order time is caught, and the row shows
        // "下单时间：格式错误" instead; on success joda DateTime formats it with "yyyy年MM月dd日HH:mm" in the
        // default time zone.
        try {
            Date date = new Date (bean.getCreateTime());
            ViewUtil.bindView(holder.mTvCreateTime,"下单时间："+new DateTime (date).toString("yyyy年MM月dd日HH:mm"));
        }catch (Exception e){
            e.printStackTrace();
            ViewUtil.bindView(holder.mTvCreateTime,"下单时间：格式错误");
        }
        ViewUtil.bindView(holder.mTvOrderNum,"订单编号："+bean.getId());

        // The price goes through BigDecimal and parseNumber, then sits in a font tag with colour
        // #ff890c so Html.fromHtml colours it after the "已投资" prefix; a price of 12500 shows
        // "¥12,500元".
        ViewUtil.bindView(holder.mTvInvestSum, Html.fromHtml("已投资<font color=" + '"' + "#ff890c" + '"' + ">¥" + parseNumber(",###,###", new BigDecimal(bean.getPrice())) + "元" + "</font>"));
        //请求缩放后的小图
        ViewUtil.bindRoundImageView(holder.mIvItemDreamPhoto, bean.getSmallImg()+"?x-oss-process=image/resize,m_fill,h_76,w_76", 4);

        ViewUtil.bindView(holder.mTvInvestWeightSum,"占比 "+ bean.getPercentage());


    }

    /**
     * Builds a new DecimalFormat on each call; the pattern keeps no fraction digits, so values
     * round half-even to whole numbers and group in threes, e.g. 1234567.5 gives "1,234,568".
     */
    public static String parseNumber(String pat, BigDecimal realNubmer) {
        DecimalFormat format = new DecimalFormat(pat);
        return format.format(realNubmer);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Static holder whose annotated fields ButterKnife fills from the inflated row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.mTvItemDreamTitle1)
        TextView mTvItemDreamTitle1;
        @BindView(R.id.mTvItemDreamTitle2)
        TextView mTvItemDreamTitle2;
        @BindView(R.id.mTvLevel)
         TextView mTvLevel;
        @BindView(R.id.mTvInvestSum)
        TextView mTvInvestSum;
        @BindView(R.id.mTvInvestWeightSum)
         TextView mTvInvestWeightSum;
        @BindView(R.id.mTvCreateTime)
         TextView mTvCreateTime;
        @BindView(R.id.mTvOrderNum)
        TextView mTvOrderNum;

        @BindView(R.id.mIvItemDreamPhoto)
         ImageView mIvItemDreamPhoto;

        /**
         * ButterKnife.bind fills the annotated fields and throws if any id is missing from the
         * row.
         */
        MyViewHolder(View view,int type) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
