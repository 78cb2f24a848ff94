/*
 * Lists the user's bank cards and lets a long press delete one, using a view/presenter contract.
 * onCreate sets the views to the empty state, creates MyBankPresente, which hands itself back
 * through setPresenter, and then asks it for the cards. Results come back through
 * loadingBankSuccess, loadingError and loadingDeleteSuccess. After a successful delete, the list
 * is requested again with the same argument.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.adapter.MyBankAdapter;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyBankBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.MyBankContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.MyBankPresente;

import java.util.ArrayList;
import java.util.List;

public class MyBankCard extends BaseParamActivity implements MyBankContract.View {
    private ListView mListViewMyBankCard;
    private List<MyBankBean> mData;
    private MyBankAdapter mAdapter;
    private MyBankContract.Presenter mPresenter;
    private TextView mTvBankHint;
    private ImageView mLayoutNull;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        setHeaderTitle("我的银行卡");

        initView();
        mData = new ArrayList<>();
        // the presenter registers itself through setPresenter
        new MyBankPresente(this);
        // This works only because the constructor above has already set mPresenter; the "1"
        // argument is passed unchanged both here and on the reload after a delete.
        mPresenter.loadMyBankInfo("1");
    }

    private void initView() {
        mListViewMyBankCard = (ListView) findViewById(R.id.mListViewMyBankCard);
        mLayoutNull = (ImageView) findViewById(R.id.mLayoutNull);
        mTvBankHint = (TextView) findViewById(R.id.mTvBankHint);
        // The screen starts in the empty state, with the placeholder visible and the list and hint
        // hidden, until the presenter reports cards.
        mLayoutNull.setVisibility(View.VISIBLE);
        mListViewMyBankCard.setVisibility(View.GONE);
        mTvBankHint.setVisibility(View.GONE);

        mListViewMyBankCard.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only which == -1 leads to a delete; any other button just closes the dialog.
                new DialogImpl().showDialog(getContext(), "", "是否确认删除？", "确认", "取消", new DialogCallBack() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case -1:
                                // position indexes mData, which is the same list handed to the
                                // adapter in loadingBankSuccess, so the pressed row maps to the
                                // bean at that index.
                                if (mData != null && mData.size() > 0) {
                                    MyBankBean myBankBean = mData.get(position);
                                    mPresenter.loadDeleteBank(myBankBean.getId());
                                }
                        }
                    }
                }).show();
                // Returning true consumes the long press, so no normal item click follows it.
                return true;
            }
        });
    }

    public static void showClass(Activity curActivity) {
        Intent intent = new Intent(curActivity, MyBankCard.class);
        curActivity.startActivity(intent);
    }

    @Override
    public void setPresenter(MyBankContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadingBankSuccess(List<MyBankBean> list) {
        // A null or empty list shows the placeholder and leaves mData and the adapter as they
        // were.
        if (list != null && list.size() > 0) {
            mData = list;

            mLayoutNull.setVisibility(View.GONE);
            mListViewMyBankCard.setVisibility(View.VISIBLE);
            mTvBankHint.setVisibility(View.GONE);
            // A new adapter is built on each non-empty load rather than updating the old one.
            mAdapter = new MyBankAdapter(getContext(), list);
            mListViewMyBankCard.setAdapter(mAdapter);
        } else {

            mLayoutNull.setVisibility(View.VISIBLE);
            mListViewMyBankCard.setVisibility(View.GONE);
            mTvBankHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadingError(String msg) {
        // Errors from both loading and deleting only show a toast; the views keep their current
        // state.
        showToast(msg);
    }

    @Override
    public void loadingDeleteSuccess() {
        showToast("删除成功");
        // Reloads with the same argument as onCreate, so the deleted card drops out of the list.
        mPresenter.loadMyBankInfo("1");
    }

    @Override
    protected void onInitParams(Bundle bundle) {
    }
}
