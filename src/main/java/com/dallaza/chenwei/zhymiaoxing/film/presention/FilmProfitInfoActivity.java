/*
 * Shows the profit explanation for one stock in a WebView, loading a page built from the stockId
 * extra. tel: and app: links from that page are turned into native actions. The load sits behind
 * checks of the stored login flag and language setting, and for logged-in users the URL with the
 * user id appended is logged. A StockDetailFilmPresenter is attached as well; when it reports
 * detail data, its profit-compute HTML is rendered into a separate TextView. Page-loading progress
 * drives the base activity's loading view.
 */
package com.dallaza.chenwei.zhymiaoxing.film.presention;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.elnotia.data.model.model.DataResult;

import com.dm.ui.activity.BaseActivity;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.bean.FilmDetailBean;
import com.dallaza.chenwei.zhymiaoxing.detail.contract.StockDetailFilmContract;
import com.dallaza.chenwei.zhymiaoxing.detail.presenter.StockDetailFilmPresenter;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

public class FilmProfitInfoActivity extends BaseParamActivity implements StockDetailFilmContract.View {
    private String stockId;
    @BindView(R.id.mTvProfitInfo)
    TextView mTvProfitInfo;
    private StockDetailFilmContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_profit_info);
        ButterKnife.bind(this);
        // Stored so the WebChromeClient callbacks can reach the activity's loading view.
        context = this;

        setHeaderTitle("收益说明");
        mWebniew = (WebView) findViewById(R.id.mWvProfitInfo);
        new StockDetailFilmPresenter(this);

        mWebniew.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

        });

        // stockId is the value onInitParams read from the stockId extra, or empty if that extra
        // was absent.
        if (!AppDataSharedPreferences.getLogin()) {
            if (AppDataSharedPreferences.getLanguage().equals("0"))
            {
                mWebniew.loadUrl("http://www.site.example/api.php/Video/sy/id/" + stockId);
            } else {
                mWebniew.loadUrl("http://www.site.example/api.php/Video/sy/id/" + stockId);
            }

        } else {

            if (AppDataSharedPreferences.getLanguage().equals("0"))
            {

                mWebniew.loadUrl("http://www.site.example/api.php/Video/sy/id/" + stockId);

            } else {

                mWebniew.loadUrl("http://www.site.example/api.php/Video/sy/id/" + stockId);
            }

            // Reads the current user from MainContext, so this branch expects a logged-in user
            // record to exist.
            Log.d("webUrlDallaza", "http://www.site.example/api.php/Video/sy/id/" + stockId + "&uid=" + MainContext.getUser_2().getUser().getId());

        }
        mWebniew.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // 拦截页面发出的 tel: 和 app: 指令
                Log.e("网址打印", url);
                // tel: links open the dialer with the number prefilled rather than placing a call.
                // Matching is by prefix, so a URL such as app:back#x is also treated as back.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("app:back")) {
                    // app:back walks back through the page history first and closes the screen
                    // only when no history is left.
                    if (mWebniew.canGoBack()) {
                        mWebniew.goBack();

                    } else {

                        finish();

                    }
                    return true;
                } else if (url.startsWith("app:login")) {

                    LoginActivity.showClass(FilmProfitInfoActivity.this, 0);

                    return true;
                } else if (url.startsWith("app:renzheng")) {

                    PersonCertificationActivity.showClass(FilmProfitInfoActivity.this);

                    return true;
                }

                // Each handled scheme returns true so the WebView does not try to load it; any
                // other URL returns false and loads normally in the view.
                return false;
            }
        });
        mWebniew.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Any progress below 100 shows the loading view again, so each new page load shows
                // it until finished.
                if (newProgress == 100) {
                    ((BaseActivity) context).dismissLoadingView();
                } else {
                    ((BaseActivity) context).showLoadingView();
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

    }

    @Override
    protected void onInitParams(Bundle bundle) {
        stockId = bundle.getString("stockId", "");
    }

    private WebView mWebniew;
    private Context context;

    public static void showClass(Activity a, String planId) {
        Intent intent = new Intent(a, FilmProfitInfoActivity.class);
        // The argument is stored under stockId, the key onInitParams reads; callers pass a stock
        // id here.
        intent.putExtra("stockId", planId);
        a.startActivity(intent);
    }

    @Override
    public void setPresenter(StockDetailFilmContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadingSuccess(FilmDetailBean detailBean) {
        if (detailBean != null) {
            // Appending an empty string turns a null profit text into the word null before it is
            // parsed as HTML.
            ViewUtil.bindView(mTvProfitInfo, Html.fromHtml(detailBean.getProfitCompute() + ""));
        }
    }

    @Override
    public void loadingError(String msg) {
        showToast(msg);
    }

    @Override
    public void loadingNewInfoSuccess(FilmDetailBean detailBean) {
    }

    @Override
    public void loadingCollectionSuccess(DataResult response) {
    }
}
