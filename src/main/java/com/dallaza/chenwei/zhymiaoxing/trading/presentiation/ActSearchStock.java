/*
 * Lets the user search stocks by typing and pick one to open the buy or sell trading screen. The
 * launching intent supplies a stock code and an isBuy flag. The flag chooses the title, whether
 * the buy or the sell search runs on each text change, which result list a tapped row is read
 * from, and which screen is opened on back or on a row tap. Search results arrive through the
 * BuyTradingContract.View callbacks, replace the matching list and rebuild the adapter, and the
 * remaining callbacks do nothing.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.elnotia.data.model.model.DataResult;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.search.bean.SearchBean;
import com.dallaza.chenwei.zhymiaoxing.trading.adapter.SearchTradingAdapter;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.BuySellFiveBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.LineBean;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.SellSearchBean;
import com.dallaza.chenwei.zhymiaoxing.trading.contract.BuyTradingContract;
import com.dallaza.chenwei.zhymiaoxing.trading.presenter.BuyTradingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询股票
 */
public class ActSearchStock extends BaseParamActivity implements BuyTradingContract.View {

    @BindView(R.id.mEtSearchQuotes)
    EditText mEtSearchQuotes;
    @BindView(R.id.mIvRemoveSearchQuotes)
    ImageView mIvRemoveSearchQuotes;
    @BindView(R.id.mListSearchTrans)
    ListView mListSearchTrans;
    /**
     * The code passed in by the launcher, reused when the back control returns to the trading
     * screen.
     */
    private String stockCode;
    /**
     * Set in onInitParams and defaulting to true when the extra is missing; it selects between the
     * buy and sell paths throughout this class.
     */
    private boolean isBuy;
    private BuyTradingContract.Presenter mPresenter;
    /**
     * Buy and sell results are kept apart so a row index is looked up in the list that matches
     * isBuy.
     */
    private List<SearchBean> mBuyData;
    private List<SellSearchBean> mSellData;
    private SearchTradingAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_stock_search_trans);
        ButterKnife.bind(this);
        // isBuy is read right after super.onCreate, so the title is right only if onInitParams has
        // set it by then.
        if (isBuy) {
            setHeaderTitle("购买");
        } else {
            setHeaderTitle("转让");
        }

        // The header's back area reopens the trading screen with the original stockCode instead of
        // just closing, then finishes this screen.
        mTitleHeaderBar.getLeftViewContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBuy) {
                    BuyTradingAct.showClass(ActSearchStock.this, stockCode);
                    finish();
                } else {
                    SellTradingAct.showClass(ActSearchStock.this, stockCode);
                    finish();
                }
            }
        });
        initView();

        // Both lists start non-null, so a result for one side can build the adapter with a
        // non-null list for the other side.
        mBuyData = new ArrayList<>();
        mSellData = new ArrayList<>();
        // mPresenter is assigned only in setPresenter, and the search watcher registered in
        // initView needs it before the user types.
        new BuyTradingPresenter(this);
    }

    private void initView() {
        mIvRemoveSearchQuotes.setVisibility(View.GONE);
        mEtSearchQuotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change toggles the clear icon by text length, then searches with the whole
                // current text, so typing "600" one key at a time issues three requests: "6", "60"
                // and "600".
                if (s.toString().length() > 0) {
                    mIvRemoveSearchQuotes.setVisibility(View.VISIBLE);
                } else {
                    mIvRemoveSearchQuotes.setVisibility(View.GONE);
                }
                if (isBuy) {
                    mPresenter.loadBuySerach(s.toString());
                } else {
                    mPresenter.loadSellSearch(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mIvRemoveSearchQuotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text again triggers onTextChanged, which hides the icon once more
                // and issues one more search for the emptied field.
                mEtSearchQuotes.setText("");
                mIvRemoveSearchQuotes.setVisibility(View.GONE);
            }
        });
        mListSearchTrans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position i is used directly as an index into mBuyData or mSellData; the
                // chosen code opens the trading screen and this screen finishes.
                if (isBuy) {
                    SearchBean bean = mBuyData.get(i);
                    BuyTradingAct.showClass(ActSearchStock.this, bean.getCode());
                    finish();
                } else {
                    SellSearchBean bean = mSellData.get(i);
                    SellTradingAct.showClass(ActSearchStock.this, bean.getCode());
                    finish();
                }
            }
        });
    }

    /**
     * Starts this screen with the two extras that onInitParams reads back.
     */
    public static void showClass(Activity ctx, String stockCode, boolean isBuy) {
        Intent intent = new Intent(ctx, ActSearchStock.class);
        intent.putExtra("stockCode", stockCode);
        intent.putExtra("isBuy", isBuy);
        ctx.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle params) {
        stockCode = params.getString("stockCode", "");
        isBuy = params.getBoolean("isBuy", true);
    }

    /**
     * Only the search and error callbacks matter on this screen; this and the other empty
     * overrides satisfy the contract and do nothing.
     */
    @Override
    public void loadingSuccess(DataResult result, int tag) {

    }

    @Override
    public void loadingError(String message) {
        showToast(message);
    }

    @Override
    public void loadLineSuccess(List<LineBean> list) {

    }

    @Override
    public void loadingBuySuccess(DataResult result) {

    }

    @Override
    public void loadFinancialSuccess(DataResult result) {

    }

    @Override
    public void loadSellSuccess(DataResult result) {

    }

    @Override
    public void loadLineError(String message) {

    }

    @Override
    public void setPresenter(BuyTradingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadSearchSuccess(List<SearchBean> list) {
        // Null or empty results are ignored, so the list keeps showing the previous matches.
        if (list != null && list.size() > 0) {
            // The old list is cleared in place before the field is pointed at the new list and a
            // fresh adapter is set in buy mode.
            if (mBuyData != null && mBuyData.size() > 0) {
                mBuyData.clear();
            }
            mBuyData = list;
            mAdapter = new SearchTradingAdapter(getContext(), mBuyData, mSellData, true);
            mListSearchTrans.setAdapter(mAdapter);
        }

    }

    @Override
    public void loadSearchSellSuccess(List<SellSearchBean> list) {
        // Mirrors loadSearchSuccess for sell results and builds the adapter in sell mode with the
        // false flag.
        if (list != null && list.size() > 0) {
            if (mSellData != null && mSellData.size() > 0) {
                mSellData.clear();
            }
            mSellData = list;
            mAdapter = new SearchTradingAdapter(getContext(), mBuyData, mSellData, false);
            mListSearchTrans.setAdapter(mAdapter);
        }

    }

    @Override
    public void loadingPriceLimit(DataResult result) {

    }

    @Override
    public void loadingBuyFiveSuccess(List<BuySellFiveBean> list) {

    }

    @Override
    public void loadingBuyFiveError() {

    }

    @Override
    public void loadingSellFiveSuccess(List<BuySellFiveBean> list) {

    }

    @Override
    public void loadingSellFiveError() {

    }
}
