/*
 * Shows a list of FilmPlanBean entries in a RecyclerView, each row with a title built from level
 * and starting amount, an HTML profit description and an invest button. onCreateViewHolder
 * inflates the row layout, MyViewHolder binds its views through ButterKnife, and onBindViewHolder
 * fills them from mData and wires the button. When the user is logged in, the button opens
 * FilmInvestActivity with the constructor's stock id, name and profit info plus the row's plan id
 * and starting amount; otherwise it opens LoginActivity.
 */
package com.dallaza.chenwei.zhymiaoxing.film.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.film.bean.FilmPlanBean;
import com.dallaza.chenwei.zhymiaoxing.film.presention.FilmInvestActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.util.List;

public class ActivityFilmPlanAdapter extends RecyclerView.Adapter<ActivityFilmPlanAdapter.MyViewHolder> {

    private List<FilmPlanBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean isPricerefresh;
    private Activity mActivity;
    private String mStockId, mStockName, mProfitInfo;

    public ActivityFilmPlanAdapter(Context context, List<FilmPlanBean> data, boolean isPricerefresh, Activity activity, String stockId, String stockName, String profitInfo) {
        this.mContext = context;
        this.mData = data;
        this.isPricerefresh = isPricerefresh;
        this.mActivity = activity;
        this.mStockId = stockId;
        this.mStockName = stockName;
        this.mProfitInfo = profitInfo;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.my_film_plan_list_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The adapter keeps the caller's list reference, so rows reflect that list's current
        // contents at bind time.
        final FilmPlanBean bean = mData.get(position);

        ViewUtil.bindView(holder.mTvFilmPlanTitle, "【" + bean.getLevel() + "】累计投资\u00a5" + bean.getStartInvest() + "元起");

        // The profit string is parsed as HTML, so markup in it is rendered as styled text.
        ViewUtil.bindView(holder.mTvFilmPlanDetail,Html.fromHtml(bean.getProfit()));

        holder.mBtnInvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppDataSharedPreferences.getLogin()) {
                    // Each value is concatenated with an empty string to pass it as a String, so a
                    // null stock id arrives as "null". The plan activity is finished after
                    // starting the invest screen, which takes it off the back stack.
                    FilmInvestActivity.showClass(mActivity, mStockId + "", mStockName + "", bean.getId() + "", mProfitInfo + "", bean.getStartInvest() + "");
                    mActivity.finish();
                } else {

                    // The current activity stays open when the user is sent to log in, so the plan
                    // list is still there afterwards.
                    LoginActivity.showClass(mActivity, 0);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return mData.size();
    }

    /**
     * Its fields are package-visible rather than private, because the generated _ViewBinding class
     * assigns them directly.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTvFilmPlanTitle)
        TextView mTvFilmPlanTitle;
        @BindView(R.id.mTvFilmPlanDetail)
        TextView mTvFilmPlanDetail;
        @BindView(R.id.mBtnInvest)
        TextView mBtnInvest;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
