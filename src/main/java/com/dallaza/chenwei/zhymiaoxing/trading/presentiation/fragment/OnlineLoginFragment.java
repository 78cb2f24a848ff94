/*
 * Shows one call-to-action card whose title, image and button text follow the user's state:
 * register/login when logged out, certification when logged in with an empty authentication field,
 * and recharge otherwise. Tapping the button opens the screen for that state. A logged-in user
 * with no pay password set is sent to set one before recharging. onResume repaints the card
 * because the state can change on those screens before the user comes back.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.utils.DataValidation;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.PersonCertificationActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ReplacePayPassWordActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MaimaiActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

/**
 * @类名: OnlineLoginFragment
 * @功能描述: 星链在线注册登录
 */
public class OnlineLoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Reused across view recreations so the bound views and click listener stay valid.
     */
    private View rootView;
    /**
     * Turns false on reuse so initView, which binds the views, runs once.
     */
    private boolean isFirst = true;
    private TextView mTvTitleOnline;
    private TextView mTvOnlineLogin;
    private ImageView mIvOnlineSelect;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_online_login, container, false);
        } else {
            isFirst = false;
        }
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (null != viewGroup) {
            viewGroup.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFirst) {
            initView();
        }
    }

    @Override
    protected void onLoadData() {

    }

    /**
     * Binds the views and sets the labels for a logged-in user; the logged-out labels are the
     * default title here, with the image and button text set in onResume.
     */
    private void initView() {
        mTvTitleOnline =rootView.findViewById(R.id.mTvTitleOnline);
        mTvTitleOnline.setText("星链在线注册登录");
        mTvOnlineLogin = rootView.findViewById(R.id.mTvOnlineLogin);
        mTvOnlineLogin.setOnClickListener(this);
        mIvOnlineSelect = rootView.findViewById(R.id.mIvOnlineSelect);
        if (AppDataSharedPreferences.getLogin()) {
            // An empty authentication value means the user has not completed certification.
            if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                mTvTitleOnline.setText("星链在线认证");
                mIvOnlineSelect.setImageResource(R.drawable.ic_certification);
                mTvOnlineLogin.setText("马 上 认 证");
            } else {
                mTvTitleOnline.setText("星链在线充值");
                mIvOnlineSelect.setImageResource(R.drawable.ic_recharge);
                mTvOnlineLogin.setText("马 上 充 值");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Routing follows the same state checks as the labels, so the button always opens the
        // screen its text names.
        if (id == R.id.mTvOnlineLogin) {
            if (AppDataSharedPreferences.getLogin()) {
                if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())) {
                    PersonCertificationActivity.showClass(getActivity());
                } else {
                    // An authenticated user with no pay password is sent to set one before any
                    // recharge screen opens.
                    if (!MainContext.getUser_2().getUser().isPayPassword()){
                        ReplacePayPassWordActivity.showClass(getActivity());
                    }else {
                        RechargeActivity.showClass(getActivity(),1);
                        // MaimaiActivity, when it hosts this card, is finished after the recharge
                        // screen is started; hosted by MainActivity there may be none yet.
                        if (MaimaiActivity.maimaiActivity != null) MaimaiActivity.maimaiActivity.finish();
                    }

                }
            } else {
                // A logged-out user goes to the login screen, with 1 as its second argument.
                LoginActivity.showClass(getActivity(),1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the views bound in initView, so it relies on the first onViewCreated having run; it
        // covers all three states, including the logged-out one.
        if (AppDataSharedPreferences.getLogin()){
            if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())){
                mTvTitleOnline.setText("星链在线认证");
                mIvOnlineSelect.setImageResource(R.drawable.ic_certification);
                mTvOnlineLogin.setText("马 上 认 证");
            }else {
                mTvTitleOnline.setText("星链在线充值");
                mIvOnlineSelect.setImageResource(R.drawable.ic_recharge);
                mTvOnlineLogin.setText("马 上 充 值");
            }
        }else {
            mTvTitleOnline.setText("星链在线注册登录");
            mIvOnlineSelect.setImageResource(R.drawable.ic_registered);
            mTvOnlineLogin.setText("注 册 / 登 录");
        }
    }
}
