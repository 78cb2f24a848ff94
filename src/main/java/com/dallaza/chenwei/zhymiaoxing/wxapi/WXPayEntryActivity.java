package com.dallaza.chenwei.zhymiaoxing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页。WeChat starts it after a PayReq; it hands the result to the IZhiFuBack that the
 * paying screen registered last, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WX_APP_ID"; //微信支付 appid

    private static IZhiFuBack iZhiFuBack;

    private IWXAPI api;

    /**
     * Only the last registered callback is kept; the paying screens register in onResume.
     */
    public static void setiZhiFuBack(IZhiFuBack back) {
        iZhiFuBack = back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 成功，-1 错误，-2 用户取消
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && iZhiFuBack != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                iZhiFuBack.onSuccess();
            } else {
                iZhiFuBack.onError();
            }
        }
        finish();
    }
}
