/*
 * Shows a protocol page from a fixed server address in a WebView, under a header title set in
 * onCreate before initView configures and loads the page. Both the header back button and the
 * hardware back key step through the WebView's history and close the activity only when there is
 * no page to go back to. When the stored language setting equals "0", the view stays hidden until
 * each page finishes. A style rule forcing a custom font is then injected, and requests for that
 * font file are answered from the app's bundled assets.
 */
package com.dallaza.chenwei.zhymiaoxing.protocol;

import android.app.Activity;
import android.content.Intent;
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
 * 买者自负承诺函
 */
public class UserPersonAlert extends BaseParamActivity{

    /**
     * Page loaded on start; inside the WebViewClient, the url parameter of
     * shouldOverrideUrlLoading and the other callbacks shadows this field.
     */
    private String url = "http://app.example/api.php/Protocol/userconceitprotocol";

    private WebView mWebView;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recharge_protocol);

        setHeaderTitle("买者自负承诺函");

        initView();

    }

    /**
     * Returns true on both paths, so callers always treat the back action as handled; with no
     * history left, finish closes the screen.
     */
    @Override
    public boolean onBackClick() {
        if (mWebView.canGoBack()){
            mWebView.goBack();
        }else{
            finish();
        }

        return true;
    }

    /**
     * Only the first back event of a press (repeat count 0) goes to onBackClick; held-key repeats
     * and other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount()==0){
            if (onBackClick()){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initView(){
        mWebView = findViewById(R.id.mWebView);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the WebView cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true); //重点这一行
        mWebView.getSettings().setLoadWithOverviewMode(true); //重点这一行，同时设置上面3行，就可以实现大小自适应


        String timepos = String.valueOf(System.currentTimeMillis()/1000);
        // Both branches load the same url; the "0" branch also hides the view, so the page is not
        // seen until onPageFinished injects the font style and shows it.
        if (AppDataSharedPreferences.getLanguage().equals("0")){
            mWebView.loadUrl(url);
            mWebView.setVisibility(View.GONE);
        }else{
            mWebView.loadUrl(url);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded into this same WebView, and true is returned so the system
                // does not hand it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses any page whose certificate check fails, so such a page is not
                // shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, not only the first, so the font style is added
                // to each page visited.
                if (AppDataSharedPreferences.getLanguage().equals("0")) {
                    view.loadUrl("javascript:!function(){s=document.createElement('style');s.innerHTML=\"@font-face{font-family:MyWebFont;src:url('****/fonts/Traditional.ttf');}*{font-family:MyWebFont !important;}\";document.getElementsByTagName('head')[0].appendChild(s);document.getElementsByTagName('body')[0].style.fontFamily = \"MyWebFont\";}()");
                }
                // Shows the view on every finish, undoing the GONE set in initView for the "0"
                // case.
                mWebView.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (AppDataSharedPreferences.getLanguage().equals("0")) {
                    WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, url);

                    // Any URL containing the font file name is served from the asset at the same
                    // path with a TrueType MIME type, so the injected @font-face rule resolves
                    // locally.
                    if (url != null && url.contains("Traditional.ttf")) {
                        try {
                            webResourceResponse = new WebResourceResponse("application/x-font-ttf", "UTF8", getAssets().open("fonts/Traditional.ttf"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return webResourceResponse;
                }else{
                    return super.shouldInterceptRequest(view, url);
                }
            }
        });


    }

    /**
     * Opens this screen from another activity without passing any extras.
     */
    public static void showClass(Activity activity){
        activity.startActivity(new Intent(activity,UserPersonAlert.class));
    }
}
