/*
 * Shows the detail page of one meeting in a WebView. Its address is built from the server web
 * root, the id passed to showClass, the current token (or -1 when logged out) and a font style
 * flag taken from the language setting. When the language setting is "0", the page asks for
 * fontStyle=1, a style sheet is injected once the page finishes, and the font file it names is
 * answered from the app's assets. The JavaScript bridge exposes webYuyue, which here only returns
 * an empty string.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.io.IOException;

public class MeetDetailAct extends BaseParamActivity {

    private WebView mWebViewMeetTime;
    /**
     * Ends with "id=" so the list id is appended directly; for example id "42", no token and
     * language "0" give …detail.html?id=42&token=-1&fontStyle=1.
     */
    private String url = Config.serverWeb + "/yuyue/detail.html?id=";
    private String listId;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {
        // Reads the id under the key that showClass writes, falling back to an empty string so the
        // URL still builds.
        listId = savedInstanceState.getString("id","");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_time_detail);
        setHeaderTitle("约见详情");
        initView();
    }


    private void initView(){
        mWebViewMeetTime = (WebView) findViewById(R.id.mWebViewMeetTime);
        WebSettings settings = mWebViewMeetTime.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Registered as "android", so page scripts reach the bridge as android.webYuyue(...).
        mWebViewMeetTime.addJavascriptInterface(new JsInteration(),"android");
        // An empty token means logged out and is sent as -1. Only the logged-out, language "0"
        // case hides the WebView until onPageFinished shows it.
        if (MainContext.getInstance().getToken().length() == 0){
            if (AppDataSharedPreferences.getLanguage().equals("0")){
                mWebViewMeetTime.loadUrl(url + listId + "&token=-1&fontStyle=1");
                mWebViewMeetTime.setVisibility(View.GONE);
            }else {
                mWebViewMeetTime.loadUrl(url + listId + "&token=-1&fontStyle=0");
            }
        }else {
            if (AppDataSharedPreferences.getLanguage().equals("0")){
                mWebViewMeetTime.loadUrl(url + listId + "&token=" + MainContext.getInstance().getToken() + "&fontStyle=1");
            }else {
                mWebViewMeetTime.loadUrl(url + listId + "&token=" + MainContext.getInstance().getToken() + "&fontStyle=0");
            }
        }

        mWebViewMeetTime.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every navigation inside this WebView rather than handing it to another
                // app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A certificate error cancels the load.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // For language "0", injects a style whose @font-face source names Traditional.ttf
                // and applies it to all elements, and shouldInterceptRequest then serves that
                // file. The WebView is made visible in every case.
                if (AppDataSharedPreferences.getLanguage().equals("0")){
                    String jScript = "javascript:!function(){" +
                            "s=document.createElement('style');" +
                            "s.innerHTML=" + "\"@font-face{font-family:MyWebFont;src:url('****/fonts/Traditional.ttf');}*{font-family:MyWebFont !important;}\";" +
                            "document.getElementsByTagName('head')[0].appendChild(s);" +
                            "document.getElementsByTagName('body')[0].style.fontFamily = \"MyWebFont\";}()";//在本地存放字体文件，并使用@font-face
                    view.loadUrl(jScript);
                }
                mWebViewMeetTime.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Only with language "0", a request whose URL contains "Traditional.ttf" is
                // answered with fonts/Traditional.ttf from the assets. If opening the asset fails,
                // the default response is kept.
                if (AppDataSharedPreferences.getLanguage().equals("0")){
                    WebResourceResponse response = super.shouldInterceptRequest(view, url);
                    try {
                        if (url != null && url.contains("Traditional.ttf")) {
                            response = new WebResourceResponse("application/x-font-ttf", "UTF8", MeetDetailAct.this.getAssets().open("fonts/Traditional.ttf"));//设置字体文件
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return response;
                }else {
                    return super.shouldInterceptRequest(view, url);
                }
            }
        });
    }

    /**
     * Puts the id under "id", the key onInitParams reads.
     */
    public static void showClass(Activity mActivity, String id){
        Intent intent = new Intent(mActivity, MeetDetailAct.class);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);
    }

    /**
     * js执行
     */
    public class JsInteration {

        @JavascriptInterface
        public String webYuyue(String activityId) {//与js交互时用到的方法，在js里直接调用的
            return "";
        }
    }

}
