/*
 * Settings screen that ties each row to an action: opening other pages, clearing the image cache,
 * or logging out. Every row click goes through onClick, and most actions first log the same event
 * key to both analytics agents. Logout runs from a confirm dialog, which asks the presenter to
 * call the server and then clears local login state straight away; loadingSuccess holds a copy of
 * those steps for when the reply arrives. onResume closes the page whenever the stored login flag
 * is false, and onResume and onPause mark the start and end of the "setting" page for both agents.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.SettingActivityContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.SettingActivityPresenter;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.util.GlideCacheUtil;

import de.greenrobot.event.EventBus;

/**
 * 设置
 **/

public class SettingActivity extends BaseParamActivity implements View.OnClickListener, SettingActivityContract.View {

    /**
     * Each row view is found once in initView and registers this activity as its click listener,
     * so onClick tells the rows apart by view id.
     */
    private LinearLayout mLayoutSettingNotice;
    private LinearLayout mLayoutSettingProblem;
    private LinearLayout mLayoutCleanSetting;
    private LinearLayout mLayoutUserAgreement;
    private LinearLayout mLayoutSettingFeedback;
    private LinearLayout mLayoutSettingQuit;
    private LinearLayout mLayoutSwitch;

    private TextView mTvSettingCleanCount;
    /**
     * Assigned only in setPresenter, so it stays null until that method runs; the logout dialog
     * calls loadInfo on it.
     */
    private SettingActivityContract.Presenter mPresenter;
    private TextView mTvSettingNoticeOpenOff;

