/*
 * Shows one film investment project: it loads the project's details through a presenter, fills the
 * text, progress and status views, plays a preview video and shows a web detail page in a WebView.
 * The stock id arrives as the "stock_id" extra and is read in onInitParams, and every presenter
 * call, share link and page URL is built from it. Presenter results come back through the contract
 * callbacks. loadingSuccess fills the screen, while loadingNewInfoSuccess refreshes it and, unless
 * a collect just happened, decides whether the user may go on to invest. Buttons lead to collect,
 * invest, profit info, a customer-service call and a bottom share popup, and custom-scheme links
 * in the web page open native screens.
 */
package com.dallaza.chenwei.zhymiaoxing.detail.presention;

import android.app.Activity;
import android.content.Context;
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
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.elnotia.data.model.model.DataResult;

import com.dm.ui.activity.BaseActivity;
import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.dm.ui.widget.TitleHeaderBar;
import com.dm.utils.DataValidation;
import com.dm.utils.Money;
import com.dm.utils.StringUtils;
import com.dm.utils.ViewUtil;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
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
import com.dallaza.chenwei.zhymiaoxing.detail.bean.FilmDetailBean;
import com.dallaza.chenwei.zhymiaoxing.detail.contract.StockDetailFilmContract;
import com.dallaza.chenwei.zhymiaoxing.detail.presenter.StockDetailFilmPresenter;
import com.dallaza.chenwei.zhymiaoxing.film.presention.FilmPlanActivity;
import com.dallaza.chenwei.zhymiaoxing.film.presention.FilmProfitInfoActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.DataShare;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePayPassWordActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.util.GSYVideoUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class StockDetailFilmDisplayActivity extends BaseParamActivity implements View.OnClickListener, StockDetailFilmContract.View {

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvFilmRenGou)
    TextView mTvFilmRenGou;
    @BindView(R.id.mTvCollection)
    TextView mTvCollection;
    @BindView(R.id.mTvPlaySum)
    TextView mTvPlaySum;
    @BindView(R.id.mProgressInvestment)
    ProgressBar mProgressInvestment;
    @BindView(R.id.mTvProgress)
    TextView mTvProgress;
    @BindView(R.id.mTvSumPrice)
    TextView mTvSumPrice;
    @BindView(R.id.mTvPrice)
    TextView mTvPrice;

    @BindView(R.id.mLayoutCollection)
    LinearLayout mLayoutCollection;
    @BindView(R.id.mLayoutInvestment)
    LinearLayout mLayoutInvestment;
    @BindView(R.id.mTvStatus)
    TextView mTvStatus;
    @BindView(R.id.mLayoutKeFu)
    LinearLayout mLayoutKeFu;
    @BindView(R.id.mVideoView)
    NormalGSYVideoPlayer mVideoView;
    @BindView(R.id.mLayoutProfit)
    LinearLayout mLayoutProfit;
    @BindView(R.id.mIvDetail)
    ImageView mIvDetail;


    /**
     * Assigned only through setPresenter, so it has to be set by the time onCreate calls loadInfo.
     */
    private StockDetailFilmContract.Presenter mPresenter;


    private String stockId;

    private String stockName;
    private Context context;
    /**
     * The server's collected flag, refreshed on every details load; it is checked before a collect
     * request is sent.
     */
    private boolean collection;

    /**
     * Last status code from the server. Only 0, 2 and 4 get a label, and loadingNewInfoSuccess
     * blocks investing for 0 and 4.
     */
    private int status;

    /**
     * Share content, built only in loadingSuccess. The QQ and QZone share actions read it, so they
     * depend on the details having loaded.
     */
    private DataShare dataBean;
    private WebView mWebniew;

    /**
     * Set after a successful collect so that the reload it triggers only refreshes the numbers and
     * skips the invest checks; loadingNewInfoSuccess clears it again.
     */
    private boolean isCollection = false;

    private Handler mHandler = new Handler();

    //收益
    private String profitInfo;

    /**
     * popView and the layout fields below are refilled by each new Pop when it inflates the share
     * layout.
     */
    View popView = null;

    LinearLayout mLayoutWeChart = null;
    LinearLayout mLayoutWeChartCircle = null;

    LinearLayout mLayoutQQ = null;
    LinearLayout mLayoutQQZone = null;

    LinearLayout mLayoutSina = null;

    LinearLayout mLayoutCancle = null;

    /**
     * The share popup now shown, if any; each share tap dismisses it and creates a new one.
     */
    Pop pop = null;
    /**
     * Each outcome shows a toast (success, failure with the error message, or cancel) and
     * dismisses the popup, which also restores the window alpha.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(StockDetailFilmDisplayActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            if (pop != null) {
                pop.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(StockDetailFilmDisplayActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            if (pop != null) {
                pop.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(StockDetailFilmDisplayActivity.this, "分享取消", Toast.LENGTH_LONG).show();
            if (pop != null) {
                pop.dismiss();
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_film_display);
        ButterKnife.bind(this);
        context = this;
        // The presenter is built with this view. mPresenter is set only in setPresenter, which
        // must already have run when loadInfo is called two lines below.
        new StockDetailFilmPresenter(this);
        initView();
        mPresenter.loadInfo(stockId);
        // The WebView is looked up only after loadInfo. onKeyDown and onResume use it, and
        // onResume is where it gets its clients and its URL.
        mWebniew = (WebView) findViewById(R.id.mVideoViewWeb);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这是进行监听是否是“返回键”
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebniew.canGoBack()) {
            mWebniew.goBack(); //返回上一个页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            mWebniew.clearHistory();
        }
        return super.onKeyDown(keyCode, event);
    }

    private TitleHeaderBar mTitleHeaderBar;

    //填充标题栏
    private void initHeader() {
        // Titles the header bar with stockName and puts a share icon at its right.
        mTitleHeaderBar = (TitleHeaderBar) findViewById(R.id.lib_common_bar);
        mTitleHeaderBar.setTitle(stockName);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_fragment_find_share);
        mTitleHeaderBar.setCustomizedRightView(imageView);
    }

    @Override
    public void loadingSuccess(FilmDetailBean data) {
        // A null result leaves the screen untouched.
        if (data != null) {
            stockName = data.getName();
            profitInfo = data.getProfitInfo();
            setHeaderTitle(stockName);
            // 分享：影片的名称、简介、预览图和详情页
            dataBean = new DataShare();
            // The shared link is the same detail page the WebView loads, keyed only by stockId.
            dataBean.setUrl("http://app.example/api.php/Video/videoDetail/id/" + stockId);
            dataBean.setTitle(stockName);
            dataBean.setDetailTitle(data.getTitle());
            dataBean.setImgUrl(data.getPreviewImg());
            //初始化播放器
            GSYVideoUtils.getInstance().init(mContext, this, mVideoView, data.getPreviewVideo(), data.getPreviewImg());
            ViewUtil.bindView(mTvTitle, data.getTitle() + "");
            ViewUtil.bindingImageView(mIvDetail, data.getContent(), false, false);

            // Counts go through getW, so 123456 investors show as "12.35W" while 9999 stays
            // "9999".
            ViewUtil.bindView(mTvFilmRenGou, "已投：" + getW(data.getSubscriptNum()) + "人");
            ViewUtil.bindView(mTvCollection, "关注：" + getW(data.getCollectNum()) + "人");
            ViewUtil.bindView(mTvPlaySum, "播放：" + getW(data.getVideoNum()));


            // Raised amount over target amount: 250000 over 1000000 gives 0.25, so the bar gets
            // 25. intValue truncates, so 33.9 becomes 33, and ProgressBar clamps values above its
            // maximum.
            Money progressMoney = new Money(data.getSumPrice()).divide(data.getPrice());
            Double jingDu = Double.valueOf(progressMoney.toString()) * 100;//百分比

            // The label works out the same ratio in double arithmetic and formats it through
            // StringUtils, so it can show decimals that the bar drops.
            String prog = StringUtils.format2String(Double.valueOf(data.getSumPrice()) / data.getPrice() * 100.0);
            mProgressInvestment.setProgress(jingDu.intValue());
            ViewUtil.bindView(mTvProgress, prog + "%");

            BigDecimal sumPrice = new BigDecimal(data.getSumPrice());
            BigDecimal price = new BigDecimal(data.getPrice());

            // Amounts are printed with grouping and no decimals, so 1234567 becomes "¥1,234,567".
            ViewUtil.bindView(mTvSumPrice, "¥" + parseNumber(",###,###", sumPrice));
            ViewUtil.bindView(mTvPrice, "¥" + parseNumber(",###,###", price));

            collection = data.isCollected();
            status = data.getStatus();
            // A status code other than 0, 2 or 4 leaves mTvStatus showing its previous text.
            switch (data.getStatus()) {
                case 0://公示中
                    ViewUtil.bindView(mTvStatus, "公示中");
                    break;
                case 2://进行中
                    ViewUtil.bindView(mTvStatus, "进行中");
                    break;
                case 4://已结束
                    ViewUtil.bindView(mTvStatus, "已结束");
                    break;

            }
        }
    }


    @Override
    public void loadingNewInfoSuccess(FilmDetailBean data) {
        if (data != null) {

            ViewUtil.bindView(mTvFilmRenGou, "已投：" + getW(data.getSubscriptNum()) + "人");
            ViewUtil.bindView(mTvCollection, "关注：" + getW(data.getCollectNum()) + "人");
            ViewUtil.bindView(mTvPlaySum, "播放：" + getW(data.getVideoNum()));

            Money progressMoney = new Money(data.getSumPrice()).divide(data.getPrice());
            Double jingDu = Double.valueOf(progressMoney.toString()) * 100;//百分比
            mProgressInvestment.setProgress(jingDu.intValue());
            // Here the label is the bar's integer value, such as "25%", not the formatted double
            // used in loadingSuccess.
            ViewUtil.bindView(mTvProgress, mProgressInvestment.getProgress() + "%");


            BigDecimal sumPrice = new BigDecimal(data.getSumPrice());
            BigDecimal price = new BigDecimal(data.getPrice());

            ViewUtil.bindView(mTvSumPrice, "¥" + parseNumber(",###,###", sumPrice));
            ViewUtil.bindView(mTvPrice, "¥" + parseNumber(",###,###", price));

            collection = data.isCollected();
            status = data.getStatus();
            switch (data.getStatus()) {
                case 0://公示中
                    ViewUtil.bindView(mTvStatus, "公示中");
                    break;
                case 2://进行中
                    ViewUtil.bindView(mTvStatus, "进行中");
                    break;
                case 4://已结束
                    ViewUtil.bindView(mTvStatus, "已结束");
                    break;
            }
            // Runs when the reload came from the invest button. After a collect, isCollection is
            // true and this block is skipped.
            if (!isCollection) {
                //去认购
                if (status == 0) {
                    showToast("未开始认购");
                } else if (status == 4) {
                    showToast("当前已结束");
                } else {

                    // Reached for status 2 or any code other than 0 and 4. Logged-in users go to
                    // the plan screen with the name and profit info, and everyone else goes to
                    // login.
                    if (AppDataSharedPreferences.getLogin()) {
                        FilmPlanActivity.showClass(this,stockId,stockName,profitInfo);
                    } else {
                        LoginActivity.showClass(this, 0);
                    }
                }
            }
            // Reset so that the next reload, for example from the invest button, runs the checks
            // again.
            isCollection = false;

        }
    }

    @Override
    public void loadingCollectionSuccess(DataResult data) {
        // On success it shows "collected", marks the coming reload as collection-driven and
        // fetches fresh details so the follower count and the collected flag update. A null result
        // does nothing.
        if (data != null) {
            showToast("已收藏");
            isCollection = true;
            mPresenter.loadNewInfo(stockId);
        }
    }


    /**
     * Counts above 9999 are shown in units of 10000 with two decimals and a "W" suffix: 23456
     * becomes 2.3456, formatted as "2.35W", and 10000 gives "1.00W". Smaller counts are printed as
     * they are.
     */
    private String getW(long num) {
        //使用BigDecimal
        if (num > 9999L) {
            BigDecimal shu = new BigDecimal(Double.valueOf(num / 10000d));
            return parseNumber("###.00", shu) + "W";
        }
        return num + "";
    }

    /**
     * DecimalFormat rounds half-even by default. The ",###,###" pattern drops the fraction, so
     * 2500.6 gives "2,501", while "###.00" always keeps two decimals.
     */
    public static String parseNumber(String format, BigDecimal str) {
        DecimalFormat df = new DecimalFormat(format);
        return df.format(str);
    }


    public void callKeFu() {

        // Asks for confirmation, then dials the support number directly with ACTION_CALL, not
        // through the dialer.
        new DialogImpl().showDialog(getContext(), "", "是否拨打客服电话?", "确认", "取消", new DialogCallBack() {
            @Override
            public void onClick(int defineType) {
                // Only a callback value of -1 goes ahead; any other button just closes the dialog.
                if (defineType == -1) {
                    // ACTION_CALL needs the CALL_PHONE permission, which is asked for first while not granted.
                    if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(StockDetailFilmDisplayActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                        // Returning here means no call is placed on this tap. After granting the
                        // permission, the user has to confirm again.
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + "4000000000");
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        }).show();


    }

    @Override
    public void loadingError(String msg) {
        showToast(msg);
    }

    @Override
    public void setPresenter(StockDetailFilmContract.Presenter p) {
        mPresenter = p;
    }

    private void initView() {
        // The player UI is set up here, before any video source exists; loadingSuccess supplies
        // the source later.
        GSYVideoUtils.getInstance().resolveNormalVideoUI(mVideoView);

        mIvDetail = (ImageView) findViewById(R.id.mIvDetail);

        // These four layouts are the ones wired to onClick here.
        mLayoutCollection.setOnClickListener(this);
        mLayoutInvestment.setOnClickListener(this);
        mLayoutProfit.setOnClickListener(this);
        mLayoutKeFu.setOnClickListener(this);
    }


    public static void showClass(Activity activity, String stockId) {
        // Starts this screen for one stock. The id travels as the "stock_id" extra that
        // onInitParams reads.
        Intent intent = new Intent(activity, StockDetailFilmDisplayActivity.class);
        intent.putExtra("stock_id", stockId);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        // A missing extra gives an empty id, which then goes as it is into every request and URL.
        stockId = bundle.getString("stock_id", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayoutCallBack:
                finish();
                break;
            case R.id.mLayoutCollection: //收藏
                // A collect request is sent only while the server reports the film as not
                // collected; otherwise a toast says it is already collected.
                if (collection == false) {
                    mPresenter.loadCollection(stockId, "1");
                } else {
                    showToast("您已收藏");
                }
                break;
            case R.id.mLayoutInvestment: //去认购
                // Investing first reloads the details, so the status and login checks in
                // loadingNewInfoSuccess use fresh data.
                mPresenter.loadNewInfo(stockId);
                break;
            case R.id.mLayoutProfit:
                FilmProfitInfoActivity.showClass(this, stockId);
                break;
            case R.id.mLayoutDetailPurchaseShare:

                // Records the share tap with both analytics services under the same event name.
                MobclickAgent.onEvent(getContext(), "detail3");
                TCAgent.onEvent(getContext(), "detail3");
                // The old popup is dismissed first, which restores full alpha before the new one
                // dims the window again, so popups never stack on this path.
                if (pop != null) {
                    pop.dismiss();
                }
                pop = new Pop();
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.mLayoutKeFu:
                callKeFu();
                break;
            default:
                break;
        }

    }


    /**
     * Bottom share sheet. It dims the activity window while shown and stores its inflated views in
     * the outer class's fields.
     */
    class Pop extends PopupWindow implements View.OnClickListener {

        public Pop() {
            this.setBackgroundDrawable(new ColorDrawable());    //要为popWindow设置一个背景才有效
            setAnimationStyle(R.style.popupAnimation_push_bottom);
            // Being focusable and outside-touchable lets an outside tap or back close it, and that
            // goes through the dismiss override, which restores the alpha.
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // Dims the whole activity window to 30% until dismiss sets it back to 1.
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
            // Every close path, including the share callbacks and outside taps, runs this
            // override, so the window returns to full opacity each time.
            super.dismiss();
            backgroundAlpha(1f);
        }

        // 设置窗口背景透明度
        public void backgroundAlpha(float bgAlpha) {
            // Changes the activity window's alpha, not the popup's, and that is what dims the page
            // behind the sheet.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = bgAlpha;
            getWindow().setAttributes(lp);
        }


        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // WeChat, Moments and Sina only show a "coming soon" toast.
                case R.id.mLayoutWeChart:
                    showToast("敬请期待");
                    break;
                case R.id.mLayoutWeChartCircle:
                    showToast("敬请期待");
                    break;
                case R.id.mLayoutQQ:
                    // Builds a web card from dataBean, with the link, the title, the detail title
                    // as description and the preview image as thumbnail. It then shares the card
                    // to QQ, and shareListener reports the outcome.
                    UMWeb web = new UMWeb(dataBean.getUrl());
                    web.setTitle(dataBean.getTitle());
                    web.setDescription(dataBean.getDetailTitle());
                    web.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));
                    new ShareAction(StockDetailFilmDisplayActivity.this).withText(stockName).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                    // The sheet closes as soon as the share starts; the listener's later dismiss
                    // only sets the alpha again.
                    if (pop != null) {
                        pop.dismiss();
                    }
                    break;
                case R.id.mLayoutQQZone:
                    // Same card as in the QQ case, sent to QZone instead.
                    UMWeb web1 = new UMWeb(dataBean.getUrl());
                    web1.setTitle(dataBean.getTitle());
                    web1.setDescription(dataBean.getDetailTitle());
                    web1.setThumb(new UMImage(getContext(), dataBean.getImgUrl()));
                    new ShareAction(StockDetailFilmDisplayActivity.this).withText(stockName).withMedia(web1).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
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
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI, which the share SDK uses to complete flows it
        // launched and to reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Gives the video player the back press first, before the activity handles it.
        GSYVideoUtils.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebniew.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 拒绝无效的证书
            }
        });
        // The page is reloaded on every resume. Returning from login therefore loads it again with
        // the user's id appended after "/uid/".
        if (AppDataSharedPreferences.getLogin() == false) {
            if (AppDataSharedPreferences.getLanguage().equals("0")) {
                mWebniew.loadUrl("http://app.example/api.php/Video/videoDetail/id/" + stockId);
            } else {
                mWebniew.loadUrl("http://app.example/api.php/Video/videoDetail/id/" + stockId);
            }
        } else {
            if (AppDataSharedPreferences.getLanguage().equals("0")) {
                mWebniew.loadUrl("http://app.example/api.php/Video/videoDetail/id/" + stockId + "/uid/" + MainContext.getUser_2().getUser().getId());
            } else {
                mWebniew.loadUrl("http://app.example/api.php/Video/videoDetail/id/" + stockId + "/uid/" + MainContext.getUser_2().getUser().getId());
            }
            Log.d("webUrlDetail", "http://app.example" + stockId + "&uid=" + MainContext.getUser_2().getUser().getId());
        }

        //处理页面内的自定义跳转
        mWebniew.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.e("网址打印", url);
                // tel: links open the dialer with the number filled in; unlike callKeFu, they
                // never call directly.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("app:back")) {
                    if (mWebniew.canGoBack()) {
                        mWebniew.goBack(); //返回上一个页面
                    } else {
                        finish();
                        mWebniew.clearHistory();
                    }
                    return true;
                } else if (url.startsWith("app:login")) {
                    LoginActivity.showClass(StockDetailFilmDisplayActivity.this, 0);
                    return true;
                } else if (url.startsWith("app:paypass")) {
                    ReplacePayPassWordActivity.showClass(StockDetailFilmDisplayActivity.this);
                    return true;
                } else if (url.startsWith("app:renzheng")) {
                    //实名认证
                    PersonCertificationActivity.showClass(StockDetailFilmDisplayActivity.this);
                    return true;
                } else if (url.startsWith("app:chongzhi")) {
                    //充值
                    if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                        PersonCertificationActivity.showClass(StockDetailFilmDisplayActivity.this);
                    } else {
                        if (MainContext.getUser_2().getUser().isPayPassword() == false) {
                            ReplacePayPassWordActivity.showClass(StockDetailFilmDisplayActivity.this);
                        } else {
                            RechargeActivity.showClass(StockDetailFilmDisplayActivity.this, 0);
                        }
                    }
                    return true;
                }
                // Any other URL returns false, so the WebView loads it itself.
                return false;
            }
        });

        mWebniew.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading view shows on every progress step below 100 and hides at 100.
                // context is this activity, so the cast needs it to be a BaseActivity.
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
    }

    @Override
    public void onPause() {
        // Pauses the video before the framework pause, then ends the "detail" page for both
        // analytics services.
        GSYVideoUtils.getInstance().onPause();
        super.onPause();
        MobclickAgent.onPause(getContext());
        MobclickAgent.onPageEnd("detail");
        TCAgent.onPageEnd(getContext(), "detail");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player once the activity is destroyed.
        GSYVideoUtils.getInstance().onDestroy();
    }
}
