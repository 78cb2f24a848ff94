/*
 * Shows one funding plan's detail screen and starts its support and share actions. onCreate binds
 * the views, creates the presenter and asks it to load the plan for stockId. loadingSuccess then
 * fills the banner images, the share data and, through model, the amounts, times and status. A tap
 * on invest asks the presenter for fresh data, and loadingNewInfoSuccess uses the new status to
 * show a toast, open the invest screen or open login. Each onResume configures a WebView that
 * loads the plan's intro page, and custom link schemes in that page open native screens. The share
 * popup shares dataBean to two platforms through the Umeng share library.
 */
package com.dallaza.chenwei.zhymiaoxing.detail.presention;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.ui.activity.BaseActivity;
import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.dm.utils.DataValidation;
import com.dm.utils.ViewUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.detail.bean.DreamDetailBean;
import com.dallaza.chenwei.zhymiaoxing.detail.contract.StockDetailDreamContract;
import com.dallaza.chenwei.zhymiaoxing.detail.presenter.StockDetailDreamPresenter;
import com.dallaza.chenwei.zhymiaoxing.dream.presention.DreamInvestActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.DataShare;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePayPassWordActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.wight.view.LoadImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Serves as the contract view the presenter reports to and as the click listener for the layouts
 * registered in initView.
 */
public class StockDetailDreamDisplayActivity extends BaseParamActivity implements View.OnClickListener, StockDetailDreamContract.View {

