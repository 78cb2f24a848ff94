/*
 * Shows an order confirmation screen for one shop item and then places the order. On create,
 * getdata posts the item id, sku and quantity from the launch intent plus the current user id. It
 * parses the reply into orderBean and sends a result code to handler, which either fills the views
 * or closes the screen. The address can be replaced through MineDizhiActivity, whose result sets
 * addreid. The pay button needs a chosen address: a total price of "0" leads to a confirmation
 * dialog and a points-only order through scorepay, while any other price passes the order details
 * to ShopzhifuActivity.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ui.activity.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MineDizhiActivity;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.ScorepayBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.ShopOrderBean;
import com.dallaza.chenwei.zhymiaoxing.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderActivity extends BaseParamActivity {

    @BindView(R.id.mShopOrderCallBack)
    LinearLayout mShopOrderCallBack;
    @BindView(R.id.shopOrder_title)
    TextView shopOrderTitle;
    @BindView(R.id.mLayoutDetailPurchaseShare)
    LinearLayout mLayoutDetailPurchaseShare;
    @BindView(R.id.mLayoutTabTitle)
    RelativeLayout mLayoutTabTitle;
    @BindView(R.id.shoporder_adrname)
    TextView shoporderAdrname;
    @BindView(R.id.shoporder_adradres)
    TextView shoporderAdradres;
    @BindView(R.id.shoporder_adrupdate)
    TextView shoporderAdrupdate;
    @BindView(R.id.shoporder_shopimg)
    ImageView shoporderShopimg;
    @BindView(R.id.shoporder_shopname)
    TextView shoporderShopname;
    @BindView(R.id.shoporder_shopleixing)
    TextView shoporderShopleixing;
    @BindView(R.id.shoporder_shopdanjia)
    TextView shoporderShopdanjia;
    @BindView(R.id.shoporder_shopnum)
    TextView shoporderShopnum;
    @BindView(R.id.shoporder_shopzongjia)
    TextView shoporderShopzongjia;
    @BindView(R.id.shoporder_shopzongjias)
    TextView shoporderShopzongjias;
    @BindView(R.id.shoporder_zhifu)
    TextView shoporderZhifu;
    @BindView(R.id.shoporder_shopjifen)
    TextView shoporderShopjifen;
    /**
     * Set to this activity in onCreate and cast to BaseActivity to show and hide the loading view.
     */
    private Context context;
    /**
     * Filled by getdata's success callback; the click handler, scorepay and handler read it, so
     * they rely on the order reply having arrived.
     */
    private ShopOrderBean orderBean;
    /**
     * The empty string means no address has been chosen; the pay button refuses to go on until
     * this is filled from the server reply or from the address picker.
     */
    private String addreid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        getdata();
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    /**
     * One method handles all three clickable views bound in ShopOrderActivity_ViewBinding, and the
     * view id selects the action.
     */
    @OnClick({R.id.mShopOrderCallBack, R.id.shoporder_adrupdate, R.id.shoporder_zhifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mShopOrderCallBack:
                finish();
                break;
            case R.id.shoporder_adrupdate:
                Intent intent = new Intent(context, MineDizhiActivity.class);
                // Request code 1 pairs with onActivityResult, which reacts only to code 1.
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
                break;
            case R.id.shoporder_zhifu:
                if (addreid.equals("")) {
                    Toast.makeText(context, "请选择地址", Toast.LENGTH_SHORT).show();
                } else {
                    // The total price is compared as a string, so only exactly "0" takes the
                    // points-only path; a value such as "0.00" goes to ShopzhifuActivity.
                    if (orderBean.getData().getTotalprice().equals("0")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("确定消费" + orderBean.getData().getTotalscore() + "积分购买商品");
                        // The negative button does nothing beyond the dialog's own dismissal.
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                scorepay();
                            }
                        });
                        builder.show();

                    } else {
                        Intent intent2 = new Intent(context, ShopzhifuActivity.class);
                        intent2.putExtra("goodsid", orderBean.getData().getGoodsid());
                        intent2.putExtra("userid", MainContext.getUser_2().getUser().getId());
                        intent2.putExtra("totalprice", orderBean.getData().getTotalprice());
                        intent2.putExtra("totalscore", orderBean.getData().getTotalscore());
                        // The quantity comes from this activity's launch intent rather than from
                        // orderBean, as it does in scorepay.
                        intent2.putExtra("totalnum", getIntent().getStringExtra("num"));
                        intent2.putExtra("items", orderBean.getItems());
                        intent2.putExtra("paytype", "score");
                        intent2.putExtra("adderssid", addreid);
                        startActivity(intent2);
                    }
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as when the picker closes without a choice, leaves the shown address
        // and addreid unchanged.
        if (requestCode == 1) {
            if (data != null) {
                // Name and phone share one line, separated by three spaces, the same as in handler
                // case 1.
                shoporderAdrname.setText(data.getStringExtra("adname") + "   " + data.getStringExtra("adphone"));
                shoporderAdradres.setText(data.getStringExtra("adcity"));
                addreid = data.getStringExtra("adid");
            }
        }
    }

    /**
     * Posts the order preview request and dismisses the loading view in both callbacks before
     * sending a message. Status "0" gives message 1. Any other status, or a failed request, gives
     * message 2, which closes the screen.
     */
    private void getdata() {
        ((BaseActivity) context).showLoadingView();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsid", getIntent().getStringExtra("id"));
            jsonObject.put("userid", MainContext.getUser_2().getUser().getId());
            jsonObject.put("sku", getIntent().getStringExtra("sku"));
            jsonObject.put("num", getIntent().getStringExtra("num"));
            Log.e("订单确认", jsonObject + "");
            HttpUtils.post(context, "http://app.example/api.php/Shop/orderMake",
                    jsonObject, new TextCallBack() {
                        @Override
                        protected void onSuccess(String text) {
                            ((BaseActivity) context).dismissLoadingView();
                            Log.e("订单确认text", text + "");
                            Message message = new Message();
                            // orderBean is replaced here before the status check and read later
                            // when handler processes the message.
                            orderBean = GsonUtil.gsonStr2Object(text, ShopOrderBean.class);
                            if (orderBean.getStatus().equals("0")) {
                                message.what = 1;
                            } else {
                                message.what = 2;
                            }
                            handler.sendMessage(message);
                        }

                        @Override
                        protected void onFailure(ResponseException exception) {
                            ((BaseActivity) context).dismissLoadingView();
                            handler.sendEmptyMessage(2);
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Places a points-only order using the totals from orderBean, the launch quantity and the
     * chosen address id. Status "0" gives message 3 and any other status gives message 4. A failed
     * request only dismisses the loading view, so no message is sent and the screen stays as it
     * is.
     */
    private void scorepay() {
        ((BaseActivity) context).showLoadingView();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsid", orderBean.getData().getGoodsid());
            jsonObject.put("userid", MainContext.getUser_2().getUser().getId());
            jsonObject.put("totalprice", orderBean.getData().getTotalprice());
            jsonObject.put("totalscore", orderBean.getData().getTotalscore());
            jsonObject.put("totalnum", getIntent().getStringExtra("num"));
            jsonObject.put("items", orderBean.getItems());
            jsonObject.put("paytype", "score");
            jsonObject.put("adderssid", addreid);
            Log.e("积分支付jsonObject", jsonObject + "");
            HttpUtils.post(context, "http://app.example/api.php/Shop/order",
                    jsonObject, new TextCallBack() {
                        @Override
                        protected void onSuccess(String text) {
                            Log.e("积分支付text", text);
                            ((BaseActivity) context).dismissLoadingView();
                            Message message = new Message();
                            scorepayBean = GsonUtil.gsonStr2Object(text, ScorepayBean.class);
                            if (scorepayBean.getStatus().equals("0")) {
                                message.what = 3;
                            } else {
                                message.what = 4;
                            }
                            handler.sendMessage(message);
                        }

                        @Override
                        protected void onFailure(ResponseException exception) {
                            ((BaseActivity) context).dismissLoadingView();

                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by scorepay's success callback and read by handler cases 3 and 4.
     */
    private ScorepayBean scorepayBean;

    /**
     * Created without a Looper argument during construction, so it is bound to the thread that
     * builds the activity. getdata sends codes 1 and 2, and scorepay sends codes 3 and 4.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The server address is shown, and addreid set from it, only when its name is
                    // non-null and non-empty; otherwise addreid keeps its earlier value, initially
                    // "", and the user must pick an address.
                    if (orderBean.getData().getAddress().getName() != null &&
                            !orderBean.getData().getAddress().getName().equals("")) {
                        shoporderAdrname.setText(orderBean.getData().getAddress().getName() + "   " + orderBean.getData().getAddress().getMobile());
                        shoporderAdradres.setText(orderBean.getData().getAddress().getAddress());
                        addreid = orderBean.getData().getAddress().getId();
                    }
                    shoporderShopname.setText(orderBean.getData().getName());
                    shoporderShopleixing.setText(orderBean.getData().getSkuattr());
                    ImageLoader.getInstance().displayImage(orderBean.getData().getPic(),
                            shoporderShopimg);
                    shoporderShopdanjia.setText("¥ " + orderBean.getData().getPrice());
                    shoporderShopjifen.setText("积分：" + orderBean.getData().getScore());
                    shoporderShopnum.setText("x " + getIntent().getStringExtra("num"));
                    // Both total labels get identical text, for example "¥ 12.00积分:50" for a total
                    // price of 12.00 and a total score of 50.
                    shoporderShopzongjia.setText("¥ " + orderBean.getData().getTotalprice() + "积分:" + orderBean.getData().getTotalscore());
                    shoporderShopzongjias.setText("¥ " + orderBean.getData().getTotalprice() + "积分:" + orderBean.getData().getTotalscore());
                    break;
                case 2:
                    // Reached on a non-"0" status as well as on network failure, and in both cases
                    // it closes the screen.
                    Toast.makeText(context, "信息获取失败请检查网络。。。", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 3:
                    Toast.makeText(context, scorepayBean.getMessage(), Toast.LENGTH_SHORT).show();
                    // The result screen gets the payment time, the order id, the points total, the
                    // item name from this activity's launch intent and the type "积分". This screen
                    // then finishes, so back does not return to an order already placed.
                    Intent intent = new Intent(context, ShoppayEndActivity.class);
                    intent.putExtra("time", scorepayBean.getData().getPaytime());
                    intent.putExtra("order", scorepayBean.getData().getOid());
                    intent.putExtra("money", "积分：" + orderBean.getData().getTotalscore());
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("type", "积分");
                    startActivity(intent);
                    finish();
                    break;
                case 4:
                    // The server's message is shown and the screen stays open, so the user can try
                    // again.
                    Toast.makeText(context, scorepayBean.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

}
