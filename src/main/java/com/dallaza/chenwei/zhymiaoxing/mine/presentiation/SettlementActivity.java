/*
 * Result page shown after a withdrawal or a recharge; the caller passes the pay method, a type
 * code, the amount and a flag in the launching Intent. onInitParams reads those extras, initView
 * picks the labels from the type code, and finish() posts an EventBus event when the flag is 1.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;

import de.greenrobot.event.EventBus;

/**
 * 结算通知
 **/

public class SettlementActivity extends BaseParamActivity implements View.OnClickListener {

    private TextView mTvSettlementPrice;
    private TextView mTvSettlement;
    private TextView mTvSettlementType;
    private TextView mTvSettlementPayType;
    private TextView mTvSettlementTypePrice;
    private TextView mTvSettlementSubmit;
    private String type;
    private String payType;
    private String payPrice;
    private int types;

    @Override
    protected void onInitParams(Bundle parasm) {
        // A missing string extra becomes "", so type is never null and initView can call equals on
        // it; a missing "types" becomes -1.
        type = parasm.getString("type", "");
        payType = parasm.getString("pay_type", "");
        payPrice = parasm.getString("pay_price", "");
        types = parasm.getInt("types", -1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        setHeaderTitle("结算通知");
        initView();
    }

    private void initView() {
        mTvSettlementPrice = (TextView) findViewById(R.id.mTvSettlementPrice);

        mTvSettlement = (TextView) findViewById(R.id.mTvSettlement);
        mTvSettlementType = (TextView) findViewById(R.id.mTvSettlementType);
        mTvSettlementPayType = (TextView) findViewById(R.id.mTvSettlementPayType);
        mTvSettlementTypePrice = (TextView) findViewById(R.id.mTvSettlementTypePrice);

        mTvSettlementPrice = (TextView) findViewById(R.id.mTvSettlementPrice);
        mTvSettlementSubmit = (TextView) findViewById(R.id.mTvSettlementSubmit);
        mTvSettlementSubmit.setOnClickListener(this);

        // "1" selects the withdrawal labels; every other value, including the "" default, takes
        // the recharge branch.
        if (type.equals("1")) {
            mTvSettlementPayType.setText("申请提现成功");
            mTvSettlementTypePrice.setText("提现金额");
            mTvSettlement.setText("提现方式");
        } else {
            // The recharge branch marks the shared user as charged and stores it back, so the user
            // read from MainContext afterwards carries the flag.
            UserInfoBean mPersonBean = MainContext.getUser_2();
            UserInfoBean.UserBean user = mPersonBean.getUser();
            user.setCharge(true);
            mPersonBean.setUser(user);
            MainContext.setUser(mPersonBean);
            mTvSettlementPayType.setText("充值成功");
            mTvSettlementTypePrice.setText("充值金额");
            mTvSettlement.setText("充值方式");
        }
        mTvSettlementType.setText(payType);
        // The amount is shown as passed with "元" added, so "20" becomes "20元".
        mTvSettlementPrice.setText(payPrice + "元");
    }

    public static void showClass(Activity mAct, String payType, String type, String payPrice, int types) {
        Intent mIntent = new Intent(mAct, SettlementActivity.class);
        mIntent.putExtra("pay_type", payType);
        mIntent.putExtra("type", type);
        mIntent.putExtra("pay_price", payPrice);
        mIntent.putExtra("types", types);
        mAct.startActivity(mIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSettlementSubmit:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Posting here covers the submit button and any other route to finish(), such as the
        // default Back handling; when types is anything but 1, including the -1 default, no event
        // is sent.
        if (types == 1) {
            EventBus.getDefault().post(new EventDetail(556));
        }
    }
}
