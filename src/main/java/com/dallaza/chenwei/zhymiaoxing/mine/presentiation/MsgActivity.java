/*
 * Shows the message screen: it sets the title and puts a new BroadCastFragment into the mLayoutMsg
 * container through a replace transaction. The screen takes no launch parameters, so onInitParams
 * is empty and showClass starts it with a plain intent.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment.BroadCastFragment;

public class MsgActivity extends BaseParamActivity {

    private FrameLayout mLayoutMsg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_msg);
        setHeaderTitle("消息");

        mLayoutMsg = (FrameLayout) findViewById(R.id.mLayoutMsg);
        FragmentManager fragmentManager = getSupportFragmentManager();
        BroadCastFragment broadCastFragment = new BroadCastFragment();
        // This runs on every onCreate, recreation included, so any fragment restored into
        // mLayoutMsg is swapped for a new one; committing inside onCreate happens before state is
        // saved.
        fragmentManager.beginTransaction().replace(R.id.mLayoutMsg,broadCastFragment).commit();
    }

    public static void showClass(Activity curActivity) {
        Intent intent = new Intent(curActivity, MsgActivity.class);
        curActivity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
    }
}
