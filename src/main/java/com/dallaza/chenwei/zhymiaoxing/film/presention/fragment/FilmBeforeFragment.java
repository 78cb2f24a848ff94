/*
 * Lets the user pick an amount for a film investment, give an email, accept a protocol, then
 * either pay or top up. onCreateView builds the view, creates the presenter and asks it for fresh
 * account amounts. loadingAmountSuccess writes those into the shared user from MainContext and
 * re-runs JudgeBalance, which compares balance with the entered amount and sets type and the
 * button text. The invest button re-judges, then opens the top-up screen with the shortfall or a
 * password dialog that sends the order through the presenter. A successful order hands level and
 * profit to FilmInvestActivity.showAfter.
 */
package com.dallaza.chenwei.zhymiaoxing.film.presention.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.elnotia.data.model.model.DataResult;

import com.dm.utils.DataValidation;
import com.dm.utils.Money;
import com.dm.utils.ViewUtil;
import com.jungly.gridpasswordview.GridPasswordView;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.film.bean.FilmInvestBean;
import com.dallaza.chenwei.zhymiaoxing.film.contract.FilmInvestContract;
import com.dallaza.chenwei.zhymiaoxing.film.presenter.FilmInvestPresenter;
import com.dallaza.chenwei.zhymiaoxing.film.presention.FilmInvestActivity;
import com.dallaza.chenwei.zhymiaoxing.film.presention.FilmInvestProtocolActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;

import java.math.BigDecimal;

/**
 * 投入前页面
 */
