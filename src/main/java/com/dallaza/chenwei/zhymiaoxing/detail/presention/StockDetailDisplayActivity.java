/*
 * Shows a stock's detail page in a WebView and bridges that page to native screens and to social
 * sharing. The launch extras give a stock id and a type. onCreate picks a base URL from the type,
 * and onResume configures the WebView, appends the id (plus the user id when logged in) and loads
 * it. Links starting with "tel:" or custom "app:" prefixes are caught and turned into the dialer
 * or native screens. The page can also call webShare through the "android" JavaScript object to
 * open a bottom share panel, which reads the parsed share data held in dataBean, so a share always
 * follows a webShare call.
 */
package com.dallaza.chenwei.zhymiaoxing.detail.presention;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dm.ui.activity.BaseActivity;
import com.dm.utils.DataValidation;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.contract.StockDetailContract;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.DataShare;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePayPassWordActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.util.Timer;

/**
 * Expects type to be filled (by onInitParams) before onCreate reaches the URL choice, because
 * onCreate calls equals on it.
 */
public class StockDetailDisplayActivity extends BaseParamActivity {

    /**
     * Stock id from the "stock_id" extra; it is appended as-is to the base URL and is an empty
     * string when the extra is missing.
     */
    private String stockId;
    private StockDetailContract.Presenter mPresenter;
    @SuppressLint("JavascriptInterface")
    private WebView mDetailWebView;
    private Timer mTimer;
    private String stockName;
    private String stockCode;
    private String stockAvatar;
    /**
     * Base address chosen from type in onCreate; it stays null when type is not one of "1" to "4".
     */
    private String url;
    /**
     * Share content parsed from the page's JSON in webShare; every platform branch of Pop reads
     * its URL, titles and image from here.
     */
    private DataShare dataBean;
    /**
     * The "type" extra, or "" when absent; only the values "1" to "4" select a URL.
     */
    private String type;
    /**
     * This activity, kept so the chrome client can cast it to BaseActivity to show and hide the
     * loading view.
     */
    private Context context;
    /**
     * Created when the activity is constructed on the main thread, so runnables posted from the
     * JavaScript bridge run on the UI thread.
     */
    private Handler mHandler = new Handler();
    View popView = null;
    LinearLayout mLayoutWeChart = null;
    LinearLayout mLayoutWeChartCircle = null;// 微信朋友圈
    LinearLayout mLayoutQQ = null;
    LinearLayout mLayoutQQZone = null;
    LinearLayout mLayoutSina = null;
    LinearLayout mLayoutCancle = null;

