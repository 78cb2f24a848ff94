/*
 * Lets the user choose between simplified and traditional Chinese for the app. The choice is
 * stored as a language code in AppDataSharedPreferences, where "0" selects traditional and any
 * other value is shown as simplified. onCreate reads the stored code to convert the title and the
 * traditional label, and it puts the check icon on the current choice, setting isSim or istrans to
 * match. onViewClicked moves the check icon, records the tapped code in isSimAndTran and sets
 * isUpdate when that code differs from the stored one. Only a click on the header's right-hand
 * view commits the choice: it saves the code, starts MainActivity in a cleared task and ends the
 * process.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ui.activity.BaseActivity;
import com.dm.utils.DataValidation;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class MoreLanguageAct extends BaseActivity {

    @BindView(R.id.mIvSwitchSimplified)
    ImageView mIvSwitchSimplified;
    @BindView(R.id.mLayoutSimplified)
    LinearLayout mLayoutSimplified;
    @BindView(R.id.mIvSwitchTraditional)
    ImageView mIvSwitchTraditional;
    @BindView(R.id.mLayoutTraditional)
    LinearLayout mLayoutTraditional;
    @BindView(R.id.mTvSimplified)
    TextView mTvSimplified;
    @BindView(R.id.mTvTraditiona)
    TextView mTvTraditiona;
    private JChineseConvertor jChineseConvertor;
    private TextView mTvMoreLanguageRight;
    private View mView;
    /**
     * True only when the latest tap chose the language that is not stored; the header click
     * listener saves nothing while it is false.
     */
    private boolean isUpdate = false; //是否更新


    /**
     * isSim and istrans record the language stored when onCreate ran, and onViewClicked compares
     * each tap against them.
     */
    private boolean isSim = false; //标识简体true
    private boolean istrans = false; //标识繁体true
    /**
     * Holds the code of the last tapped row, "1" or "0"; it stays empty until a row is tapped, and
     * the header click does nothing while it is empty.
     */
    private String isSimAndTran = ""; //标识更新

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_language);
        ButterKnife.bind(this);
        // The converter is needed just below to turn simplified text into traditional when the
        // stored code is "0".
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // When traditional is stored, s2t converts both the title and the traditional row label so
        // the page shows in traditional; the simplified label keeps its layout text.
        if (AppDataSharedPreferences.getLanguage().equals("0")) {
            String title = jChineseConvertor.s2t("语言设置"); //头部
            String m = mTvTraditiona.getText().toString().trim() ;
            String mi = jChineseConvertor.s2t(m);
            ViewUtil.bindView(mTvTraditiona, mi);
            setHeaderTitle(title);
        } else {
            setHeaderTitle("语言设置");
        }

        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The right-hand view is inflated without a parent and handed to the title bar to host;
        // the click listener goes on the bar's right container, not on the text view itself.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.more_language_right, null);
        mTvMoreLanguageRight = (TextView) mView.findViewById(R.id.mTvMoreLanguageRight);
        mTitleHeaderBar.setCustomizedRightView(mView);
        mTitleHeaderBar.getRightViewContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with "1" stored, the user taps the traditional row, so isSimAndTran is
                // "0" and isUpdate is true; this click then saves "0" and restarts.
                if (isUpdate && !DataValidation.isEmpty(isSimAndTran)) {
                    AppDataSharedPreferences.setLanguage(isSimAndTran);
                    // The saved value is checked again, so only the two known codes lead to the
                    // restart. CLEAR_TASK with NEW_TASK makes MainActivity the root of a fresh
                    // task, and then the current process is killed, so nothing loaded under the
                    // old code stays in memory.
                    if (AppDataSharedPreferences.getLanguage().equals("0")||AppDataSharedPreferences.getLanguage().equals("1")) {
                        Intent intent = new Intent(MoreLanguageAct.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }
            }
        });
        // Puts the check icon on the stored choice: "0" marks traditional, and any other value
        // marks simplified.
        if (AppDataSharedPreferences.getLanguage().equals("0")) {
            ViewUtil.bindView(mIvSwitchTraditional, R.drawable.ic_more_language_true);
            ViewUtil.bindView(mIvSwitchSimplified, null);
            istrans = true;
            isSim = false;
        } else {
            ViewUtil.bindView(mIvSwitchTraditional, null);
            ViewUtil.bindView(mIvSwitchSimplified, R.drawable.ic_more_language_true);

            isSim = true;
            istrans = false;
        }
    }

    /**
     * 外部调用以下方法即可开启新的Activity
     */
    public static void showClass(Activity curActivity) {
        Intent intent = new Intent(curActivity, MoreLanguageAct.class);

        curActivity.startActivity(intent);

    }

    /**
     * Tapping the row that is already stored clears isUpdate and greys the header text (999999),
     * while tapping the other row sets isUpdate and darkens it (222222). In both cases the icon
     * and visibility move to the tapped row and isSimAndTran takes its code. So with "1" stored,
     * tapping traditional and then simplified ends with isUpdate false and nothing to save.
     */
    @OnClick({R.id.mLayoutSimplified, R.id.mLayoutTraditional})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLayoutSimplified:
                if (isSim) {
                    isUpdate = false;
                    mTvMoreLanguageRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                } else {
                    isUpdate = true;
                    mTvMoreLanguageRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
                }
                mIvSwitchTraditional.setVisibility(View.GONE);
                mIvSwitchSimplified.setVisibility(View.VISIBLE);
                ViewUtil.bindView(mIvSwitchTraditional, null);
                ViewUtil.bindView(mIvSwitchSimplified, R.drawable.ic_more_language_true);
                isSimAndTran = "1";
                break;
            case R.id.mLayoutTraditional:
                if (istrans) {
                    isUpdate = false;
                    mTvMoreLanguageRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                } else {
                    isUpdate = true;
                    mTvMoreLanguageRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
                }
                mIvSwitchTraditional.setVisibility(View.VISIBLE);
                mIvSwitchSimplified.setVisibility(View.GONE);
                ViewUtil.bindView(mIvSwitchTraditional, R.drawable.ic_more_language_true);
                ViewUtil.bindView(mIvSwitchSimplified, null);
                isSimAndTran = "0";
                break;
        }
    }
}
