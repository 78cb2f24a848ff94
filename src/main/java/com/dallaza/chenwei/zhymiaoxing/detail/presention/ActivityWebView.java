/*
 * Shows a web page in a WebView and lets that page reach back into the app. The page to show comes
 * from a JSON DetailBean passed in the "data" extra. initData picks the address, decides the title
 * bar and its right-hand button, and adds id, login token, app version and font style to the
 * query. A WebViewClient keeps navigation on the start host and scheme and sends other links to
 * the system. When the language setting is "0", it also injects and serves a Traditional.ttf font.
 * Page scripts call the "android" bridge to open trading, login, meeting or chart screens, or to
 * fill the share popup.
 */
package com.dallaza.chenwei.zhymiaoxing.detail.presention;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dm.ui.activity.BaseActivity;
import com.dm.utils.DataValidation;
import com.dm.utils.PackageUtil;
import com.dm.utils.ViewUtil;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.bean.DetailBean;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.DataShare;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MeetDetailAct;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePayPassWordActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.MeetRulesActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.BuyTradingAct;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.SellTradingAct;

import java.io.IOException;

/**
 * Each instance shows one page; a link within the same origin loads in place, while the bridge's
 * webJump opens a new instance for it.
 */
public class ActivityWebView extends BaseParamActivity implements View.OnClickListener {
    private Context context;
    private RelativeLayout mLayoutTabTitle;
    private LinearLayout mLayoutCallBack;
    private TextView mTvDetailStockName;
    private LinearLayout mLayoutDetailPurchaseShare;
    private ImageView mIvWebViewShare;
    private WebView mWebViewAct;

