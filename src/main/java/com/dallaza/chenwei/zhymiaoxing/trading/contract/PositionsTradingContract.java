/*
 * Defines the positions screen's MVP contract, with one Presenter load that takes an offset, a
 * time and a market id, and View callbacks for a raw DataResult or an error message.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.contract;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.base.BasePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseView;

public interface PositionsTradingContract {

    interface View extends BaseView<Presenter> {
        void loadingSuccess(DataResult t);

        void loadingError(String msg);
    }

    interface Presenter extends BasePresenter {
        void loadInfo(int offset, int time, int marketId);
    }
}
