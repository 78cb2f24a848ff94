// Stand-in for com.umeng.socialize.media.WBShareCallBackActivity (Umeng share SDK): the Weibo return screen; with no share under way it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
