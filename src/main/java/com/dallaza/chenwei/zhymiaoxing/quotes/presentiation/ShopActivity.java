/*
 * Shows one product's detail page and runs its buy and share flows. onInitParams requests the
 * product named by the "shopid" extra, and the network callbacks post numbered messages to the
 * handler, which fills the views on the thread that created the activity. Buy opens a spec popup:
 * choosing one option for every spec group builds a SKU key and fetches that SKU's price and
 * stock. Buy-now then passes id, quantity, price and key to the order screen. The activity fields
 * cominfoBean, skuinfoBeanList, guige, shuxxingname, kucun, jiage and skuinfo carry state between
 * these steps, so a product must load before the popup can open.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;
import com.dallaza.chenwei.zhymiaoxing.quotes.ShopOrderActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.ComSkuxqBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.CominfoBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.MyShopbannerAdapter;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.ShopcomSkuada;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.util.GsonUtil;
import com.dallaza.chenwei.zhymiaoxing.util.Popwindow;
import com.dallaza.chenwei.zhymiaoxing.util.RollPagerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen that holds the loaded product, the user's spec choices and the current
 * stock and price caps, and shares them across the handler, the popups and the click listeners.
 */
public class ShopActivity extends BaseParamActivity {
    private Context context;

    /**
     * Views bound by ButterKnife in onCreate; they are null until bind runs.
     */
    @BindView(R.id.mShopCallBack)
    LinearLayout mShopCallBack;
    @BindView(R.id.mShopTitleTv)
    TextView mShopTitleTv;
    @BindView(R.id.mShopShare)
    LinearLayout mShopShare;
    @BindView(R.id.mLayoutTabTitle)
    RelativeLayout mLayoutTabTitle;
    @BindView(R.id.shopcom_banner)
    RollPagerUtil shopcomBanner;
    @BindView(R.id.shopcom_title)
    TextView shopcomTitle;
    @BindView(R.id.mShopYuliangTv)
    TextView mShopYuliangTv;
    /**
     * Bound to the start view id; message 1 writes the product price into it.
     */
    @BindView(R.id.mShopStartTv)
    TextView mShopEndTv;
    @BindView(R.id.mShopkucunTv)
    TextView mShopkucunTv;
    @BindView(R.id.mShopjifemTv)
    TextView mShopjifemTv;
    @BindView(R.id.lg_cpxqcanyu)
    TextView lgCpxqcanyu;
    @BindView(R.id.shopxq_web)
    WebView shopxqWeb;
    @BindView(R.id.mShopBuyTv)
    TextView mShopBuyTv;
    /**
     * Picture URLs for the banner, appended in message 1 without being cleared first.
     */
    private List<String> bannerlist;
    private CominfoBean cominfoBean;
    private Popwindow popwindow;
    /**
     * One entry per spec group of a SKU product; its size is how many choices the user must make
     * before a SKU key can be built.
     */
    private List<CominfoBean.DataBean.SkuinfoBean> skuinfoBeanList;
    private ShopcomSkuada skuada;
    /**
     * Spec group index to chosen option id. Keys are read in order 0..n-1 to build skuinfo, and
     * the map is cleared on every Buy tap so that a fresh popup starts with no choices.
     */
    private Map<Integer, Integer> guige = new HashMap<>();
    /**
     * Spec group index to chosen option name, used only to rebuild the selection summary in the
     * popup.
     */
    private Map<Integer, String> shuxxingname = new HashMap<>();
    private WindowManager.LayoutParams params;
    private ComSkuxqBean skuxqBean;
    /**
     * Upper limit for the quantity plus button: the product stock after message 1, replaced by the
     * chosen SKU's stock after message 3.
     */
    private int kucun;
    /**
     * Product id followed by "-" and each chosen option id in group order; for example, id "12"
     * with picks 5 and 9 gives "12-5-9".
     */
    private String skuinfo = "";
    /**
     * Price sent to the order screen: the product price until a SKU lookup succeeds, then that
     * SKU's price.
     */
    private String jiage;
    private String stockName;

