/*
 * Handles Sina Weibo share callbacks by inheriting all behaviour from Umeng's callback activity.
 */
package com.dallaza.chenwei.zhymiaoxing;

import android.os.Bundle;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity  extends WBShareCallBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
