/*
 * Shows the current user's invitation page in a WebView and lets that page open a share panel
 * through a JavaScript bridge. The page calls shareInvite on the object named "android" with a
 * JSON string. The string is parsed on the main thread into dataBean, and then a bottom Pop panel
 * is shown. Tapping a row in the panel builds a web share from dataBean and passes it to the Umeng
 * ShareAction for that platform. shareListener then shows a toast and closes the panel. dataBean
 * and pop are shared by the bridge, the panel and the listener, and a panel is only created after
 * a payload has been parsed.
 */
package com.dallaza.chenwei.zhymiaoxing.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dm.utils.DataValidation;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.DataShare;
import com.dallaza.chenwei.zhymiaoxing.util.MyWebUtils;

//邀请好友页面
public class InviteFriendsActivity extends BaseParamActivity {
    /**
     * Set in initView and read by onBackClick, so initView must run before any back handling.
     */
    private WebView mWebView;
    /**
     * initView appends the user's phone number straight after the trailing "=", so this must keep
     * ending with the query key.
     */
    private String url = "https://app.invite.example/api.php/Details/code?id=";
    /**
     * Created with the activity on the main thread, so it binds to the main Looper; bridge calls
     * use it to get off the WebView's JavaScript thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Replaced on each successful parse and read by every share row; a payload that fails to parse
     * leaves the previous value in place.
     */
    private DataShare dataBean;

    // 弹出分享框
    View popView = null;
    /**
     * These view fields are reassigned by each Pop constructor, so they always point at the newest
     * panel's views.
     */
    LinearLayout mLayoutWeChart = null;
    LinearLayout mLayoutWeChartCircle = null;
    LinearLayout mLayoutQQ = null;
    LinearLayout mLayoutQQZone = null;
    LinearLayout mLayoutSina = null;
    LinearLayout mLayoutCancle = null;
    /**
     * At most one panel is kept; shareInvite dismisses the old one before making a new one, and
     * shareListener closes it through this field.
     */
    Pop pop = null;

    /**
     * showClass starts this screen with no extras, so there is nothing to read.
     */
    @Override
    protected void onInitParams(Bundle params) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, because findViewById searches it.
        setContentView(R.layout.activity_invite_friends);
        setHeaderTitle("邀请好友");

