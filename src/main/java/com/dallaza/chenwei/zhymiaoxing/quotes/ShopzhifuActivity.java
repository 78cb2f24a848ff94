/*
 * Lets the user choose Alipay or WeChat for a shop order and submits the order to the server with
 * the matching pay type. The order data comes from the launching Intent's string extras. When the
 * server returns status "0", the Alipay path posts message 1 to the handler, which runs PayTask
 * off the UI thread and opens ShoppayEndActivity only on result "9000". The WeChat path instead
 * sends a PayReq through the SDK and depends on the callback registered in onResume to open the
 * same screen. flag records the choice, and alipayBean or wxBean keeps the server reply that the
 * end screen's extras are read from.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;
import com.dallaza.chenwei.zhymiaoxing.pay.PayResult;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.ShopAlipayBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.WxBean;
import com.dallaza.chenwei.zhymiaoxing.util.GsonUtil;
import com.dallaza.chenwei.zhymiaoxing.wxapi.IZhiFuBack;
import com.dallaza.chenwei.zhymiaoxing.wxapi.WXPayEntryActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopzhifuActivity extends AppCompatActivity {

    @BindView(R.id.mLnshopzhifu_zhifubao)
    LinearLayout mLnshopzhifuZhifubao;
    @BindView(R.id.mIvshopzhifu_wx)
    ImageView mIvshopzhifuWx;
    @BindView(R.id.mLnshopzhifu_wx)
    LinearLayout mLnshopzhifuWx;
    @BindView(R.id.mLnshopzhifu_fanhui)
    LinearLayout mLnshopzhifuFanhui;
    @BindView(R.id.bd_zfbbt)
    ImageView bdZfbbt;
    @BindView(R.id.shopzhifu_zhifu)
    TextView shopzhifuZhifu;
    /**
     * Starts at 1, so Alipay is the default choice; onViewClicked treats 1 as Alipay and any other
     * value as WeChat.
     */
    private int flag=1;
    private Context context;
    //微信第三方
    public static String wx_appid = "YOUR_WX_APP_ID"; //微信支付 appid
    /**
     * Static, so the API instance and request built by weixinpay are shared by every instance of
     * this activity.
     */
    private static IWXAPI msgApi;//微信
    private static PayReq req;
    private static String dingdaninfo;
    /**
     * Filled in alipay's success callback and read again by the handler when it builds the end
     * screen's extras.
     */
    private ShopAlipayBean alipayBean;
    private WxBean wxBean;

    /**
     * Only what == 1 starts a payment; message 2, sent for a non-zero server status, falls through
     * and does nothing.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                // payV2 blocks until the payment UI returns, so it runs in doInBackground, while
                // onPostExecute is back on the UI thread for the toast and activity start.
                AsyncTask asyncTask = new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] objects) {
                        Map<String, String> result = new PayTask(ShopzhifuActivity.this).payV2(alipayBean.getData(), true);
                        Log.i("msp", result.toString());
                        PayResult payResult = new PayResult(result);
                        return payResult;
                    }
                    @Override
                    protected void onPostExecute(Object o) {
                        super.onPostExecute(o);
                        PayResult payResult = (PayResult) o;
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // TextUtils.equals accepts null, so a missing status counts as failure
                        // like any value other than "9000".
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(ShopzhifuActivity.this, "支付成功", Toast.LENGTH_SHORT)
                                    .show();
                            // The end screen receives time, order id, money, name and a label for
                            // the pay method, and finish removes this screen from the back stack.
                            Intent intent = new Intent(context,
                                    ShoppayEndActivity.class);
                            intent.putExtra("time",alipayBean.getTime());
                            intent.putExtra("order",alipayBean.getOid());
                            intent.putExtra("money",alipayBean.getMoney());
                            intent.putExtra("name",alipayBean.getName());
                            intent.putExtra("type","支付宝");
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(ShopzhifuActivity.this, "支付失败", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                };
                asyncTask.execute();
            }

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopzhifu);
        ButterKnife.bind(this);
        context=this;
    }

    @OnClick(R.id.shopzhifu_zhifu)
    public void onViewClicked() {
        if (flag==1){//支付宝
            alipay();

        }else {//微信

            Wxpay();
        }
    }

    private void alipay() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so an absent extra is left out of
            // the request body.
            jsonObject.put("goodsid", getIntent().getStringExtra("goodsid"));
            jsonObject.put("userid",getIntent().getStringExtra("userid"));
            jsonObject.put("totalprice",getIntent().getStringExtra("totalprice"));
            jsonObject.put("totalscore",getIntent().getStringExtra("totalscore"));
            jsonObject.put("totalnum",getIntent().getStringExtra("totalnum"));
            jsonObject.put("items",getIntent().getStringExtra("items"));
            // A totalscore of "0" sends "alipay"; any other value, e.g. "50", sends "scorealipay".
            if (getIntent().getStringExtra("totalscore").equals("0")){

                jsonObject.put("paytype","alipay");
            }else {
                jsonObject.put("paytype","scorealipay");
            }
            jsonObject.put("adderssid",getIntent().getStringExtra("adderssid"));
            Log.e("积分支付jsonObject",jsonObject+"");

            HttpUtils.post(context, "https://shop.example/api.php/Shop/order", jsonObject, new TextCallBack() {
                @Override
                protected void onSuccess(String t) {

                    Log.e("积分支付textTTTTT",t);
                    // Either way the server's message is toasted; only status "0" yields message
                    // 1, which starts the Alipay task.
                    alipayBean = GsonUtil.gsonStr2Object(t, ShopAlipayBean.class);
                    Message message = new Message();
                    if (alipayBean.getStatus().equals("0")){
                        message.what=1;

                    }else {
                        message.what=2;

                    }
                    Toast.makeText(context,alipayBean.getMessage(),Toast.LENGTH_SHORT).show();
                    handler.sendMessage(message);
                }

                @Override
                protected void onFailure(ResponseException e) {
                    // A request failure only shows a toast; the handler gets no message, so no
                    // payment starts.
                    Toast.makeText(context,"支付失败",Toast.LENGTH_SHORT).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 微信回调
     */
    @Override
    protected void onResume() {
        // WXPayEntryActivity holds the callback through a static setter, so registering on every
        // resume makes the visible instance the one notified when WeChat returns.
        super.onResume();
        //判断微信回调
        WXPayEntryActivity.setiZhiFuBack(new IZhiFuBack() {
            @Override
            public void onSuccess() {
                // Reads wxBean, which Wxpay fills before the request goes to WeChat.
                Intent intent = new Intent(context,
                        ShoppayEndActivity.class);
                intent.putExtra("time",wxBean.getTime());
                intent.putExtra("order",wxBean.getOid());
                intent.putExtra("money",wxBean.getMoney());
                intent.putExtra("name",wxBean.getName());
                intent.putExtra("type","微信");
                startActivity(intent);
                finish();
            }

            // An error leaves the user on this screen with no message.
            @Override
            public void onError() {

            }
        });
    }


    /**
     * The back layout closes the screen; the two option layouts set flag and swap the check icons,
     * bdZfbbt for Alipay and mIvshopzhifuWx for WeChat.
     */
    @OnClick({R.id.mLnshopzhifu_fanhui, R.id.mLnshopzhifu_wx, R.id.mLnshopzhifu_zhifubao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLnshopzhifu_fanhui:
                finish();
                break;
            case R.id.mLnshopzhifu_wx:
                flag=2;
                bdZfbbt.setImageResource(R.drawable.ic_pay_check_false);
                mIvshopzhifuWx.setImageResource(R.drawable.ic_pay_check_true);
                break;
            case R.id.mLnshopzhifu_zhifubao:
                flag=1;
                bdZfbbt.setImageResource(R.drawable.ic_pay_check_true);
                mIvshopzhifuWx.setImageResource(R.drawable.ic_pay_check_false);
                break;
        }
    }
    /**
     * Parses the server's payment data as JSON and sends it to WeChat; if any required key is
     * missing, the JSONException is caught and no request is sent.
     */
    public static void weixinpay(Context mContext, String dingdan) {//微信支付

        msgApi = WXAPIFactory.createWXAPI(mContext, wx_appid, true);
        // Registers the app id with the SDK before the request is sent.
        msgApi.registerApp(wx_appid);
        try {
            JSONObject jsonObject = new JSONObject(dingdan);
            req = new PayReq();
            req.appId = jsonObject.getString("appid");
            req.partnerId = jsonObject.getString("partnerid");
            req.prepayId = jsonObject.getString("prepayid");
            req.nonceStr = jsonObject.getString("noncestr");
            req.timeStamp = jsonObject.getString("timestamp");
            // Fixed here rather than taken from the server data.
            req.packageValue = "Sign=WXPay";
            req.sign = jsonObject.getString("sign");
            req.extData = "app data";
            msgApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the same body as alipay, except the pay type is "wxpay" when totalscore is "0" and
     * "scorewxpay" otherwise.
     */
    private void Wxpay() {
        Log.e("shangchengweixin","++++++++++++++++");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsid", getIntent().getStringExtra("goodsid"));
            jsonObject.put("userid",getIntent().getStringExtra("userid"));
            jsonObject.put("totalprice",getIntent().getStringExtra("totalprice"));
            jsonObject.put("totalscore",getIntent().getStringExtra("totalscore"));
            jsonObject.put("totalnum",getIntent().getStringExtra("totalnum"));
            jsonObject.put("items",getIntent().getStringExtra("items"));
            if (getIntent().getStringExtra("totalscore").equals("0")){

                jsonObject.put("paytype","wxpay");
            }else {
                jsonObject.put("paytype","scorewxpay");
            }
            jsonObject.put("adderssid",getIntent().getStringExtra("adderssid"));
            HttpUtils.post(context, "https://shop.example/api.php/Shop/order", jsonObject, new TextCallBack() {
                @Override
                protected void onSuccess(String t) {
                    Log.e("积分支付textTTTTT",t);
                    wxBean = GsonUtil.gsonStr2Object(t, WxBean.class);
                    // Only status "0" goes on to WeChat; getString returns the data field as JSON
                    // text, which weixinpay parses again.
                    if (wxBean.getStatus().equals("0")) {
                        String info= null;
                        try {
                            JSONObject jsonObject1 = new JSONObject(t);
                            info = jsonObject1.getString("data");
                            weixinpay(context,info);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {

                        // A non-zero status ends here with a toast, and no request reaches WeChat.
                        Toast.makeText(context,"支付失败",Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                protected void onFailure(ResponseException e) {
                    Toast.makeText(context,"支付失败",Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
