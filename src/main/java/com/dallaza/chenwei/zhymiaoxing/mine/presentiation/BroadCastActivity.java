/*
 * Hosts a MsgFragment in the mFramLayoutBroadCast container under a header title; the fragment
 * supplies all the content.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment.MsgFragment;

public class BroadCastActivity extends BaseParamActivity {
    private FrameLayout mFramLayoutBroadCast;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_broadcast);
        setHeaderTitle("公告栏");

        mFramLayoutBroadCast = (FrameLayout) findViewById(R.id.mFramLayoutBroadCast);
        MsgFragment msgFragment = new MsgFragment();
        // replace rather than add keeps a single fragment in the container; commit is carried out
        // after onCreate returns, not immediately.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mFramLayoutBroadCast, msgFragment).commit();
    }

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void showClass(Activity context) {
        Intent intent = new Intent(context, BroadCastActivity.class);
        context.startActivity(intent);
    }
}