        initView();
    }


    /**
     * Steps back through the WebView history first and finishes only when there is none. For
     * example, after following two links, two presses go back and the third closes the screen.
     * Returning true marks the event as consumed.
     */
    @Override
    public boolean onBackClick() {
        // 点击“返回”按钮时
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 捕获返回键事件
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            return this.onBackClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.mWebView);

        // Caching is off, so each visit fetches the page again.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);    //将图片调整到适合webView的大小
        mWebView.getSettings().setLoadWithOverviewMode(true);    // 缩放至屏幕的大小
        // Registered before loadUrl, because an added interface only becomes visible to pages
        // loaded after it.
        mWebView.addJavascriptInterface(new JsInteration(), "android");
        // The phone number is appended as is, with no URL encoding.
        mWebView.loadUrl(url + MainContext.getUser_2().getUser().getPhone());
        Log.e("分享链接", url + MainContext.getUser_2().getUser().getPhone());
        MyWebUtils.initWebView(mWebView);
    }

    /**
     * Static entry point that starts this screen with a plain Intent.
     */
    public static void showClass(Activity ac) {
        Intent intent = new Intent(ac, InviteFriendsActivity.class);
        ac.startActivity(intent);
    }

    public class JsInteration {
        @JavascriptInterface
        public void shareInvite(final String dataShare) {
            // An empty payload is ignored with no message to the user.
            if (DataValidation.isEmpty(dataShare))
                return;
            Log.e("Share", dataShare);
            // Parsing and showing the popup are posted to the main thread, because views may only
            // be touched there.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    try {
                        // On malformed JSON a toast appears and run returns, leaving dataBean and
                        // any open panel unchanged.
                        dataBean = gson.fromJson(dataShare, DataShare.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        Toast.makeText(InviteFriendsActivity.this, "分享参数异常", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The old panel is dismissed first, which restores full alpha, so the new
                    // Pop's 0.3 dim is not stacked on an earlier one.
                    if (pop != null) {
                        pop.dismiss();
                    }
                    pop = new Pop();
                    // The panel is anchored to the bottom of the base class's root view with no
                    // offset.
                    pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    //友盟回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // The result, error and cancel callbacks each show a toast and then close the panel if one
        // is still set.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(InviteFriendsActivity.this, "分享成功", Toast.LENGTH_LONG).show();

            if (pop != null) {
                pop.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // If the throwable has no message, string concatenation makes the toast end in "null".
            Toast.makeText(InviteFriendsActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();

            if (pop != null) {
                pop.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(InviteFriendsActivity.this, "分享取消", Toast.LENGTH_LONG).show();

            if (pop != null) {
                pop.dismiss();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library so it can finish the share flow and fire
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One listener serves all six rows: five share targets and cancel.
     */
    class Pop extends PopupWindow implements View.OnClickListener {

        public Pop() {
            ColorDrawable cd = new ColorDrawable();
            // PopupWindow needs a background drawable before touches outside it will dismiss it.
            setBackgroundDrawable(cd); // 点击窗口外让窗口消失 
            setFocusable(true); // 设置弹出窗口可点击
            setOutsideTouchable(true); // 设置弹出窗口外可点击
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置弹出窗口的宽
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置弹出窗口的高

            setAnimationStyle(R.style.popupAnimation_push_bottom);
            // Dims the activity window to 30% opacity while the panel is open; dismiss sets it
            // back to 1.
            backgroundAlpha(0.3f);

            // Inflated with no parent, so the root's layout params are ignored and the size comes
            // from setWidth and setHeight above.
            popView = LayoutInflater.from(mContext).inflate(R.layout.share_dialog, null);
            setContentView(popView);

            // These assign the outer activity's fields, overwriting any earlier panel's
            // references.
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

        @Override
        public void dismiss() {
            // 窗口消失时恢复背景透明度
            super.dismiss();
            // Restoring here means every way of closing the panel undims the window: an outside
            // touch, the back key, a share row or cancel.
            backgroundAlpha(1f);
        }

        /**
         * 设置添加屏幕的背景透明度
         */
        public void backgroundAlpha(float bgAlpha) {
            // This is the activity's window, because PopupWindow has no getWindow of its own.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0 
            getWindow().setAttributes(lp);
        }

        @Override
        public void onClick(View v) {
            // Each share case builds the same UMWeb from dataBean (url, title, detailTitle,
            // imgUrl) and differs only in its SHARE_MEDIA constant and how it picks the thumbnail.
            switch (v.getId()) {
                case R.id.mLayoutWeChart: {//微信
                    UMWeb web = new UMWeb(dataBean.getUrl());//路径
                    web.setTitle(dataBean.getTitle());//标题
                    web.setDescription(dataBean.getDetailTitle());//描述
                    // An empty imgUrl falls back to the bundled logo; isEmpty requires getImgUrl
                    // to return a non-null string.
                    if (dataBean.getImgUrl().isEmpty() || dataBean.getImgUrl().equals(""))
                        web.setThumb(new UMImage(getContext(), R.drawable.ic_logo_us));
                    else
                        web.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));//缩略图
                    new ShareAction(InviteFriendsActivity.this)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .share();

                    // The panel closes as soon as share() is called, without waiting for the
                    // callback.
                    if (pop != null) {
                        pop.dismiss();
                    }

                    break;
                }
                case R.id.mLayoutWeChartCircle: {//朋友圈
                    UMWeb web = new UMWeb(dataBean.getUrl());
                    web.setTitle(dataBean.getTitle());
                    web.setDescription(dataBean.getDetailTitle());
                    if (dataBean.getImgUrl().isEmpty() || dataBean.getImgUrl().equals(""))
                        web.setThumb(new UMImage(getContext(), R.drawable.ic_logo_us));
                    else
                        web.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));//缩略图
                    new ShareAction(InviteFriendsActivity.this)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .share();

                    if (pop != null) {
                        pop.dismiss();
                    }

                    break;
                }
                case R.id.mLayoutQQ: {//QQ
                    UMWeb web = new UMWeb(dataBean.getUrl());
                    web.setTitle(dataBean.getTitle());
                    web.setDescription(dataBean.getDetailTitle());
                    // Same fallback, checked only with isEmpty.
                    if (dataBean.getImgUrl().isEmpty())
                        web.setThumb(new UMImage(getContext(), R.drawable.ic_logo_us));
                    else
                        web.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));//缩略图
                    new ShareAction(InviteFriendsActivity.this)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(shareListener)
                            .share();

                    if (pop != null) {
                        pop.dismiss();
                    }

                    break;
                }
                case R.id.mLayoutQQZone: {//QQ空间
                    UMWeb web = new UMWeb(dataBean.getUrl());
                    web.setTitle(dataBean.getTitle());
                    web.setDescription(dataBean.getDetailTitle());
                    if (dataBean.getImgUrl().isEmpty())
                        web.setThumb(new UMImage(getContext(), R.drawable.ic_logo_us));
                    else
                        web.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));//缩略图
                    new ShareAction(InviteFriendsActivity.this)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(shareListener)
                            .share();

                    if (pop != null) {
                        pop.dismiss();
                    }

                    break;
                }
                case R.id.mLayoutSina: {//新浪
                    UMWeb web = new UMWeb(dataBean.getUrl());
                    web.setTitle(dataBean.getTitle());
                    web.setDescription(dataBean.getDetailTitle());
                    // This case has no logo fallback, so the thumbnail is always built from
                    // imgUrl.
                    web.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));//缩略图
                    new ShareAction(InviteFriendsActivity.this)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(shareListener)
                            .share();

                    if (pop != null) {
                        pop.dismiss();
                    }

                    break;
                }
                // Cancel closes the panel without sharing; dismiss also restores the window alpha.
                case R.id.mLayoutCancle: {//取消
                    if (pop != null) {
                        pop.dismiss();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