    /**
     * Raw JSON DetailBean from the "data" extra, or "" when absent; initData parses it, and
     * webJump compares new addresses against it.
     */
    @SuppressLint("JavascriptInterface")
    private String data;
    private DataShare dataBean;
    /**
     * When true, initData loads the address exactly as given, without the id, token, version and
     * fontStyle query.
     */
    private boolean isType = false;
    /**
     * Created with the activity on the main thread, so clickOnAndroid can post popup work from the
     * bridge thread to it.
     */
    private Handler mHandler = new Handler();
    private String stockCode;
    private String title;
    /**
     * Host and scheme of the first page; isStartOrigin measures every later address against it, so
     * it must be set before any navigation or bridge call.
     */
    private Uri mStartUri;
    /**
     * Runs the title-bar button actions chosen in onClick: what 1 asks the page to do, and what 2
     * opens.
     */
    private Handler doActionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Calls the page's own getData() script; the page decides what it does in
                    // response.
                    mWebViewAct.loadUrl("javascript:getData()");
                    break;
                case 2:
                    // Builds a fresh DetailBean with id "-1" so the help page opens as a new
                    // ActivityWebView through the normal showClass path.
                    DetailBean detailBean1 = new DetailBean();
                    DetailBean.ParameterBean parameterBean = new DetailBean.ParameterBean();
                    parameterBean.setTitle("约见帮助");
                    parameterBean.setUrl("http://app.meetservice.example/api.php/Subject/appointmentFlow.html");
                    parameterBean.setId("-1");
                    detailBean1.setParameter(parameterBean);
                    String data = new Gson().toJson(detailBean1);
                    ActivityWebView.showClass(ActivityWebView.this, data);
                    break;
            }
        }
    };

    /**
     * initView must run before initData, because initData sets up the views that initView looks
     * up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        context = this;
        initView();
        initData();
    }

    /**
     * Picks the address and sets up the header and WebView from the parsed bean. It then loads the
     * page and installs the WebViewClient.
     */
    private void initData() {

        DetailBean detailBean = JSON.parseObject(data, DetailBean.class);
        String url = "";
        // adUrl wins over url; if both are empty, url stays "" and mStartUri then has no host, so
        // isStartOrigin rejects every address.
        if (!DataValidation.isEmpty(detailBean.getParameter().getAdUrl())) {
            url = detailBean.getParameter().getAdUrl();
        } else if (!DataValidation.isEmpty(detailBean.getParameter().getUrl())) {
            url = detailBean.getParameter().getUrl();
        }
        String id = detailBean.getParameter().getId();
        mStartUri = Uri.parse(url);
        title = detailBean.getParameter().getTitle();
        // "0" shows the title bar and any other non-empty value hides it; empty or null leaves the
        // layout's own visibility.
        String isHiddenNav = detailBean.getParameter().getIsHiddenNav();
        if (!DataValidation.isEmpty(isHiddenNav)) {
            if (isHiddenNav.equals("0")) {
                mLayoutTabTitle.setVisibility(View.VISIBLE);
            } else {
                mLayoutTabTitle.setVisibility(View.GONE);
            }
        }
        mTvDetailStockName.setText(title);
        // The title text decides the right-hand button: "发现" and "资讯" show it for sharing, and
        // "预约" shows it with the help icon. Any other title hides it, and onClick switches on the
        // same strings.
        if (title.equals("发现") || title.equals("资讯")) {
            mLayoutDetailPurchaseShare.setVisibility(View.VISIBLE);
        } else if (title.equals("预约")) {
            mLayoutDetailPurchaseShare.setVisibility(View.VISIBLE);
            ViewUtil.bindView(mIvWebViewShare, R.drawable.ic_meet_time_help);

        } else {
            if (title.equals("资讯")) {
                mLayoutDetailPurchaseShare.setVisibility(View.VISIBLE);
            } else {
                mLayoutDetailPurchaseShare.setVisibility(View.GONE);
            }
        }
        // Caching is off, so every visit fetches the page again; JavaScript must be enabled for
        // the "android" bridge and the font injection to work.
        WebSettings settings = mWebViewAct.getSettings();
        //设置不用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持js
        mWebViewAct.getSettings().setJavaScriptEnabled(true);
        //将图片调整到适合WebView的大小
        mWebViewAct.getSettings().setUseWideViewPort(true);
        //缩放至屏幕的大小
        mWebViewAct.getSettings().setLoadWithOverviewMode(true);
        // Exposes JsInteration to page scripts as window.android; its methods run on the WebView's
        // bridge thread, not the main thread.
        mWebViewAct.addJavascriptInterface(new JsInteration(), "android");
        mWebViewAct.setWebChromeClient(new WebChromeClient() {
            /*进度变化时*/
            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                // The base activity's loading view stays up for every progress value below 100 and
                // goes away only when loading completes.
                if (newProgress == 100) {
                    ((BaseActivity) context).dismissLoadingView();
                } else {
                    ((BaseActivity) context).showLoadingView();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
            }
        });

        if (MainContext.getInstance().getToken().length() == 0) {
            if (isType) {
                if (AppDataSharedPreferences.getLanguage().equals("0")) {
                    mWebViewAct.loadUrl(url);
                    // When signed out and the language is "0", the WebView stays hidden until
                    // onPageFinished. That way the page first appears after the Traditional font
                    // has been injected.
                    mWebViewAct.setVisibility(View.GONE);
                } else {
                    mWebViewAct.loadUrl(url);
                }
                Log.e("url打印++++++++", url);
            } else {
                if (AppDataSharedPreferences.getLanguage().equals("0")) {
                    // fontStyle is 1 when the language setting is "0" and 0 otherwise, so the page
                    // can match the app's script.
                    mWebViewAct.loadUrl(url + "?id=" + id + "&token=-1" + "&version=" + PackageUtil.getVersionName(getContext(), "com.dallaza.chenwei.zhymiaoxing") + "&fontStyle=" + 1);
                    mWebViewAct.setVisibility(View.GONE);
                } else {
                    mWebViewAct.loadUrl(url + "?id=" + id + "&token=-1" + "&version=" + PackageUtil.getVersionName(getContext(), "com.dallaza.chenwei.zhymiaoxing") + "&fontStyle=" + 0);
                }
                Log.e("url打印++++++++", url + "?id=" + id + "&token=-1" + "&version=" + PackageUtil.getVersionName(getContext(), "com.dallaza.chenwei.zhymiaoxing") + "&type=broadcast" + "&fontStyle=" + 0);
            }
        } else {
            if (isType) {
                if (AppDataSharedPreferences.getLanguage().equals("0")) {
                    mWebViewAct.loadUrl(url);
                } else {
                    mWebViewAct.loadUrl(url);
                }

            } else {
                if (AppDataSharedPreferences.getLanguage().equals("0")) {
                    mWebViewAct.loadUrl(url + "?id=" + id + "&token=" + MainContext.getInstance().getToken() + "&version=" + PackageUtil.getVersionName(getContext(), "com.dallaza.chenwei.zhymiaoxing") + "&fontStyle=" + 1);
                } else {
                    mWebViewAct.loadUrl(url + "?id=" + id + "&token=" + MainContext.getInstance().getToken() + "&version=" + PackageUtil.getVersionName(getContext(), "com.dallaza.chenwei.zhymiaoxing") + "&fontStyle=" + 0);
                }
            }
            Log.e("url打印++++++++", url + "?id=" + id + "&token=-1" + "&version=" + PackageUtil.getVersionName(getContext(), "com.dallaza.chenwei.zhymiaoxing") + "&type=broadcast" + "&fontStyle=" + 0);
        }
        // Installed after loadUrl, but the client is in place before the page loads, because the
        // WebView loads asynchronously on the main thread.
        mWebViewAct.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                // Links on the start origin stay in this WebView. Any other address goes to
                // whatever app handles ACTION_VIEW, and if no app does, the link is only logged.
                if (isStartOrigin(target)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true for every URL means the WebView never navigates by itself; the
                // only loads are the ones made explicitly above.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes any page with a certificate error fail to load instead of
                // proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Adds a style element that declares MyWebFont from a Traditional.ttf URL and
                // forces it on every element and on body. shouldInterceptRequest then answers that
                // font request from the app's assets.
                if (AppDataSharedPreferences.getLanguage().equals("0")) {
                    view.loadUrl("javascript:!function(){s=document.createElement('style');s.innerHTML=\"@font-face{" +
                            "font-family:MyWebFont;src:url('****/fonts/Traditional.ttf');}*{font-family:MyWebFont " +
                            "!important;}\";document.getElementsByTagName('head')[0].appendChild(s);document" +
                            ".getElementsByTagName('body')[0].style.fontFamily = \"MyWebFont\";}()");
                }
                // This shows the WebView for every finished page, which undoes the hiding done
                // before the first load.
                mWebViewAct.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (AppDataSharedPreferences.getLanguage().equals("0")) {
                    WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, url);
                    // Any request whose URL contains "Traditional.ttf" is served from assets; if
                    // opening the asset throws, the default response from super is returned.
                    if (url != null && url.contains("Traditional.ttf")) {
                        // 繁体字体从本地 assets 提供
                        try {
                            webResourceResponse = new WebResourceResponse("application/x-font-ttf", "UTF8", getAssets()
                                    .open("fonts/Traditional.ttf"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return webResourceResponse;
                } else {
                    return super.shouldInterceptRequest(view, url);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's right-hand button is handled here, and the title decides between
        // message 1 (getData) and message 2 (help page).
        if (v.getId() == R.id.mLayoutDetailPurchaseShare) {
            if (title.equals("发现") || title.equals("资讯")) {
                doActionHandler.sendEmptyMessage(1);
            } else if (title.equals("预约")) {
                doActionHandler.sendEmptyMessage(2);
            }
        }
    }

    private boolean isStartOrigin(Uri target) {
        if (mStartUri == null || target.getHost() == null || !target.getHost().equalsIgnoreCase(mStartUri.getHost())) {
            return false;
        }
        String scheme = target.getScheme();
        // A null scheme fails both tests and so counts as a different origin.
        return "https".equalsIgnoreCase(scheme)
                || ("http".equalsIgnoreCase(scheme) && "http".equalsIgnoreCase(mStartUri.getScheme()));
    }

    /**
     * Looks up the header views and WebView and wires the back and title-bar buttons; the WebView
     * itself is configured later in initData.
     */
    private void initView() {
        mLayoutTabTitle = (RelativeLayout) findViewById(R.id.mLayoutTabTitle);
        mLayoutCallBack = (LinearLayout) findViewById(R.id.mLayoutCallBack);
        mLayoutCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Loading about:blank right after finish stops any page script or media while the
                // activity is being torn down.
                mWebViewAct.loadUrl("about:blank");
            }
        });
        mTvDetailStockName = (TextView) findViewById(R.id.mTvDetailStockName);
        mLayoutDetailPurchaseShare = (LinearLayout) findViewById(R.id.mLayoutDetailPurchaseShare);
        mLayoutDetailPurchaseShare.setOnClickListener(this);
        mIvWebViewShare = (ImageView) findViewById(R.id.mIvWebViewShare);
        mWebViewAct = (WebView) findViewById(R.id.mWebViewAct);
    }

    /**
     * Opens a page with isType false and an empty stockCode, so the query parameters are added and
     * trading actions get "".
     */
    public static void showClass(Activity activity, String data) {
        Intent intent = new Intent(activity, ActivityWebView.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * isType true opens the address exactly as given, with no query parameters added.
     */
    public static void showClass(Activity activity, String data, boolean isType) {
        Intent intent = new Intent(activity, ActivityWebView.class);
        intent.putExtra("data", data);
        intent.putExtra("type", isType);
        activity.startActivity(intent);
    }

    /**
     * stockCode is handed to BuyTradingAct or SellTradingAct when the page asks for "purchase" or
     * "sell".
     */
    public static void showClass(Activity activity, String data, String stockCode) {
        Intent intent = new Intent(activity, ActivityWebView.class);
        intent.putExtra("data", data);
        intent.putExtra("stockCode", stockCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        data = bundle.getString("data", "");
        isType = bundle.getBoolean("type", false);
        stockCode = bundle.getString("stockCode", "");
    }

    /**
     * Methods the page calls through window.android. Each returns "" or nothing to the script, and
     * the screens they open take their input from the JSON the page passes in.
     */
    public class JsInteration {
        @JavascriptInterface
        public String webJump(String data) {
            if (!DataValidation.isEmpty(data)) {
                DetailBean detailBean = JSON.parseObject(data, DetailBean.class);
                // Buying and selling each pass three checks in order: login, then non-empty
                // authentication, then a set pay password. The first check that fails opens its
                // own screen instead of the trade.
                if (detailBean.getPageType().equals("purchase")) {
                    if (AppDataSharedPreferences.getLogin()) {
                        if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                            PersonCertificationActivity.showClass(ActivityWebView.this);
                        } else {
                            if (!MainContext.getUser_2().getUser().isPayPassword()) {
                                ReplacePayPassWordActivity.showClass(ActivityWebView.this);
                            } else {
                                BuyTradingAct.showClass(ActivityWebView.this, stockCode);
                            }
                        }
                    } else {
                        LoginActivity.showClass(ActivityWebView.this, 0);
                    }
                } else if (detailBean.getPageType().equals("sell")) {
                    if (AppDataSharedPreferences.getLogin()) {
                        if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                            PersonCertificationActivity.showClass(ActivityWebView.this);
                        } else {
                            if (!MainContext.getUser_2().getUser().isPayPassword()) {
                                ReplacePayPassWordActivity.showClass(ActivityWebView.this);
                            } else {
                                SellTradingAct.showClass(ActivityWebView.this, stockCode);
                            }
                        }
                    } else {
                        LoginActivity.showClass(ActivityWebView.this, 0);
                    }
                } else if (detailBean.getPageType().equals("landscape")) {
                    // Opens the K-line chart screen with the bean's parameter id.
                    ActivityWebViewKLine.showClass(ActivityWebView.this, detailBean.getParameter().getId());
                } else {
                    // The new page gets the login token, so only this page's own origin opens in
                    // the app; any other address goes to the browser, as its links do.
                    String target = !DataValidation.isEmpty(detailBean.getParameter().getAdUrl())
                            ? detailBean.getParameter().getAdUrl() : String.valueOf(detailBean.getParameter().getUrl());
                    // String.valueOf turns a null url into "null", which has no host, so it is
                    // sent to the browser path rather than opened here.
                    if (isStartOrigin(Uri.parse(target))) {
                        ActivityWebView.showClass(ActivityWebView.this, data);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            return "";
        }

        /**
         * Opens MeetDetailAct with the page's raw JSON and closes this page, so going back skips
         * it.
         */
        @JavascriptInterface
        public String webYuyue(String data) {
            MeetDetailAct.showClass(ActivityWebView.this, data);
            finish();
            return "";
        }

        /**
         * Does the same as webYuyue: opens MeetDetailAct with the raw JSON and finishes this
         * activity.
         */
        @JavascriptInterface
        public String webSubmit(String data) {
            MeetDetailAct.showClass(ActivityWebView.this, data);
            finish();
            return "";
        }

        /**
         * Opens the meeting rules screen without closing this page.
         */
        @JavascriptInterface
        public String webYuejian() {
            MeetRulesActivity.showClass(ActivityWebView.this);
            return "";
        }

        /**
         * Receives the share payload as JSON and shows the share popup; empty input is ignored.
         */
        @JavascriptInterface
        public void clickOnAndroid(final String data) {
            if (DataValidation.isEmpty(data)) {
                return;
            }
            // Posts to the main-thread handler, because popups and views can only be touched from
            // the UI thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    dataBean = gson.fromJson(data, DataShare.class);
                    // dataBean is replaced first, so the Pop buttons share the latest payload. Any
                    // open popup is dismissed before a new one is made, so only one is ever
                    // showing.
                    if (pop != null)
                        pop.dismiss();
                    pop = new Pop();
                    pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0,
                            0);
                }
            });
        }

        /**
         * Lets the page close the activity itself.
         */
        @JavascriptInterface
        public void webBack() {
            ActivityWebView.this.finish();
        }
    }

    /**
     * Passes results from the share platform's activities back to UMShareAPI so shareListener gets
     * its callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These fields are filled by each new Pop and replaced each time one is built.
     */
    View popView = null;
    LinearLayout mLayoutWeChart = null;
    LinearLayout mLayoutWeChartCircle = null;
    LinearLayout mLayoutQQ = null;
    LinearLayout mLayoutQQZone = null;
    LinearLayout mLayoutSina = null;
    LinearLayout mLayoutCancle = null;
    Pop pop = null;

    /**
     * Bottom share sheet with one button for each SHARE_MEDIA target plus cancel. Each button
     * shares the current dataBean.
     */
    class Pop extends PopupWindow implements View.OnClickListener {

        /**
         * The background drawable, focus and outside touch together let a tap outside the sheet
         * dismiss it. The window is dimmed to 0.3 alpha while the sheet is open.
         */
        public Pop() {
            setBackgroundDrawable(new ColorDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setAnimationStyle(R.style.popupAnimation_push_bottom);
            backgroundAlpha(0.3f);
            popView = LayoutInflater.from(mContext).inflate(R.layout.share_dialog, null);
            setContentView(popView);

            mLayoutWeChart = (LinearLayout) popView.findViewById(R.id.mLayoutWeChart);
            mLayoutWeChartCircle = (LinearLayout) popView.findViewById(R.id.mLayoutWeChartCircle);
            mLayoutQQ = (LinearLayout) popView.findViewById(R.id.mLayoutQQ);
            mLayoutQQZone = (LinearLayout) popView.findViewById(R.id.mLayoutQQZone);
            mLayoutSina = (LinearLayout) popView.findViewById(R.id.mLayoutSina);
            mLayoutCancle = (LinearLayout) popView.findViewById(R.id.mLayoutCancle);

            mLayoutWeChart.setOnClickListener(this);
            mLayoutWeChartCircle.setOnClickListener(this);
            mLayoutQQ.setOnClickListener(this);
            mLayoutQQZone.setOnClickListener(this);
            mLayoutSina.setOnClickListener(this);
            mLayoutCancle.setOnClickListener(this);

        }

        /**
         * Every way the sheet closes goes through here, so the window alpha always goes back to 1.
         */
        @Override
        public void dismiss() {
            super.dismiss();
            backgroundAlpha(1);
        }

        /**
         * Changes the alpha of the whole activity window, not the popup, which is what dims the
         * page behind the sheet.
         */
        public void backgroundAlpha(float bgAlpha) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = bgAlpha;
            getWindow().setAttributes(lp);
        }

        /**
         * Every share case builds a UMWeb card in the same way from dataBean's url, title,
         * detailTitle and imgUrl, and only the SHARE_MEDIA target differs.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mLayoutWeChart:
                    // dataBean was set by clickOnAndroid before this popup was shown.
                    UMWeb web = new UMWeb(dataBean.getUrl());
                    web.setTitle(dataBean.getTitle());
                    web.setDescription(dataBean.getDetailTitle());
                    web.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));
                    new ShareAction(ActivityWebView.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener).share();
                    if (pop != null)
                        pop.dismiss();
                    break;
                case R.id.mLayoutWeChartCircle:
                    UMWeb web1 = new UMWeb(dataBean.getUrl());
                    web1.setTitle(dataBean.getTitle());
                    web1.setDescription(dataBean.getDetailTitle());
                    web1.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));
                    new ShareAction(ActivityWebView.this).withMedia(web1)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).share();
                    if (pop != null)
                        pop.dismiss();
                    break;
                case R.id.mLayoutQQ:
                    UMWeb web2 = new UMWeb(dataBean.getUrl());
                    web2.setTitle(dataBean.getTitle());
                    web2.setDescription(dataBean.getDetailTitle());
                    web2.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));
                    new ShareAction(ActivityWebView.this).withMedia(web2)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(shareListener).share();
                    if (pop != null)
                        pop.dismiss();
                    break;
                case R.id.mLayoutQQZone:
                    UMWeb web3 = new UMWeb(dataBean.getUrl());
                    web3.setTitle(dataBean.getTitle());
                    web3.setDescription(dataBean.getDetailTitle());
                    web3.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));
                    new ShareAction(ActivityWebView.this).withMedia(web3)
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(shareListener).share();
                    if (pop != null)
                        pop.dismiss();
                    break;
                case R.id.mLayoutSina:
                    UMWeb web1Z = new UMWeb(dataBean.getUrl());
                    web1Z.setTitle(dataBean.getTitle());
                    web1Z.setDescription(dataBean.getDetailTitle());
                    web1Z.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));
                    new ShareAction(ActivityWebView.this).withMedia(web1Z)
                            .setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(shareListener).share();
                    if (pop != null)
                        pop.dismiss();
                    break;
                // Cancel closes the sheet without sharing.
                case R.id.mLayoutCancle:
                    if (pop != null)
                        pop.dismiss();
                    break;
            }
        }
    }

    /**
     * Shows a toast for success, failure (with the error message) or cancel, and dismisses the
     * sheet in each case.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ActivityWebView.this, "分享成功", Toast.LENGTH_LONG).show();
            if (pop != null)
                pop.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ActivityWebView.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            if (pop != null)
                pop.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ActivityWebView.this, "分享取消", Toast.LENGTH_LONG).show();
            if (pop != null)
                pop.dismiss();
        }

        // Nothing happens when a share begins; the toast waits for the result.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * super.onBackPressed already finishes the activity; the blank load then stops the page, as
     * the title bar's back button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mWebViewAct.loadUrl("about:blank");
        finish();
    }
}
