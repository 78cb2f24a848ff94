/*
 * Runs the withdrawal screen: the user enters an amount, picks one payout method (Alipay, bank
 * card or WeChat), confirms with a payment password, and the request goes to a WithDrawPresenter.
 * The presenter is created in onCreate, loads the saved Alipay accounts and bank cards, and
 * reports back through the WithDrawContract.View callbacks, which fill the screen. The field
 * `type` and the is*Pay flags record which method is selected, and `isShowBank` records whether a
 * saved card or a typed card number is used. These are read later by the submit checks, the
 * password dialog and loadingSuccess. Pop, an inner PopupWindow, lists the saved cards and writes
 * the chosen card back into the same fields.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.elnotia.data.builder.UnilHelper;
import cc.elnotia.data.model.model.DataResult;

import com.dm.utils.DataValidation;
import com.dm.utils.Money;
import com.dm.utils.ViewUtil;
import com.jungly.gridpasswordview.GridPasswordView;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.adapter.PopupWithDrawAdapter;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyBankBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.WithDrawContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.WithDrawPresenter;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the click handler for every tappable row and the contract view that the presenter
 * calls back into.
 */
public class WithDrawActivity extends BaseParamActivity implements View.OnClickListener, WithDrawContract.View {

    private LinearLayout mLayoutAirPay;
    private LinearLayout mLayoutAirPayInput;
    private ImageView mIvAirPay;
    private View mViewAirPay;
    /**
     * The flag for each method row is true while that row is checked; tapping a row clears the
     * flags of the other rows, so at most one of isAirPay, isLianPay and isWxPay is true.
     */
    private boolean isAirPay = false;
    private boolean isChartPay = false;
    private LinearLayout mLayoutBankShow;
    private LinearLayout mLayoutOpenBankList;
    private TextView mTvBankType;
    private TextView mTvBankCardNum;

