/*
 * Shows a landscape web page whose address ends in a goods id: showClass puts the id into the
 * Intent under "id", onInitParams looks up that same key, and getPageUrl appends the value to a
 * fixed path.
 */
package com.dallaza.chenwei.zhymiaoxing.detail.presention;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dallaza.chenwei.zhymiaoxing.protocol.ProtocolWebActivity;

/**
 * K线横屏页：网页里 pageType 为 "landscape" 时由 ActivityWebView 打开，extra "id" 是商品 id。
 */
public class ActivityWebViewKLine extends ProtocolWebActivity {

    private String id;

    @Override
    protected void onInitParams(Bundle bundle) {
        // Bundle.getString returns the default for a missing key or a null value, so both give ""
        // and the url ends in "/id/"; with id "42" it ends in "/id/42".
        id = bundle.getString("id", "");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageTitle() {
        return "K线";
    }

    @Override
    protected String getPageUrl() {
        return "http://app.example/api.php/Details/kline/id/" + id;
    }

    public static void showClass(Activity activity, String id) {
        Intent intent = new Intent(activity, ActivityWebViewKLine.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