    /**
     * Message codes: 1 means the product loaded, 2 means the product request failed, 3 means the
     * SKU loaded and 4 means the SKU request failed. The callbacks only store the parsed bean and
     * send a code, so all view updates happen here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    shopcomTitle.setText(cominfoBean.getData().getName());
                    mShopTitleTv.setText(cominfoBean.getData().getName());
                    mShopYuliangTv.setText("商品介绍：" + cominfoBean.getData().getSummary());
                    mShopEndTv.setText(cominfoBean.getData().getPrice());
                    jiage = cominfoBean.getData().getPrice();
                    mShopjifemTv.setText(cominfoBean.getData().getScore());
                    mShopkucunTv.setText("库存：" + cominfoBean.getData().getNum());
                    // getNum must be a decimal integer string, or parseInt throws
                    // NumberFormatException.
                    kucun = Integer.parseInt(cominfoBean.getData().getNum());

                    // The content field is loaded as a URL into the WebView, not as inline HTML.
                    shopxqWeb.loadUrl(cominfoBean.getData().getContent());
                    // The banner is only configured when there is at least one picture. showpop
                    // only guards its picture; the share thumbnails still read picture 0 directly.
                    if (cominfoBean.getData().getListpic().size() > 0) {
                        for (int i = 0; i < cominfoBean.getData().getListpic().size(); i++) {
                            bannerlist.add(cominfoBean.getData().getListpic().get(i));
                        }
                        //轮播的长度
                        shopcomBanner.setSize(bannerlist.size());
                        //轮播间隔
                        shopcomBanner.setPlayDelay(5000);
                        MyShopbannerAdapter bannerAdapter = new MyShopbannerAdapter(bannerlist);
                        shopcomBanner.setAdapter(bannerAdapter);
                    }
                    // Spec groups are copied only when issku is exactly "1"; getpop and buy-now
                    // read this list, so a non-SKU product leaves it empty.
                    if (cominfoBean.getData().getIssku().equals("1")) {
                        if (cominfoBean.getData().getSkuinfo().size() > 0) {
                            for (int i = 0; i < cominfoBean.getData().getSkuinfo().size(); i++) {
                                skuinfoBeanList.add(cominfoBean.getData().getSkuinfo().get(i));
                            }
                        }
                    }

                    break;
                case 2:
                    Toast.makeText(context, "信息查询失败，请刷新！", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    popwindow.shoppopnowbuy.setEnabled(true);
                    popwindow.shoppopprice.setText("¥  " + skuxqBean.getData().getPrice() + "     积分：" + skuxqBean.getData().getScore());
                    popwindow.shoppopkucun.setText("库存：" + skuxqBean.getData().getNum());
                    kucun = Integer.parseInt(skuxqBean.getData().getNum());
                    jiage = skuxqBean.getData().getPrice();
                    break;
                case 4:
                    Toast.makeText(context, "分类信息获取失败，请重新选择！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the WebView is configured below, because shopxqWeb is null
        // until bind runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        context = this;
        bannerlist = new ArrayList<>();
        skuinfoBeanList = new ArrayList<>();

        // With no cache, each loadUrl fetches the description page again.
        shopxqWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持JavaScript脚本语言
        shopxqWeb.getSettings().setJavaScriptEnabled(true);
        //设置 显示方式
        shopxqWeb.getSettings().setUseWideViewPort(true);
        shopxqWeb.getSettings().setLoadWithOverviewMode(true);
        // Returning true after loading the URL in the same view keeps tapped links inside this
        // WebView instead of passing them to another app.
        shopxqWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState) {
        // The product request starts here, and message 1 later fills the page from it.
        getxinxi();
    }

    /**
     * Starts the screen with no extras, so getStringExtra("shopid") returns null, and org.json's
     * put with a null value leaves goodsid out of the request.
     */
    public static void showClass(Activity fromActivity) {
        fromActivity.startActivity(new Intent(fromActivity, ShopActivity.class));
    }