public class FilmBeforeFragment extends BaseFragment implements FilmInvestContract.View, View.OnClickListener {
    /**
     * Kept across calls so a recreated view reuses the same tree and the values typed into it.
     */
    private View rootView;
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_film_before, container, false);
        } else {
            isFirst = false;
        }
        // The binding is built on every pass, since initView and the steps below need the bound
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        initView();
        // Puts the cursor after the prefilled amount, e.g. after the last digit of "1000".
        mEtInvestCount.setSelection(mEtInvestCount.getText().toString().trim().length());
        // Judged first with the cached balance so the button text is set before fresh amounts
        // arrive from the presenter.
        JudgeBalance();
        // mPresenter is used on the next line, so the presenter's constructor has to hand itself
        // over through setPresenter.
        new FilmInvestPresenter(this);
        mPresenter.loadAmountInfo();
        return rootView;
    }

    @BindView(R.id.mTvStockName)
    TextView mTvStockName;
    @BindView(R.id.mBtnInvest)
    TextView mBtnInvest;
    @BindView(R.id.mIvAdd)
    ImageView mIvAdd;
    @BindView(R.id.mIvDelete)
    ImageView mIvDelete;
    @BindView(R.id.mEtInvestCount)
    EditText mEtInvestCount;
    @BindView(R.id.mEtEmail)
    EditText mEtEmail;
    @BindView(R.id.mTvInvestProtocol)
    TextView mTvInvestProtocol;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;
    /**
     * stockName, stockId and startInvest come from setParams and are read by initView, the dialog
     * and the order call.
     */
    private String stockName;
    private String stockId;
    //最小投入
    private long startInvest;

    private void initView() {
        // startInvest is written into the amount field, so JudgeBalance finds a number there on
        // first run; without setParams this is "0".
        ViewUtil.bindView(mTvStockName, stockName + "");
        ViewUtil.bindView(mEtInvestCount, startInvest + "");
        // While the email field has focus its hint is moved into the view's tag, and on blur the
        // tag is put back as hint.
        mEtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;
                if (hasFocus) {
                    editText.setTag(editText.getHint().toString());
                    editText.setHint("");
                } else {
                    //失去焦点的时候，恢复之前存储的提示。
                    editText.setHint(editText.getTag().toString());
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    public FilmBeforeFragment setParams(String stockId, String stockName, String amount) {
        // Must run before onCreateView; amount is parsed as a double and cut to an int, e.g.
        // "1000.50" gives 1000, and non-numeric text throws NumberFormatException.
        this.stockId = stockId;
        this.stockName = stockName;
        startInvest = Double.valueOf(amount).intValue();
        return this;
    }

    /**
     * 判断是否是充值
     */
    private void JudgeBalance() {
        // Uses the balance string of the user held by MainContext, which loadingAmountSuccess
        // refreshes.
        UserInfoBean userInfoBean = (UserInfoBean) MainContext.getUser_2();
        String balanceAccount = userInfoBean.getUser().getBalanceAccount();
        // The field must hold a number, since BigDecimal throws NumberFormatException on empty or
        // non-numeric text.
        BigDecimal investBigDecimal = new BigDecimal(mEtInvestCount.getText().toString());
        String investAmount = String.valueOf(investBigDecimal);
        float f_execiseAmount = Float.valueOf(new Money(investAmount).toString());
        float f_balanceAmount = Float.valueOf(balanceAccount);
        // Both values are compared as floats, e.g. balance "500.00" against amount "1000" gives
        // 500 < 1000, so the button switches to top-up mode.
        if (f_balanceAmount >= f_execiseAmount) {
            //立即投资
            changeSubmit(1);
        } else {
            changeSubmit(0);
        }
    }

    /**
     * 按钮改变
     * 1:立即投资
     * 0:立即充值
     */
    private int type;

    /**
     * Stores the mode for the invest branch of onClick, which reads type after calling
     * JudgeBalance.
     */
    private void changeSubmit(int type) {
        this.type = type;
        if (type == 0) {
            mBtnInvest.setText("余额不足,立即充值");
        } else {
            mBtnInvest.setText("确认购买");
        }
    }

    @OnClick({R.id.mIvDelete, R.id.mIvAdd, R.id.mBtnInvest, R.id.mTvInvestProtocol})
    @Override
    public void onClick(View v) {
        // Reached both from the ButterKnife bindings and from the OnClickListener this class
        // implements.
        switch (v.getId()) {
            case R.id.mIvDelete://减
                // The step controls refuse to work without a connection; the cast needs the host
                // activity to be a BaseParamActivity.
                if (!((BaseParamActivity) getActivity()).hasInternetConnected()) {
                    toast("当前网络连接失败");
                    return;
                }
                String ed_deleteString = mEtInvestCount.getText().toString().trim();
                int deleteNumber;
                try {
                    deleteNumber = Integer.parseInt(ed_deleteString);
                } catch (NumberFormatException e) {
                    toast("请输入正确的金额");
                    return;
                }
                // Lowers by 100 only while the amount is above startInvest, e.g. startInvest 1000
                // and field 1100 gives 1000. At 1000 the reduce icon turns gray and the value
                // stays.
                if (deleteNumber > startInvest) {
                    // Below 999999 there is room to add again, so the normal add icon is restored.
                    if (deleteNumber < 999999) {
                        ViewUtil.bindView(mIvAdd, R.drawable.icon_jine_add);
                        deleteNumber = deleteNumber - 100;
                        String InvestMoney = String.valueOf(deleteNumber);
                        mEtInvestCount.setText(InvestMoney);
                    } else {
                        deleteNumber = deleteNumber - 100;
                        String InvestMoney = String.valueOf(deleteNumber);
                        mEtInvestCount.setText(InvestMoney);
                    }
                } else {
                    ViewUtil.bindView(mIvDelete, R.drawable.icon_jine_grayreduce);
                }
                break;

            case R.id.mIvAdd://加
                if (!((BaseParamActivity) getActivity()).hasInternetConnected()) {
                    toast("当前网络连接失败");
                    return;
                }
                String ed_addString = mEtInvestCount.getText().toString().trim();
                int addNumber;
                try {
                    addNumber = Integer.parseInt(ed_addString);
                } catch (NumberFormatException e) {
                    toast("请输入正确的金额");
                    return;
                }
                // Raises by 100 only below 999999; at or above it the add icon turns gray and the
                // value stays.
                if (addNumber < 999999) {
                    if (addNumber <= startInvest) {
                        addNumber = addNumber + 100;
                        String InvestMoney = String.valueOf(addNumber);
                        mEtInvestCount.setText(InvestMoney);
                    } else {
                        ViewUtil.bindView(mIvDelete, R.drawable.icon_jine_reduce);
                        addNumber = addNumber + 100;
                        String InvestMoney = String.valueOf(addNumber);
                        mEtInvestCount.setText(InvestMoney);
                    }
                } else {
                    ViewUtil.bindView(mIvAdd, R.drawable.icon_jine_grayadd);
                }
                break;

            case R.id.mTvInvestProtocol://投资协议
                FilmInvestProtocolActivity.showClass(getActivity());
                break;

            case R.id.mBtnInvest://投资
                // Checks run in order (email, protocol box, amount) and the first failure shows a
                // toast and stops.
                if (!DataValidation.checkEmail(mEtEmail.getText().toString().trim())) {
                    toast("请输入正确的邮箱地址");
                    return;
                }
                if (!mCheckBox.isChecked()) {
                    toast("请先勾选协议");
                    return;
                }
                int thisNumber;
                try {
                    thisNumber = Integer.parseInt(mEtInvestCount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    toast("请输入正确的金额");
                    return;
                }
                if (thisNumber >= startInvest) {
                    // The mode is judged again here, as the amount may have changed since the
                    // last judgement.
                    JudgeBalance();
                    if (type == 0) {
                        // Shortfall is amount minus balance, e.g. 1000 and 300 give 700, which is
                        // passed to RechargeActivity after Money.multiply by 1.
                        BigDecimal investBigDecimal = new BigDecimal(mEtInvestCount.getText().toString());
                        String investAmount = String.valueOf(investBigDecimal);
                        UserInfoBean userInfoBean = (UserInfoBean) MainContext.getUser_2();
                        String balanceAccount = userInfoBean.getUser().getBalanceAccount();
                        String results = new Money(investAmount).subtract(new Money(balanceAccount)).toString();
                        results = new Money(results).multiply(new BigDecimal(1), 4).toString();
                        RechargeActivity.showClass(getActivity(), 6, results);
                    } else {
                        // Only in pay mode does the password dialog open; the order itself is sent
                        // from that dialog.
                        upPayDialog();
                    }
                } else {
                    toast("不可小于" + startInvest + "元");
                }
                break;
        }
    }

    /**
     * 交易密码
     */
    private void upPayDialog() {
        // Dims the whole activity window behind the dialog.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.dimAmount = 0.4f;   //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        @SuppressLint("InflateParams")
        View payView = inflater.inflate(R.layout.input_pay_password_film, null);
        ImageView close = (ImageView) payView.findViewById(R.id.mIvClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView titleDialog = (TextView) payView.findViewById(R.id.mTvTypeName);
        ViewUtil.bindView(titleDialog, "投资 《" + stockName + "》");
        TextView mTvPrice = (TextView) payView.findViewById(R.id.mTvPrice);
        // The dialog shows the amount as formatted by Money, from the field text at the time it
        // opens.
        ViewUtil.bindView(mTvPrice, new Money(mEtInvestCount.getText().toString()).toString());
        GridPasswordView passwordView = (GridPasswordView) payView.findViewById(R.id.mPassWordGrid);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {
            }

            // Once the grid is full, stockId, amount, email and password go to loadInvestInfo and
            // the dialog closes; the reply comes back through loadingInvestSuccess or
            // loadingError.
            @Override
            public void onMaxLength(String psw) {
                mPresenter.loadInvestInfo(stockId, mEtInvestCount.getText().toString(), mEtEmail.getText().toString(),psw);
                dialog.dismiss();
            }
        });
        dialog.setView(payView);
        dialog.show();
    }


    /**
     * Set by setPresenter and used for both the amount query and the order.
     */
    private FilmInvestContract.Presenter mPresenter;

    @Override
    public void setPresenter(FilmInvestContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void loadingError(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void loadingInvestSuccess(FilmInvestBean filmInvestBean) {
        // A null bean is ignored; the host must be a FilmInvestActivity for the cast to hold.
        if (filmInvestBean != null) {
            FilmInvestActivity activity = (FilmInvestActivity) getActivity();
            activity.showAfter(filmInvestBean.getLevel(), filmInvestBean.getProfit());
        }
    }

    @Override
    public void loadingAmountSuccess(DataResult result) {
        UserInfoBean user_2 = MainContext.getUser_2();
        UserInfoBean.UserBean user = user_2.getUser();
        // Copies three values from the reply into the cached user; the total comes from the
        // "totalAccountV1" key.
        user.setFreezeAccount(result.data.getString("freezeAccount"));
        user.setBalanceAccount(result.data.getString("balanceAccount"));
        user.setTotalAccount(result.data.getString("totalAccountV1"));
        user_2.setUser(user);
        // Stored back into MainContext before re-judging, so JudgeBalance and the top-up shortfall
        // both read the new balance.
        MainContext.setUser(user_2);
        JudgeBalance();
    }

    /**
     * Holds the binding made in onCreateView.
     */
    Unbinder unbinder;

    @Override
    protected void onLoadData() {
    }
}
