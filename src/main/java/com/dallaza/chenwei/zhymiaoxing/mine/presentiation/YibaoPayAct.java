/*
 * Shows a page titled "易宝支付" in a WebView and loads the address handed over by showClass.
 * showClass stores the address under the "url" key, onInitParams reads it back into the url field,
 * and initView loads whatever that field holds. So the parameter must be read before initView
 * runs. JavaScript is enabled and caching is turned off. Link navigations stay inside this
 * WebView, and a page with a certificate error is not loaded.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;

public class YibaoPayAct extends BaseParamActivity {

    private String url;
    private WebView mWebViewYiBaoPay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yibao_pay);
        setHeaderTitle("易宝支付");
        initView();
    }

    private void initView() {
        mWebViewYiBaoPay = (WebView) findViewById(R.id.mWebViewYiBaoPay);
        // LOAD_NO_CACHE fetches every resource from the network instead of reusing stored copies.
        mWebViewYiBaoPay.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebViewYiBaoPay.getSettings().setJavaScriptEnabled(true);
        // 使用宽视口并以概览模式加载，使页面适配手机屏幕
        mWebViewYiBaoPay.getSettings().setUseWideViewPort(true);
        mWebViewYiBaoPay.getSettings().setLoadWithOverviewMode(true);
        mWebViewYiBaoPay.loadUrl(url);

        mWebViewYiBaoPay.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this same WebView and returns true to mark it handled, so
                // navigation stays on this screen instead of leaving the app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error instead of proceeding with
                // it.
                handler.cancel();
            }
        });
    }

    public static void showClass(Activity activity, String url) {
        Intent intent = new Intent(activity, YibaoPayAct.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        // A missing extra yields an empty string rather than null.
        String url = bundle.getString("url", "");
        this.url = url;
    }
}
