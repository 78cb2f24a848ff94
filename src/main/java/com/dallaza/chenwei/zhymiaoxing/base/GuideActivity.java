/*
 * Launch screen that asks the presenter for version info and stores it on success. On either
 * outcome it opens MainActivity and closes itself. Control runs from onCreate to the presenter and
 * comes back through loadingSuccess or loadingError, and both of them end in openMain.
 */
package com.dallaza.chenwei.zhymiaoxing.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dm.ui.activity.BaseActivity;
import com.dm.utils.PackageUtil;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.contract.GuideActivityContract;
import com.dallaza.chenwei.zhymiaoxing.base.presenter.GuideActivityPresenter;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;

/**
 * 启动页：拉取版本信息，保存后进入首页；失败也进入首页。
 */
public class GuideActivity extends BaseActivity implements GuideActivityContract.View {

    private GuideActivityContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide);
        // The instance is not kept here. The presenter's constructor must call setPresenter(this),
        // which sets mPresenter before the next line uses it.
        new GuideActivityPresenter(this);
        mPresenter.loadInfo(MainContext.getToken(), "", "", "A", PackageUtil.getVersionName(this, getPackageName()));
    }

    @Override
    public void setPresenter(GuideActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadingSuccess(VersionInfo versionInfo) {
        // Stored before openMain, so it is set by the time MainActivity starts.
        MainContext.setVersion(versionInfo);
        openMain();
    }

    @Override
    public void loadingError(String error) {
        // The error text is dropped and the app goes on without new version info.
        openMain();
    }

    private void openMain() {
        // The launch extras (stockId, isFind, type: a push or a link) go on to MainActivity.
        startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
        // finish removes this screen from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }
}