    /**
     * The share panel currently shown, or null before the first share; each webShare call
     * dismisses it and replaces it.
     */
    Pop pop = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = StockDetailDisplayActivity.this;
        setContentView(R.layout.activity_detail_display);
        // For example, type "3" selects the details base, and with stockId "12" onResume loads
        // that base followed by "12". The type "4" base ends in a query parameter, so the id
        // becomes its value, and for a logged-in user "/uid/" and the user id follow it.
        if (type.equals("1")) {
            url = "http://app.host.example/api.php/Details/business/type/1/stock_id/";
        }
        if (type.equals("2")) {
            url = "http://app.host.example/api.php/Details/business/type/2/stock_id/";
        }
        if (type.equals("3")) {
            url = "http://app.host.example/api.php/details/details/id/";
        }
        if (type.equals("4")) {
            url = "http://app.host.example/api.php/Subject/appointment?stock_id=";
        }
        // The view is only looked up here; its settings, clients and page load are all set in
        // onResume.
        mDetailWebView = (WebView) findViewById(R.id.mDetailWebView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share SDK so it can complete share flows that went
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Launch helper; the extra keys "stock_id" and "type" must match the ones read in
     * onInitParams.
     */
    public static void showClass(Activity activity, String stockId, String type) {
        Intent intent = new Intent(activity, StockDetailDisplayActivity.class);
        intent.putExtra("stock_id", stockId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState) {
        // Both values default to "", so a missing extra yields an empty string rather than null.
        stockId = savedInstanceState.getString("stock_id", "");
        type = savedInstanceState.getString("type", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history; only when there is no page to go back to
        // does it close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mDetailWebView.canGoBack()) {
            mDetailWebView.goBack();
            return true;
        } else {
            // only the back key leaves the page
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // After finishing, the page history is cleared and the key is still passed on to
                // the default handling.
                finish();
                mDetailWebView.clearHistory();
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Settings and clients are applied again on every resume, not just the first one. The
        // bridge is registered each time under the name "android", which the page's script uses.
        mDetailWebView.getSettings().setJavaScriptEnabled(true);
        mDetailWebView.getSettings().setUseWideViewPort(true);
        mDetailWebView.getSettings().setLoadWithOverviewMode(true);
        mDetailWebView.addJavascriptInterface(new StockJsInteration(), "android");
        // This client loads every link in the same WebView and cancels any page with a certificate
        // error. The client set further down replaces it, because a WebView keeps only the last
        // client given.
        mDetailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        mDetailWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading view is shown on any progress below 100 and hidden once the page
                // reports 100.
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

        // Logged-out users get the base URL plus the stock id; logged-in users also get "/uid/"
        // and their user id. When the stored language is "0", the page is still loaded but the
        // view is set to GONE.
        if (!AppDataSharedPreferences.getLogin()) {
            if (AppDataSharedPreferences.getLanguage().equals("0")) {
                mDetailWebView.loadUrl(url + stockId);
                mDetailWebView.setVisibility(View.GONE);
            } else {
                mDetailWebView.loadUrl(url + stockId);
            }
        } else {
            if (AppDataSharedPreferences.getLanguage().equals("0")) {
                mDetailWebView.loadUrl(url + stockId + "/uid/" + MainContext.getUser_2().getUser().getId());
                mDetailWebView.setVisibility(View.GONE);
            } else {
                mDetailWebView.loadUrl(url + stockId + "/uid/" + MainContext.getUser_2().getUser().getId());
            }
            Log.d("webUrlApp", url + stockId + "/uid/" + MainContext.getUser_2().getUser().getId());
        }


        // Returning true stops the WebView from loading the address itself, while false lets
        // ordinary links load as usual. "tel:" opens the dialer with that number, and each "app:"
        // prefix opens a native screen.
        mDetailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("网址打印",url);
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("app:back")) {

                    // "app:back" mirrors the back key: go back in the page history if possible,
                    // otherwise close the activity.
                    if (mDetailWebView.canGoBack()) {
                        mDetailWebView.goBack();
                        return true;
                    } else {
                        finish();
                        mDetailWebView.clearHistory();
                        return true;
                    }
                } else if (url.startsWith("app:paypass")) {
                    ReplacePayPassWordActivity.showClass(StockDetailDisplayActivity.this);
                    return true;
                } else if (url.startsWith("app:login")) {
                    LoginActivity.showClass(StockDetailDisplayActivity.this, 0);
                    return true;
                } else if (url.startsWith("app:renzheng")) {
                    PersonCertificationActivity.showClass(StockDetailDisplayActivity.this);
                    return true;
                } else if (url.startsWith("app:chongzhi")) {
                    // Recharge gate: with no authentication value the user is sent to
                    // certification. If authenticated but without a pay password, they are sent to
                    // set one. Only when both are present does recharge open.
                    if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                        PersonCertificationActivity.showClass(StockDetailDisplayActivity.this);
                    } else {
                        if (!MainContext.getUser_2().getUser().isPayPassword()) {
                            ReplacePayPassWordActivity.showClass(StockDetailDisplayActivity.this);
                        } else {
                            RechargeActivity.showClass(StockDetailDisplayActivity.this, 0);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        // resumeTimers undoes the pauseTimers call in onPause. These timers are shared by all
        // WebViews in the process, not just this one.
        mDetailWebView.resumeTimers();
        mDetailWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDetailWebView.onPause();
        mDetailWebView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed before super runs, then the field is nulled so no later callback
        // reaches the destroyed view.
        mDetailWebView.destroy();
        mDetailWebView = null;
        super.onDestroy();
    }


    /**
     * 分享面板类
     */
    class Pop extends PopupWindow implements View.OnClickListener {
        /**
         * Builds the panel: focusable and touchable outside so that a tap outside dismisses it,
         * full width with wrapped height, and it dims the activity window to 0.3 alpha as soon as
         * it is constructed.
         */
        public Pop() {
            setBackgroundDrawable(new ColorDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            this.setAnimationStyle(R.style.popupAnimation_push_bottom);
            backgroundAlpha(0.3f);
            popView = LayoutInflater.from(mContext).inflate(R.layout.share_dialog, null);
            setContentView(popView);
            // 实例化控件
            mLayoutWeChart = (LinearLayout) popView.findViewById(R.id.mLayoutWeChart);
            mLayoutWeChartCircle = (LinearLayout) popView.findViewById(R.id.mLayoutWeChartCircle);
            mLayoutQQ = (LinearLayout) popView.findViewById(R.id.mLayoutQQ);
            mLayoutQQZone = (LinearLayout) popView.findViewById(R.id.mLayoutQQZone);
            mLayoutSina = (LinearLayout) popView.findViewById(R.id.mLayoutSina);
            mLayoutCancle = (LinearLayout) popView.findViewById(R.id.mLayoutCancle);
            // 添加监听
            mLayoutWeChart.setOnClickListener(this);
            mLayoutWeChartCircle.setOnClickListener(this);
            mLayoutQQ.setOnClickListener(this);
            mLayoutQQZone.setOnClickListener(this);
            mLayoutSina.setOnClickListener(this);
            mLayoutCancle.setOnClickListener(this);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // Restores full opacity after any dismissal, including an outside tap, undoing the dim
            // applied in the constructor.
            backgroundAlpha(1.0f);
        }

        public void backgroundAlpha(float bgAlpha) {
            // Changes the alpha of the whole activity window, not the popup itself; the valid
            // range is 0.0 to 1.0.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            getWindow().setAttributes(lp);
        }

        @Override
        public void onClick(View v) {
            // Each of the four platform branches builds a web link from dataBean's URL, title,
            // detail title and image. It shares that link through Umeng with stockName as the
            // text, then closes the panel. Sina only shows a message, and cancel only closes the
            // panel.
            switch (v.getId()) {
                // 朋友圈
                case R.id.mLayoutWeChartCircle: {
                    UMWeb weixinHy = new UMWeb(dataBean.getUrl());
                    weixinHy.setTitle(dataBean.getTitle());
                    weixinHy.setDescription(dataBean.getDetailTitle());
                    weixinHy.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));
                    new ShareAction(StockDetailDisplayActivity.this).withText(
                            stockName).withText(stockName)
                            .withMedia(weixinHy)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .share();
                    if (pop != null) {
                        pop.dismiss();
                    }
                    break;
                }
                //   微信

                case R.id.mLayoutWeChart: {
                    UMWeb wxHy = new UMWeb(dataBean.getUrl());
                    wxHy.setTitle(dataBean.getTitle());
                    wxHy.setDescription(dataBean.getDetailTitle());
                    wxHy.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));
                    new ShareAction(StockDetailDisplayActivity.this)
                            .withText(stockName)
                            .withMedia(wxHy)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .share();
                    if (pop != null) {
                        pop.dismiss();
                    }
                    break;
                }
                // QQ
                case R.id.mLayoutQQ: {
                    UMWeb qqHy = new UMWeb(dataBean.getUrl());
                    qqHy.setTitle(dataBean.getTitle());
                    qqHy.setDescription(dataBean.getDetailTitle());
                    qqHy.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));
                    new ShareAction(StockDetailDisplayActivity.this)
                            .withText(stockName)
                            .withMedia(qqHy)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(shareListener)
                            .share();
                    if (pop != null) {
                        pop.dismiss();
                    }
                    break;
                }

                // qq 空间
                case R.id.mLayoutQQZone: {
                    UMWeb qqZone = new UMWeb(dataBean.getUrl());
                    qqZone.setTitle(dataBean.getTitle());
                    qqZone.setDescription(dataBean.getDetailTitle());
                    qqZone.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));
                    new ShareAction(StockDetailDisplayActivity.this)
                            .withText(stockName)
                            .withMedia(qqZone)
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(shareListener)
                            .share();
                    if (pop != null) {
                        pop.dismiss();
                    }
                    break;
                }
                // 新浪微博
                case R.id.mLayoutSina:
                    // No share is made for this platform; the panel stays open after the toast.
                    showToast("敬请期待");
                    break;
                // 取消
                case R.id.mLayoutCancle:
                    if (pop != null) {
                        pop.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Umeng reports the share outcome here. Success, failure (with the error message) and cancel
     * each show a toast and close the panel if one exists, while start does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(StockDetailDisplayActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            if (pop != null) {
                pop.dismiss();
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(StockDetailDisplayActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            if (pop != null) {
                pop.dismiss();
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(StockDetailDisplayActivity.this, "分享取消", Toast.LENGTH_LONG).show();
            if (pop != null) {
                pop.dismiss();
            }
        }
    };

    /**
     * Methods marked with JavascriptInterface can be called from the page script as
     * android.webShare(json).
     */
    public class StockJsInteration {
        @JavascriptInterface
        public String webShare(String dataShare) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    dataBean = gson.fromJson(dataShare, DataShare.class);
                    MobclickAgent.onEvent(getContext(), "detail3");
                    TCAgent.onEvent(getContext(), "detail3");
                    // Any open panel is closed first so only one is on screen; constructing the
                    // new Pop dims the window again.
                    if (pop != null) {
                        pop.dismiss();
                    }
                    pop = new Pop();
                    // Anchored to the bottom of the root view with zero offsets, so it slides in
                    // along the screen's lower edge.
                    pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                }
            });
            return "";
        }
    }
}