    @Override
    protected void onInitParams(Bundle parasm) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id in
        // it.
        setContentView(R.layout.activity_mine_setting);
        setHeaderTitle("设置");
        initView();
        // The new presenter isn't stored here; this activity reaches it only through mPresenter,
        // which setPresenter fills.
        new SettingActivityPresenter(this);
    }

    private void initView() {
        mLayoutSettingNotice = (LinearLayout) findViewById(R.id.mLayoutSettingNotice);
        mTvSettingNoticeOpenOff = (TextView) findViewById(R.id.mTvSettingNoticeOpenOff);
        mLayoutSettingNotice.setOnClickListener(this);

        mLayoutSettingProblem = (LinearLayout) findViewById(R.id.mLayoutSettingProblem);
        mLayoutSettingProblem.setOnClickListener(this);

        mLayoutCleanSetting = (LinearLayout) findViewById(R.id.mLayoutCleanSetting);
        mTvSettingCleanCount = (TextView) findViewById(R.id.mTvSettingCleanCount);
        mLayoutCleanSetting.setOnClickListener(this);
        // Shows the image cache size when the page opens; the clean row refreshes this same label
        // after clearing.
        mTvSettingCleanCount.setText(GlideCacheUtil.getInstance().getCacheSize(this));

        mLayoutUserAgreement = (LinearLayout) findViewById(R.id.mLayoutUserAgreement);
        mLayoutUserAgreement.setOnClickListener(this);

        mLayoutSettingFeedback = (LinearLayout) findViewById(R.id.mLayoutSettingFeedback);
        mLayoutSettingFeedback.setOnClickListener(this);

        mLayoutSettingQuit = (LinearLayout) findViewById(R.id.mLayoutSettingQuit);
        mLayoutSettingQuit.setOnClickListener(this);

        mLayoutSwitch = (LinearLayout) findViewById(R.id.mLayoutSwitch);
        mLayoutSwitch.setOnClickListener(this);

    }

    /**
     * Starts this screen with no extras, so onInitParams has nothing to read.
     */
    public static void showClass(Activity mAct) {
        mAct.startActivity(new Intent(mAct, SettingActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This row has no action; the click goes straight to break.
            case R.id.mLayoutSettingNotice:
                break;
            case R.id.mLayoutSettingProblem:
                MobclickAgent.onEvent(getContext(), "setting2");
                TCAgent.onEvent(getContext(), "setting2");
                AccountSecurityActivity.showClass(this);
                break;
            case R.id.mLayoutCleanSetting:
                MobclickAgent.onEvent(getContext(), "setting3");
                TCAgent.onEvent(getContext(), "setting3");
                // Clears the image cache, then reads the size again, so the label shows what is
                // left rather than the old figure.
                GlideCacheUtil.getInstance().clearImageAllCache(this);
                showToast("清理成功");
                mTvSettingCleanCount.setText(GlideCacheUtil.getInstance().getCacheSize(this));
                break;
            case R.id.mLayoutSettingFeedback:
                MobclickAgent.onEvent(getContext(), "setting5");
                TCAgent.onEvent(getContext(), "setting5");
                PassWordSetting.showClass(this);
                break;
            case R.id.mLayoutUserAgreement:
                MobclickAgent.onEvent(getContext(), "setting4");
                TCAgent.onEvent(getContext(), "setting4");
                UserProtoolActivity.showClass(this);
                break;
            case R.id.mLayoutSettingQuit:
                MobclickAgent.onEvent(getContext(), "setting7");
                TCAgent.onEvent(getContext(), "setting7");
                // The dialog has an empty title and two buttons; the callback receives an id for
                // the button that was chosen.
                new DialogImpl().showDialog(getContext(), "", "确认退出当前账户吗？", "确认", "取消", new DialogCallBack() {
                    @Override
                    public void onClick(int id) {
                        // Only id -1 logs out; any other id closes the dialog and leaves the
                        // session as it was.
                        if (id == -1) {
                            // The server ends the token first; the request takes it with it.
                            mPresenter.loadInfo();
                            //退出登录
                            AppDataSharedPreferences.setLogin(false);
                            // The token on the in-memory user is blanked and the user is stored
                            // back, and the saved user string is emptied, so neither copy still
                            // holds the session.
                            UserInfoBean mPersonBean = MainContext.getUser_2();
                            mPersonBean.setToken("");
                            MainContext.setUser(mPersonBean);
                            AppDataSharedPreferences.setUser("");
                            EventBus.getDefault().post(new EventDetail(686));// 退出登录
                            showToast("退出成功");
                            finish();
                        }
                    }
                }).show();
                break;
            case R.id.mLayoutSwitch:
                MoreLanguageAct.showClass(this);
                break;
        }
    }

    /**
     * This repeats the dialog's logout steps in the same order. A change to one path needs the
     * same change in the other. The dialog has already run them when the server's reply comes,
     * and closed this page.
     */
    @Override
    public void loadingSuccess() {
        // isFinishing is already true once finish() has run, as it has on the dialog path, so this
        // return keeps the toast, the event and the store writes from running a second time.
        if (isFinishing()) {
            return;
        }
        AppDataSharedPreferences.setLogin(false);
        UserInfoBean mPersonBean = MainContext.getUser_2();
        mPersonBean.setToken("");
        MainContext.setUser(mPersonBean);
        AppDataSharedPreferences.setUser("");
        EventBus.getDefault().post(new EventDetail(686));// 退出登录
        showToast("退出成功");
        finish();
    }

    @Override
    public void loadingError(String msg) {
        // Shows the presenter's message as a toast; this method leaves the page open and the local
        // login state unchanged.
        showToast(msg);
    }

    @Override
    public void setPresenter(SettingActivityContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this.getContext());
        MobclickAgent.onPageStart("setting"); //统计页面
        TCAgent.onPageStart(getContext(), "setting");
        // Closes the page whenever the stored login flag is false, so coming back here after a
        // logout doesn't show settings with no account.
        if (!AppDataSharedPreferences.getLogin()) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the "setting" page span that onResume began, for both agents.
        MobclickAgent.onPause(this.getContext());
        MobclickAgent.onPageEnd("setting");
        TCAgent.onPageEnd(getContext(), "setting");
    }
}
