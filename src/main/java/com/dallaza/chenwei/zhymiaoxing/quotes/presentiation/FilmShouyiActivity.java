package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation;

import android.app.Activity;
import android.content.Intent;

import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.protocol.ProtocolWebActivity;

/**
 * 电影分红界面：当前用户的影视投资分红，网页展示。Opened from the finance hub when the user has
 * invested (isInves "1"), so a user is logged in.
 */
public class FilmShouyiActivity extends ProtocolWebActivity {

    @Override
    protected String getPageTitle() {
        return "电影分红";
    }

    @Override
    protected String getPageUrl() {
        return Config.whfilmjilu + "?uid=" + MainContext.getUser_2().getUser().getId();
    }

    public static void showClass(Activity activity) {
        activity.startActivity(new Intent(activity, FilmShouyiActivity.class));
    }
}