    /**
     * Starts this screen with no extras, so everything it shows comes from MainContext and the
     * presenter.
     */
    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, WithDrawActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        setHeaderTitle("提现");
        initView();
        // The lists are created before the loads start so the bank-card branch and Pop can check
        // their size before any result arrives; the success callbacks replace them only with
        // non-empty results.
        airResult = new ArrayList<>();
        bankResult = new ArrayList<>();
        // The loads below rely on this constructor having called setPresenter, because that is the
        // only place mPresenter is assigned. These request codes are separate from the local
        // `type` field, where 1 means Alipay.
        new WithDrawPresenter(this);
        // The saved Alipay accounts (type 2) and bank cards (type 1) fill their fields.
        mPresenter.loadAirPayInfo("2");
        mPresenter.loadMyBankInfo("1");
    }

    /**
     * Binds views and hides the input sections for each method until a row is tapped; the visible
     * method rows are then taken from the stored VersionInfo.
     */
    private void initView() {
        mLayoutOpenBankList = findViewById(R.id.mLayoutOpenBankList);
        mLayoutOpenBankList.setOnClickListener(this);
        mLayoutBankShow = findViewById(R.id.mLayoutBankShow);
        mLayoutBankShow.setOnClickListener(this);
        mTvBankType = findViewById(R.id.mTvBankType);
        mTvBankCardNum = findViewById(R.id.mTvBankCardNum);
        mIvRemoveWithDraw = findViewById(R.id.mIvRemoveWithDraw);
        mIvRemoveWithDraw.setOnClickListener(this);
        mViewChartPay = findViewById(R.id.mViewChartPay);
        mTvWithDrawHint = findViewById(R.id.mTvWithDrawHint);
        mEtUserAmount = findViewById(R.id.mEtUserAmount);
        mTvUserName = findViewById(R.id.mTvUserName);
        mTvUserName.setText(MainContext.getUser_2().getUser().getUsername());
        mEtWithDrawPrice = findViewById(R.id.mEtWithDrawPrice);
        // Shows the clear button only while the amount field has text, so it is never visible on
        // an empty field.
        mEtWithDrawPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (DataValidation.isEmpty(s.toString())) {
                    mIvRemoveWithDraw.setVisibility(View.GONE);
                } else {
                    mIvRemoveWithDraw.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mLayoutWithDrawAll = findViewById(R.id.mLayoutWithDrawAll);
        mTvWithDrawPrice = findViewById(R.id.mTvWithDrawPrice);
        // The shown balance is also the text that the "withdraw all" row copies into the amount
        // field.
        mTvWithDrawPrice.setText(MainContext.getUser_2().getUser().getBalanceAccount());
        mLayoutWithDrawAll.setOnClickListener(this);
        mLayoutAirPay = findViewById(R.id.mLayoutAirPay);
        mLayoutAirPayInput = findViewById(R.id.mLayoutAirPayInput);
        mLayoutAirPayInput.setVisibility(View.GONE);
        mIvAirPay = findViewById(R.id.mIvAirPay);
        mViewAirPay = findViewById(R.id.mViewAirPay);
        mLayoutAirPay.setOnClickListener(this);
        ViewUtil.bindView(mIvAirPay, R.drawable.ic_check_falsse);
        mLayoutWxpay = findViewById(R.id.mLayoutWxPay);
        mIvWxPay = findViewById(R.id.mIvWxPay);
        mViewWxPay = findViewById(R.id.mViewAirPay);
        mLayoutWxpay.setOnClickListener(this);
        ViewUtil.bindView(mIvWxPay, R.drawable.ic_check_falsse);
        mLayoutLianPay = findViewById(R.id.mLayoutLianPay);
        mIvLianPay = findViewById(R.id.mIvLianPay);
        mTvUserNameLian = findViewById(R.id.mTvUserNameLian);
        mTvUserNameLian.setText(MainContext.getUser_2().getUser().getUsername());
        mEtUserAmountLian = findViewById(R.id.mEtUserAmountLian);
        //链接支付下面输入信息的显示
        mLayoutLianLianPayInput = findViewById(R.id.mLayoutLianLianPayInput);
        mViewLianPay = findViewById(R.id.mViewLianPay);
        mViewLianPay.setVisibility(View.GONE);
        mLayoutLianLianPayInput.setVisibility(View.GONE);
        mLayoutLianPay.setOnClickListener(this);
        ViewUtil.bindView(mIvLianPay, R.drawable.ic_check_falsse);
        mTvWithDrawSubmit = findViewById(R.id.mTvWithDrawSubmit);
        mTvWithDrawSubmit.setOnClickListener(this);

        // With stored settings, the hint shows the single-withdrawal maximum, e.g. if Money
        // renders 50000 as "50000.00", addComma turns it into "50,000.00".
        VersionInfo version = MainContext.getVersion();
        if (version != null) {
            Log.e("提现", version.getWithdrawMax());
            String s = addComma(new Money(version.getWithdrawMax()).toString());
            mTvWithDrawHint.setText("提现金额（单笔提现金额范围1.00 - " + s + "元)");
            // Alipay and bank-card rows are hidden first and then shown only for ids "1" and "2"
            // in the list; the WeChat row is only ever made visible here, for id "3", and never
            // hidden.
            mLayoutAirPay.setVisibility(View.GONE);
            mLayoutLianPay.setVisibility(View.GONE);
            List<VersionInfo.WithdrawListBean> withdrawList = version.getWithdrawList();
            if (withdrawList != null && withdrawList.size() > 0) {
                for (int i = 0; i < withdrawList.size(); i++) {
                    String id = withdrawList.get(i).getId();
                    if (id.equals("1")) {
                        mLayoutAirPay.setVisibility(View.VISIBLE);
                    } else if (id.equals("2")) {
                        mLayoutLianPay.setVisibility(View.VISIBLE);
                    } else if (id.equals("3")) {
                        mLayoutWxpay.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // With an empty list or no stored settings, Alipay and bank card are offered by
                // default.
                mLayoutAirPay.setVisibility(View.VISIBLE);
                mLayoutLianPay.setVisibility(View.VISIBLE);
            }
        } else {
            mLayoutAirPay.setVisibility(View.VISIBLE);
            mLayoutLianPay.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    /**
     * isShowBank is true when a saved card is selected (from loadingBankSuccess or the popup) and
     * false after "add bank card"; it decides whether a typed card number is checked and sent.
     */
    private boolean isShowBank = false;
    private boolean isUnionPay = false;
    private boolean isLianPay = false;
    private boolean isWxPay = false;

    /**
     * Each method case toggles its own row and then unchecks the other two rows, so tapping a
     * checked row again returns `type` to 0 (nothing selected).
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvRemoveWithDraw:
                mEtWithDrawPrice.setText("");
                break;
            // Alipay sets type 1 and shows only the Alipay account input; the bank-card input and
            // card display are hidden in both branches.
            case R.id.mLayoutAirPay:
                if (!isAirPay) {
                    ViewUtil.bindView(mIvAirPay, R.drawable.ic_check_true);
                    type = 1;
                    isAirPay = true;
                    mLayoutAirPayInput.setVisibility(View.VISIBLE);
                    mLayoutLianLianPayInput.setVisibility(View.GONE);
                    mViewLianPay.setVisibility(View.GONE);
                    mLayoutBankShow.setVisibility(View.GONE);
                } else {
                    ViewUtil.bindView(mIvAirPay, R.drawable.ic_check_falsse);
                    type = 0;
                    isAirPay = false;
                    mLayoutAirPayInput.setVisibility(View.GONE);
                    mLayoutLianLianPayInput.setVisibility(View.GONE);
                    mViewLianPay.setVisibility(View.GONE);
                    mLayoutBankShow.setVisibility(View.GONE);
                }
                ViewUtil.bindView(mIvLianPay, R.drawable.ic_check_falsse);
                ViewUtil.bindView(mIvWxPay, R.drawable.ic_check_falsse);
                isChartPay = false;
                isUnionPay = false;
                isLianPay = false;
                isWxPay = false;
                break;
            // Both card rows open the same card picker; an open popup is dismissed first, which
            // also restores the window alpha before the new Pop dims it again.
            case R.id.mLayoutBankShow:
                if (pop != null) {
                    pop.dismiss();
                }
                pop = new Pop();
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.mLayoutOpenBankList:
                if (pop != null) {
                    pop.dismiss();
                }
                pop = new Pop();
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.mLayoutWxPay:
                if (!isWxPay) {
                    ViewUtil.bindView(mIvWxPay, R.drawable.ic_check_true);
                    type = 3;
                    isWxPay = true;
                    mLayoutLianLianPayInput.setVisibility(View.GONE);
                    mViewLianPay.setVisibility(View.GONE);
                    mLayoutBankShow.setVisibility(View.GONE);
                    mLayoutAirPayInput.setVisibility(View.GONE);
                } else {
                    ViewUtil.bindView(mIvWxPay, R.drawable.ic_check_falsse);
                    type = 0;
                    isWxPay = false;
                    mLayoutLianLianPayInput.setVisibility(View.GONE);
                    mViewLianPay.setVisibility(View.GONE);
                    mLayoutBankShow.setVisibility(View.GONE);
                    mLayoutAirPayInput.setVisibility(View.GONE);
                }
                ViewUtil.bindView(mIvLianPay, R.drawable.ic_check_falsse);
                ViewUtil.bindView(mIvAirPay, R.drawable.ic_check_falsse);
                isChartPay = false;
                isUnionPay = false;
                isLianPay = false;
                isAirPay = false;
                break;
            // The bank-card method sets type 2. If saved cards were loaded, the saved-card display
            // is shown; otherwise the typed card-number input is shown. The "open list" row is
            // hidden in both cases.
            case R.id.mLayoutLianPay:
                if (!isLianPay) {
                    ViewUtil.bindView(mIvLianPay, R.drawable.ic_check_true);
                    type = 2;
                    isLianPay = true;
                    mLayoutAirPayInput.setVisibility(View.GONE);
                    if (bankResult != null && bankResult.size() > 0) {
                        //显示
                        mLayoutBankShow.setVisibility(View.VISIBLE);
                        mLayoutLianLianPayInput.setVisibility(View.GONE);
                        mLayoutOpenBankList.setVisibility(View.GONE);
                    } else {
                        mLayoutBankShow.setVisibility(View.GONE);
                        mLayoutLianLianPayInput.setVisibility(View.VISIBLE);
                        mLayoutOpenBankList.setVisibility(View.GONE);
                    }
                    mViewLianPay.setVisibility(View.VISIBLE);
                } else {
                    ViewUtil.bindView(mIvLianPay, R.drawable.ic_check_falsse);
                    type = 0;
                    isLianPay = false;
                    mLayoutAirPayInput.setVisibility(View.GONE);
                    mLayoutLianLianPayInput.setVisibility(View.GONE);
                    mViewLianPay.setVisibility(View.GONE);
                }
                ViewUtil.bindView(mIvAirPay, R.drawable.ic_check_falsse);
                ViewUtil.bindView(mIvWxPay, R.drawable.ic_check_falsse);
                isChartPay = false;
                isUnionPay = false;
                isAirPay = false;
                isWxPay = false;
                break;
            // Copies the displayed balance into the amount field and moves the cursor to its end.
            case R.id.mLayoutWithDrawAll:
                String priceAllSendOut = mTvWithDrawPrice.getText().toString().trim();
                mEtWithDrawPrice.setText(priceAllSendOut);
                mEtWithDrawPrice.setSelection(priceAllSendOut.length());
                break;
            // Checks run in this order: amount present, amount at least 1.00, account details for
            // the chosen method, then the stored maximum. Only after all of them pass does the
            // password dialog open. type 0 passes these checks and is rejected later in the
            // dialog.
            case R.id.mTvWithDrawSubmit:
                if (DataValidation.isEmpty(mEtWithDrawPrice.getText().toString().trim())) {
                    showToast("请输入提现金额");
                    return;
                }
                // Relies on Money.compareTo returning -1 when the entered amount is below 1.0.
                if (new Money(mEtWithDrawPrice.getText().toString()).compareTo(new Money(1.0)) == -1) {
                    showToast("提现金额至少为1.00元");
                    return;
                }
                if (type == 1) {
                    if (DataValidation.isEmpty(mEtUserAmount.getText().toString().trim())) {
                        showToast("请输入账户信息");
                        return;
                    }
                } else if (type == 2) {
                    // With a saved card selected, no typed number is needed, because the saved
                    // bankNum is sent instead.
                    if (!isShowBank) {
                        if (DataValidation.isEmpty(mEtUserAmountLian.getText().toString().trim())) {
                            showToast("请输入账户信息");
                            return;
                        }
                        if (!DataValidation.checkBankCard(mEtUserAmountLian.getText().toString().trim())) {
                            showToast("请输入正确的银行卡卡号");
                            return;
                        }
                    }
                }
                // A compareTo result of 1 means the amount exceeds withdrawMax; with no stored
                // settings, no upper limit is checked.
                VersionInfo version = MainContext.getVersion();
                if (version != null) {
                    String withdrawMax = version.getWithdrawMax();
                    if (new Money(mEtWithDrawPrice.getText().toString()).compareTo(new Money(withdrawMax)) == 1) {
                        showToast("单笔提现不能超过" + withdrawMax);
                        return;
                    }
                }
                upPayDialog();
                break;
        }
    }

    /**
     * Called after a successful request; opens the settlement screen labelled by the method in
     * `type` with the entered amount, then closes this screen. With type 0, it only closes.
     */
    @Override
    public void loadingSuccess(DataResult result) {
        if (type == 1) {
            SettlementActivity.showClass(this, "支付宝", "1", mEtWithDrawPrice.getText().toString(), 0);
        } else if (type == 2) {
            SettlementActivity.showClass(this, "银行卡", "1", mEtWithDrawPrice.getText().toString(), 0);
        } else if (type == 3) {
            SettlementActivity.showClass(this, "微信", "1", mEtWithDrawPrice.getText().toString(), 0);
        }
        finish();
    }

    /**
     * Failures only show the message, so the form stays filled and the user can submit again.
     */
    @Override
    public void loadingError(String msg) {
        showToast(msg);
    }

    private List<MyBankBean> airResult;
    private List<MyBankBean> bankResult;
    /**
     * Selected payout method: 0 none, 1 Alipay, 2 bank card, 3 WeChat, set by the row clicks in
     * onClick.
     */
    private int type;

    /**
     * Fills the Alipay account field with the last entry of a non-empty result; an empty or null
     * result leaves the field and airResult unchanged.
     */
    @Override
    public void loadingAirSuccess(List<MyBankBean> result) {
        if (result != null && result.size() > 0) {
            airResult = result;
            mEtUserAmount.setText(airResult.get(airResult.size() - 1).getBankNum());
        }
    }

    /**
     * Card number of the selected saved card, sent instead of the typed number when isShowBank is
     * true.
     */
    private String bankNum;

    /**
     * Shows the last saved card by default and marks it selected, so a later bank-card tap shows
     * the card display instead of the input.
     */
    @Override
    public void loadingBankSuccess(List<MyBankBean> result) {
        if (result != null && result.size() > 0) {
            bankResult = result;
            MyBankBean myBankBean = bankResult.get(bankResult.size() - 1);
            ViewUtil.bindView(mTvBankType, myBankBean.getBankName());
            bankNum = myBankBean.getBankNum();
            // Masks the middle of the number: "1234567812345678" gives substring(4, 12) =
            // "56781234", and the result is "1234 **** **** 5678". The number needs at least eight
            // characters for these indexes.
            String substring = bankNum.substring(4, bankNum.length() - 4);
            String replace = bankNum.replace(substring, " **** **** ");
            ViewUtil.bindView(mTvBankCardNum, replace);
            isShowBank = true;
        }
    }


    private View mViewLianPay;
    private View mViewWxPay;
    private LinearLayout mLayoutLianPay;
    private ImageView mIvLianPay;
    private TextView mTvUserNameLian;
    private EditText mEtUserAmountLian;
    private LinearLayout mLayoutLianLianPayInput;

    private TextView mTvWithDrawHint;

    private LinearLayout mLayoutWxpay;
    private ImageView mIvWxPay;
    private WithDrawContract.Presenter mPresenter;

    /**
     * Presenter hook from the contract; it must run before onCreate's loads use mPresenter.
     */
    @Override
    public void setPresenter(WithDrawContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Shows the password dialog with the amount actually paid out after the fee; the request is
     * sent once the password grid is full.
     */
    private void upPayDialog() {
        // Dims the area behind the dialog to 0.4.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.input_pay_password, null);

        ImageView imageView = view.findViewById(R.id.mIvClose);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The fee lines need the stored settings; without them (the submit then skips the
        // maximum check too) the dialog still takes the password.
        VersionInfo version = MainContext.getVersion();
        if (version != null) {
            ViewUtil.bindView((TextView) view.findViewById(R.id.mTvTypeName), "提现手续费" + version.getWithDrawFeeRatio() + "%" + " 实际到账:");
        }

        // The count and content lines of the shared password layout are not used for a withdrawal.
        view.findViewById(R.id.mTvCount).setVisibility(View.GONE);
        view.findViewById(R.id.mTvContent).setVisibility(View.GONE);
        // Net amount = amount minus amount × ratio / 100; e.g. 100 with a ratio of "0.5" shows 100
        // minus 0.5. A ratio that is not numeric makes Double.parseDouble throw here.
        if (version != null) {
            ViewUtil.bindView((TextView) view.findViewById(R.id.mTvPrice),
                    new Money(mEtWithDrawPrice.getText().toString()).subtract(
                            new Money(new Money(mEtWithDrawPrice.getText().toString()).multiply(Double.parseDouble(version.getWithDrawFeeRatio()) / 100).toString())));
        }
        // onChanged is left empty; only a full-length password triggers a request.
        GridPasswordView mGridPasswordView = view.findViewById(R.id.mPassWordGrid);
        mGridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {

            }

            // Repeats the account checks at send time and dispatches by type. Alipay (1) and
            // WeChat (3) use loadInfo with modes 1 and 2, and WeChat passes an empty account. The
            // bank card (2) uses loadLianInfo.
            @Override
            public void onMaxLength(final String password) {
                if (type == 1) {
                    if (DataValidation.isEmpty(mEtUserAmount.getText().toString().trim())) {
                        showToast("请输入账户信息");
                        dialog.dismiss();
                        return;
                    }
                    mPresenter.loadInfo(mEtUserAmount.getText().toString(), mTvUserName.getText().toString().trim(), password, mEtWithDrawPrice.getText().toString(), 1);
                } else if (type == 2) {
                    // Only the bank-card path passes the password through
                    // UnilHelper.sgStringWithString; the other paths send it as typed.
                    if (isShowBank) {
                        mPresenter.loadLianInfo(mEtWithDrawPrice.getText().toString().trim(), mTvUserNameLian.getText().toString().trim(), UnilHelper.sgStringWithString(password), bankNum);
                    } else {
                        if (DataValidation.isEmpty(mEtUserAmountLian.getText().toString().trim())) {
                            showToast("请输入账户信息");
                            dialog.dismiss();
                            return;
                        }
                        if (!DataValidation.checkBankCard(mEtUserAmountLian.getText().toString().trim())) {
                            showToast("请输入正确的银行卡卡号");
                            dialog.dismiss();
                            return;
                        }
                        mPresenter.loadLianInfo(mEtWithDrawPrice.getText().toString().trim(), mTvUserNameLian.getText().toString().trim(),
                                UnilHelper.sgStringWithString(password), mEtUserAmountLian.getText().toString().trim());
                    }
                } else if (type == 3) {
                    mPresenter.loadInfo("", mTvUserName.getText().toString().trim(), password, mEtWithDrawPrice.getText().toString(), 2);
                } else {
                    showToast("请选择一种提现方式");
                }
                // The dialog closes after every dispatch, including the no-method case; the
                // outcome arrives later through loadingSuccess or loadingError.
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }


    /**
     * The current card popup, replaced on each open; popView and the list fields below belong to
     * the latest Pop.
     */
    Pop pop;
    View popView = null;

    /**
     * Bottom-sheet card picker: it lists bankResult, and choosing a card or "add bank card"
     * switches the form between the saved-card display and the typed-number input.
     */
    class Pop extends PopupWindow implements View.OnClickListener {

        /**
         * Focusable and outside-touchable with a background set, so a tap outside or the back key
         * closes it through dismiss.
         */
        public Pop() {
            setBackgroundDrawable(new ColorDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setAnimationStyle(R.style.popupAnimation_push_bottom);
            // Dims the activity window while the popup is open; dismiss sets it back to 1.
            backgroundAlpha(0.3f);
            popView = LayoutInflater.from(mContext).inflate(R.layout.popup_withdraw, null);
            setContentView(popView);
            //初始化
            mListViewWithDraw = popView.findViewById(R.id.mListViewWithDraw);
            mLayoutAddBankCard = popView.findViewById(R.id.mLayoutAddBankCard);
            mTvCanclePopWithDraw = popView.findViewById(R.id.mTvCanclePopWithDraw);
            mTvCanclePopWithDraw.setOnClickListener(this);
            mLayoutAddBankCard.setOnClickListener(this);

            // With no saved cards, no adapter is set, so the list stays empty and only "add card"
            // and cancel are useful.
            if (bankResult != null && bankResult.size() > 0) {
                mAdapter = new PopupWithDrawAdapter(getContext(), bankResult);
                mListViewWithDraw.setAdapter(mAdapter);
            }
            mListViewWithDraw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mLayoutBankShow.setVisibility(View.VISIBLE);
                    mLayoutLianLianPayInput.setVisibility(View.GONE);
                    mLayoutOpenBankList.setVisibility(View.GONE);
                    // The position indexes bankResult directly, because the adapter was built from
                    // the same list.
                    MyBankBean myBankBean = bankResult.get(position);
                    ViewUtil.bindView(mTvBankType, myBankBean.getBankName());
                    bankNum = myBankBean.getBankNum();
                    // The same masking as loadingBankSuccess, e.g. "1234567812345678" is shown as
                    // "1234 **** **** 5678".
                    String substring = bankNum.substring(4, bankNum.length() - 4);
                    String replace = bankNum.replace(substring, " **** **** ");
                    ViewUtil.bindView(mTvBankCardNum, replace);
                    isShowBank = true;
                    dismiss();
                }
            });
        }

        /**
         * Every close path, whether item click, add, cancel or outside tap, goes through here, so
         * the window alpha is always restored.
         */
        @Override
        public void dismiss() {
            super.dismiss();
            backgroundAlpha(1f);
        }

        /**
         * Changes the alpha of the whole activity window, not of the popup.
         */
        public void backgroundAlpha(float alpha) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.alpha = alpha;
            getWindow().setAttributes(layoutParams);
        }


        /**
         * "Add bank card" switches to typed-number entry and clears isShowBank, so submit
         * validates the typed number; cancel only closes the popup.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mLayoutAddBankCard:
                    //添加银行卡
                    mLayoutLianLianPayInput.setVisibility(View.VISIBLE);
                    mLayoutOpenBankList.setVisibility(View.VISIBLE);
                    mLayoutBankShow.setVisibility(View.GONE);
                    isShowBank = false;
                    dismiss();
                    break;
                case R.id.mTvCanclePopWithDraw:
                    //取消
                    dismiss();
                    break;
            }
        }

    }

    PopupWithDrawAdapter mAdapter;

    ListView mListViewWithDraw;
    LinearLayout mLayoutAddBankCard;
    TextView mTvCanclePopWithDraw;
    private TextView mTvUserName;
    private EditText mEtWithDrawPrice;
    private View mViewChartPay;
    private EditText mEtUserAmount;
    private LinearLayout mLayoutWithDrawAll;
    private TextView mTvWithDrawPrice;
    private TextView mTvWithDrawSubmit;
    private LinearLayout mIvRemoveWithDraw;

    /**
     * Adds thousands separators to the integer part and always appends ".00", dropping any
     * fraction: "12345.67" becomes "12,345.00".
     */
    private static String addComma(String str) {
        //截取小数点前面的字符串，如果没有小数点，那么直接是str本身
        String s = "";
        // split uses a regex, so the dot is escaped; only the part before the first dot is kept.
        if (str.contains(".")) {
            s = str.split("\\.")[0];

        } else {
            s = str;
        }
        //反转字符串
        StringBuilder stringBuilder = new StringBuilder(s);
        // Reversing lets the loop group digits in threes from the right: "12345" becomes "54321".
        s = stringBuilder.reverse().toString();

        //字符串处理
        String str2 = "";
        // "54321" gives "543," and then "21" at i=1, because end 6 exceeds the length 5. A length
        // that is a multiple of three, such as "654321", ends on an empty piece and leaves a
        // trailing comma.
        for (int i = 0; i < s.length(); i++) {
            int end = (i + 1) * 3;
            if (end > s.length()) {
                str2 += s.substring(i * 3, s.length());
                break;
            }
            str2 += s.substring(i * 3, end) + ",";
        }
        //去掉最后一个","
        if (str2.endsWith(",")) {
            str2 = str2.substring(0, str2.length() - 1);
        }
        //再次反转字符串
        stringBuilder = new StringBuilder(str2);
        str2 = stringBuilder.reverse().toString();
        str2 += ".00";

        return str2;
    }


}
