/*
 * Pairs a version load and an amount load with View callbacks for a VersionInfo, a DataResult or
 * an error.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.contract;

import android.content.pm.PackageManager;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;

public interface MainContract {
    interface Presenter extends BasePresenter {
        void loadInfo();

        void loadAmountInfo();
    }

    interface View extends BaseView<Presenter> {

        /**
         * The View supplies its PackageManager and package name, giving a presenter access to
         * installed-package data through it.
         */
        PackageManager getPackageManages();

        String getPackageNames();

        void loadingSuccess(VersionInfo versionInfo);

        void loadingError(String result);

        void loadSuccessAmount(DataResult result);
    }
}
