/*
 * Overrides getPageTitle and getPageUrl of ProtocolWebActivity with a fixed title and address;
 * showClass starts it with a plain Intent carrying no extras, so unlike the K-line page it reads
 * no parameters.
 */
package com.dallaza.chenwei.zhymiaoxing.film.presention;

import android.app.Activity;
import android.content.Intent;

import com.dallaza.chenwei.zhymiaoxing.protocol.ProtocolWebActivity;

/**
 * 影视投资协议（投资页的《投资协议》打开）
 */
public class FilmInvestProtocolActivity extends ProtocolWebActivity {

    @Override
    protected String getPageTitle() {
        return "投资协议";
    }

    @Override
    protected String getPageUrl() {
        return "http://app.example/api.php/Protocol/filmprotocol";
    }

    public static void showClass(Activity activity) {
        activity.startActivity(new Intent(activity, FilmInvestProtocolActivity.class));
    }
}
