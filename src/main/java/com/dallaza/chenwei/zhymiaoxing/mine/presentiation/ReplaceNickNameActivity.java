/*
 * Lets the user edit their nickname. The screen opens with the field prefilled from the value
 * passed to showClass. A "保存" text view is placed on the header's right side, and tapping it sends
 * the trimmed input to the presenter. The presenter answers through loadingSuccess or
 * loadingError. On success the cached user from MainContext is updated with the same trimmed text,
 * an event is posted on the default EventBus, and the screen closes.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dm.utils.DataValidation;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.ReplaceNickNameContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.ReplaceNickNamePresenter;

import de.greenrobot.event.EventBus;

public class ReplaceNickNameActivity extends BaseParamActivity implements ReplaceNickNameContract.View {
    private EditText mEtNickNameReplace;
    /**
     * Filled from the "nickName" extra in onInitParams, and "" when that extra is absent.
     */
    private String nickName;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_nickname);
        setHeaderTitle("修改昵称");
        TextView textView=new TextView(getContext());
        textView.setText("保存");
        textView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_222222));
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        mTitleHeaderBar.setCustomizedRightView(textView);
        mTitleHeaderBar.getRightViewContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input never reaches the presenter; the user only sees a
                // toast.
                if (DataValidation.isEmpty(mEtNickNameReplace.getText().toString().trim())){
                    showToast("请输入昵称");
                }else {
                    mPresenter.loadInfo(mEtNickNameReplace.getText().toString().trim());
                }
            }
        });
        // initView puts nickName into the field, so it relies on onInitParams having already
        // filled nickName.
        initView();
        // mPresenter is assigned only in setPresenter, and the save handler calls it, so it must
        // be set before the first tap on save.
        new ReplaceNickNamePresenter(this);
    }

    private void initView() {
        mEtNickNameReplace = (EditText) findViewById(R.id.mEtNickNameReplace);
        mEtNickNameReplace.setText(nickName);
        if (!DataValidation.isEmpty(nickName)){
            if (nickName.length()>8){
                nickName=nickName.substring(0,7);
            }
            mEtNickNameReplace.setSelection(nickName.length());
        }
    }

    private ReplaceNickNameContract.Presenter mPresenter;
    /**
     * Starts this screen with the current nickname stored under the "nickName" key, which
     * onInitParams reads back.
     */
    public static void showClass(Activity activity,String nickName){
        Intent intent=new Intent(activity,ReplaceNickNameActivity.class);
        intent.putExtra("nickName",nickName);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        nickName=bundle.getString("nickName","");
    }

    @Override
    public void loadingSuccess() {
        showToast("修改昵称成功");
        // The nickname saved into the cached user is read again from the field's trimmed text, not
        // from the nickName field.
        UserInfoBean userInfoBean= MainContext.getUser_2();
        userInfoBean.getUser().setNickname(mEtNickNameReplace.getText().toString().trim());
        MainContext.setUser(userInfoBean);
        // Posts an EventDetail carrying code 557 on the default EventBus, then closes the screen.
        EventBus.getDefault().post(new EventDetail(557));
        finish();
    }

    @Override
    public void loadingError(String message) {
        showToast(message);
    }

    @Override
    public void setPresenter(ReplaceNickNameContract.Presenter presenter) {
        this.mPresenter=presenter;
    }
}
