/*
 * Shows a menu screen titled "用户协议" with five clickable rows, each opening a different protocol or
 * rules screen through that screen's static showClass. onCreate sets the layout before initView so
 * the row lookups have a content view to search. The activity itself is the click listener for
 * every row, and onClick chooses the screen to open by the clicked view's id. showClass opens this
 * screen with no extras, so onInitParams has nothing to read.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.BuyAndSellRule;
import com.dallaza.chenwei.zhymiaoxing.protocol.MeetRulesActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.PresonProtoolActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.RiskAlertActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.UserPersonAlert;

public class UserProtoolActivity extends BaseParamActivity implements View.OnClickListener {

    private LinearLayout mLayoutPersonProtocol;
    private LinearLayout mLayoutUserPersonAlert;
    private LinearLayout mLayoutRiskAlert;
    private LinearLayout mLayoutBuyAndSellRule;
    private LinearLayout mLayoutMeetRules;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initView's findViewById calls search this content
        // view.
        setContentView(R.layout.activity_person_rules);
        setHeaderTitle("用户协议");
        initView();
    }

    private void initView() {
        // Each row registers this activity as its listener, so every tap arrives in onClick below.
        mLayoutPersonProtocol = (LinearLayout) findViewById(R.id.mLayoutPersonProtocol);
        mLayoutPersonProtocol.setOnClickListener(this);
        mLayoutUserPersonAlert = (LinearLayout) findViewById(R.id.mLayoutUserPersonAlert);
        mLayoutUserPersonAlert.setOnClickListener(this);
        mLayoutRiskAlert = (LinearLayout) findViewById(R.id.mLayoutRiskAlert);
        mLayoutRiskAlert.setOnClickListener(this);
        mLayoutBuyAndSellRule = (LinearLayout) findViewById(R.id.mLayoutBuyAndSellRule);
        mLayoutBuyAndSellRule.setOnClickListener(this);
        mLayoutMeetRules = (LinearLayout) findViewById(R.id.mLayoutMeetRules);
        mLayoutMeetRules.setOnClickListener(this);
    }

    /**
     * Left empty because showClass puts nothing into the intent.
     */
    @Override
    protected void onInitParams(Bundle bundle) {

    }

    /**
     * Entry point for other screens; it starts this activity from the given one without extras.
     */
    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, UserProtoolActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // A click from a view whose id is not listed matches no case and does nothing.
        switch (v.getId()) {
            case R.id.mLayoutPersonProtocol:
                PresonProtoolActivity.showClass(this);
                break;
            case R.id.mLayoutUserPersonAlert:
                UserPersonAlert.showClass(this);
                break;
            case R.id.mLayoutRiskAlert:
                RiskAlertActivity.showClass(this);
                break;
            case R.id.mLayoutBuyAndSellRule:
                BuyAndSellRule.showClass(this);
                break;
            case R.id.mLayoutMeetRules:
                MeetRulesActivity.showClass(this);
                break;
        }
    }
}
