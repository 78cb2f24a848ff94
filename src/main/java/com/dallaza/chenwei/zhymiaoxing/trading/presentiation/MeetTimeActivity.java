/*
 * Shows a booking form page in a WebView, loaded from Config.serverWeb. The URL carries the id
 * passed through showClass, the session token (or -1 when there is none) and a font-style flag
 * chosen from the saved language setting. When that setting is "0", the page stays hidden until
 * loading finishes, a style injected after load switches its font, and requests for
 * Traditional.ttf are answered from the app's assets. The page calls back through the "android"
 * script object: webSubmit opens MeetDetailAct with the submitted JSON and closes this screen, and
 * webYuejian opens MeetRulesActivity. The header's right view opens a help page in
 * ActivityWebView.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.bean.DetailBean;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.ActivityWebView;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MeetDetailAct;
import com.dallaza.chenwei.zhymiaoxing.protocol.MeetRulesActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.io.IOException;
import java.io.InputStream;

public class MeetTimeActivity extends BaseParamActivity {

  private WebView mWebMeet;

  /**
   * Ends in "id=", so the id string is appended as-is with no encoding.
   */
  private String url = Config.serverWeb + "/yuyue/index.html?id=";
  private String id;
  private View view;

  /**
   * The extra key "id" here must match the one onInitParams reads.
   */
  public static void showClass(Activity activity, String id) {
    Intent intent = new Intent(activity, MeetTimeActivity.class);
    intent.putExtra("id", id);
    activity.startActivity(intent);
  }

  @Override
  protected void onInitParams(Bundle argument) {
    // A missing extra yields an empty id, giving a URL fragment like "id=&token=...".
    id = argument.getString("id", "");
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_meet_time);
    setHeaderTitle("填写约见单");
    // Inflated without a parent and then handed to the title bar as its custom right-hand view.
    view = LayoutInflater.from(getContext()).inflate(R.layout.meet_time_act_right, null);
    mTitleHeaderBar.setCustomizedRightView(view);
    mTitleHeaderBar.getRightViewContainer().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The help page is passed to ActivityWebView as a Gson-serialized DetailBean carrying a
        // title, the help URL and the id "-1".
        DetailBean bean = new DetailBean();
        DetailBean.ParameterBean parameterBean = new DetailBean.ParameterBean();
        parameterBean.setTitle("约见帮助");
        parameterBean.setUrl(Config.serverWeb + "/yuyue/help.html");
        parameterBean.setId("-1");
        bean.setParameter(parameterBean);
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        ActivityWebView.showClass(MeetTimeActivity.this, data);
      }
    });
    initView();
  }

  private void initView() {
    mWebMeet = (WebView) findViewById(R.id.mWebMeet);
    // With LOAD_NO_CACHE, each visit fetches the form again rather than reading from the cache.
    mWebMeet.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    mWebMeet.getSettings().setJavaScriptEnabled(true);
    mWebMeet.getSettings().setUseWideViewPort(true);
    mWebMeet.getSettings().setLoadWithOverviewMode(true);
    // Exposes JsInteration to page script as window.android, which the form uses for its submit
    // and rules actions.
    mWebMeet.addJavascriptInterface(new JsInteration(), "android");
    // An empty token sends "-1". For example, id "12", no token and language "1" loads url +
    // "12&token=-1&fontStyle=0".
    if (MainContext.getInstance().getToken().length() == 0) {
      if (AppDataSharedPreferences.getLanguage().equals("0")) {
        //繁体
        mWebMeet.loadUrl(url + id + "&token=-1" + "&fontStyle=1");
        // Hidden only on the language "0" path; onPageFinished makes it visible after the font
        // style has been injected.
        mWebMeet.setVisibility(View.GONE);
      } else {
        //简体
        mWebMeet.loadUrl(url + id + "&token=-1" + "&fontStyle=0");
      }
    } else {
      if (AppDataSharedPreferences.getLanguage().equals("0")) {
        //繁体
        mWebMeet.loadUrl(
            url + id + "&token=" + MainContext.getInstance().getToken() + "&fontStyle=1");
        mWebMeet.setVisibility(View.GONE);
      } else {
        //简体
        mWebMeet.loadUrl(
            url + id + "&token=" + MainContext.getInstance().getToken() + "&fontStyle=0");
      }
    }

    mWebMeet.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading each clicked link here and returning true keeps navigation inside this WebView
        // instead of handing it to another app.
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts the load whenever a certificate error occurs.
        handler.cancel();
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        if (AppDataSharedPreferences.getLanguage().equals("0")) {
          // Injects an @font-face rule that points every element at MyWebFont, whose file request
          // is then served by shouldInterceptRequest below.
          view.loadUrl(
              "javascript:!function(){s=document.createElement('style');s.innerHTML=\"@font-face{"
                  + "font-family:MyWebFont;"
                  + "src:url('****/fonts/Traditional.ttf');}"
                  + "*{font-family:MyWebFont !important;}\";document.getElementsByTagName('head')[0].appendChild(s);document.getElementsByTagName('body')[0].style.fontFamily = \"MyWebFont\";}()");
        }
        // Runs on every page finish, whatever the language, so pages hidden above always become
        // visible.
        mWebMeet.setVisibility(View.VISIBLE);
        super.onPageFinished(view, url);
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (AppDataSharedPreferences.getLanguage().equals("0")) {
          WebResourceResponse response = super.shouldInterceptRequest(view, url);
          try {
            //拦截加载的页面的某一个请求，继而做自己的response。
            if (url != null && url.contains("Traditional.ttf")) {
              // The asset stream replaces the network response. If opening it throws IOException,
              // the default response from super is returned instead.
              InputStream mWebFontStream =
                  getAssets().open("fonts/Traditional.ttf");//获取字体库
              response = new WebResourceResponse("application/x-font-ttf", "UTF8", mWebFontStream);
            }
          } catch (IOException e) {
            e.printStackTrace();
          }
          return response;
        } else {
          return super.shouldInterceptRequest(view, url);
        }
      }
    });
  }

  public class JsInteration {

    @JavascriptInterface
    public String webSubmit(String json) {
      MeetDetailAct.showClass(MeetTimeActivity.this, json);
      // Closes the booking screen after opening the detail screen with the submitted JSON, so Back
      // does not return to the filled-in form.
      finish();
      return "";
    }

    @JavascriptInterface
    public String webYuejian() {
      MeetRulesActivity.showClass(MeetTimeActivity.this);
      return "";
    }
  }
}
