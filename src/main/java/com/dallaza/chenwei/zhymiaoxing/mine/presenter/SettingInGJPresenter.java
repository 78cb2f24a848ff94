/*
 * Attaches itself to a SettingInGJContract view through setPresenter on construction; start and
 * loadInfo are empty, so the view receives no data or callbacks from it.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import com.dallaza.chenwei.zhymiaoxing.mine.contract.SettingInGJContract;

public class SettingInGJPresenter implements SettingInGJContract.Presenter {
    private SettingInGJContract.View mView;

    public SettingInGJPresenter(SettingInGJContract.View view){
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInfo() {

    }
}
