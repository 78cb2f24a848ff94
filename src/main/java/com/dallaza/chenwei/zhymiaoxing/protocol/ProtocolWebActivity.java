/*
 * Shows one web page chosen by a subclass. onCreate sets the layout and the title from
 * getPageTitle, then initView configures the WebView, loads getPageUrl and installs a client that
 * keeps navigation inside it. Back, from the header or the hardware key, steps through the
 * WebView's history before closing the screen. When the stored language is "0", the WebView starts
 * hidden, its font request is served from the app's assets and a style forcing that font is
 * injected once the page finishes. Only then is the view shown.
 */
package com.dallaza.chenwei.zhymiaoxing.protocol;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.io.IOException;

/**
 * 协议、规则等网页：标题加一个 WebView，与买者自负承诺函（UserPersonAlert）同样的做法。
 * Subclasses give the title and the url. In traditional Chinese (language "0") the page stays
 * hidden until it has loaded and the Traditional font is injected from assets.
 */
public abstract class ProtocolWebActivity extends BaseParamActivity {

    /**
     * Set in initView, so it is null until onCreate has run, and onBackClick relies on that having
     * happened.
     */
    protected WebView mWebView;

    protected abstract String getPageTitle();

    protected abstract String getPageUrl();

    /**
     * Takes no launch parameters, which is why the subclasses' showClass intents carry no extras.
     */
    @Override
    protected void onInitParams(Bundle params) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain a WebView with id mWebView, which initView looks up next.
        setContentView(R.layout.activity_recharge_protocol);

        setHeaderTitle(getPageTitle());

        initView();
    }

    /**
     * Walks back one page in the WebView's history while it has any, and only closes the screen
     * from the first page. Returning true tells the caller back was handled.
     */
    @Override
    public boolean onBackClick() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is routed here. Held-key repeats fall through to the default
        // handling, so holding the key does not skip several pages at once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return onBackClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        mWebView = findViewById(R.id.mWebView);
        // LOAD_NO_CACHE fetches the page from the network on each load, so changed text shows up
        // at once but nothing loads offline.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // Wide viewport plus overview mode scale the page to fit the screen width.
        mWebView.getSettings().setLoadWithOverviewMode(true); //大小自适应

        // Hidden so text is not shown in the page's own font before the injected one takes over.
        // onPageFinished shows it again.
        if (AppDataSharedPreferences.getLanguage().equals("0")) {
            mWebView.setVisibility(View.GONE);
        }
        mWebView.loadUrl(getPageUrl());

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link in this WebView instead of handing it to another app,
                // which is what gives onBackClick a history to walk.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled, so such a page stays blank
                // rather than loading.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (AppDataSharedPreferences.getLanguage().equals("0")) {
                    // Adds a style element to the page head that declares a font from a url ending
                    // in Traditional.ttf and forces it onto every element and the body. The
                    // request for that url is answered by shouldInterceptRequest below.
                    view.loadUrl("javascript:!function(){s=document.createElement('style');s.innerHTML=\"@font-face{font-family:MyWebFont;src:url('****/fonts/Traditional.ttf');}*{font-family:MyWebFont !important;}\";document.getElementsByTagName('head')[0].appendChild(s);document.getElementsByTagName('body')[0].style.fontFamily = \"MyWebFont\";}()");
                }
                // Shown for every finished load whatever the language, which undoes the hiding
                // from initView. Note that this can also run for pages other than the first.
                mWebView.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Matches any url containing Traditional.ttf, so the font path inside the injected
                // style only has to end with that name.
                if (AppDataSharedPreferences.getLanguage().equals("0") && url != null && url.contains("Traditional.ttf")) {
                    // 繁体字体从本地 assets 提供
                    try {
                        // Opens a fresh assets stream for each request, and WebView reads the font
                        // from it. If opening fails, the request goes to the network as usual.
                        return new WebResourceResponse("application/x-font-ttf", "UTF8", getAssets().open("fonts/Traditional.ttf"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Every other request, and any language but "0", is left to the default handling.
                return super.shouldInterceptRequest(view, url);
            }
        });
    }
}