    @BindView(R.id.mLayoutInvestment)
    LinearLayout mLayoutInvestment;
    @BindView(R.id.mLayoutKeFu)
    LinearLayout mLayoutKeFu;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvPrice)
    TextView mTvPrice;
    @BindView(R.id.mTvSumPrice)
    TextView mTvSumPrice;
    @BindView(R.id.mTvProgress)
    TextView mTvProgress;
    @BindView(R.id.mTvTime)
    TextView mTvTime;
    @BindView(R.id.mTvInfo1)
    TextView mTvInfo1;
    @BindView(R.id.mTvInfo2)
    TextView mTvInfo2;
    @BindView(R.id.mTvStatus)
    TextView mTvStatus;
    @BindView(R.id.mProgressInvestment)
    ProgressBar mProgressInvestment;
    @BindView(R.id.mBanner)
    Banner mBanner;

    private StockDetailDreamContract.Presenter mPresenter;
    /**
     * Stays null until loadingSuccess sets it, and is then passed to DreamInvestActivity.
     */
    private Long limitVolume;
    /**
     * Read from the "stock_id" extra in onInitParams, with "" when the extra is absent; the
     * presenter calls, the page address and the share link all use it.
     */
    private String stockId;
    private String stockName;
    private String url;  //圆梦介绍页面请求链接（根据id）
    /**
     * Written only by model and read by loadingNewInfoSuccess, so it always holds the status from
     * the most recent load.
     */
    private int status;
    /**
     * Found in onCreate, configured and loaded in every onResume, paused in onPause, and destroyed
     * and set to null in onDestroy.
     */
    private WebView mDetailWebView;
    private Handler mHandler = new Handler();
    /**
     * Banner image addresses parsed from the plan's big-image string; loadingSuccess appends to
     * this list without clearing it, and the first entry becomes the share thumbnail.
     */
    private List<String> mData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_dream_display);
        ButterKnife.bind(this);
        // mPresenter is assigned only in setPresenter, and the loadInfo call below needs it to be
        // set by then.
        new StockDetailDreamPresenter(this);
        initView();
        initBanner();
        mPresenter.loadInfo(stockId);
        mDetailWebView = (WebView) findViewById(R.id.dreamweb);
        // Assigned before onResume builds the page address from it; loadingSuccess also joins it
        // with stockId to make the share link.
        url = "http://app.dreamplan.example/api.php/dream/dreamxq/id/";


    }


    /**
     * When onCreate calls this, mData is still empty, so only the banner's style, loader and
     * timing are set here; the images are supplied later in loadingSuccess.
     */
    private void initBanner() {
        //设置指示器样式
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new LoadImageView());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播时间
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(5000);
        //设置指示器位置
        mBanner.setIndicatorGravity(6);
        // Guards against starting an empty banner.
        if (mData != null && mData.size() > 0) {
            mBanner.setImages(mData);
            mBanner.start();
        }

    }

    @Override
    public void loadingSuccess(DreamDetailBean bean) {
        if (bean != null) {
            bean.dealNull();
            stockName = bean.getName();// 股票名称
            // The value goes through Double and is then cut to a long, so the fraction is dropped:
            // 1500.9 becomes 1500. This line is outside any try block, so a parse failure here is
            // not caught.
            limitVolume = Double.valueOf(bean.getLimitVolume()).longValue();

            setHeaderTitle("圆梦计划");
            ViewUtil.bindView(mTvTitle, bean.getName() + " (" + bean.getCode() + ")");

            try{
                // A length above 2 skips an empty list such as "[]". For example,
                // ["a.jpg","b.jpg"] loses its brackets, splits on commas into "a.jpg" and "b.jpg",
                // and each item then loses its quotes; items of two characters or fewer are
                // skipped.
                if (bean.getBigImg().length()>2){
                    // 去掉两端的方括号和每项的引号，取出图片地址
                    String[] images =  bean.getBigImg().substring(1,bean.getBigImg().length()-1).split(",");
                    for (int i=0;i<images.length;i++){
                        if (images[i].length()>2) {
                            mData.add(images[i].substring(1, images[i].length() - 1));
                        }
                    }


                    if (mData != null && mData.size() > 0) {
                        mBanner.setImages(mData);
                        mBanner.start();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // 分享：圆梦的名称、项目介绍、第一张图和介绍页
            dataBean = new DataShare();
            dataBean.setUrl(url + stockId);
            dataBean.setTitle(stockName);
            dataBean.setDetailTitle(bean.getProInfo());
            // The thumbnail is "" when no image was parsed.
            dataBean.setImgUrl(mData.isEmpty() ? "" : mData.get(0));


            model(bean);
        }
    }


    /**
     * The parameter named mData is the detail bean; it hides the image list field of the same
     * name.
     */
    private void model(DreamDetailBean mData) {

        try {
            // Drops the last character, expected to be "%", and truncates the rest: "45.6%" gives
            // 45. Any parse failure resets the bar to 0.
            int percentage = Double.valueOf(mData.getPercentage().substring(0, mData.getPercentage().length() - 1)).intValue();
            mProgressInvestment.setProgress(percentage);
        } catch (Exception e) {
            e.printStackTrace();
            mProgressInvestment.setProgress(0);
        }
        // The percentage text is shown exactly as received, even when parsing it for the bar
        // failed.
        ViewUtil.bindView(mTvProgress, mData.getPercentage() + "");
        String remainVolume = mData.getRemainVolume();//剩余金额
        String volume = mData.getVolume();//总共需要金额
        try {
            Long remainVolume2 = Double.valueOf(remainVolume).longValue();
            Long volume2 = Double.valueOf(volume).longValue();
            // Supported amount equals total minus remaining, after each is cut to a long: total
            // "100000.5" and remaining "25000" give 75000, which is shown as "¥75,000".
            Long surplusVolume = volume2 - remainVolume2;//已经支持的金额

            BigDecimal surplusVolumeStr = new BigDecimal(surplusVolume);//已经支持的金额
            BigDecimal volumeStr = new BigDecimal(((Long) volume2).longValue());//总共金额
            // In the ",###,###" pattern the grouping size is 3, so the digits are grouped in
            // threes; if either parse above fails, both price texts keep their earlier content.
            ViewUtil.bindView(mTvSumPrice, "¥" + parseNumber(",###,###", surplusVolumeStr));
            ViewUtil.bindView(mTvPrice, "¥" + parseNumber(",###,###", volumeStr));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Date startTime = new Date(mData.getStartTime());
            Date endTime = new Date(mData.getEndTime());
            // Both times are formatted with Joda-Time in the device's default time zone; on
            // failure, mTvTime keeps its earlier text.
            ViewUtil.bindView(mTvTime, "支持时间：" + new DateTime(startTime).toString("yyyy/MM/dd HH:mm") + " 至 " + new DateTime(endTime).toString("yyyy/MM/dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewUtil.bindView(mTvInfo1, mData.getPersonInfo());
        ViewUtil.bindView(mTvInfo2, mData.getProInfo());
        status = mData.getStatus();// 0 : 公示中  1:正在进行中，2:已结束, 3:已退市
        switch (mData.getStatus()) {
            case 0:
                ViewUtil.bindView(mTvStatus, "公示中");
                break;
            case 1:
                ViewUtil.bindView(mTvStatus, "进行中");
                break;
            case 2:
                ViewUtil.bindView(mTvStatus, "已结束");
                break;
            case 3:
                ViewUtil.bindView(mTvStatus, "已退市");
                break;
            // Any other status value leaves the status text unchanged.
            default:
                break;
        }
    }

    /**
     * Called after the invest tap triggers loadNewInfo. model refreshes the view and the status
     * field first, so the check below uses the fresh status rather than the one from the first
     * load.
     */
    @Override
    public void loadingNewInfoSuccess(DreamDetailBean mData) {
        if (mData != null) {
            model(mData);

            if (status == 0) {
                showToast("未开始认购");
            } else if (status == 2) {
                showToast("当前已结束");
            } else if (status == 3) {
                showToast("当前已退市");
            } else {
                if (AppDataSharedPreferences.getLogin()) {
                    DreamInvestActivity.showClass(this, stockId, stockName, limitVolume);
                } else {
                    LoginActivity.showClass(this, 0);
                }
            }
        }
    }


    private String getW(long mLong) {
        if (mLong > 9999) {
            BigDecimal xx = new BigDecimal(Double.valueOf(mLong / 10000.0));
            return parseNumber("###.00", xx) + "W";
        }
        return "" + mLong;
    }

    /**
     * Makes a new DecimalFormat on each call, so the separators follow the default locale.
     */
    public static String parseNumber(String dot, BigDecimal number) {
        DecimalFormat df = new DecimalFormat(dot);
        return df.format(number);

    }

    /**
     * Asks for confirmation before placing a direct call to the support line.
     */
    public void callKeFu() {
        new DialogImpl().showDialog(getContext(), "", "是否拨打客服电话?", "确认", "取消", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                // -1 为确认
                if (which == -1) {
                    // ACTION_CALL needs the CALL_PHONE permission, which is asked for first while not granted.
                    if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1. The method returns here, so no call is placed on this
                        // tap.
                        ActivityCompat.requestPermissions(StockDetailDreamDisplayActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + "4000000000"));
                    startActivity(intent);
                }
            }
        }).show();
    }

    @Override
    public void loadingError(String meg) {
        // Shows the presenter's error message as it is.
        showToast(meg);
    }

    @Override
    public void setPresenter(StockDetailDreamContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    private void initView() {
        mLayoutInvestment.setOnClickListener(this);
        mLayoutKeFu.setOnClickListener(this);
    }

    /**
     * The "stock_id" key must match the one read in onInitParams.
     */
    public static void showClass(Activity mActivity, String id) {

        Intent mIntent = new Intent(mActivity, StockDetailDreamDisplayActivity.class);
        mIntent.putExtra("stock_id", id);
        mActivity.startActivity(mIntent);

    }

    @Override
    protected void onInitParams(Bundle mBundle) {
        // A missing extra gives "", which then goes to loadInfo and into the page address.
        stockId = mBundle.getString("stock_id", "");
    }

    /**
     * initView registers only mLayoutInvestment and mLayoutKeFu with this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayoutCallBack:
                finish();
                break;
            case R.id.mLayoutDetailPurchaseShare:
                MobclickAgent.onEvent(getContext(), "detail3");
                TCAgent.onEvent(getContext(), "detail3");
                // Dismisses any popup already showing before a new one opens, so popups do not
                // stack and the window alpha is reset before Pop dims it again.
                if (pop != null) {
                    pop.dismiss();
                }
                pop = new StockDetailDreamDisplayActivity.Pop();
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);

                break;
            case R.id.mLayoutInvestment:
                // Asks for fresh data instead of using the cached status, so the gate in
                // loadingNewInfoSuccess sees the current state.
                mPresenter.loadNewInfo(stockId);
                break;
            case R.id.mLayoutKeFu:
                callKeFu();
                break;
            default:
                break;
        }
    }

    /**
     * These fields are filled by the Pop constructor each time a popup is made; each new Pop
     * overwrites them.
     */
    View popView = null;

    LinearLayout mLayoutWeChart = null;
    LinearLayout mLayoutWeChartCircle = null;
    LinearLayout mLayoutQQ = null;
    LinearLayout mLayoutQQZone = null;
    LinearLayout mLayoutSina = null;
    LinearLayout mLayoutCancle = null;

    /**
     * Holds the popup currently or last shown, so onClick, Pop's own handlers and shareListener
     * can dismiss it.
     */
    Pop pop = null;

    @Override
    protected void onResume() {
        super.onResume();

        // The settings and clients are applied again on every resume, not only once.
        mDetailWebView.getSettings().setJavaScriptEnabled(true);
        mDetailWebView.getSettings().setUseWideViewPort(true);
        mDetailWebView.getSettings().setLoadWithOverviewMode(true);
        // This client is replaced by the one set later in this same method, so its SSL rule only
        // matters until then; the later client does not override onReceivedSslError, and
        // WebViewClient's default also cancels.
        mDetailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            //证书校验失败时中止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        mDetailWebView.setWebChromeClient(new WebChromeClient() {
            @Override

            public void onProgressChanged(WebView view, int newProgress) {
                // Shows the screen's loading view until the page reports 100 percent.
                if (newProgress == 100) {
                    ((BaseActivity) getContext()).dismissLoadingView();
                } else {
                    ((BaseActivity) getContext()).showLoadingView();
                }
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });



        // There are four branches. Language "0" still loads the page but hides the WebView with
        // GONE. A logged-in user gets "/uid/" and the user id added: stockId "12" and user id 7
        // give url + "12/uid/7". The logged-in branches expect MainContext to hold a user.
        if (!AppDataSharedPreferences.getLogin()) {

            if (AppDataSharedPreferences.getLanguage()
                    .equals("0")) {
                mDetailWebView.loadUrl(url + stockId);
                mDetailWebView.setVisibility(View.GONE);
            }
           else {
                mDetailWebView.loadUrl(url + stockId);
            }
        } else {
            if (AppDataSharedPreferences.getLanguage().equals("0")) {

                mDetailWebView.loadUrl(url + stockId + "/uid/" + MainContext.getUser_2().getUser().getId());
                mDetailWebView.setVisibility(View.GONE);
            } else {
                mDetailWebView.loadUrl(url + stockId + "/uid/" + MainContext.getUser_2().getUser().getId());
            }
            Log.d("webUrlDallaza",url + stockId + "/uid/" + MainContext.getUser_2().getUser().getId());
        }

        // Links in the page are routed by prefix. tel: opens the dialer with ACTION_DIAL, which
        // needs no call permission. Each app: prefix opens a native screen and returns true so the
        // WebView does not load it. Any other link returns false, so the WebView loads it itself.
        mDetailWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("网址打印",url);
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("app:back")) {
                    // Goes back in the page history first, and closes the screen only when there
                    // is no history left.
                    if (mDetailWebView.canGoBack() == true) {
                        mDetailWebView.goBack();
                        return true;
                    } else {
                        finish();
                        mDetailWebView.clearHistory();
                        return true;
                    }
                } else if (url.startsWith("app:paypass")) {
                    ReplacePayPassWordActivity.showClass(StockDetailDreamDisplayActivity.this);
                    return true;
                } else if (url.startsWith("app:login")) {
                    LoginActivity.showClass(StockDetailDreamDisplayActivity.this,0);
                    return true;
                } else if (url.startsWith("app:renzheng")) {
                    PersonCertificationActivity.showClass(StockDetailDreamDisplayActivity.this);
                    return true;
                } else if (url.startsWith("app:chongzhi")) {
                    // Recharge goes to the first step the user is missing: identity verification
                    // when authentication is empty, then the pay-password screen when none is set,
                    // and only then the recharge screen.
                    if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())){
                        //实名认证页
                        PersonCertificationActivity.showClass(StockDetailDreamDisplayActivity.this);
                    } else if (!MainContext.getUser_2().getUser().isPayPassword()) {
                        //支付密码页
                        ReplacePayPassWordActivity.showClass(StockDetailDreamDisplayActivity.this);
                    } else {
                        //充值页
                        RechargeActivity.showClass(StockDetailDreamDisplayActivity.this, 0);
                    }
                    return true;
                }
                return false;
            }
        });
        // resumeTimers acts on every WebView in the process, and is paired with pauseTimers in
        // onPause.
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
        // Destroys the WebView before super.onDestroy and drops the reference.
        mDetailWebView.destroy();
        mDetailWebView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the page history first; only when the page cannot go back does the key
        // close the screen and then go on to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mDetailWebView.canGoBack()) {
            mDetailWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            mDetailWebView.clearHistory();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * Inner class, so it writes the activity's popView and layout fields and reads dataBean,
     * stockName and pop.
     */
    class Pop extends PopupWindow implements View.OnClickListener {

        public Pop() {
            super();

            // A background drawable, together with the focusable and outside-touchable settings,
            // lets a touch outside the popup or the back key dismiss it.
            this.setBackgroundDrawable(new ColorDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            setAnimationStyle(R.style.popupAnimation_push_bottom);
            // Dims the whole activity window to 0.3 alpha while the popup is open; dismiss sets it
            // back to 1.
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

        @Override
        public void dismiss() {
            // Every dismiss, even a repeated one, also sets the alpha back to 1, so the window
            // never stays dimmed after the popup closes.
            super.dismiss();
            backgroundAlpha(1f);
        }

        /**
         * 设置添加屏幕的背景透明度
         * 1为完全不透明，0为完全透明
         */
        public void backgroundAlpha(float bgAlpha) {
            // Changes the alpha of the activity's own window, so all of its content fades, not
            // just a backdrop.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = bgAlpha;
            getWindow().setAttributes(lp);
        }


        @Override
        public void onClick(View v) {
            // Three of the targets only show a "coming soon" toast. QQ and QZone build a web share
            // from dataBean, using the share link, plan name, project info and first image, then
            // dismiss the popup at once.
            switch (v.getId()) {
                case R.id.mLayoutWeChart:
                    showToast("敬请期待");
                    break;
                case R.id.mLayoutWeChartCircle:
                    showToast("敬请期待");
                    break;
                case R.id.mLayoutQQ:

                    UMWeb web = new UMWeb(dataBean.getUrl());
                    web.setTitle(dataBean.getTitle());//标题
                    web.setDescription(dataBean.getDetailTitle());//描述
                    UMImage thumb = new UMImage(getContext(), dataBean.getImgUrl());
                    web.setThumb(thumb);  //缩略图
                    new ShareAction(StockDetailDreamDisplayActivity.this)
                            .withText(stockName)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(shareListener)//回调监听器
                            .share();
                    // The popup closes as soon as the share starts; shareListener also dismisses
                    // it when the share ends, and that second call only resets the alpha again.
                    if (pop != null) {
                        pop.dismiss();
                    }


                    break;
                case R.id.mLayoutQQZone:

                    // Same build as the QQ case; only the platform is different.
                    UMWeb weiXin = new UMWeb(dataBean.getUrl());
                    weiXin.setTitle(dataBean.getTitle());//标题
                    weiXin.setDescription(dataBean.getDetailTitle());//描述
                    UMImage weiXinThumb = new UMImage(getContext(), dataBean.getImgUrl());
                    weiXin.setThumb(weiXinThumb);  //缩略图
                    new ShareAction(StockDetailDreamDisplayActivity.this)
                            .withText(stockName)
                            .withMedia(weiXin)
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(shareListener)//回调监听器
                            .share();
                    if (pop != null) {
                        pop.dismiss();
                    }
                    break;
                case R.id.mLayoutSina:

                    showToast("敬请期待");

                    break;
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
     * The QQ and QZone share actions report here. Each outcome shows a toast and dismisses the
     * popup if there is one, while onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(StockDetailDreamDisplayActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            if (pop != null) {
                pop.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable's message is added to the failure toast and may be "null".
            Toast.makeText(StockDetailDreamDisplayActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            if (pop != null) {
                pop.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(StockDetailDreamDisplayActivity.this, "分享取消", Toast.LENGTH_LONG).show();
            if (pop != null) {
                pop.dismiss();
            }
        }
    };
    /**
     * Share link, title, description and thumbnail, set in loadingSuccess.
     */
    private DataShare dataBean;
}
