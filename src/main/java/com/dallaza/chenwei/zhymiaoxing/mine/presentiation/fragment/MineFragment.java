package com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.elnotia.data.model.model.DataItem;
import cc.elnotia.data.model.model.DataResult;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.utils.DataValidation;
import com.dm.utils.ViewUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.ambitus.OrderListActivity;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;
import com.dallaza.chenwei.zhymiaoxing.meet.presention.MeetDetailActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.MineFragmentContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.MineFragmentPresenter;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.AccountSecurityActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ContactUsActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.FeedbackActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.FinancialManagementActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MineDizhiActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MineQiandaoActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MsgActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MyCollectionActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.SettingActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.UserProtoolActivity;
import com.dallaza.chenwei.zhymiaoxing.protocol.CommonProblemActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MaimaiActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.web.InviteFriendsActivity;

import de.greenrobot.event.EventBus;

public class MineFragment extends BaseFragment implements View.OnClickListener, MineFragmentContract.View
        , BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.mIvMineSmallPhoto)
    ImageView mIvMineSmallPhoto;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.mTvMineStockName)
    TextView mTvMineStockName;
    @BindView(R.id.mLayoutMineLogin)
    LinearLayout mLayoutMineLogin;
    @BindView(R.id.mIvMineMsg)
    ImageView mIvMineMsg;
    @BindView(R.id.mIvMineSetting)
    ImageView mIvMineSetting;
    @BindView(R.id.mTvMineTotalAmount)
    TextView mTvMineTotalAmount;
    @BindView(R.id.mTvMineAvailableAmount)
    TextView mTvMineAvailableAmount;
    @BindView(R.id.mTvMineInUseAmount)
    TextView mTvMineInUseAmount;
    @BindView(R.id.mLayoutMineFinancialManagement)
    LinearLayout mLayoutMineFinancialManagement;
    @BindView(R.id.mLayoutMineAccountSecurity)
    LinearLayout mLayoutMineAccountSecurity;
    @BindView(R.id.mLayoutMineBookingDetails)
    LinearLayout mLayoutMineBookingDetails;
    @BindView(R.id.mLayoutMineMyCollection)
    LinearLayout mLayoutMineMyCollection;
    @BindView(R.id.mLayoutMineAboutUs)
    LinearLayout mLayoutMineAboutUs;
    @BindView(R.id.mLayoutMineAgreement)
    LinearLayout mLayoutMineAgreement;
    @BindView(R.id.mLayoutSmallRed)
    TextView mLayoutSmallRed;
    @BindView(R.id.mRefreshMine)
    BGARefreshLayout mRefreshMine;
    @BindView(R.id.mLayoutMineCollection)
    LinearLayout mLayoutMineCollection;
    @BindView(R.id.mLayoutMineZhouBian)
    LinearLayout mLayoutMineZhouBian;
    @BindView(R.id.mLayoutMineGouDa)
    LinearLayout mLayoutMineGouDa;
    @BindView(R.id.mLayoutMineInviteFriends)
    LinearLayout mLayoutMineInviteFriends;
    @BindView(R.id.mTvMineFinancialManagement)
    TextView mTvMineFinancialManagement;
    @BindView(R.id.mTvMineAccountSecurity)
    TextView mTvMineAccountSecurity;
    @BindView(R.id.mTvMineBookingDetails)
    TextView mTvMineBookingDetails;
    @BindView(R.id.mTvMineMyCollection)
    TextView mTvMineMyCollection;
    @BindView(R.id.mTvMineAboutUs)
    TextView mTvMineAboutUs;
    @BindView(R.id.mTvMineAgreement)
    TextView mTvMineAgreement;
    @BindView(R.id.mTvMineCollection)
    TextView mTvMineCollection;
    @BindView(R.id.mTvMineZhouBian)
    TextView mTvMineZhouBian;
    @BindView(R.id.mTvMineGouDa)
    TextView mTvMineGouDa;
    @BindView(R.id.mTvMineInviteFriends)
    TextView mTvMineInviteFriends;
    @BindView(R.id.mLayoutMinejifenLin)
    LinearLayout mLayoutMinejifenLin;
    @BindView(R.id.mLayoutMinedizhilin)
    LinearLayout mLayoutMinedizhilin;
    @BindView(R.id.mLayoutMineshopordlin)
    LinearLayout mLayoutMineshopordlin;
    @BindView(R.id.mLayoutMinemyjiaoyilin)
    LinearLayout mLayoutMinemyjiaoyilin;

    private View rootView;
    Unbinder unbinder;
    private MineFragmentContract.Presenter mPresenter;
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused on later calls
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        } else {
            isFirst = false;
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        new MineFragmentPresenter(this);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFirst) {
            initView();
        }

        if (!AppDataSharedPreferences.getLogin()) {
            ViewUtil.bindCircleImageView(mIvMineSmallPhoto, R.drawable.ic_default_photo);
            ViewUtil.bindView(mTvMineInUseAmount, 0.00);
            ViewUtil.bindView(mTvMineAvailableAmount, 0.00);
            ViewUtil.bindView(mTvMineTotalAmount, 0.00);
            ViewUtil.bindView(mTvMineStockName, "未登录");
            mLayoutSmallRed.setVisibility(View.GONE);
        }


    }

    private void initView() {
        mLayoutMineCollection.setOnClickListener(this);
        mIvMineSetting.setOnClickListener(this);
        mIvMineMsg.setOnClickListener(this);
        mLayoutMinejifenLin.setOnClickListener(this);
        mLayoutMinedizhilin.setOnClickListener(this);
        mLayoutMineshopordlin.setOnClickListener(this);
        mLayoutMineLogin.setOnClickListener(this);
        mLayoutMineFinancialManagement.setOnClickListener(this);
        mLayoutMineAccountSecurity.setOnClickListener(this);
        mLayoutMineBookingDetails.setOnClickListener(this);
        mLayoutMineMyCollection.setOnClickListener(this);
        mLayoutMineAboutUs.setOnClickListener(this);
        mLayoutMineAgreement.setOnClickListener(this);
        mLayoutMineZhouBian.setOnClickListener(this);
        mLayoutMineGouDa.setOnClickListener(this);
        mLayoutMineInviteFriends.setOnClickListener(this);
        mLayoutMinemyjiaoyilin.setOnClickListener(this);
        EventBus.getDefault().register(this);
        initListener();
    }

    private void initListener() {
        mRefreshMine.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshMine.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    public void onClick(View v) {
        MainActivity main=(MainActivity)getActivity();
        boolean isLogin = AppDataSharedPreferences.getLogin();
        Intent intent;
        switch (v.getId()) {
            case R.id.mIvMineSetting:  //设置
                if (!isLogin) {
                    LoginActivity.showClass(getActivity(), 0);
                } else {
                    MobclickAgent.onEvent(getContext(), "user2");
                    TCAgent.onEvent(getContext(), "user2");
                    SettingActivity.showClass(getActivity());
                }
                break;
            case R.id.mIvMineMsg: //消息
                if (!isLogin) {
                    LoginActivity.showClass(getActivity(), 0);
                } else {
                    MobclickAgent.onEvent(getContext(), "user3");
                    TCAgent.onEvent(getContext(), "user3");
                    MsgActivity.showClass(getActivity());
                }
                break;
            case R.id.mLayoutMineLogin:  //登录
                if (!isLogin) {
                    LoginActivity.showClass(getActivity(), 0);
                } else {
                    MobclickAgent.onEvent(getContext(), "user4");
                    TCAgent.onEvent(getContext(), "user4");
                    AccountSecurityActivity.showClass(getActivity());
                }
                break;
            case R.id.mLayoutMineAccountSecurity:
                if (!isLogin) {
                    LoginActivity.showClass(getActivity(), 0);
                } else {
                    MobclickAgent.onEvent(getContext(), "user6");
                    TCAgent.onEvent(getContext(), "user6");
                    MeetDetailActivity.Companion.showClass(getActivity());
                }
                break;
            case R.id.mLayoutMineFinancialManagement: //我的余额
                if (!isLogin) {
                    LoginActivity.showClass(getActivity(), 0);
                } else {
                    MobclickAgent.onEvent(getContext(), "user5");
                    TCAgent.onEvent(getContext(), "user5");
                    FinancialManagementActivity.showClass(getActivity());
                }
                break;
            case R.id.mLayoutMineBookingDetails:
                MobclickAgent.onEvent(getContext(), "user7");
                TCAgent.onEvent(getContext(), "user7");
                CommonProblemActivity.showClass(getActivity());
                break;
            case R.id.mLayoutMineMyCollection: //反馈建议
                if (!isLogin) {
                    LoginActivity.showClass(getActivity(), 0);
                } else {
                    MobclickAgent.onEvent(getContext(), "user8");
                    TCAgent.onEvent(getContext(), "user8");
                    FeedbackActivity.showClass(getActivity());
                }
                break;
            case R.id.mLayoutMineAboutUs: // 关于我们
                MobclickAgent.onEvent(getContext(), "user9");
                TCAgent.onEvent(getContext(), "user9");
                ContactUsActivity.showClass(getActivity());
                break;
            case R.id.mLayoutMineAgreement: //用户协议
                UserProtoolActivity.showClass(getActivity());
                break;
            case R.id.mLayoutMineCollection://我的收藏
                if (!isLogin) {
                    LoginActivity.showClass(getActivity(), 0);
                } else {
                    MyCollectionActivity.showClass(getActivity());
                    MobclickAgent.onEvent(getContext(), "user11");
                    TCAgent.onEvent(getContext(), "user11");
                }
                break;
            case R.id.mLayoutMineZhouBian:
                if (AppDataSharedPreferences.getLogin()) {
                    OrderListActivity.showClass(getActivity());
                } else {
                    LoginActivity.showClass(getActivity(), 0);
                }
                break;
            case R.id.mLayoutMineGouDa:


                if(AppDataSharedPreferences.getLogin()) {
                    if (!DataValidation.isEmpty(MainContext.getUser_2().getUser().getSuperStar())&&!(MainContext.getUser_2().getUser().getSuperStar().equals("null"))) {
                        MainContext.getUser_2().getUser().getSuperStar().equals("0");

                    } else {

                        AppDataSharedPreferences.setLogin(false);
                        UserInfoBean bean = MainContext.getUser_2();
                        bean.setToken("");
                        MainContext.setUser(bean);
                        AppDataSharedPreferences.setUser("");
                        ViewUtil.bindCircleImageView(mIvMineSmallPhoto, R.drawable.ic_default_photo);
                        ViewUtil.bindView(mTvMineInUseAmount, 0.00);
                        ViewUtil.bindView(mTvMineAvailableAmount, 0.00);
                        ViewUtil.bindView(mTvMineTotalAmount, 0.00);
                        ViewUtil.bindView(mTvMineStockName, "未登录");
                        mLayoutSmallRed.setVisibility(View.GONE);
                        LoginActivity.showClass(getActivity(), 0);
                    }

                }else {

                    LoginActivity.showClass(getActivity(), 0);
                }


                break;
            case R.id.mLayoutMineInviteFriends: //邀请好友
                if (AppDataSharedPreferences.getLogin()) {
                    InviteFriendsActivity.showClass(getActivity());
                } else {
                    LoginActivity.showClass(getActivity(), 0);
                }
                break;
            case R.id.mLayoutMinejifenLin: //我的积分
                if (AppDataSharedPreferences.getLogin()) {
                    intent = new Intent(getContext(), MineQiandaoActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                } else {
                    LoginActivity.showClass(getActivity(), 0);

                }

                break;
            case R.id.mLayoutMinedizhilin:  //我的地址
                if (AppDataSharedPreferences.getLogin()) {
                    intent = new Intent(getContext(), MineDizhiActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                } else {
                    LoginActivity.showClass(getActivity(), 0);

                }

                break;
            case R.id.mLayoutMineshopordlin://卖家中心
                if (AppDataSharedPreferences.getLogin()) {
                    startActivity(new Intent(getContext(), ShopOrderlistActivity.class));
                } else {
                    LoginActivity.showClass(getActivity(), 0);
                }

                break;
            case R.id.mLayoutMinemyjiaoyilin://我的交易
                 intent = new Intent(getContext(), MaimaiActivity.class);
                intent.putExtra("type", main.getIntType());
                startActivity(intent);
                main.setType("");
                break;
        }
    }

    @Override
    public void loadingSuccess(DataResult resut) {
        DataItem data = resut.data;
        ViewUtil.bindView(mTvMineInUseAmount, data.getString("freezeAccount"));
        ViewUtil.bindView(mTvMineAvailableAmount, data.getString("balanceAccount"));
        ViewUtil.bindView(mTvMineTotalAmount, data.getString("totalAccountV1"));
        UserInfoBean userInfoBean = MainContext.getUser_2();
        UserInfoBean.UserBean userBean = userInfoBean.getUser();
        userBean.setFreezeAccount(data.getString("freezeAccount"));
        userBean.setBalanceAccount(data.getString("balanceAccount"));
        userBean.setTotalAccount(data.getString("totalAccountV1"));
        userInfoBean.setUser(userBean);
        MainContext.setUser(userInfoBean);
        mPresenter.loadUserInfo();

    }

    @Override
    public void loadingUserSuccess(DataResult resut) {
        if (resut != null) {
            DataItem data = resut.data;
            ViewUtil.bindCircleImageView(mIvMineSmallPhoto, data.getString("avatar"));
            ViewUtil.bindView(mTvMineStockName, data.getString("nickname"));
            mRefreshMine.endRefreshing();
        }
    }

    @Override
    public void loadingError(String error) {
        toast(error);
        if ("用户未登录".equals(error)) {
            AppDataSharedPreferences.setLogin(false);
            ViewUtil.bindCircleImageView(mIvMineSmallPhoto, R.drawable.ic_default_photo);
            ViewUtil.bindView(mTvMineInUseAmount, 0.00);
            ViewUtil.bindView(mTvMineAvailableAmount, 0.00);
            ViewUtil.bindView(mTvMineTotalAmount, 0.00);
            ViewUtil.bindView(mTvMineStockName, "未登录");
            mLayoutSmallRed.setVisibility(View.GONE);
        }
        if (AppDataSharedPreferences.getLogin()) {
            if (!DataValidation.isEmpty(MainContext.getUser_2())) {
                ViewUtil.bindCircleImageView(mIvMineSmallPhoto, MainContext.getUser_2().getUser().getAvatar());
                ViewUtil.bindView(mTvMineStockName, MainContext.getUser_2().getUser().getNickname());
            } else {
                ViewUtil.bindCircleImageView(mIvMineSmallPhoto, R.drawable.ic_default_photo);
                ViewUtil.bindView(mTvMineStockName, "未登录");
                mLayoutSmallRed.setVisibility(View.GONE);
            }
        } else {
            AppDataSharedPreferences.setLogin(false);
            ViewUtil.bindCircleImageView(mIvMineSmallPhoto, R.drawable.ic_default_photo);
            ViewUtil.bindView(mTvMineInUseAmount, 0.00);
            ViewUtil.bindView(mTvMineAvailableAmount, 0.00);
            ViewUtil.bindView(mTvMineTotalAmount, 0.00);
            ViewUtil.bindView(mTvMineStockName, "未登录");
            mLayoutSmallRed.setVisibility(View.GONE);
        }
        mRefreshMine.endRefreshing();
    }

    @Override
    public void loadingUnreadSuccess(String unread) {
        if (!DataValidation.isEmpty(unread) && Integer.parseInt(unread) > 0) {
            mLayoutSmallRed.setVisibility(View.VISIBLE);
            if (Integer.parseInt(unread) > 9) {
                mLayoutSmallRed.setText("9+");
            } else {
                mLayoutSmallRed.setText(unread);
            }
        } else {
            mLayoutSmallRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(MineFragmentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(EventDetail event) {
        if (event != null) {
            if (event.code == 2001) {
                UserInfoBean user = MainContext.getUser_2();
                ViewUtil.bindCircleImageView(mIvMineSmallPhoto, user.getUser().getAvatar());
                ViewUtil.bindView(mTvMineStockName, user.getUser().getUsername());
            } else if (event.code == 888) {
                mPresenter.loadInfo();
            } else if (event.code == 686) {
                ViewUtil.bindCircleImageView(mIvMineSmallPhoto, R.drawable.ic_default_photo);
                ViewUtil.bindView(mTvMineInUseAmount, 0.00);
                ViewUtil.bindView(mTvMineAvailableAmount, 0.00);
                ViewUtil.bindView(mTvMineTotalAmount, 0.00);
                ViewUtil.bindView(mTvMineStockName, "未登录");
                mLayoutSmallRed.setVisibility(View.GONE);
            } else if (event.code == 556 || event.code == 557) {
                mPresenter.loadInfo();
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (AppDataSharedPreferences.getLogin()) {
            mPresenter.loadInfo();
        } else {
            mRefreshMine.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (AppDataSharedPreferences.getLogin()) {
                if (mPresenter != null) {
                    mPresenter.loadInfo();
                    mPresenter.loadUnReadInfo();
                }
            } else {
                ViewUtil.bindCircleImageView(mIvMineSmallPhoto, R.drawable.ic_default_photo);
                ViewUtil.bindView(mTvMineInUseAmount, 0.00);
                ViewUtil.bindView(mTvMineAvailableAmount, 0.00);
                ViewUtil.bindView(mTvMineTotalAmount, 0.00);
                ViewUtil.bindView(mTvMineStockName, "未登录");
                mLayoutSmallRed.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppDataSharedPreferences.getLogin()) {
            if (mPresenter != null) {
                mPresenter.loadInfo();
                mPresenter.loadUnReadInfo();
            }
        } else {
            ViewUtil.bindCircleImageView(mIvMineSmallPhoto, R.drawable.ic_default_photo);
            ViewUtil.bindView(mTvMineInUseAmount, 0.00);
            ViewUtil.bindView(mTvMineAvailableAmount, 0.00);
            ViewUtil.bindView(mTvMineTotalAmount, 0.00);
            ViewUtil.bindView(mTvMineStockName, "未登录");
            mLayoutSmallRed.setVisibility(View.GONE);
        }
        MobclickAgent.onPageStart("user");
        TCAgent.onPageStart(getContext(), "user");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("user");
        TCAgent.onPageEnd(getContext(), "user");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
