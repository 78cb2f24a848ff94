/*
 * Quote search screen. Typing asks the presenter for matches, which come back through
 * loadingSuccess and fill the result list. Tapping a result opens the detail screen with type "3"
 * and appends the item to a JSON history kept in AppDataSharedPreferences. History tags go into
 * mFlowHotSearchQuotes, while the presenter's hot items go into mFlowHistorySearchQuotes.
 * hideListView switches between the tag panel and the result list. mPresenter is assigned only in
 * setPresenter, so the presenter must call it before onCreate uses it.
 */
package com.dallaza.chenwei.zhymiaoxing.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.utils.DataValidation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.search.bean.SearchBean;
import com.dallaza.chenwei.zhymiaoxing.search.bean.hotBean;
import com.dallaza.chenwei.zhymiaoxing.search.contract.QuotesSearchContract;
import com.dallaza.chenwei.zhymiaoxing.search.presenter.QuotesSearchPresenter;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.util.MyListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class QuotesSearchActivity extends BaseParamActivity implements AdapterView.OnItemClickListener, View.OnClickListener , QuotesSearchContract.View {
    private MyListView mListSearchQuotes;
    private TextView mLayoutComeBackSearch;
    private EditText mEtSearchQuotes;
    private ImageView mIvRemoveSearchQuotes;
    private LinearLayout mLayoutSearchQuotes;
    private TagFlowLayout mFlowHotSearchQuotes;
    private TagFlowLayout mFlowHistorySearchQuotes;
    private LinearLayout mLayoutListSearchQuotes;
    private SearchListAdapter mAdapter;
    private LinearLayout mLayoutHistory;
    private ImageView mIvDeleteHistory;
    /**
     * The current results; onItemClick indexes it by list position, so it must stay the same list
     * the adapter was built from.
     */
    private List<SearchBean> mData;
    /**
     * History decoded from preferences; history tag clicks index it by position.
     */
    private List<SearchBean> mHisData;
    private ImageView mIvHotRefresh;
    private QuotesSearchContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_search);
        mData = new ArrayList<>();
        mHisData = new ArrayList<>();
        initView();
        // Starts on the tag panel with the result list hidden.
        hideListView(false);
        initData();
        // The instance is not stored here; unless its constructor calls setPresenter, the next
        // line throws a NullPointerException.
        new QuotesSearchPresenter(this);
        mPresenter.loadHotInfo();
    }

    /**
     * Reads the stored history. When it is empty, the history header and tag flow are hidden;
     * otherwise the JSON is decoded and each entry is shown as a "name/code" tag.
     */
    private void initData() {
        String history = AppDataSharedPreferences.getHistory();
        if (DataValidation.isEmpty(history)){
            mLayoutHistory.setVisibility(View.GONE);
            mFlowHotSearchQuotes.setVisibility(View.GONE);
        }else {
            // The TypeToken keeps the List<SearchBean> element type, which Gson cannot learn from
            // a plain List class.
            mHisData = new Gson().fromJson(history, new TypeToken<List<SearchBean>>(){}.getType());
            mLayoutHistory.setVisibility(View.VISIBLE);
            mFlowHotSearchQuotes.setVisibility(View.VISIBLE);
            mFlowHotSearchQuotes.setAdapter(new TagAdapter<SearchBean>(mHisData) {
                @Override
                public View getView(FlowLayout parent, int position, SearchBean s) {
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flowlayout_item, mFlowHotSearchQuotes, false);
                    textView.setText(s.getName()+"/"+s.getCode());
                    return textView;
                }
            });
            mFlowHotSearchQuotes.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tag position equals the mHisData index because the adapter was built
                    // from that same list.
                    StockDetailDisplayActivity.showClass(QuotesSearchActivity.this,mHisData.get(position).getId(),"3");
                    return true;
                }
            });

        }
    }

    @Override
    protected void onInitParams(Bundle argument) {

    }

    /**
     * Repeats initData's binding so that history saved while the detail screen was open shows up
     * on return; changes to one copy must be made in the other.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Always returns to the tag panel, whatever the search box holds.
        hideListView(false);
        String history = AppDataSharedPreferences.getHistory();
        if (DataValidation.isEmpty(history)){
            mLayoutHistory.setVisibility(View.GONE);
            mFlowHotSearchQuotes.setVisibility(View.GONE);
        }else {
            mHisData = new Gson().fromJson(history, new TypeToken<List<SearchBean>>(){}.getType());
            mLayoutHistory.setVisibility(View.VISIBLE);
            mFlowHotSearchQuotes.setVisibility(View.VISIBLE);
            mFlowHotSearchQuotes.setAdapter(new TagAdapter<SearchBean>(mHisData) {
                @Override
                public View getView(FlowLayout parent, int position, SearchBean s) {
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flowlayout_item, mFlowHotSearchQuotes, false);
                    textView.setText(s.getName()+"/"+s.getCode());
                    return textView;
                }
            });
            mFlowHotSearchQuotes.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    StockDetailDisplayActivity.showClass(QuotesSearchActivity.this,mHisData.get(position).getId(),"3");
                    return true;
                }
            });

        }
    }

    private void initView() {
        mLayoutComeBackSearch = (TextView) findViewById(R.id.mLayoutComeBackSearch);
        mLayoutComeBackSearch.setOnClickListener(this);
        mLayoutHistory = (LinearLayout) findViewById(R.id.mLayoutHistory);
        mEtSearchQuotes = (EditText) findViewById(R.id.mEtSearchQuotes);
        mIvRemoveSearchQuotes = (ImageView)findViewById(R.id.mIvRemoveSearchQuotes);
        mIvRemoveSearchQuotes.setOnClickListener(this);
        mLayoutSearchQuotes = (LinearLayout) findViewById(R.id.mLayoutSearchQuotes);
        mFlowHotSearchQuotes = (TagFlowLayout) findViewById(R.id.mFlowHotSearchQuotes);
        mFlowHistorySearchQuotes =(TagFlowLayout) findViewById(R.id.mFlowHistorySearchQuotes);
        mLayoutListSearchQuotes = (LinearLayout) findViewById(R.id.mLayoutListSearchQuotes);
        mListSearchQuotes = (MyListView) findViewById(R.id.mListSearchQuotes);
        mIvDeleteHistory = (ImageView)findViewById(R.id.mIvDeleteHistory);
        mIvDeleteHistory.setOnClickListener(this);
        mIvHotRefresh = (ImageView)findViewById(R.id.mIvHotRefresh);
        mIvHotRefresh.setOnClickListener(this);
        mListSearchQuotes.setOnItemClickListener(this);
        mEtSearchQuotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change that leaves text in the box sends a new presenter query. Clearing
                // the box returns to the tag panel and hides the clear button.
                if (s.length()>0){
                    mIvRemoveSearchQuotes.setVisibility(View.VISIBLE);
                    mPresenter.loadInfo(s.toString());
                }else{
                    hideListView(false);
                    mIvRemoveSearchQuotes.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * true shows the result list and hides the tag panel; false does the reverse.
     */
    private void hideListView(boolean type) {
        if (type){
            mLayoutSearchQuotes.setVisibility(View.GONE);
            mLayoutListSearchQuotes.setVisibility(View.VISIBLE);
        }else{
            mLayoutSearchQuotes.setVisibility(View.VISIBLE);
            mLayoutListSearchQuotes.setVisibility(View.GONE);
        }
    }


    /**
     * Starts this screen from any activity without extras.
     */
    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, QuotesSearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Navigation happens before the history check, so a repeat tap still opens the detail
        // screen.
        StockDetailDisplayActivity.showClass(QuotesSearchActivity.this,mData.get(position).getId(),"3");
        String history = AppDataSharedPreferences.getHistory();
        if (DataValidation.isEmpty(history)){
            List<SearchBean> list = new ArrayList<>();
            list.add(mData.get(position));
            AppDataSharedPreferences.setHistory(new Gson().toJson(list));
        }else {
            // Reuses the stored list, so new items are appended at the end and the list has no
            // size limit.
            List<SearchBean> list = new Gson().fromJson(history,new TypeToken<List<SearchBean>>(){}.getType());
            for (int i = 0; i < list.size(); i++) {
                SearchBean bean = list.get(i);
                SearchBean searchBean = mData.get(position);
                // Only an entry whose name and id both match counts as a duplicate. With history
                // [A(id 1)], tapping A again returns without writing; tapping B stores [A, B].
                if (bean.getName().equals(searchBean.getName()) && bean.getId().equals(searchBean.getId())){
                    return;
                }
            }
            list.add(mData.get(position));
            AppDataSharedPreferences.setHistory(new Gson().toJson(list));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayoutComeBackSearch:
                finish();
                break;
            case R.id.mIvRemoveSearchQuotes:
                // Setting empty text fires onTextChanged, which also switches back to the tag
                // panel.
                mEtSearchQuotes.setText("");
                mIvRemoveSearchQuotes.setVisibility(View.GONE);
                break;
            case R.id.mIvDeleteHistory:
                // Stores an empty history and hides the history views at once; the tag adapter is
                // left as it was until the next rebind.
                AppDataSharedPreferences.setHistory("");
                mLayoutHistory.setVisibility(View.GONE);
                mFlowHotSearchQuotes.setVisibility(View.GONE);
                break;
            case R.id.mIvHotRefresh:
                // The toast is shown as soon as the request is made, whatever loadingHotSuccess or
                // loadingError later report.
                mPresenter.loadHotInfo();
                showToast("刷新成功");
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the box on every resume also resets the views through the text watcher.
        if (mEtSearchQuotes!=null)
            mEtSearchQuotes.setText("");
    }
    @Override
    public void loadingSuccess(List<SearchBean> result) {
        // Drops results that arrive after the box was emptied, so a late response cannot reopen
        // the list over the tag panel.
        if (mEtSearchQuotes.getText().length() == 0) {
            return;
        }
        // A non-empty result replaces mData and gets a new adapter, keeping click positions in
        // line with the list; a null or empty result returns to the tag panel.
        if (result!=null && result.size()>0){
            hideListView(true);
            mData = result;
            mAdapter = new SearchListAdapter(getContext(),mData);
            mListSearchQuotes.setAdapter(mAdapter);
        }else{
            hideListView(false);
        }
    }

    @Override
    public void loadingError(String msg) {
        // Only shows the message; the visible panel and data stay as they were.
        showToast(msg);
    }

    @Override
    public void loadingHotSuccess(final List<hotBean> result) {
        // result is final because the tag click listener reads it by position; the hot item's id
        // is converted to a string for the detail screen.
        mFlowHistorySearchQuotes.setAdapter(new TagAdapter<hotBean>(result) {
            @Override
            public View getView(FlowLayout parent, int position, hotBean s) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flowlayout_item, mFlowHistorySearchQuotes, false);
                textView.setText(s.getName()+"/"+s.getCode());
                return textView;
            }
        });
        mFlowHistorySearchQuotes.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                StockDetailDisplayActivity.showClass(QuotesSearchActivity.this, String.valueOf(result.get(position).getId()),"3");
                return true;
            }
        });
    }

    /**
     * The only place mPresenter is assigned.
     */
    @Override
    public void setPresenter(QuotesSearchContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
