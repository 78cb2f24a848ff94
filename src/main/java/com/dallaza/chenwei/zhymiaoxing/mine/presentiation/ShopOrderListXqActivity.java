/*
 * Shows the detail of one shop order whose id arrives as the "id" intent extra, and runs the
 * actions its status allows: cancel, pay or confirm receipt. getdata posts the id, parses the
 * reply into xqBean on the network callback and posts a message to the handler, which fills the
 * views. getdata runs in onCreate, in every onResume and after each successful action, so the
 * screen is refreshed from the server rather than patched locally. Payment first asks the server
 * for a payment payload, then hands it to the Alipay SDK on a background task or to the WeChat SDK
 * through weixinpay, whose outcome returns through the callback registered in onResume.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dm.ui.activity.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.ShopOrderXQpayBean;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.ShopOrderXqBean;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;
import com.dallaza.chenwei.zhymiaoxing.pay.PayResult;
import com.dallaza.chenwei.zhymiaoxing.quotes.ShoppayEndActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.WxBean;
import com.dallaza.chenwei.zhymiaoxing.util.GsonUtil;
import com.dallaza.chenwei.zhymiaoxing.util.Popwindow;
import com.dallaza.chenwei.zhymiaoxing.wxapi.IZhiFuBack;
import com.dallaza.chenwei.zhymiaoxing.wxapi.WXPayEntryActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderListXqActivity extends BaseParamActivity {

    @BindView(R.id.shoporderxq_name)
    TextView shoporderxqName;
    @BindView(R.id.shoporderxq_jiage)
    TextView shoporderxqJiage;
    @BindView(R.id.shoporderxq_sku)
    TextView shoporderxqSku;
    @BindView(R.id.shoporderxq_img)
    ImageView shoporderxqImg;
    @BindView(R.id.shoporderxq_num)
    TextView shoporderxqNum;
    @BindView(R.id.shoporderxq_adrname)
    TextView shoporderxqAdrname;
    @BindView(R.id.shoporderxq_adradres)
    TextView shoporderxqAdradres;
    @BindView(R.id.shoporderxq_order)
    TextView shoporderxqOrder;
    @BindView(R.id.shoporderxq_time)
    TextView shoporderxqTime;
    @BindView(R.id.shoporderxq_kuaidi)
    TextView shoporderxqKuaidi;
    @BindView(R.id.shoporderxq_kuandihao)
    TextView shoporderxqKuandihao;
    @BindView(R.id.shoporderxq_xiugai)
    TextView shoporderxqXiugai;
    @BindView(R.id.shoporderxq_quxiao)
    TextView shoporderxqQuxiao;
    @BindView(R.id.mLayoutDetailPurchaseShare)
    LinearLayout mLayoutDetailPurchaseShare;
    @BindView(R.id.mShopOrderlistxqCallBack)
    LinearLayout mShopOrderlistxqCallBack;


    /**
     * Filled only from an Alipay pay reply and read again in onPostExecute to fill the result
     * screen's extras.
     */
    private ShopOrderXQpayBean xQpayBean;
    /**
     * Latest order detail from getdata, replaced on every refresh; the click handlers, quxiao, pay
     * and queren read its status and oid.
     */
    private ShopOrderXqBean xqBean;
    /**
     * This activity itself, cast to BaseActivity for the loading view and used as the Context for
     * requests, toasts and intents.
     */
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_list_xq);
        ButterKnife.bind(this);
        // Must be set before getdata, which casts it to show the loading view; onResume calls
        // getdata again, so a first start requests the detail twice.
        context = this;

        getdata();

    }

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    /**
     * Created as a field on the main thread, so it handles messages there; the network callback
     * posts here and the views are only touched in handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 1 is a detail reply with status "0"; xqBean has already been assigned by
                // the callback before the message was sent.
                case 1:
                    ((BaseActivity)context).dismissLoadingView();
                    shoporderxqName.setText(xqBean.getData().getItems().getName());
                    // Example: price "12.00" and score "50" give "¥ 12.00  积分 50" (积分 means
                    // points).
                    shoporderxqJiage.setText("¥ "+xqBean.getData().getItems().getPrice()+"  积分 "+xqBean.getData().getItems().getScore());
                    shoporderxqSku.setText(xqBean.getData().getItems().getSkuattr());
                    ImageLoader.getInstance().displayImage(xqBean.getData().getItems().getPic(),shoporderxqImg);
                    shoporderxqNum.setText("x "+xqBean.getData().getTotalnum());

                    shoporderxqAdrname.setText(xqBean.getData().getUsername()+"   "+xqBean.getData().getUsermobile());
                    shoporderxqAdradres.setText(xqBean.getData().getUseraddress());
                    shoporderxqOrder.setText(xqBean.getData().getOid());
                    shoporderxqTime.setText(xqBean.getData().getCtime());

                    // Order status picks the action button label: 0 cancelled, 1 pay now plus the
                    // visible cancel button, 2 awaiting shipment, 3 confirm receipt, 4 completed,
                    // 5 closed; any other value leaves the label unchanged. The same view is the
                    // action button handled in onViewClicked.
                    if (xqBean.getData().getStatus().equals("0")){
                        shoporderxqXiugai.setText("已取消");
                    }
                    if (xqBean.getData().getStatus().equals("1")){
                        shoporderxqXiugai.setText("去付款");
                        shoporderxqQuxiao.setVisibility(View.VISIBLE);
                    }
                    if (xqBean.getData().getStatus().equals("2")){
                        shoporderxqXiugai.setText("待发货");
                    }
                    if (xqBean.getData().getStatus().equals("3")){
                        shoporderxqXiugai.setText("确认收货");
                    }
                    if (xqBean.getData().getStatus().equals("4")){
                        shoporderxqXiugai.setText("交易完成");
                    }
                    if (xqBean.getData().getStatus().equals("5")){
                        shoporderxqXiugai.setText("交易关闭");
                    }

                    // An empty courier name or tracking number shows a placeholder ("no courier
                    // info" or "no tracking number"); a courier X reads "由X配送", delivered by X.
                    if (xqBean.getData().getFahuokd().equals("")){
                        shoporderxqKuaidi.setText("暂无快递信息");
                    }else {
                        shoporderxqKuaidi.setText("由"+xqBean.getData().getFahuokd()+"配送");
                    }
                    if (xqBean.getData().getFahuokdnum().equals("")){
                        shoporderxqKuandihao.setText("暂无快递单号");
                    }else {
                        shoporderxqKuandihao.setText(xqBean.getData().getFahuokdnum());
                    }

                    break;
                // Case 2 is a reply with any other status: only the loading view is hidden and
                // whatever the views showed before stays.
                case 2:
                    ((BaseActivity)context).dismissLoadingView();
                    break;
            }
        }

    };

    /**
     * Re-fetches the detail each time the screen returns to the foreground, for example from the
     * payment result screen or the WeChat app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata();
        // Registers this callback with WXPayEntryActivity each time; onSuccess reads wxBean, which
        // pay(2) fills before sending the WeChat request, and opens the result screen labelled 微信
        // (WeChat).
        WXPayEntryActivity.setiZhiFuBack(new IZhiFuBack() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(context, ShoppayEndActivity.class);
                intent.putExtra("time",wxBean.getTime());
                intent.putExtra("order",wxBean.getOid());
                intent.putExtra("money",wxBean.getMoney());
                intent.putExtra("name",wxBean.getName());
                intent.putExtra("type","微信");
                startActivity(intent);
            }
            @Override
            public void onError() {
            }

        });
    }

    @OnClick({R.id.mShopOrderlistxqCallBack, R.id.shoporderxq_xiugai, R.id.shoporderxq_quxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shoporderxq_quxiao:
                quxiao();
                break;

            case R.id.mShopOrderlistxqCallBack:
                finish();
                break;
            case R.id.shoporderxq_xiugai:
                // Skips a tap that comes before the first detail reply has been parsed.
                if (xqBean == null || xqBean.getData() == null) {
                    break;
                }
                // Status 1 opens the Popwindow anchored at the bottom centre and dims this window
                // to alpha 0.7; the dismiss listener sets alpha back to 1.
                if (xqBean.getData().getStatus().equals("1")){
                    popupWindow = new Popwindow(context, 2);
                    popupWindow.showAtLocation(findViewById(R.id.mShopOrderlistxqCallBack), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0, 0);
                    params = getWindow().getAttributes();
                    params.alpha = 0.7f;
                    getWindow().setAttributes(params);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            params = getWindow().getAttributes();
                            params.alpha = 1f;
                            getWindow().setAttributes(params);
                        }
                    });
                    // alipop calls pay(1) for Alipay and wxpop calls pay(2) for WeChat; each then
                    // dismisses the popup, which triggers the undimming listener.
                    popupWindow.alipop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pay(1);
                            popupWindow.dismiss();
                        }
                    });
                    popupWindow.wxpop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pay(2);
                            popupWindow.dismiss();
                        }
                    });
                }
                // Status 3 confirms receipt; for statuses other than 1 and 3 the button does
                // nothing.
                if (xqBean.getData().getStatus().equals("3")){
                    queren();
                }

                break;
        }
    }

    /**
     * Posts {"orderid": id extra}; a successful reply picks handler case 1 when its status is "0"
     * and case 2 otherwise, and a network failure only hides the loading view.
     */
    private void getdata() {
        ((BaseActivity)context).showLoadingView();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderid",getIntent().getStringExtra("id"));
            Log.e("订单详情jsonObject", "" + jsonObject);
            HttpUtils.post(context, "https://app.shop-api.example/api.php/Shop/orderDetail", jsonObject, new TextCallBack() {
                @Override
                protected void onSuccess(final String text) {
                    Log.e("订单详情text", text);
                    Message msg = new Message();
                    // Parsed on the callback and stored before the message is sent, so
                    // handleMessage reads this instance.
                    xqBean = GsonUtil.gsonStr2Object(text, ShopOrderXqBean.class);
                    if (xqBean.getStatus().equals("0")) {
                        msg.what = 1;
                    } else {
                        msg.what = 2;
                    }
                    handler.sendMessage(msg);
                }

                @Override
                protected void onFailure(ResponseException e) {
                    ((BaseActivity)context).dismissLoadingView();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Cancels the order by its oid. On status "0" it shows the server's message, hides the cancel
     * button and reloads the detail so the label becomes cancelled; another status shows 订单取消失败
     * (cancel failed), and a network failure shows nothing.
     */
    private void quxiao(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oid",xqBean.getData().getOid());
            Log.e("订单取消jsonObject", "" + jsonObject);
            HttpUtils.post(context, "https://app.shop-api.example/api.php/Shop/orderCancel", jsonObject, new TextCallBack() {
                @Override
                protected void onSuccess(final String text) {
                    Log.e("订单取消", text);
                    try {
                        JSONObject jsonObject1 = new JSONObject(text);
                        if (jsonObject1.getString("status").equals("0")){
                            Toast.makeText(context,jsonObject1.getString("message"),Toast.LENGTH_SHORT).show();
                            shoporderxqQuxiao.setVisibility(View.GONE);
                            getdata();
                        }else {
                            Toast.makeText(context,"订单取消失败",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                protected void onFailure(ResponseException e) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * pay is 1 for Alipay or 2 for WeChat, sent as type "alipay" or "wxpay" together with the oid;
     * any other value sends no type.
     */
    private void pay(final int pay){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oid",xqBean.getData().getOid());
            if (pay==1){
                jsonObject.put("type","alipay");
            }
            if (pay==2){
                jsonObject.put("type","wxpay");
            }
            Log.e("订单支付jsonObject", "" + jsonObject);
            HttpUtils.post(context, "https://app.shop-api.example/api.php/Shop/pay", jsonObject, new TextCallBack() {
                @Override
                protected void onSuccess(final String text) {
                    Log.e("订单支付text", text);
                    try {
                        JSONObject jsonObject1 = new JSONObject(text);
                        if (jsonObject1.getString("status").equals("0")){
                            // A paytype of "score" needs no third-party step: success is shown and
                            // the detail reloaded. Otherwise the reply is parsed again into the
                            // bean for the chosen method.
                            if (jsonObject1.getString("paytype").equals("score")){
                                Toast.makeText(context,"支付成功",Toast.LENGTH_SHORT).show();
                                getdata();
                            }else {
                                if (pay==1){
                                    xQpayBean = GsonUtil.gsonStr2Object(text, ShopOrderXQpayBean.class);
                                    // Only the paytypes "scorealipay" and "alipay" launch Alipay;
                                    // xQpayBean.getData() is the order string passed to PayTask.
                                    if (xQpayBean.getPaytype().equals("scorealipay") ||xQpayBean.getPaytype().equals("alipay") ){
                                        // PayTask.payV2 blocks until the user finishes in the
                                        // Alipay screens, so it runs in doInBackground;
                                        // onPostExecute runs on the main thread for the toast and
                                        // navigation.
                                        new AsyncTask<Object, Object, PayResult>() {
                                            @Override
                                            protected PayResult doInBackground(Object[] params) {
                                                Map<String, String> result = new PayTask(ShopOrderListXqActivity.this).payV2(xQpayBean.getData(), true);
                                                Log.i("msp", result.toString());
                                                PayResult payResult = new PayResult(result);
                                                return payResult;
                                            }
                                            @Override
                                            protected void onPostExecute(PayResult result) {
                                                super.onPostExecute(result);
                                                result.getResult();
                                                String resultStatus = result.getResultStatus();
                                                // resultStatus "9000" means the payment succeeded
                                                if (TextUtils.equals(resultStatus, "9000")) {
                                                    Toast.makeText(ShopOrderListXqActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                                                    // The result screen gets time, order, money and name
                                                    // from the pay reply plus type 支付宝 (Alipay), and
                                                    // this detail screen finishes instead of refreshing.
                                                    Intent intent = new Intent(context, ShoppayEndActivity.class);
                                                    intent.putExtra("time",xQpayBean.getTime());
                                                    intent.putExtra("order",xQpayBean.getOid());
                                                    intent.putExtra("money",xQpayBean.getMoney());
                                                    intent.putExtra("name",xQpayBean.getName());
                                                    intent.putExtra("type","支付宝");
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    // Any status other than "9000" counts as failure
                                                    // here, and the order detail is not reloaded.
                                                    Toast.makeText(ShopOrderListXqActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }.execute();
                                    }
                                }if (pay==2){
                                    // Kept in wxBean so the onResume callback can fill the result
                                    // screen; the reply's "data" object is passed to weixinpay as
                                    // a JSON string.
                                    wxBean = GsonUtil.gsonStr2Object(text, WxBean.class);
                                    if (wxBean.getPaytype().equals("scorewxpay") ||wxBean.getPaytype().equals("wxpay") ){
                                        JSONObject jsonObject = new JSONObject(text);
                                        weixinpay(context, jsonObject.getString("data"));
                                    }
                                }
                            }


                        }else {
                            // A non-zero status from the pay request shows 支付失败 (payment failed)
                            // without reloading.
                            Toast.makeText(context,"支付失败",Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                protected void onFailure(ResponseException e) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private WxBean wxBean;
    /**
     * Static, so the last API instance and request outlive this activity; each weixinpay call
     * replaces both.
     */
    private static IWXAPI msgApi;
    private static PayReq req;
    public static String wx_appid = "YOUR_WX_APP_ID";

    /**
     * Builds a PayReq from appid, partnerid, prepayid, noncestr, timestamp and sign in the JSON
     * string and sends it through an IWXAPI registered under wx_appid. packageValue is fixed to
     * "Sign=WXPay". A missing field throws JSONException, which is printed, and no request is
     * sent.
     */
    public static void weixinpay(Context context, String str) {
        msgApi = WXAPIFactory.createWXAPI(context, wx_appid, true);
        msgApi.registerApp(wx_appid);

        JSONObject json;
        try {
            json = new JSONObject(str);
            req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = "Sign=WXPay";
            req.sign = json.getString("sign");
            req.extData = "app data";
            msgApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * The payment-method popup and the window attributes used to dim and undim the screen while it
     * is shown.
     */
    private Popwindow popupWindow;
    private WindowManager.LayoutParams params;
    /**
     * Confirms receipt of the order by its oid. On status "0" it shows the server's message and
     * reloads the detail so the label moves on; another status shows 确认收货失败 (confirm failed), and
     * a network failure shows nothing.
     */
    private void queren(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oid",xqBean.getData().getOid());
            Log.e("确认收货jsonObject", "" + jsonObject);
            HttpUtils.post(context, "https://app.shop-api.example/api.php/Shop/orderOK", jsonObject, new TextCallBack() {
                @Override
                protected void onSuccess(final String text) {
                    Log.e("确认收货", text);
                    try {
                        JSONObject jsonObject1 = new JSONObject(text);
                        if (jsonObject1.getString("status").equals("0")){
                            Toast.makeText(context,jsonObject1.getString("message"),Toast.LENGTH_SHORT).show();
                            getdata();
                        }else {
                            Toast.makeText(context,"确认收货失败",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                protected void onFailure(ResponseException e) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
