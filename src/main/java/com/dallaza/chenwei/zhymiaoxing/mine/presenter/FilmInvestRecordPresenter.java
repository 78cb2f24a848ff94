/*
 * Loads one page of the current user's film investment records and hands the parsed list to its
 * view. The constructor links presenter and view. loadInvestRecord posts the user id with a start
 * offset and page size, and shows a loading indicator while the request runs if the view is a
 * BaseParamActivity. It then reports either the list or the server message back through the view.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.repository.AppCompatRepository;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.FilmInvestRecordListBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.FilmInvestRecordContract;

import java.util.List;

public class FilmInvestRecordPresenter implements FilmInvestRecordContract.Presenter {

    private FilmInvestRecordContract.View mView;

    /**
     * Registers itself with the view at once, so the view holds its presenter as soon as
     * construction ends.
     */
    public FilmInvestRecordPresenter(FilmInvestRecordContract.View view){
        mView = view;
        mView.setPresenter(this);
    }


    /**
     * Nothing is loaded here; data arrives only when the view calls loadInvestRecord itself.
     */
    @Override
    public void start() {

    }

    @Override
    public void loadInvestRecord( int start, int limit) {
        // Only a BaseParamActivity view gets the loading indicator; other view types receive just
        // the result callback.
        if(mView instanceof BaseParamActivity){
            ((BaseParamActivity)mView).showLoadingView();
        }

        AppCompatRepository.post()
                .url("http://service.example/api.php/Video/investRecord")
                .addParam("uid", MainContext.getUser_2().getUser().getId())
                .addParam("start",start+"")
                .addParam("limit",limit+"")
                .isDisk(false)
                .isResetCache(false)
                .build()
                .execute(new AppCompatListCallBack<FilmInvestRecordListBean>() {
                    @Override
                    public void onListComplete(List<FilmInvestRecordListBean> list, DataResponse dataResponse) {
                        if(mView instanceof BaseParamActivity){
                            ((BaseParamActivity)mView).dismissLoadingView();
                        }
                        // Success is decided from the DataResponse status, so the list is
                        // delivered only when that status equals "0"; any other status sends the
                        // response message to loadingError.
                        if(dataResponse.status.equals("0")){
                            mView.loadingSuccess(list);
                        }else{
                            mView.loadingError(dataResponse.msg);
                        }
                    }
                });

    }
}
