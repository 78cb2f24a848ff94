/*
 * Lets the user pick an investment amount on a ruler, add a message of up to 200 characters, and
 * then either pay or go recharge. onCreateView builds the view, checks the cached balance, creates
 * the presenter and asks it to refresh account amounts; loadingAmountSuccess writes the refreshed
 * figures back into the shared user held by MainContext. Each button tap re-runs the balance
 * check, which sets type, then either opens recharge for the shortfall or shows a password dialog
 * whose complete entry sends the investment request; on success the host activity switches to its
 * after screen.
 */
package com.dallaza.chenwei.zhymiaoxing.dream.presention.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.elnotia.data.model.model.DataResult;

import com.dm.utils.Money;
import com.dm.utils.ViewUtil;
import com.jungly.gridpasswordview.GridPasswordView;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.dream.bean.DreamInvestBean;
import com.dallaza.chenwei.zhymiaoxing.dream.contract.DreamInvestContract;
import com.dallaza.chenwei.zhymiaoxing.dream.presenter.DreamInvestPresenter;
import com.dallaza.chenwei.zhymiaoxing.dream.presention.DreamInvestActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.util.RulerView;

import java.math.BigDecimal;

public class DreamBeforeFragment extends BaseFragment implements DreamInvestContract.View, View.OnClickListener {
    private View rootView;
    Unbinder unbinder;
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dream_before, container, false);
        } else {
            isFirst = false;
        }
        unbinder = ButterKnife.bind(this, rootView);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        initView();
        JudgeBalance();
        // mPresenter is assigned only in setPresenter, so the presenter has to hand itself back
        // through it before the next line runs.
        new DreamInvestPresenter(this);
        mPresenter.loadAmountInfo();
        return rootView;
    }

    @BindView(R.id.mBtnInvest)
    TextView mBtnInvest;
    @BindView(R.id.mRulerView)
    RulerView mRulerView;
    @BindView(R.id.mEtMsg)
    EditText mEtMsg;
    @BindView(R.id.mTvEditSize)
    TextView mTvEditSize;

    private DreamInvestContract.Presenter mPresenter;
    /**
     * Minimum and starting ruler value; setParams must supply it before onCreateView, since
     * initView unboxes it without a null check.
     */
    private Long limitVolume;
    private String stockName;
    private String stockId;
    private int type;//0-余额不足,1-余额充足

    private void initView() {
        mRulerView.setMinScale(limitVolume.intValue());
        mRulerView.setFirstScale(limitVolume.longValue());
        mEtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length against 200, so typing "hello" gives
                // "5/200"; an empty field gives "0/200".
                if (charSequence.toString().length() > 0) {
                    ViewUtil.bindView(mTvEditSize, charSequence.toString().length() + "/200");
                } else {
                    ViewUtil.bindView(mTvEditSize, "0/200");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Returns this so it can be chained on a new instance; the values feed the ruler, the dialog
     * title and the invest request.
     */
    public DreamBeforeFragment setParams(String stockId, String stockName, Long limitVolume) {
        this.stockId = stockId;
        this.stockName = stockName;
        this.limitVolume = limitVolume;
        return this;
    }

    /**
     * Compares the balance with the amount plus fee, where fee = amount × TradeFeeRatio / 100;
     * with amount 1000, ratio 0.5 and balance 1200, the fee is 5 and the total 1005, so type
     * becomes 1 and the button offers purchase. It uses whatever balance is cached in MainContext
     * at that moment.
     */
    private void JudgeBalance() {
        UserInfoBean userInfoBean = MainContext.getUser_2();
        String balance = userInfoBean.getUser().getBalanceAccount();

        String invest = String.valueOf(new BigDecimal(mRulerView.currentScale));
        Float balanceFloat = Float.valueOf(balance);
        String tax = new Money(invest).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio()) / 100).toString();//税费
        String fact = new Money(invest).add(new Money(tax)).toString();
        // A balance exactly equal to the total counts as enough.
        if (balanceFloat >= Float.valueOf(fact)) {
            changeSubmit(1);
        } else {
            changeSubmit(0);
        }
    }

    private void changeSubmit(int type) {
        // onClick reads this right after calling JudgeBalance, so the branch it takes matches the
        // current ruler value.
        this.type = type;
        if (type == 0) {
            mBtnInvest.setText("余额不足,立即充值");
        } else {
            mBtnInvest.setText("确认购买");
        }
    }

    @OnClick(R.id.mBtnInvest)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mBtnInvest) {
            // Recomputed on each tap because the ruler value or the cached balance may have
            // changed since the label was set.
            JudgeBalance();
            if (type == 0) {
                String invest = String.valueOf(new BigDecimal(mRulerView.currentScale));
                UserInfoBean userInfoBean = MainContext.getUser_2();
                String balance = userInfoBean.getUser().getBalanceAccount();//余额
                // Shortfall sent to recharge, for example an amount of 1000 plus a fee of 5 with a
                // balance of 300 gives 705.
                String tax = new Money(invest).multiply(Double.parseDouble(MainContext.getVersion().getTradeFeeRatio()) / 100).toString();//税费
                String fact = new Money(invest).add(new Money(tax)).toString();
                String chaBalance = new Money(fact).subtract(new Money(balance)).toString();//差额
                String toInvest = new Money(chaBalance).multiply(new BigDecimal(1), 4).toString();
                // The shortfall computed above is handed to the recharge screen.
                RechargeActivity.showClass(getActivity(), 6, toInvest);
            } else {
                upPayDialog();
            }
        }
    }

    private void upPayDialog() {
        // Dims the activity window to 0.4 behind the dialog.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.dimAmount = 0.4f;
        getActivity().getWindow().setAttributes(params);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.input_pay_password_film, null);
        ((ImageView) view.findViewById(R.id.mIvClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ViewUtil.bindView((TextView) view.findViewById(R.id.mTvTypeName), stockName);
        ViewUtil.bindView((TextView) view.findViewById(R.id.mTvPrice), new Money(mRulerView.currentScale).toString());
        GridPasswordView mPwdView = (GridPasswordView)view.findViewById(R.id.mPassWordGrid);
        mPwdView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {

            }

            // Fires once the grid is full, sending the stock id, ruler amount, message and entered
            // password to the presenter and then closing the dialog; partial input sends nothing.
            @Override
            public void onMaxLength(String psw) {
                mPresenter.loadInvestInfo(stockId, String.valueOf(mRulerView.currentScale), mEtMsg.getText().toString(), psw);
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    public void setPresenter(DreamInvestContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadingError(String msg) {
        toast(msg);
    }

    @Override
    public void loadingInvestSuccess(DreamInvestBean bean) {
        // The reply can arrive after the fragment is detached, so without a host activity there is
        // nothing to switch.
        if (getActivity() == null) {
            return;
        }
        ((DreamInvestActivity) getActivity()).showAfter();
    }

    @Override
    public void loadingAmountSuccess(DataResult data) {
        // Copies the freeze, balance and total amounts from the response into the cached user and
        // saves it, so the next JudgeBalance sees the refreshed balance; the total comes from the
        // key totalAccountV1.
        UserInfoBean userInfoBean = MainContext.getUser_2();
        UserInfoBean.UserBean userBean = userInfoBean.getUser();
        userBean.setFreezeAccount(data.data.getString("freezeAccount"));
        userBean.setBalanceAccount(data.data.getString("balanceAccount"));
        userBean.setTotalAccount(data.data.getString("totalAccountV1"));
        userInfoBean.setUser(userBean);
        MainContext.setUser(userInfoBean);
    }
}
