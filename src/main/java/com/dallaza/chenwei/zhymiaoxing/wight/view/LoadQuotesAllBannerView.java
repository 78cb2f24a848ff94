/*
 * Fills each banner page with a quotes card. createImageView inflates the card layout, and
 * displayImage casts the banner item to FindBean.BannerListBean and binds it in loadData. loadData
 * sets the photo, name and code. It then picks the status icon, caption and countdown by stage, a
 * type badge by type, and price colours and rise or fall figures by stock status and stage. When a
 * card's countdown ends, the presenter, if one was given, is asked to reload banner info.
 */
package com.dallaza.chenwei.zhymiaoxing.wight.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dm.utils.DataValidation;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.FragmentQuotesContract;

/**
 * 自定义轮播图
 */

public class LoadQuotesAllBannerView extends ViewLoader {
    /**
     * Null when built with the no-argument constructor; countdown endings then trigger no reload.
     */
    private FragmentQuotesContract.Presenter mPresenter;
    /**
     * Paging values passed on reload; nothing in this class changes them, so every reload asks for
     * start 0 and limit 20.
     */
    private int start = 0;
    private  int limit = 20;

    public LoadQuotesAllBannerView() {

    }

    public LoadQuotesAllBannerView(FragmentQuotesContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // Banner data must be BannerListBean objects; any other type makes this cast throw
        // ClassCastException.
        FindBean.BannerListBean bean = (FindBean.BannerListBean) path;
        loadData(context, bean, imageView);
    }

    @Override
    public View createImageView(Context context) {
        // Each page gets its own copy of the card layout, inflated without a parent.
        return LayoutInflater.from(context).inflate(R.layout.quotes_items_headview, null);
    }

