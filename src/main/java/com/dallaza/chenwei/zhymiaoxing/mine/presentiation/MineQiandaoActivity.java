/*
 * Shows the user's points. Getdata fetches the score into minejfNum, while a WebView below shows
 * either the rules page or the user's points detail page. The WebView keeps navigation inside
 * itself and cancels loads that hit certificate errors. The sign-in button posts the user id and,
 * on status "0", shows the score from the reply. A non-"0" status or a network failure in Getdata,
 * and a network failure in qiandao, close the activity after a toast.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class MineQiandaoActivity extends BaseParamActivity {
    @BindView(R.id.mQianndaoCallBack)
    LinearLayout mQianndaoCallBack;
    @BindView(R.id.minejf_num)
    TextView minejfNum;
    @BindView(R.id.minejf_qiandao)
    TextView minejfQiandao;
    @BindView(R.id.minejf_mingxi)
    TextView minejfMingxi;
    @BindView(R.id.minejf_guize)
    TextView minejfGuize;
    /**
     * Looked up by hand with findViewById, unlike the ButterKnife-bound fields.
     */
    private WebView mWebView;
    private Context context;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_qiandao);
        ButterKnife.bind(this);

        context = this;
        mWebView = (WebView) findViewById(R.id.minejf_web);
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Together with overview mode, this scales the loaded page to fit the screen width.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        Getdata();

        //不使用webview自带跳转
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Loading the URL in the same view and returning true keeps links inside this
                // WebView instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

            //证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        //加载Web地址
        mWebView.loadUrl("http://app.mall.example/api.php/Shop/jf");
    }


    /**
     * The detail button loads the points list with the user id appended as a query parameter. The
     * rules button reloads the same page shown at start.
     */
    @OnClick({R.id.mQianndaoCallBack, R.id.minejf_qiandao, R.id.minejf_mingxi, R.id.minejf_guize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mQianndaoCallBack:
                finish();
                break;
            case R.id.minejf_qiandao:
                qiandao();
                break;
            case R.id.minejf_mingxi:
                mWebView.loadUrl("http://app.mall.example/api.php/Shop/jfList?userid=" + MainContext.getUser_2().getUser().getId());
                break;
            case R.id.minejf_guize:
                mWebView.loadUrl("http://app.mall.example/api.php/Shop/jf");
                break;
        }
    }

    /**
     * The loading view is hidden before the status is checked, so every reply path removes it.
     */
    private void Getdata() {
        ((BaseActivity) context).showLoadingView();
        JSONObject object = new JSONObject();
        try {
            object.put("userid", MainContext.getUser_2().getUser().getId());
            HttpUtils.post(context, "http://app.mall.example/api.php/Shop/userScore", object, new TextCallBack() {
                @Override
                protected void onSuccess(String response) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(response);
                        ((BaseActivity) context).dismissLoadingView();
                        if (object.getString("status").equals("0")) {
                            // The score is read as a string from data, e.g.
                            // {"status":"0","data":{"score":"120"}} shows "120".
                            minejfNum.setText(object.getJSONObject("data").getString("score"));
                        } else {
                            Toast.makeText(context, "信息获取失败", Toast.LENGTH_SHORT).show();
                            // Without a score there is nothing to show, so a non-"0" status closes
                            // the screen.
                            finish();
                        }
                    } catch (JSONException e) {
                        // A malformed reply or missing field only shows a toast and leaves the
                        // screen open, unlike the status and network failure paths.
                        e.printStackTrace();
                        ((BaseActivity) context).dismissLoadingView();
                        Toast.makeText(context, "信息获取失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                protected void onFailure(ResponseException exception) {
                    ((BaseActivity) context).dismissLoadingView();
                    Toast.makeText(context, "信息获取失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the same reply shape as Getdata, so a successful sign-in replaces the displayed
     * score with the one returned.
     */
    private void qiandao() {
        ((BaseActivity) context).showLoadingView();
        JSONObject object = new JSONObject();
        try {
            object.put("userid", MainContext.getUser_2().getUser().getId());
            HttpUtils.post(context, "http://app.mall.example/api.php/Shop/sign", object, new TextCallBack() {
                @Override
                protected void onSuccess(String response) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(response);
                        ((BaseActivity) context).dismissLoadingView();
                        if (object.getString("status").equals("0")) {
                            minejfNum.setText(object.getJSONObject("data").getString("score"));
                        } else {
                            // A rejected sign-in shows the server's own message and keeps the
                            // screen open.
                            Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((BaseActivity) context).dismissLoadingView();
                        Toast.makeText(context, "签到失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                protected void onFailure(ResponseException exception) {
                    ((BaseActivity) context).dismissLoadingView();
                    Toast.makeText(context, "签到失败", Toast.LENGTH_SHORT).show();
                    // Only a transport failure closes the screen; a parse failure just shows the
                    // toast above.
                    finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
