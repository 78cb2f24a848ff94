/*
 * Opens a payment page in a WebView by POSTing "pGateWayReq=" plus a sign value to a URL;
 * showClass passes both as intent extras. The back button and back key step back through the page
 * history and close the screen when there is none. When the stored language setting is "0", each
 * finished page gets a style that switches it to a web font, and requests for that font are
 * answered from the app's assets. The page can close the screen by calling onBack on the
 * JavaScript object named android. onResume and onPause report this page to two analytics agents.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class HuanXunPayAct extends BaseParamActivity {
    private WebView mWebView;
    private String url;
    private String sign;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huanxun_pay);
        setHeaderTitle("环迅支付");
        initView();
    }

    @Override
    protected void onInitParams(Bundle args) {
        // Missing extras fall back to empty strings; initView reads both values when it builds the
        // POST.
        url = args.getString("url", "");
        sign = args.getString("sign", "");
    }

    @Override
    public boolean onBackClick() {
        // Returns true in both branches, so callers treat the back press as handled.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
        return true;
    }

    /**
     * 监听手机/设备按键的单击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is routed to onBackClick. Repeats from a held
        // key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (onBackClick()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.mWebView);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Methods of JsInteration marked @JavascriptInterface become callable from the page as
        // android.onBack(...).
        mWebView.addJavascriptInterface(new HuanXunPayAct.JsInteration(), "android");
        // The body is form-style: for example, a sign of "abc" posts "pGateWayReq=abc", encoded as
        // UTF-8 bytes.
        String postData = "pGateWayReq=" + sign;
        mWebView.postUrl(url, EncodingUtils.getBytes(postData, "UTF-8"));
        mWebView.setWebViewClient(new WebViewClient() {

            //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }

            //证书错误时停止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only for language "0" is a style tag added that sets every element to MyWebFont,
                // whose source is the Traditional.ttf request handled in shouldInterceptRequest.
                if (AppDataSharedPreferences.getLanguage().equals("0")) {
                    view.loadUrl("javascript:!function(){" +
                            "s=document.createElement('style');" +
                            "s.innerHTML=\"@font-face{font-family:MyWebFont;src:url('****/fonts/Traditional.ttf');}*{font-family:MyWebFont !important;}\";" +
                            "document.getElementsByTagName('head')[0].appendChild(s);" +
                            "document.getElementsByTagName('body')[0].style.fontFamily = \"MyWebFont\";" +
                            "}()");
                }
                // The WebView is set visible here, after each finished page and after the style is
                // injected.
                mWebView.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (AppDataSharedPreferences.getLanguage().equals("0")) {
                    WebResourceResponse webrResp = super.shouldInterceptRequest(view, url);
                    // Any URL containing "Traditional.ttf" is answered from the bundled
                    // fonts/Traditional.ttf asset. If opening it fails, the default response from
                    // super is returned instead.
                    if (null != url && url.contains("Traditional.ttf")) {
                        try {
                            webrResp = new WebResourceResponse("application/x-font-ttf", "UTF8", mWebView.getContext().getAssets().open("fonts/Traditional.ttf"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return webrResp;
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    public static void showClass(Activity activity, String url, String sign) {
        Intent intent = new Intent(activity, HuanXunPayAct.class);
        intent.putExtra("url", url);
        intent.putExtra("sign", sign);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
        // The page name "recharge_huanxun" must match between the start calls here and the end
        // calls in onPause.
        MobclickAgent.onPageStart("recharge_huanxun");
        TCAgent.onPageStart(getContext(), "recharge_huanxun");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
        MobclickAgent.onPageEnd("recharge_huanxun");
        TCAgent.onPageEnd(getContext(), "recharge_huanxun");
    }

    public class JsInteration {
        @JavascriptInterface
        public void onBack(String str) {
            Log.e("TEST", "OnBack = ok  result = " + str);
            if (str.equals("true")) {

            } else if (str.equals("false")) {

            }
            finish();
        }
    }

}