    private void loadData(final Context context, FindBean.BannerListBean bean, View view) {
        // All views are looked up in the page passed in, so the layout must hold each of these ids
        // with a matching view type.
        LinearLayout mLayoutFirst = (LinearLayout) view.findViewById(R.id.mLayoutFirst);
        RelativeLayout mLayoutFirstAllData = (RelativeLayout) view.findViewById(R.id.mLayoutFirstAllData);
        ImageView mIvFirstAllDataPhoto = (ImageView) view.findViewById(R.id.mIvFirstAllDataPhoto);
        View mViewTrans = (View) view.findViewById(R.id.mViewTrans);
        LinearLayout mLayoutDataPurchase = (LinearLayout) view.findViewById(R.id.mLayoutDataPurchase);
        CountdownView mTvFirstAllDataCountDownTime = (CountdownView) view.findViewById(R.id.mTvFirstAllDataCountDownTime);
        TextView mTvPurchaseText = (TextView) view.findViewById(R.id.mTvPurchaseText);
        LinearLayout mLayoutFirstData = (LinearLayout) view.findViewById(R.id.mLayoutFirstData);
        ImageView mIvItemMyCollectionStatus = (ImageView) view.findViewById(R.id.mIvItemMyCollectionStatus);
        ImageView mIvItemMyCollectionType = (ImageView) view.findViewById(R.id.mIvItemMyCollectionType);
        TextView mTvFirstAllDataName = (TextView) view.findViewById(R.id.mTvFirstAllDataName);
        TextView mTvFirstAllDataCode = (TextView) view.findViewById(R.id.mTvFirstAllDataCode);
        TextView mTvFirstAllDataPrice = (TextView) view.findViewById(R.id.mTvFirstAllDataPrice);
        TextView mTvFirstAllDataPriceCharge = (TextView) view.findViewById(R.id.mTvFirstAllDataPriceCharge);
        TextView mTvFirstAllDataCharge = (TextView) view.findViewById(R.id.mTvFirstAllDataCharge);

        // Set again on every bind; because CountdownView keeps a single listener, this replaces
        // any listener from an earlier bind of the same page.
        mTvFirstAllDataCountDownTime.addTimeFinishListener(new CountdownView.TimeFinishListener() {
            @Override
            public void timeFinish() {
                if (mPresenter != null) {
                    mPresenter.loadFindBannerInfo(start, limit, "120");
                }
            }
        });

        mLayoutFirst.setVisibility(View.VISIBLE);
        mLayoutFirstAllData.setVisibility(View.VISIBLE);
        mLayoutFirstData.setVisibility(View.VISIBLE);
        ViewUtil.bindRoundImageView(mIvFirstAllDataPhoto, bean.getBanner(), 20);
        ViewUtil.bindView(mTvFirstAllDataName, bean.getName());
        ViewUtil.bindView(mTvFirstAllDataCode, bean.getCode());

        // 区分行情列表状态样式
        switch (bean.getStage()) {
            // 待申购
            case "0":
                ViewUtil.bindView(mIvItemMyCollectionStatus, Integer.valueOf(R.drawable.ic_dai));
                ViewUtil.bindView(mTvPurchaseText, "距申购开始");
                mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                mViewTrans.setVisibility(View.VISIBLE);
                mLayoutDataPurchase.setVisibility(View.VISIBLE);
                // 倒计时
                mTvFirstAllDataCountDownTime.setTime(String.valueOf(bean.getCountStartTime()));
                break;
            // 申购中
            case "2":
                ViewUtil.bindView(mIvItemMyCollectionStatus, Integer.valueOf(R.drawable.ic_purchase));
                ViewUtil.bindView(mTvPurchaseText, "距申购结束");
                mViewTrans.setVisibility(View.VISIBLE);
                mLayoutDataPurchase.setVisibility(View.VISIBLE);
                mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                // 倒计时
                mTvFirstAllDataCountDownTime.setTime(String.valueOf(bean.getCountdownTime()));
                break;
            // 已锁定
            case "3":
                ViewUtil.bindView(mIvItemMyCollectionStatus, Integer.valueOf(R.drawable.ic_suo));
                ViewUtil.bindView(mTvPurchaseText, "距锁定结束");
                mViewTrans.setVisibility(View.VISIBLE);
                mLayoutDataPurchase.setVisibility(View.VISIBLE);
                mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                // 倒计时
                mTvFirstAllDataCountDownTime.setTime(String.valueOf(bean.getCountdownTime()));
                break;
            // Stage 4 hides the status icon, overlay and countdown row and starts no countdown;
            // any stage outside the listed cases leaves these views as they were.
            case "4":
                mIvItemMyCollectionStatus.setVisibility(View.GONE);
                mViewTrans.setVisibility(View.GONE);
                mLayoutDataPurchase.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // 区分行情列表数据样式
        if (bean.getType().equals("1")) {
            // Types 1 and 2 each get their own badge, and every other type falls back to ic_cg;
            // the badge is made visible in all three branches.
            mIvItemMyCollectionType.setVisibility(View.VISIBLE);
            ViewUtil.bindView(mIvItemMyCollectionType, Integer.valueOf(R.drawable.ic_zz));
        } else {
            if (bean.getType().equals("2")) {
                mIvItemMyCollectionType.setVisibility(View.VISIBLE);
                ViewUtil.bindView(mIvItemMyCollectionType, Integer.valueOf(R.drawable.ic_sd));
            } else {
                mIvItemMyCollectionType.setVisibility(View.VISIBLE);
                ViewUtil.bindView(mIvItemMyCollectionType, Integer.valueOf(R.drawable.ic_cg));
            }
        }

        // 无涨跌状态则显示正常样式
        if (DataValidation.isEmpty(bean.getStockStatus())) {
            // With no stock status there are no change figures, so both change views are hidden
            // and the price is shown in red.
            mTvFirstAllDataPriceCharge.setVisibility(View.GONE);
            mTvFirstAllDataCharge.setVisibility(View.GONE);
            mTvFirstAllDataPrice.setTextColor(ContextCompat.getColor(context, R.color.color_fa445b));
            // For a price of 1.5 the text is 1.5元/秒; indexOf("元") is 3 and indexOf("秒") + 1 is 6,
            // so the grey span covers 元/秒 and the number keeps the TextView colour.
            String mStrPrice = bean.getPrice() + "元/秒";
            SpannableStringBuilder priceBuilder = new SpannableStringBuilder(mStrPrice);
            priceBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)), mStrPrice.indexOf("元"), mStrPrice.indexOf("秒") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewUtil.bindView(mTvFirstAllDataPrice, priceBuilder);
        } else {
            // 阶段为"4"时显示涨跌幅
            if (bean.getStage().equals("4")) {
                // Change figures appear only for stage 4 with a non-empty stock status.
                mTvFirstAllDataPriceCharge.setVisibility(View.VISIBLE);
                mTvFirstAllDataCharge.setVisibility(View.VISIBLE);
                // 涨
                if (bean.getStockStatus().equals("1") || bean.getStockStatus().equals("2")) {
                    // Statuses 1 and 2 are both shown as a rise: red text with a + sign on the
                    // amount and on the percentage.
                    mTvFirstAllDataPriceCharge.setTextColor(ContextCompat.getColor(context, R.color.color_fa445b));
                    mTvFirstAllDataCharge.setTextColor(ContextCompat.getColor(context, R.color.color_fa445b));
                    ViewUtil.bindView(mTvFirstAllDataPriceCharge, "+" + bean.getRisefallCountNum());
                    ViewUtil.bindView(mTvFirstAllDataCharge, "+" + bean.getRisefallCount() + "%");
                    mTvFirstAllDataPrice.setTextColor(ContextCompat.getColor(context, R.color.color_fa445b));
                    String mStrPrice = bean.getPrice() + "元/秒";
                    SpannableStringBuilder priceBuilder = new SpannableStringBuilder(mStrPrice);
                    priceBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)), mStrPrice.indexOf("元"), mStrPrice.indexOf("秒") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ViewUtil.bindView(mTvFirstAllDataPrice, priceBuilder);
                } else {
                    // 跌
                    if (bean.getStockStatus().equals("0")) {
                        // Status 0 is a fall: all three texts turn green and the figures get a -
                        // sign. For any other status the two change views stay visible with their
                        // previous text, and the price is not rebound.
                        mTvFirstAllDataPriceCharge.setTextColor(ContextCompat.getColor(context, R.color.color_2ec491));
                        mTvFirstAllDataCharge.setTextColor(ContextCompat.getColor(context, R.color.color_2ec491));
                        mTvFirstAllDataPrice.setTextColor(ContextCompat.getColor(context, R.color.color_2ec491));
                        ViewUtil.bindView(mTvFirstAllDataPriceCharge, "-" + bean.getRisefallCountNum());
                        ViewUtil.bindView(mTvFirstAllDataCharge, "-" + bean.getRisefallCount() + "%");
                        String mStrPrice = bean.getPrice() + "元/秒";
                        SpannableStringBuilder priceBuilder = new SpannableStringBuilder(mStrPrice);
                        priceBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)), mStrPrice.indexOf("元"), mStrPrice.indexOf("秒") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ViewUtil.bindView(mTvFirstAllDataPrice, priceBuilder);
                    }
                }
            } else {
                // 其余阶段为正常样式
                mTvFirstAllDataPriceCharge.setVisibility(View.GONE);
                // Other stages that have a status drop the change figures and show the plain red
                // price, as the empty-status branch does.
                mTvFirstAllDataCharge.setVisibility(View.GONE);
                mTvFirstAllDataPrice.setTextColor(ContextCompat.getColor(context, R.color.color_fa445b));
                String mStrPrice = bean.getPrice() + "元/秒";
                SpannableStringBuilder priceBuilder = new SpannableStringBuilder(mStrPrice);
                priceBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)), mStrPrice.indexOf("元"), mStrPrice.indexOf("秒") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ViewUtil.bindView(mTvFirstAllDataPrice, priceBuilder);
            }
        }
        // Repeats the visibility already set at the start of the method.
        mLayoutFirst.setVisibility(View.VISIBLE);
    }
}
