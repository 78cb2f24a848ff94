/*
 * Binds itself to the contact-us view in the constructor, but loadInfo and start are both empty,
 * so it makes no requests and never calls the view back.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import com.dallaza.chenwei.zhymiaoxing.mine.contract.ContactUsActivityContract;

public class ContactUsActivityPresenter implements ContactUsActivityContract.Presenter {

    private ContactUsActivityContract.View mView;

    public ContactUsActivityPresenter(ContactUsActivityContract.View view)
    {

        mView = view;
        mView.setPresenter(this);

    }


    @Override
    public void loadInfo() {

    }

    @Override
    public void start() {

    }
}
