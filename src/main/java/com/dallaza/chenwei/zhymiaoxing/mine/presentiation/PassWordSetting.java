/*
 * A password settings menu with two rows, one for the login password and one for the payment
 * password. Each row sends its click to onClick, which reads the current user from MainContext.
 * The payment row requires identity certification first: uncertified users go to
 * PersonCertificationActivity and this screen closes. onResume closes the screen whenever the
 * stored login flag is false.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.dm.utils.DataValidation;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

public class PassWordSetting extends BaseParamActivity implements View.OnClickListener {

    private LinearLayout mLayoutAccountSecurityLoginPassWord;
    private LinearLayout mLayoutAccountSecurityPayPassWord;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pass_set);
        setHeaderTitle("密码设置");

        initView();
    }

    private void initView() {
        mLayoutAccountSecurityLoginPassWord = (LinearLayout) findViewById(R.id.mLayoutAccountSecurityLoginPassWord);
        mLayoutAccountSecurityLoginPassWord.setOnClickListener(this);
        mLayoutAccountSecurityPayPassWord = (LinearLayout) findViewById(R.id.mLayoutAccountSecurityPayPassWord);
        mLayoutAccountSecurityPayPassWord.setOnClickListener(this);
    }

    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, PassWordSetting.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayoutAccountSecurityLoginPassWord:// 登录密码
                // Passes mode 0 and the user's phone number to ReplacePasswordActivity, which
                // decides what 0 selects.
                ReplacePasswordActivity.showClass(PassWordSetting.this, 0, MainContext.getUser_2().getUser().getPhone());
                break;
            case R.id.mLayoutAccountSecurityPayPassWord://设置支付密码
                // An empty authentication value counts as not certified; finishing here means Back
                // from the certification screen does not return to this menu.
                if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                    PersonCertificationActivity.showClass(PassWordSetting.this);
                    PassWordSetting.this.finish();
                } else {
                    ReplacePayPassWordActivity.showClass(PassWordSetting.this);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, the first one included, so coming back from a password
        // screen with the login flag cleared closes this menu as well.
        if (!AppDataSharedPreferences.getLogin()) {
            finish();
        }
    }

    @Override
    protected void onInitParams(Bundle bundle) {
    }
}