    /**
     * The login flag is read on every tap, though only the Buy case uses it.
     */
    @OnClick({R.id.mShopCallBack, R.id.mShopBuyTv, 2131230960, R.id.mShopShare})
    public void onViewClicked(View view) {
        boolean isLogin = AppDataSharedPreferences.getLogin();
        //判断是否已经登录
        switch (view.getId()) {
            case R.id.mShopCallBack:
                finish();
                break;
            // Buy has three outcomes: a user who is not logged in goes to the login screen, an
            // unloaded product shows the failure toast, and otherwise old selections are cleared
            // and the spec popup opens.
            case R.id.mShopBuyTv:
                if (!isLogin) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else if (cominfoBean == null || cominfoBean.getData() == null) {
                    Toast.makeText(context, "信息查询失败，请刷新！", Toast.LENGTH_SHORT).show();
                } else {
                    guige.clear();
                    shuxxingname.clear();
                    getpop();
                }
                break;
            // Both analytics SDKs log the same event key before the share sheet opens.
            case R.id.mShopShare:
                //友盟统计分享
                MobclickAgent.onEvent(getContext(), "detail3");
                //TD分享统计
                TCAgent.onEvent(getContext(), "detail3");
                //显示分享弹出框
                if (pop != null)
                    pop.dismiss();
                // Any earlier share sheet is dismissed first, so at most one sheet is shown and
                // the window alpha is reset before the new one dims it again.
                pop = new Pop();
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Posts the product id as JSON; the callback runs off the main thread, so it only parses and
     * signals the handler.
     */
    private void getxinxi() {
        JSONObject ob = new JSONObject();
        try {
            ob.put("goodsid", getIntent().getStringExtra("shopid"));
            HttpUtils.post(context, "https://app.shop.example/api.php/Shop/goods", ob, new TextCallBack() {
                @Override
                protected void onSuccess(String result) {
                    Log.e("商品详情", result);
                    Message message = new Message();
                    // The field is assigned before the message is sent, so the handler reads the
                    // newly parsed product.
                    cominfoBean = GsonUtil.gsonStr2Object(result, CominfoBean.class);
                    // Status "0" means success; any other status sends code 2 and shows the
                    // failure toast.
                    if (cominfoBean.getStatus().equals("0")) {
                        message.what = 1;
                    } else {
                        message.what = 2;
                    }
                    handler.sendMessage(message);
                }

                // A failed request reports message 2, so the page shows the failure toast.
                @Override
                protected void onFailure(TextCallBack.ResponseException error) {
                    handler.sendEmptyMessage(2);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the popup, then for a SKU product with at least one group attaches the spec adapter,
     * whose callback records each choice by group index.
     */
    private void getpop() {
        showpop();
        if (cominfoBean.getData().getIssku().equals("1")) {
            if (cominfoBean.getData().getSkuinfo().size() > 0) {
                skuada = new ShopcomSkuada(skuinfoBeanList, context);
                popwindow.shoppoplistview.setAdapter(skuada);
                skuada.sku(new ShopcomSkuada.Huidiao() {
                    @Override
                    public void suceess(int i, int pid, String skuname) {
                        shuxxingname.put(i, skuname);
                        guige.put(i, pid);
                        // A lookup fires only once every group has a choice. Changing a choice
                        // after that keeps the map full, so the key is rebuilt and fetched again.
                        if (guige.size() == skuinfoBeanList.size()) {
                            skuinfo = cominfoBean.getData().getId();
                            // Iterating p from 0 assumes the adapter reports group indices 0..n-1;
                            // get(p) for a missing index would add "null" to the key.
                            for (int p = 0; p < guige.size(); p++) {
                                skuinfo = skuinfo + "-" + guige.get(p);
                            }
                            iscunzai(skuinfo);
                        }
                        // The summary is rebuilt from scratch in group order; with picks "Red" in
                        // group 0 and "L" in group 1 it reads " Red L".
                        popwindow.shoppopskutext.setText("");
                        for (int p = 0; p < skuinfoBeanList.size(); p++) {
                            if (shuxxingname.get(p) != null) {
                                popwindow.shoppopskutext.setText(popwindow.shoppopskutext.getText() + " " + shuxxingname.get(p));
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Creates a new popup on each call, dims the activity window to 0.7 and restores full opacity
     * when the popup is dismissed.
     */
    private void showpop() {
        popwindow = new Popwindow(context, 1);
        popwindow.showAtLocation(findViewById(R.id.mShopCallBack), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        //取消
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        // The popup first shows product-level price and stock, and message 3 overwrites them once
        // a SKU is resolved.
        popwindow.shoppopprice.setText("¥  " + cominfoBean.getData().getPrice() + "     积分：" + cominfoBean.getData().getScore());
        popwindow.shoppopkucun.setText("库存：" + cominfoBean.getData().getNum());
        popwindow.shoppopnum.setText("1");
        if (cominfoBean.getData().getListpic().size() > 0) {
            ImageLoader.getInstance().displayImage(cominfoBean.getData().getListpic().get(0), popwindow.shoppopimg);
        }
        popwindow.shoppopjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one to the shown count and refuses to pass kucun; with kucun 3 and 3 shown,
                // num becomes 4 and only the toast appears.
                int num = Integer.parseInt(popwindow.shoppopnum.getText().toString()) + 1;
                // The cap is kucun: the product-level stock parsed in message 1, then the
                // chosen SKU's stock from message 3.
                if (num > kucun) {
                    Toast.makeText(context, "不能再加了", Toast.LENGTH_SHORT).show();
                } else {
                    popwindow.shoppopnum.setText(num + "");
                }
            }
        });
        popwindow.shoppopjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1, so tapping minus at 1 only shows the toast.
                int num = Integer.parseInt(popwindow.shoppopnum.getText().toString());
                if (num == 1) {
                    Toast.makeText(context, "不能再减了", Toast.LENGTH_SHORT).show();
                } else {
                    popwindow.shoppopnum.setText((num - 1) + "");
                }
            }
        });
        // An issku of "0" sends an empty sku. Any other value requires one choice per spec group,
        // else a toast appears and the popup stays open.
        popwindow.shoppopnowbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopOrderActivity.class);
                intent.putExtra("id", cominfoBean.getData().getId());
                intent.putExtra("num", popwindow.shoppopnum.getText().toString());
                intent.putExtra("jiage", jiage);
                intent.putExtra("name", cominfoBean.getData().getName());
                if (cominfoBean.getData().getIssku().equals("0")) {
                    intent.putExtra("sku", "");
                } else {
                    if (guige.size() != skuinfoBeanList.size()) {
                        Toast.makeText(context, "请选择产品类型", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        intent.putExtra("sku", skuinfo);
                    }
                }
                // The popup is dismissed after the order screen starts, which triggers the
                // listener that restores window alpha.
                startActivity(intent);
                popwindow.dismiss();
            }
        });
        popwindow.shoppopclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindow.dismiss();
            }
        });

    }

    /**
     * Resets the quantity to 1 because stock may differ between SKUs, and disables buy-now until
     * message 3 re-enables it. After message 4 the button stays disabled until another choice
     * starts a new lookup.
     */
    private void iscunzai(String skuid) {
        popwindow.shoppopnum.setText("1");
        popwindow.shoppopnowbuy.setEnabled(false);
        JSONObject object = new JSONObject();
        try {
            object.put("sku", skuid);
            HttpUtils.post(context, "https://app.shop.example/api.php/Shop/getgoodsSku", object, new TextCallBack() {
                @Override
                protected void onSuccess(String result) {
                    Message msg = new Message();
                    skuxqBean = GsonUtil.gsonStr2Object(result, ComSkuxqBean.class);
                    // Status "0" sends code 3 to apply the SKU's price and stock; any other status
                    // sends code 4.
                    if (skuxqBean.getStatus().equals("0")) {
                        msg.what = 3;
                    } else {
                        msg.what = 4;
                    }
                    handler.sendMessage(msg);
                }

                @Override
                protected void onFailure(TextCallBack.ResponseException error) {
                    handler.sendEmptyMessage(4);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享=========================================================================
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
     * Bottom share sheet. Its constructor dims the activity window to 0.3 and inflates the layout,
     * and dismiss restores full opacity.
     */
    class Pop extends PopupWindow implements View.OnClickListener {
        public Pop() {
            /*设置部分属性*/
            //菜单背景色
            ColorDrawable dw = new ColorDrawable();
            setBackgroundDrawable(dw);
            //菜单可获取焦点
            setFocusable(true);
            //设置点击menu以外其他地方以及返回键退出
            setOutsideTouchable(true);
            //设置宽度
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            //设置高度
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            //设置Menu弹出和消失动画
            setAnimationStyle(R.style.popupAnimation_push_bottom);
            //设置背景色暗淡
            backgroundAlpha(0.3f);
            /*初始化控件*/
            popView = LayoutInflater.from(mContext).inflate(R.layout.share_dialog, null);
            // The layout must be set before the platform rows are looked up and given this sheet
            // as their click listener.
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
            // The window alpha is restored after every dismissal, whether it comes from a button,
            // an outside touch or a share callback.
            super.dismiss();
            backgroundAlpha(1f);
        }

        public void backgroundAlpha(float bgAlpha) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            getWindow().setAttributes(lp);
        }

        /**
         * Each platform case shares the product's details link with its name, summary and first
         * picture as thumbnail, then closes the sheet. The Sina row only shows a toast and leaves
         * the sheet open.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mLayoutWeChart:
                    UMWeb wxweb = new UMWeb(cominfoBean.getDetails());
                    wxweb.setTitle(cominfoBean.getData().getName());//标题
                    wxweb.setDescription(cominfoBean.getData().getSummary());//描述
                    wxweb.setThumb(new UMImage(getContext(), cominfoBean.getData().getListpic().get(0)));//自定义图片
                    new ShareAction(ShopActivity.this)
                            .withText(stockName)
                            .withMedia(wxweb)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener).share();
                    if (pop != null)
                        pop.dismiss();
                    break;
                case R.id.mLayoutWeChartCircle:
                    UMWeb pywxweb = new UMWeb(cominfoBean.getDetails());
                    pywxweb.setTitle(cominfoBean.getData().getName());//标题
                    pywxweb.setDescription(cominfoBean.getData().getSummary());//描述
                    pywxweb.setThumb(new UMImage(getContext(), cominfoBean.getData().getListpic().get(0)));//自定义图片
                    new ShareAction(ShopActivity.this)
                            .withText(stockName)
                            .withText(stockName)
                            .withMedia(pywxweb)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).share();
                    if (pop != null)
                        pop.dismiss();
                    break;
                case R.id.mLayoutQQ:
                    UMWeb qqweb = new UMWeb(cominfoBean.getDetails());
                    qqweb.setTitle(cominfoBean.getData().getName());//标题
                    qqweb.setDescription(cominfoBean.getData().getSummary());//描述
                    qqweb.setThumb(new UMImage(getContext(), cominfoBean.getData().getListpic().get(0)));//自定义图片
                    new ShareAction(ShopActivity.this)
                            .withText(stockName)
                            .withMedia(qqweb)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(shareListener).share();
                    if (pop != null)
                        pop.dismiss();
                    break;
                case R.id.mLayoutQQZone:
                    UMWeb qqzweb = new UMWeb(cominfoBean.getDetails());
                    qqzweb.setTitle(cominfoBean.getData().getName());//标题
                    qqzweb.setDescription(cominfoBean.getData().getSummary());//描述
                    qqzweb.setThumb(new UMImage(getContext(), cominfoBean.getData().getListpic().get(0)));//自定义图片
                    new ShareAction(ShopActivity.this)
                            .withText(stockName)
                            .withMedia(qqzweb)
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(shareListener).share();
                    if (pop != null)
                        pop.dismiss();
                    break;
                case R.id.mLayoutSina:
                    showToast("敬请期待");
                    break;
                case R.id.mLayoutCancle:
                    if (pop != null)
                        pop.dismiss();
                    break;
            }
        }
    }
    /**
     * Every share outcome except start shows a toast and dismisses any open share sheet;
     * dismissing again is harmless because pop keeps its last instance.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShopActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            if (pop != null)
                pop.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShopActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            if (pop != null)
                pop.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShopActivity.this, "分享取消", Toast.LENGTH_LONG).show();
            if (pop != null)
                pop.dismiss();
        }
    };
}
