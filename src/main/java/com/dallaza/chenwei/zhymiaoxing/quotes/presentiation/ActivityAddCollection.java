/*
 * Screen where the user types a name or code and follows or unfollows matching rows. The activity
 * acts as the view for QuotesSearchPresenter: each text change sends the trimmed text to loadInfo,
 * results replace mData, and a row's follow tap goes to loadCollection with the row id. Search
 * errors and follow outcomes both reach the user as toasts.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dm.utils.DataValidation;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.AddCollectionAdapter;
import com.dallaza.chenwei.zhymiaoxing.search.bean.SearchBean;
import com.dallaza.chenwei.zhymiaoxing.search.bean.hotBean;
import com.dallaza.chenwei.zhymiaoxing.search.contract.QuotesSearchContract;
import com.dallaza.chenwei.zhymiaoxing.search.presenter.QuotesSearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加自选：按名称或代码搜索，在结果行上关注或取消关注（自选列表的“添加”打开，需已登录）。
 * Uses the search screen's presenter: loadInfo for the results, loadCollection for the follow
 * button, which also restyles the button and toasts the outcome through loadingError.
 */
public class ActivityAddCollection extends BaseParamActivity implements QuotesSearchContract.View {
    private EditText mEtAddCollection;
    private ListView mListAddCollection;
    private AddCollectionAdapter mAdapter;
    /**
     * Shared by reference with mAdapter, so clearing or filling it here followed by
     * notifyDataSetChanged is how the rows update.
     */
    private List<SearchBean> mData;
    /**
     * Assigned only in setPresenter; the listeners below call it, so it must be set by the time
     * the user types or taps.
     */
    private QuotesSearchContract.Presenter mPresenter;

    @Override
    protected void onInitParams(Bundle params) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_collection);
        setHeaderTitle("添加自选");
        // The presenter object is not stored here; the activity reaches it through mPresenter.
        new QuotesSearchPresenter(this);
        mData = new ArrayList<>();
        mEtAddCollection = findViewById(R.id.mEtAddCollection);
        mListAddCollection = findViewById(R.id.mListAddCollection);
        mAdapter = new AddCollectionAdapter(getContext(), mData, this);
        mAdapter.setAttentionClickListener(new AddCollectionAdapter.OnAttentionClickListener() {
            @Override
            public void onClick(int position, boolean isCollected, String id, TextView textView) {
                // "1" 关注，"0" 取消关注
                mPresenter.loadCollection(id, isCollected ? "1" : "0", textView, getContext());
            }
        });
        mListAddCollection.setAdapter(mAdapter);
        mEtAddCollection.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input of only spaces counts as empty, e.g. "  " clears the list
                // instead of searching.
                String key = s.toString().trim();
                if (DataValidation.isEmpty(key)) {
                    // Cleared locally with no request, so emptying the box removes the rows at
                    // once.
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Each edit with non-empty text sends a search, e.g. typing "ab" sends "a" and
                    // then "ab".
                    mPresenter.loadInfo(key);
                }
            }
        });
    }

    @Override
    public void setPresenter(QuotesSearchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadingSuccess(List<SearchBean> list) {
        // An answer that arrives after the text was cleared is dropped.
        mData.clear();
        // A null list leaves the rows empty rather than failing.
        if (list != null && !DataValidation.isEmpty(mEtAddCollection.getText().toString().trim())) {
            mData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadingError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void loadingHotSuccess(List<hotBean> list) {

    }

    /**
     * Opens with no extras; onInitParams ignores its bundle.
     */
    public static void showClass(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityAddCollection.class));
    }
}
