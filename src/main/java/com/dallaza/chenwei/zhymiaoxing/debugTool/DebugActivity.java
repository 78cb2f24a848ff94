/*
 * Debug screen that switches the app between two servers, toggles an HTTPS setting and edits
 * custom main and web URLs, all stored through AppDataSharedPreferences. The two server switches
 * exclude each other, and every switch listener sets isUpdate. Either title-bar item logs the user
 * out. When isUpdate is set, it relaunches MainActivity in a cleared task and kills the process.
 * Otherwise the back item finishes and the right item leaves the screen open.
 */
package com.dallaza.chenwei.zhymiaoxing.debugTool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

public class DebugActivity extends BaseParamActivity implements View.OnClickListener {

    private LinearLayout mLayoutCallBack;
    private TextView mTvTitle;
    private LinearLayout mLayoutRightItem;
    private Switch mTimechenSwitch;
    private Switch mTimeflySwitch;


    /**
     * Set by any switch change and read by both title-bar items to decide whether leaving restarts
     * the app.
     */
    private boolean isUpdate = false;
    private Switch mHttpsSwitch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug);

        showUI();
    }

    private void showUI() {

        mLayoutCallBack = (LinearLayout) findViewById(R.id.mLayoutCallBack);
        mLayoutCallBack.setOnClickListener(this);

        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvTitle.setText("Debug");

        mLayoutRightItem = (LinearLayout) findViewById(R.id.mLayoutRightItem);
        mLayoutRightItem.setOnClickListener(this);

        mTimechenSwitch = (Switch) findViewById(R.id.TimechenSwitch);
        // Unchecking the other server switch comes first, so that switch's listener clears both
        // URLs before this branch writes server one's URLs and checks HTTPS, and the last writes
        // win. The switches this uses are found further down, which works because it first fires
        // at the setChecked calls after all of them are assigned.
        mTimechenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mTimeflySwitch.setChecked(false);
                    AppDataSharedPreferences.setMainURL("https://app.server-one.example");
                    AppDataSharedPreferences.setWebURL("https://app.server-one.example");

                    mHttpsSwitch.setChecked(true);
                } else {
                    AppDataSharedPreferences.setMainURL("");
                    AppDataSharedPreferences.setWebURL("");
                    mHttpsSwitch.setChecked(false);
                }

                isUpdate = true;
            }
        });

        mTimeflySwitch = (Switch) findViewById(R.id.TimeflySwitch);
        // Mirror of the first switch: unchecking server one first makes its listener clear the
        // URLs and check HTTPS, then this branch writes server two's URLs and unchecks HTTPS.
        mTimeflySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mTimechenSwitch.setChecked(false);
                    AppDataSharedPreferences.setMainURL("http://apptest.server-two.example");
                    AppDataSharedPreferences.setWebURL("http://apptest.server-two.example");

                    mHttpsSwitch.setChecked(false);
                } else {
                    AppDataSharedPreferences.setMainURL("");
                    AppDataSharedPreferences.setWebURL("");

                    mHttpsSwitch.setChecked(true);
                }
                isUpdate = true;

            }
        });

        mHttpsSwitch = (Switch) findViewById(R.id.mHTTPSSwitch);
        // Checked stores "2" and unchecked "1"; the same "2" is read back below to restore the
        // switch.
        mHttpsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    AppDataSharedPreferences.setHTTPS("2");
                } else {
                    AppDataSharedPreferences.setHTTPS("1");
                }
                isUpdate = true;
            }
        });


        webIpEditText = (EditText) findViewById(R.id.webIpEditText);
        ipEditText = (EditText) findViewById(R.id.ipEditText);
        // Each setChecked that changes a switch's state fires its listener, which can rewrite the
        // stored URLs and HTTPS value and set isUpdate, hence the reset at the end of setup. If
        // neither server name matches, both switches keep their layout state.
        if (Config.server.contains("app.server-one.example")) {
            mTimechenSwitch.setChecked(true);
            mTimeflySwitch.setChecked(false);
        } else if (Config.server.contains("apptest.server-two.example")) {
            mTimechenSwitch.setChecked(false);
            mTimeflySwitch.setChecked(true);
        }

        Log.v("URL", Config.server);

        // Fills the edit boxes from the stored custom URLs, the values the right item saves.
        String webURL = AppDataSharedPreferences.getCustomWebURL();
        webIpEditText.setText(webURL);

        String mainURL = AppDataSharedPreferences.getCustomMainURL();
        ipEditText.setText(mainURL);

        // Runs after the server preselection, so the HTTPS value read here may already be one
        // written by those listeners; setting the switch may fire its listener again.
        if (AppDataSharedPreferences.getHTTPS().equals("2")){
            mHttpsSwitch.setChecked(true);
        } else {
            mHttpsSwitch.setChecked(false);
        }

        // Only changes made by the user after setup count.
        isUpdate = false;


    }

    /**
     * Starts this screen from any activity without extras, matching the empty onInitParams.
     */
    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, DebugActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle extras) {
    }

    EditText ipEditText;
    EditText webIpEditText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayoutCallBack:
                // Logs out before leaving: clears the login flag, blanks the token of the current
                // user when there is one, stores that user (possibly null) back in MainContext and
                // clears the saved user.
                AppDataSharedPreferences.setLogin(false);
                UserInfoBean user = MainContext.getUser_2();
                if (user != null) user.setToken("");
                MainContext.setUser(user);
                AppDataSharedPreferences.setUser("");
                if (isUpdate) {
                    // Server settings changed, so MainActivity starts in a new, cleared task and
                    // the process is then killed, discarding static state held in memory.
                    Intent intent = new Intent(DebugActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    //杀死进程
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } else {
                    finish();
                }
                break;
            case R.id.mLayoutRightItem:
                // Saves both custom URLs, then runs the same logout steps as the back item.
                AppDataSharedPreferences.setmCustomMainURL(ipEditText.getText().toString());
                AppDataSharedPreferences.setCustomWebURL(webIpEditText.getText().toString());

                AppDataSharedPreferences.setLogin(false);
                UserInfoBean user2 = MainContext.getUser_2();
                if (user2 != null) user2.setToken("");
                MainContext.setUser(user2);
                AppDataSharedPreferences.setUser("");

                // Only switch changes set isUpdate, so saving edited URLs alone neither restarts
                // the app nor closes the screen.
                if (isUpdate) {
                    Intent homeintent = new Intent(DebugActivity.this, MainActivity.class);
                    homeintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(homeintent);
                    //杀死进程
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
                break;

        }
    }
}
