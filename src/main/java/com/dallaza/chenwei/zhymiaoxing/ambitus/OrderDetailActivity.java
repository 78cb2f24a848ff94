/*
 * Shows one peripheral-goods order and lets the user cancel it. onInitParams reads the order id
 * and goods itemId; onCreate binds the views, then initData creates the presenter, which reaches
 * this view through setPresenter, and asks for the goods. loadingSuccess fills the goods section
 * and only then requests the order detail, and loadingOrderDetailSuccess fills the order section
 * and hides or shrinks parts of the layout according to the order status. The submit button opens
 * a dialog that needs a reason; a successful cancel marks the order cancelled locally, posts an
 * EventBus event and redraws.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dm.utils.DataValidation;
import com.dm.utils.DateUtils;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.GoodsBean;
import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.OrderDetailBean;
import com.dallaza.chenwei.zhymiaoxing.ambitus.contract.OrderDetailContract;
import com.dallaza.chenwei.zhymiaoxing.ambitus.presenter.OrderDetailPresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;

import de.greenrobot.event.EventBus;

public class OrderDetailActivity extends BaseParamActivity implements OrderDetailContract.View {
    TextView mWaybillNum;
    TextView detailNameTextView;
    TextView priceTextView;
    TextView nowPriceTextView;
    TextView totalSSecendTextView;
    TextView avalableTextView;
    TextView orderTimeTextView;
    TextView orderNumTextView;
    TextView orderProgressTextView;
    TextView acceptTextView;
    TextView phoneTextView;
    TextView cityTextView;
    TextView detailAddressTextView;
    TextView demandTextView;
    TextView nameTextView;
    Button submitButton;
    ScrollView meetScrollView;
    ImageView iconImageView;
    View lineView;
    LinearLayout bottomLayout;
    /**
     * Order id, used to request the order detail.
     */
    String id;
    /**
     * Goods id, used for the first request in initData.
     */
    String itemId;
    GoodsBean goodDetailBean;
    /**
     * Layout params of the order block, captured in onCreate; showUI sets their height to 0 for
     * statuses 0, 1 and 3 to collapse the block.
     */
    ViewGroup.LayoutParams lp;
    LinearLayout orderLinearOut;
    /**
     * Null until the order detail arrives; the cancel dialog's submit handler checks it before
     * sending.
     */
    OrderDetailBean orderDetailBean;
    OrderDetailContract.Presenter mPresenter;
    private LinearLayout mLayoutText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        setHeaderTitle("周边订单详情");
        mLayoutText = (LinearLayout) findViewById(R.id.mLayoutText);
        iconImageView = (ImageView) findViewById(R.id.mImageView);
        nameTextView = (TextView) findViewById(R.id.mNameTextView);
        detailNameTextView = (TextView) findViewById(R.id.mDetailTextView);
        priceTextView = (TextView) findViewById(R.id.mPriceTextView);
        nowPriceTextView = (TextView) findViewById(R.id.mNowPriceTextView);
        avalableTextView = (TextView) findViewById(R.id.mAvailabelTextView);
        totalSSecendTextView = (TextView) findViewById(R.id.mTotalSTextView);
        orderTimeTextView = (TextView) findViewById(R.id.mTimeTextView);
        orderNumTextView = (TextView) findViewById(R.id.mOrderNum);
        orderProgressTextView = (TextView) findViewById(R.id.mOrderProgress);
        acceptTextView = (TextView) findViewById(R.id.mAcceptNameTextView);
        phoneTextView = (TextView) findViewById(R.id.mPhoneTextView);
        cityTextView = (TextView) findViewById(R.id.mCityTextView);
        detailAddressTextView = (TextView) findViewById(R.id.mDetailAddressTextView);
        demandTextView = (TextView) findViewById(R.id.mDemandTextView);
        submitButton = (Button) findViewById(R.id.mSubmitButton);
        meetScrollView = (ScrollView) findViewById(R.id.mScrollMeeOrder);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        mWaybillNum = (TextView) findViewById(R.id.mWaybillNum);
        orderLinearOut = (LinearLayout) findViewById(R.id.mOrderLinearout);
        lineView = findViewById(R.id.mLineView);
        // Taken after the views are found so showUI can change the same params object later.
        lp = orderLinearOut.getLayoutParams();
        initView();
        initData();
    }

    private void initData() {
        //        请求商品详情信息
        new OrderDetailPresenter(this);
        mPresenter.loadInfo(itemId);
    }

    private void initView() {

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upDialog();
            }
        });
    }

    @Override
    protected void onInitParams(Bundle params) {
        // Both ids default to "" when the launching Intent has no such extra.
        id = params.getString("id", "");
        itemId = params.getString("itemId", "");
    }

    /**
     * Launches this screen with the two ids as Intent extras that onInitParams reads back.
     */
    public static void showClass(Activity activity, String id, String itemId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("itemId", itemId);
        activity.startActivity(intent);
    }

    /**
     * Goods are loaded first; the order detail request is sent only from here, so if the goods
     * request fails, loadingError shows a toast and the order section stays empty.
     */
    @Override
    public void loadingSuccess(GoodsBean goodDetailBean) {
        this.goodDetailBean = goodDetailBean;
        showBookUI();
        mPresenter.loadOrderDetailInfo(id);
    }

    /**
     * Instead of reloading, marks the order cancelled locally with status "3", posts EventDetail
     * with code 666999 to EventBus subscribers, and redraws, which takes showUI's cancelled branch
     * and hides the bottom bar.
     */
    @Override
    public void loadingCancelSuccess(Object t) {
        showToast("取消成功");
        orderDetailBean.setStatus("3");
        EventBus.getDefault().post(new EventDetail(666999));
        showUI();
    }

    @Override
    public void loadingError(String msg) {
        showToast(msg);
    }

    @Override
    public void loadingOrderDetailSuccess(OrderDetailBean orderDetailBean) {
        this.orderDetailBean = orderDetailBean;
        showUI();
    }

    @Override
    public void setPresenter(OrderDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    private void showBookUI() {
        ViewUtil.bindRoundImageView(iconImageView, goodDetailBean.getMinPic(), 4);
        ViewUtil.bindView(nameTextView, goodDetailBean.getTitle());
        ViewUtil.bindView(detailNameTextView, goodDetailBean.getDescriptiont());
        ViewUtil.bindView(priceTextView, "市场价：" + goodDetailBean.getPrice() + "元");
        priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // The market-price row is hidden when the price is empty or is exactly the string "0.00";
        // the test compares strings, so "0" or "0.0" still leaves it shown.
        if (DataValidation.isEmpty(goodDetailBean.getPrice()) || goodDetailBean.getPrice().equals("0.00")) {
            mLayoutText.setVisibility(View.GONE);
        } else {
            mLayoutText.setVisibility(View.VISIBLE);
        }

        // The prefix "星链价：" is 4 characters, so the colour span starts at index 4 and covers the
        // seconds text; for seconds "120" it colours indices 4 to 7, leaving "秒" uncoloured.
        SpannableString ss = new SpannableString("星链价：" + goodDetailBean.getSeconds() + "秒");
// 设置文本的前景色
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fa445b")), 4, 4 + goodDetailBean.getSeconds().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nowPriceTextView.setText(ss);
    }

    private void showUI() {
        // Colours the whole total, from index 0 to its length, leaving only the trailing "秒" in
        // the default colour; for "300" that is indices 0 to 3.
        SpannableString ts = new SpannableString(orderDetailBean.getAllSeconds() + "秒");
        ts.setSpan(new ForegroundColorSpan(Color.parseColor("#fa445b")), 0, orderDetailBean.getAllSeconds().length() + 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalSSecendTextView.setText(ts);
        ViewUtil.bindView(avalableTextView, "x" + orderDetailBean.getNum());
        ViewUtil.bindView(orderTimeTextView, DateUtils.formatDate(orderDetailBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        ViewUtil.bindView(orderNumTextView, orderDetailBean.getOrderNo());
        ViewUtil.bindView(acceptTextView, orderDetailBean.getName());
        ViewUtil.bindView(orderNumTextView, orderDetailBean.getOrderNo());
        ViewUtil.bindView(mWaybillNum, orderDetailBean.getTrackingNo());
        ViewUtil.bindView(phoneTextView, orderDetailBean.getTelephone());
        ViewUtil.bindView(cityTextView, orderDetailBean.getArea());
        ViewUtil.bindView(detailAddressTextView, orderDetailBean.getPlace());
        // An empty remark shows just the "备注：" label.
        ViewUtil.bindView(demandTextView, "备注：" + (DataValidation.isEmpty(orderDetailBean.getDemand()) ? "" : orderDetailBean.getDemand()));

        // Status is parsed as an int, so a non-numeric value throws NumberFormatException. 0
        // (pending) collapses the order block and hides the line but keeps the cancel bar; 1
        // (awaiting shipment) and 3 (cancelled) also hide the bar; 2 (shipped) keeps the block and
        // line and hides only the bar; any other value leaves the layout unchanged.
        switch (Integer.parseInt(orderDetailBean.getStatus())) {
            case 0:
                ViewUtil.bindView(orderProgressTextView, "待处理");

                lp.height = 0;
                lineView.setVisibility(View.GONE);
                break;
            case 1:
                ViewUtil.bindView(orderProgressTextView, "待发货");

                lp.height = 0;
                lineView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                // Removing the scroll view's bottom margin lets it fill the space the hidden
                // bottom bar leaves.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) meetScrollView.getLayoutParams();
                params.bottomMargin = 0;
                meetScrollView.setLayoutParams(params);
                break;
            case 2:
                ViewUtil.bindView(orderProgressTextView, "已发货");
                bottomLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) meetScrollView.getLayoutParams();
                params2.bottomMargin = 0;
                meetScrollView.setLayoutParams(params2);
                break;
            case 3:
                ViewUtil.bindView(orderProgressTextView, "已取消");

                lp.height = 0;
                lineView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) meetScrollView.getLayoutParams();
                params3.bottomMargin = 0;
                meetScrollView.setLayoutParams(params3);
                break;
            default:
                System.out.println("default");

        }

    }

    /**
     * Dims the activity window at 0.4 before showing the cancel dialog; this local lp hides the
     * field of the same name, so the order block's params are not touched.
     */
    private void upDialog() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.4f;//调节灰色背景透明度[0-1]，0全透明，1全黑
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.cancle_meet_edit, null);
        TextView cancelTextView = (TextView) view.findViewById(R.id.mTvCancle);
        TextView titleTextView = (TextView) view.findViewById(R.id.mTitleTextView);
        titleTextView.setText("取消订单");
        TextView submitTextView = (TextView) view.findViewById(R.id.mTvSubmit);
        final EditText mEditCancle = (EditText) view.findViewById(R.id.mEditCancle);
        mEditCancle.setHint("请输入取消订单原因");
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is trimmed, so a whitespace-only entry gets a toast and the dialog
                // stays open.
                if (DataValidation.isEmpty(mEditCancle.getText().toString().trim())) {
                    showToast("请输入取消订单原因");
                } else {
                    dialog.dismiss();
                    // The dialog closes even when the order detail has not loaded, but then no
                    // cancel request is sent.
                    if (orderDetailBean == null) {
                        return;
                    }
                    // Sends the order id and trimmed reason; the result comes back through
                    // loadingCancelSuccess or loadingError.
                    mPresenter.loadCancelInfo(orderDetailBean.getId(), mEditCancle.getText().toString().trim());
                }
            }
        });
        dialog.setView(view);
        dialog.show();
    }
}
