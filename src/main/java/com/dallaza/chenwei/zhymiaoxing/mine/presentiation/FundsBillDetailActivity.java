/*
 * Shows the details of one funds bill. showClass puts the bill id and type into the Intent,
 * onInitParams copies them into fields, and onCreate binds the views and asks the presenter to
 * load that bill. The presenter answers through the FundsContract.View callbacks, and a non-null
 * bean reaches initView. initView picks an icon, a title colour, a signed amount and up to seven
 * label/value rows from the bill's type and, for some types, its pay status. A tap on the phone
 * row opens a confirm dialog and dials a fixed number once CALL_PHONE has been granted.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.dm.utils.DataValidation;
import com.dm.utils.DateUtils;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.FundsBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.FundsContract;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.FundsPresenter;

/**
 * View side of the funds contract. mPresenter is assigned only in setPresenter and is used once,
 * in onCreate, to start loading the bill.
 */
public class FundsBillDetailActivity extends BaseParamActivity implements FundsContract.View {
    /**
     * Header icon, set from a drawable resource in every bill type that initView handles.
     */
    @BindView(R.id.mIvTypeFunds)
    ImageView mIvTypeFunds;//图标
    /**
     * Header title, such as a fixed prefix plus the stock name for types 0, 1 and 9; initView also
     * changes its colour per type, and onCreate draws it fake-bold.
     */
    @BindView(R.id.mTvTypeTitleFunds)
    TextView mTvTypeTitleFunds;//类型(申购，交易等)
    /**
     * Signed amount whose sign depends on type and status; for example, money "50" on a type 0
     * bill reads "-50元", while pending recharges and withdrawals show no sign.
     */
    @BindView(R.id.mTvTypePriceFunds)
    TextView mTvTypePriceFunds;//账单金额
    /**
     * 账单详情
     */
    @BindView(R.id.mTvFundsBillTypeOne)
    TextView mTvFundsBillTypeOne;
    /**
     * The TypeX and DetailX fields pair up into numbered label/value rows, and each branch of
     * initView rewrites the labels as well as the values, so a row means different things per bill
     * type: row two is volume for type 0 but unit price for type 1.
     */
    @BindView(R.id.mTvFundsBillDetailOne)
    TextView mTvFundsBillDetailOne;
    @BindView(R.id.mTvFundsBillTypeTwo)
    TextView mTvFundsBillTypeTwo;
    @BindView(R.id.mTvFundsBillDetailTwo)
    TextView mTvFundsBillDetailTwo;
    @BindView(R.id.mTvFundsBillTypeThree)
    TextView mTvFundsBillTypeThree;
    @BindView(R.id.mTvFundsBillDetailThree)
    TextView mTvFundsBillDetailThree;
    @BindView(R.id.mTvFundsBillTypeFour)
    TextView mTvFundsBillTypeFour;
    @BindView(R.id.mTvFundsBillDetailFour)
    TextView mTvFundsBillDetailFour;
    @BindView(R.id.mTvFundsBillTypeFive)
    TextView mTvFundsBillTypeFive;
    @BindView(R.id.mTvFundsBillDetailFive)
    TextView mTvFundsBillDetailFive;
    @BindView(R.id.mTvFundsBillTypeSix)
    TextView mTvFundsBillTypeSix;
    @BindView(R.id.mTvFundsBillDetailSix)
    TextView mTvFundsBillDetailSix;
    @BindView(R.id.mTvFundsBillTypeSeven)
    TextView mTvFundsBillTypeSeven;
    @BindView(R.id.mTvFundsBillDetailSeven)
    TextView mTvFundsBillDetailSeven;
    /**
     * Fee note under the amount. Only types 0, 1 and 6 can show it, and only when the brokerage is
     * non-empty; types 5 and 9 hide it.
     */
    @BindView(R.id.mTvFundsFee)
    TextView mTvFundsFee;
    /**
     * Container for row six. It is made visible only for a failed recharge (type 5, status 4), a
     * failed withdrawal (type 6, status 4) and a subscription (type 9), where the order number
     * moves down into it.
     */
    @BindView(R.id.mLayoutFundsSix)
    LinearLayout mLayoutFundsSix;
    /**
     * Container for row seven; every branch that initView handles ends with it hidden, and its two
     * text views are never written in this class.
     */
    @BindView(R.id.mLayoutFundsSeven)
    LinearLayout mLayoutFundsSeven;
    @BindView(R.id.mLayoutPutTelephone)
    LinearLayout mLayoutPutTelephone;
    /**
     * Bill id from the launching Intent, or "" when the extra is absent; it is passed to loadInfo.
     */
    private String id;
    /**
     * Bill type code from the Intent, sent with the id to loadInfo; initView switches on the type
     * carried by the loaded bean, not on this field.
     */
    private String type;

    /**
     * Assigned only in setPresenter.
     */
    private FundsContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_funds_bill_detail);
        ButterKnife.bind(this);
        setHeaderTitle("资金账单详情");
        // The new object is not kept here. The next line relies on mPresenter having been set
        // through setPresenter by then; otherwise loadInfo would throw a NullPointerException.
        new FundsPresenter(this);
        // The result comes back through loadingSuccess or loadingError.
        mPresenter.loadInfo(type, id);
        mTvTypeTitleFunds.getPaint().setFakeBoldText(true);

    }

    /**
     * Switches on the bean's type, and for types 5 and 6 also on its pay status. Types "0", "1",
     * "5", "6" and "9" are handled; any other type leaves every view as inflated, and a null type
     * throws a NullPointerException from the string switch.
     */
    private void initView(FundsBean refreshBean) {
        switch (refreshBean.getType()) {
            case "0":
                // Purchase bill: red title, a "-" amount, and five rows (pay method, volume, unit
                // price, deal time, order number), with rows six and seven hidden.
                ViewUtil.bindView(mIvTypeFunds, R.drawable.ic_buy_all_bill);//图标
                mTvTypeTitleFunds.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe00000));
                mTvFundsFee.setVisibility(View.VISIBLE);
                String str = "";
                // The fee note appears only with a brokerage; brokerage "1.5" gives "(包含手续费1.5元)".
                // Without one, the empty string is bound to the hidden view.
                if (DataValidation.isEmpty(refreshBean.getBrokerage())) {
                    mTvFundsFee.setVisibility(View.GONE);
                } else {
                    mTvFundsFee.setVisibility(View.VISIBLE);
                    str = "(包含手续费" + refreshBean.getBrokerage() + "元" + ")";
                }
                ViewUtil.bindView(mTvFundsFee, str);
                ViewUtil.bindView(mTvTypeTitleFunds, "购买-" + refreshBean.getStockName());
                ViewUtil.bindView(mTvTypePriceFunds, "-" + refreshBean.getMoney() + "元");
                /**
                 * 账单详情
                 */
                ViewUtil.bindView(mTvFundsBillTypeOne, "支付方式");
                // This local shadows the field type for the rest of the case, so the field is left
                // untouched. Pay type codes "0" to "6" map to labels; any other code leaves the
                // label empty, and getPayType must be non-null because equals is called on it.
                String type = "";
                if (refreshBean.getPayType().equals("1"))
                    type = "支付宝";
                else if (refreshBean.getPayType().equals("3"))
                    type = "银联支付";
                else if (refreshBean.getPayType().equals("4"))
                    type = "连连支付";
                else if (refreshBean.getPayType().equals("5"))
                    type = "易宝支付";
                else if (refreshBean.getPayType().equals("2"))
                    type = "微信支付";
                else if (refreshBean.getPayType().equals("0"))
                    type = "余额支付";
                else if (refreshBean.getPayType().equals("6"))
                    type = "连连认证支付";
                ViewUtil.bindView(mTvFundsBillDetailOne, type);
                ViewUtil.bindView(mTvFundsBillTypeTwo, "成交量");
                String volume = "";
                // An empty volume is replaced by a fixed notice text rather than shown blank; the
                // price below follows the same rule.
                if (DataValidation.isEmpty(refreshBean.getVolume())) {
                    volume = "2017.05.20之前记录不展示";
                } else {
                    volume = refreshBean.getVolume();
                }
                ViewUtil.bindView(mTvFundsBillDetailTwo, volume);
                ViewUtil.bindView(mTvFundsBillTypeThree, "购买单价");
                String price = "";
                if (DataValidation.isEmpty(refreshBean.getPrice())) {
                    price = "2017.05.20之前记录不展示";
                } else {
                    // Non-empty prices get a per-second unit suffix, so "0.02" becomes "0.02元/秒".
                    price = refreshBean.getPrice() + "元/秒";
                }
                ViewUtil.bindView(mTvFundsBillDetailThree, price);
                ViewUtil.bindView(mTvFundsBillTypeFour, "成交时间");
                // parseLong needs a whole-number string. A null, empty or fractional success time
                // throws NumberFormatException and stops initView partway, leaving the rows
                // written so far in place.
                ViewUtil.bindView(mTvFundsBillDetailFour, DateUtils.timestampToDate(Long.parseLong(refreshBean.getSuccessTime()), "yyyy-MM-dd HH:mm:ss"));
                ViewUtil.bindView(mTvFundsBillTypeFive, "订单号");
                ViewUtil.bindView(mTvFundsBillDetailFive, refreshBean.getNo());
                // Visibility is set explicitly in each branch, so the final layout does not depend
                // on the layout file's defaults.
                mLayoutFundsSix.setVisibility(View.GONE);
                mLayoutFundsSeven.setVisibility(View.GONE);
                break;
            // Transfer bill: blue title and four rows. There is no pay-method row, so volume moves
            // up to row one and the deal time and order number shift up one row.
            case "1":
                ViewUtil.bindView(mIvTypeFunds, R.drawable.ic_sell_all_bill);//图标
                mTvTypeTitleFunds.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0080ff));

                String str1 = "";
                // Unlike case 0, the prefix is always bound here. With no brokerage the hidden
                // view gets only the opening prefix; with brokerage "2" the text reads
                // "(包含手续费2元)".
                if (DataValidation.isEmpty(refreshBean.getBrokerage())) {
                    mTvFundsFee.setVisibility(View.GONE);
                } else {
                    mTvFundsFee.setVisibility(View.VISIBLE);
                    str1 = refreshBean.getBrokerage() + "元" + ")";
                }
                ViewUtil.bindView(mTvFundsFee, "(包含手续费" + str1);
                ViewUtil.bindView(mTvTypeTitleFunds, "转让-" + refreshBean.getStockName());
                // A transfer amount carries "-" in the same way as a purchase.
                ViewUtil.bindView(mTvTypePriceFunds, "-" + refreshBean.getMoney() + "元");
                /**
                 * 账单详情
                 */
                ViewUtil.bindView(mTvFundsBillTypeOne, "成交量");
                String volume1 = "";
                if (DataValidation.isEmpty(refreshBean.getVolume())) {
                    volume1 = "2017.05.20之前记录不展示";
                } else {
                    volume1 = refreshBean.getVolume();
                }
                ViewUtil.bindView(mTvFundsBillDetailOne, volume1);
                ViewUtil.bindView(mTvFundsBillTypeTwo, "转让单价");
                String price1 = "";
                if (DataValidation.isEmpty(refreshBean.getPrice())) {
                    price1 = "2017.05.20之前记录不展示";
                } else {
                    price1 = refreshBean.getPrice() + "元/秒";
                }
                ViewUtil.bindView(mTvFundsBillDetailTwo, price1);
                ViewUtil.bindView(mTvFundsBillTypeThree, "成交时间");
                ViewUtil.bindView(mTvFundsBillDetailThree, DateUtils.timestampToDate(Long.parseLong(refreshBean.getSuccessTime()), "yyyy-MM-dd HH:mm:ss"));
                ViewUtil.bindView(mTvFundsBillTypeFour, "订单号");
                ViewUtil.bindView(mTvFundsBillDetailFour, refreshBean.getNo());
                // Row five has no container field, so its label and value are hidden one by one.
                // No other branch sets these two views visible again.
                mTvFundsBillDetailFive.setVisibility(View.GONE);
                mTvFundsBillTypeFive.setVisibility(View.GONE);
                mLayoutFundsSix.setVisibility(View.GONE);
                mLayoutFundsSeven.setVisibility(View.GONE);
                break;
            // Recharge bill: statuses "1" and "2" share the in-progress layout, "3" is success and
            // "4" is failure. Any other status writes nothing beyond what the layout already
            // holds.
            case "5":
                switch (refreshBean.getPayStatus()) {
                    case "1":
                    case "2":
                        ViewUtil.bindView(mIvTypeFunds, R.drawable.ic_recharge_all_bill);//图标
                        mTvTypeTitleFunds.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f96268));
                        mTvFundsFee.setVisibility(View.GONE);
                        ViewUtil.bindView(mTvTypeTitleFunds, "充值");
                        // An in-progress recharge shows its amount without a sign.
                        ViewUtil.bindView(mTvTypePriceFunds, refreshBean.getMoney() + "元");
                        /**
                         * 账单详情
                         */
                        ViewUtil.bindView(mTvFundsBillTypeOne, "充值方式");
                        String money1 = "";
                        if (refreshBean.getPayType().equals("1"))
                            money1 = "支付宝";
                        else if (refreshBean.getPayType().equals("3"))
                            money1 = "银联支付";
                        else if (refreshBean.getPayType().equals("4"))
                            money1 = "连连支付";
                        else if (refreshBean.getPayType().equals("5"))
                            money1 = "易宝支付";
                        else if (refreshBean.getPayType().equals("2"))
                            money1 = "微信支付";
                        else if (refreshBean.getPayType().equals("0"))
                            money1 = "余额支付";
                        else if (refreshBean.getPayType().equals("6"))
                            money1 = "连连认证支付";
                        ViewUtil.bindView(mTvFundsBillDetailOne, money1);
                        ViewUtil.bindView(mTvFundsBillTypeTwo, "充值账号");
                        String orderTime2 = "";
                        // An empty pay account is shown as a fixed placeholder instead of blank.
                        if (DataValidation.isEmpty(refreshBean.getPayAccount())) {
                            orderTime2 = "无";
                        } else {
                            orderTime2 = refreshBean.getPayAccount();
                        }
                        ViewUtil.bindView(mTvFundsBillDetailTwo, orderTime2);
                        ViewUtil.bindView(mTvFundsBillTypeThree, "下单时间");
                        // The order time must parse as a whole number, under the same rule as the
                        // success time.
                        ViewUtil.bindView(mTvFundsBillDetailThree, DateUtils.timestampToDate(Long.parseLong(refreshBean.getOrderTime()), "yyyy-MM-dd HH:mm:ss"));
                        ViewUtil.bindView(mTvFundsBillTypeFour, "充值状态");
                        // Row four holds a fixed status text instead of a timestamp, so
                        // getSuccessTime is not read in this branch.
                        ViewUtil.bindView(mTvFundsBillDetailFour, "充值中");
                        ViewUtil.bindView(mTvFundsBillTypeFive, "订单号");
                        ViewUtil.bindView(mTvFundsBillDetailFive, refreshBean.getNo());
                        mLayoutFundsSix.setVisibility(View.GONE);
                        mLayoutFundsSeven.setVisibility(View.GONE);
                        break;
                    case "3":
                        ViewUtil.bindView(mIvTypeFunds, R.drawable.ic_recharge_all_bill);//图标
                        mTvTypeTitleFunds.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f96268));
                        mTvFundsFee.setVisibility(View.GONE);
                        ViewUtil.bindView(mTvTypeTitleFunds, "充值");
                        // Success is the only recharge state whose amount carries "+"; for
                        // example, money "100" reads "+100元".
                        ViewUtil.bindView(mTvTypePriceFunds, "+" + refreshBean.getMoney() + "元");
                        /**
                         * 账单详情
                         */
                        ViewUtil.bindView(mTvFundsBillTypeOne, "充值方式");
                        String money = "";
                        if (refreshBean.getPayType().equals("1"))
                            money = "支付宝";
                        else if (refreshBean.getPayType().equals("3"))
                            money = "银联支付";
                        else if (refreshBean.getPayType().equals("4"))
                            money = "连连支付";
                        else if (refreshBean.getPayType().equals("5"))
                            money = "易宝支付";
                        else if (refreshBean.getPayType().equals("2"))
                            money = "微信支付";
                        else if (refreshBean.getPayType().equals("0"))
                            money = "余额支付";
                        else if (refreshBean.getPayType().equals("6"))
                            money = "连连认证支付";
                        ViewUtil.bindView(mTvFundsBillDetailOne, money);
                        ViewUtil.bindView(mTvFundsBillTypeTwo, "充值账号");
                        String orderTime1 = "";
                        if (DataValidation.isEmpty(refreshBean.getPayAccount())) {
                            orderTime1 = "无";
                        } else {
                            orderTime1 = refreshBean.getPayAccount();
                        }
                        ViewUtil.bindView(mTvFundsBillDetailTwo, orderTime1);
                        ViewUtil.bindView(mTvFundsBillTypeThree, "下单时间");
                        ViewUtil.bindView(mTvFundsBillDetailThree, DateUtils.timestampToDate(Long.parseLong(refreshBean.getOrderTime()), "yyyy-MM-dd HH:mm:ss"));
                        ViewUtil.bindView(mTvFundsBillTypeFour, "成功时间");
                        // A successful recharge reads the success time, so that field must be
                        // parseable here too.
                        ViewUtil.bindView(mTvFundsBillDetailFour, DateUtils.timestampToDate(Long.parseLong(refreshBean.getSuccessTime()), "yyyy-MM-dd HH:mm:ss"));
                        ViewUtil.bindView(mTvFundsBillTypeFive, "订单号");
                        ViewUtil.bindView(mTvFundsBillDetailFive, refreshBean.getNo());
                        mLayoutFundsSix.setVisibility(View.GONE);
                        mLayoutFundsSeven.setVisibility(View.GONE);
                        break;
                    case "4":
                        // The account placeholder is worked out before the header is written,
                        // using the same empty rule as the other recharge states.
                        String orderTime3 = "";
                        if (DataValidation.isEmpty(refreshBean.getPayAccount())) {
                            orderTime3 = "无";
                        } else {
                            orderTime3 = refreshBean.getPayAccount();
                        }
                        ViewUtil.bindView(mIvTypeFunds, R.drawable.ic_recharge_all_bill);//图标
                        mTvTypeTitleFunds.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f96268));
                        mTvFundsFee.setVisibility(View.GONE);
                        ViewUtil.bindView(mTvTypeTitleFunds, "充值");
                        ViewUtil.bindView(mTvTypePriceFunds, refreshBean.getMoney() + "元");
                        /**
                         * 账单详情
                         */
                        ViewUtil.bindView(mTvFundsBillTypeOne, "充值方式");
                        String order = "";
                        if (refreshBean.getPayType().equals("1"))
                            order = "支付宝";
                        else if (refreshBean.getPayType().equals("3"))
                            order = "银联支付";
                        else if (refreshBean.getPayType().equals("4"))
                            order = "连连支付";
                        else if (refreshBean.getPayType().equals("5"))
                            order = "易宝支付";
                        else if (refreshBean.getPayType().equals("2"))
                            order = "微信支付";
                        else if (refreshBean.getPayType().equals("0"))
                            order = "余额支付";
                        else if (refreshBean.getPayType().equals("6"))
                            order = "连连认证支付";
                        ViewUtil.bindView(mTvFundsBillDetailOne, order);
                        ViewUtil.bindView(mTvFundsBillTypeTwo, "充值账号");
                        ViewUtil.bindView(mTvFundsBillDetailTwo, orderTime3);
                        ViewUtil.bindView(mTvFundsBillTypeThree, "下单时间");
                        ViewUtil.bindView(mTvFundsBillDetailThree, DateUtils.timestampToDate(Long.parseLong(refreshBean.getOrderTime()), "yyyy-MM-dd HH:mm:ss"));
                        ViewUtil.bindView(mTvFundsBillTypeFour, "失败时间");
                        // The failure time is read from the success-time field.
                        ViewUtil.bindView(mTvFundsBillDetailFour, DateUtils.timestampToDate(Long.parseLong(refreshBean.getSuccessTime()), "yyyy-MM-dd HH:mm:ss"));
                        ViewUtil.bindView(mTvFundsBillTypeFive, "失败原因");
                        // The failure reason is bound as it comes, even when empty, whereas a
                        // failed withdrawal replaces an empty reason with a placeholder. Row six
                        // is opened to carry the order number.
                        ViewUtil.bindView(mTvFundsBillDetailFive, refreshBean.getFalseMsg());
                        mLayoutFundsSix.setVisibility(View.VISIBLE);
                        ViewUtil.bindView(mTvFundsBillTypeSix, "订单号");
                        ViewUtil.bindView(mTvFundsBillDetailSix, refreshBean.getNo());
                        mLayoutFundsSeven.setVisibility(View.GONE);
                        break;
                }
                break;
            // Withdrawal bill: icon, colour, fee note and title are set first. The rows then
            // depend on pay status "3", "4", or "1"/"2"; any other status writes no rows and
            // leaves the amount unset.
            case "6":
                ViewUtil.bindView(mIvTypeFunds, R.drawable.ic_with_draw_all_bill);//图标
                mTvTypeTitleFunds.setTextColor(ContextCompat.getColor(getContext(), R.color.color_27b6ef));
                if (DataValidation.isEmpty(refreshBean.getBrokerage())) {
                    mTvFundsFee.setVisibility(View.GONE);
                } else {
                    mTvFundsFee.setVisibility(View.VISIBLE);
                    // Fee text is bound only when it is shown, so the hidden case keeps whatever
                    // text the view already had.
                    ViewUtil.bindView(mTvFundsFee, "(包含手续费" + refreshBean.getBrokerage() + "元)");
                }
                ViewUtil.bindView(mTvTypeTitleFunds, "提现");
                /**
                 * 账单详情
                 */
                if (refreshBean.getPayStatus().equals("3")) {
                    //提现成功
                    ViewUtil.bindView(mTvTypePriceFunds, "-" + refreshBean.getMoney() + "元");
                    ViewUtil.bindView(mTvFundsBillTypeOne, "提现方式");
                    String payType = "";
                    // Withdrawals map only pay types "1" and "4"; any other code leaves the method
                    // label empty.
                    if (refreshBean.getPayType().equals("1"))
                        payType = "支付宝";
                    else if (refreshBean.getPayType().equals("4"))
                        payType = "银行卡";
                    ViewUtil.bindView(mTvFundsBillDetailOne, payType);
                    ViewUtil.bindView(mTvFundsBillTypeTwo, "提现账号");
                    // The withdrawal account is bound as it comes, with no placeholder for empty,
                    // unlike recharges.
                    ViewUtil.bindView(mTvFundsBillDetailTwo, refreshBean.getPayAccount());
                    ViewUtil.bindView(mTvFundsBillTypeThree, "下单时间");
                    // Both timestamps below must parse as whole numbers; the success time is read
                    // in this branch.
                    ViewUtil.bindView(mTvFundsBillDetailThree, DateUtils.timestampToDate(Long.parseLong(refreshBean.getOrderTime()), "yyyy-MM-dd HH:mm:ss"));
                    ViewUtil.bindView(mTvFundsBillTypeFour, "成功时间");
                    ViewUtil.bindView(mTvFundsBillDetailFour, DateUtils.timestampToDate(Long.parseLong(refreshBean.getSuccessTime()), "yyyy-MM-dd HH:mm:ss"));
                    ViewUtil.bindView(mTvFundsBillTypeFive, "订单号");
                    ViewUtil.bindView(mTvFundsBillDetailFive, refreshBean.getNo());
                    mLayoutFundsSix.setVisibility(View.GONE);
                    mLayoutFundsSeven.setVisibility(View.GONE);
                } else if (refreshBean.getPayStatus().equals("4")) {
                    //提现失败
                    ViewUtil.bindView(mTvTypePriceFunds, refreshBean.getMoney() + "元");
                    ViewUtil.bindView(mTvFundsBillTypeOne, "提现方式");
                    String payType = "";
                    if (refreshBean.getPayType().equals("1"))
                        payType = "支付宝";
                    else if (refreshBean.getPayType().equals("4"))
                        payType = "银行卡";
                    ViewUtil.bindView(mTvFundsBillDetailOne, payType);
                    ViewUtil.bindView(mTvFundsBillTypeTwo, "提现账号");
                    ViewUtil.bindView(mTvFundsBillDetailTwo, refreshBean.getPayAccount());
                    ViewUtil.bindView(mTvFundsBillTypeThree, "下单时间");
                    ViewUtil.bindView(mTvFundsBillDetailThree, DateUtils.timestampToDate(Long.parseLong(refreshBean.getOrderTime()), "yyyy-MM-dd HH:mm:ss"));
                    ViewUtil.bindView(mTvFundsBillTypeFour, "失败时间");
                    ViewUtil.bindView(mTvFundsBillDetailFour, DateUtils.timestampToDate(Long.parseLong(refreshBean.getSuccessTime()), "yyyy-MM-dd HH:mm:ss"));
                    ViewUtil.bindView(mTvFundsBillTypeFive, "失败原因");
                    String falseMsg1 = "";
                    // An empty failure reason becomes a fixed "unknown" text.
                    if (DataValidation.isEmpty(refreshBean.getFalseMsg())) {
                        falseMsg1 = "未知";
                    } else {
                        falseMsg1 = refreshBean.getFalseMsg();
                    }
                    ViewUtil.bindView(mTvFundsBillDetailFive, falseMsg1);
                    // Row six carries the order number, because row five now holds the failure
                    // reason.
                    mLayoutFundsSix.setVisibility(View.VISIBLE);
                    ViewUtil.bindView(mTvFundsBillTypeSix, "订单号");
                    ViewUtil.bindView(mTvFundsBillDetailSix, refreshBean.getNo());
                    mLayoutFundsSeven.setVisibility(View.VISIBLE);
                    mLayoutFundsSeven.setVisibility(View.GONE);
                } else if (refreshBean.getPayStatus().equals("1") || refreshBean.getPayStatus().equals("2")) {
                    //提现中
                    ViewUtil.bindView(mTvTypePriceFunds, refreshBean.getMoney() + "元");
                    ViewUtil.bindView(mTvFundsBillTypeOne, "提现方式");
                    String payType = "";
                    if (refreshBean.getPayType().equals("1"))
                        payType = "支付宝";
                    else if (refreshBean.getPayType().equals("4"))
                        payType = "银行卡";
                    ViewUtil.bindView(mTvFundsBillDetailOne, payType);
                    ViewUtil.bindView(mTvFundsBillTypeTwo, "提现账号");
                    ViewUtil.bindView(mTvFundsBillDetailTwo, refreshBean.getPayAccount());
                    ViewUtil.bindView(mTvFundsBillTypeThree, "下单时间");
                    ViewUtil.bindView(mTvFundsBillDetailThree, DateUtils.timestampToDate(Long.parseLong(refreshBean.getOrderTime()), "yyyy-MM-dd HH:mm:ss"));
                    ViewUtil.bindView(mTvFundsBillTypeFour, "提现状态");
                    ViewUtil.bindView(mTvFundsBillDetailFour, "提现中");
                    ViewUtil.bindView(mTvFundsBillTypeFive, "订单号");
                    ViewUtil.bindView(mTvFundsBillDetailFive, refreshBean.getNo());
                    mLayoutFundsSix.setVisibility(View.GONE);
                    mLayoutFundsSeven.setVisibility(View.GONE);
                }

                break;
            // Subscription bill: orange title, no fee note and six rows. The win count and win
            // total use the same empty placeholder as volume and price, but the win total gets no
            // unit suffix.
            case "9":
                ViewUtil.bindView(mIvTypeFunds, R.drawable.ic_purcharse_all_bill);//图标
                mTvTypeTitleFunds.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffb359));
                mTvFundsFee.setVisibility(View.GONE);
                ViewUtil.bindView(mTvTypeTitleFunds, "申购-"+refreshBean.getStockName());
                ViewUtil.bindView(mTvTypePriceFunds, "-" + refreshBean.getMoney() + "元");
                /**
                 * 账单详情
                 */
                ViewUtil.bindView(mTvFundsBillTypeOne, "支付方式");
                String type2 = "";
                if (refreshBean.getPayType().equals("1"))
                    type2 = "支付宝";
                else if (refreshBean.getPayType().equals("3"))
                    type2 = "银联支付";
                else if (refreshBean.getPayType().equals("4"))
                    type2 = "连连支付";
                else if (refreshBean.getPayType().equals("5"))
                    type2 = "易宝支付";
                else if (refreshBean.getPayType().equals("2"))
                    type2 = "微信支付";
                else if (refreshBean.getPayType().equals("0"))
                    type2 = "余额支付";
                else if (refreshBean.getPayType().equals("6"))
                    type2 = "连连认证支付";
                ViewUtil.bindView(mTvFundsBillDetailOne, type2);
                ViewUtil.bindView(mTvFundsBillTypeTwo, "申购量");
                String volume2 = "";
                if (DataValidation.isEmpty(refreshBean.getVolume())) {
                    volume2 = "2017.05.20之前记录不展示";
                } else {
                    volume2 = refreshBean.getVolume();
                }
                ViewUtil.bindView(mTvFundsBillDetailTwo, volume2);
                ViewUtil.bindView(mTvFundsBillTypeThree, "申购单价");
                String price2 = "";
                if (DataValidation.isEmpty(refreshBean.getPrice())) {
                    price2 = "2017.05.20之前记录不展示";
                } else {
                    // Subscription unit prices get the same per-second suffix as purchases.
                    price2 = refreshBean.getPrice() + "元/秒";
                }
                ViewUtil.bindView(mTvFundsBillDetailThree, price2);

                ViewUtil.bindView(mTvFundsBillTypeFour, "申购中签");
                String winNum = "";
                if (DataValidation.isEmpty(refreshBean.getPurchaseWinNum())) {
                    winNum = "2017.05.20之前记录不展示";
                } else {
                    winNum = refreshBean.getPurchaseWinNum();
                }
                ViewUtil.bindView(mTvFundsBillDetailFour, winNum);

                ViewUtil.bindView(mTvFundsBillTypeFive, "中签总价");
                String winPrice = "";
                if (DataValidation.isEmpty(refreshBean.getPurchaseWinPrice())) {
                    winPrice = "2017.05.20之前记录不展示";
                } else {
                    winPrice = refreshBean.getPurchaseWinPrice();
                }
                ViewUtil.bindView(mTvFundsBillDetailFive, winPrice);
                // Row six is shown because rows one to five are all used, leaving the order number
                // for row six.
                mLayoutFundsSix.setVisibility(View.VISIBLE);

                ViewUtil.bindView(mTvFundsBillTypeSix, "订单号");
                ViewUtil.bindView(mTvFundsBillDetailSix, refreshBean.getNo());
                mLayoutFundsSeven.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Starts this screen for one bill. The extra keys "id" and "type" must match the ones read in
     * onInitParams, and each call starts a new Activity from the given context.
     */
    public static void showClass(Activity mContext, String id, String type) {
        Intent intent = new Intent(mContext, FundsBillDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    /**
     * Reads the two keys that showClass writes; Bundle.getString with a default returns "" when a
     * key is missing or mapped to null, so the fields are never null.
     */
    @Override
    protected void onInitParams(Bundle bundle) {
        id = bundle.getString("id", "");
        type = bundle.getString("type", "");
    }

    /**
     * Receives the presenter; onCreate depends on this being called before its loadInfo call.
     */
    @Override
    public void setPresenter(FundsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * A null bean is ignored and the screen stays as inflated; otherwise all view writing happens
     * in initView.
     */
    @Override
    public void loadingSuccess(FundsBean refreshBean) {
        if (refreshBean != null) {
            initView(refreshBean);
        }
    }

    @Override
    public void loadingError(String msg) {

    }

    /**
     * On tap, asks for confirmation first; the callback dials only for index -1, so cancelling
     * does nothing.
     */
    @OnClick(R.id.mLayoutPutTelephone)
    public void onViewClicked() {
        // The dialog has an empty title and confirm/cancel buttons, and it is shown as soon as it
        // is built.
        new DialogImpl().
                showDialog(getContext(), "", "是否拨打4001234567这个电话?", "确认", "取消", new DialogCallBack() {
                    @Override
                    public void onClick(int index) {
                        // -1 为确认按钮
                        if (index == -1) {
                            // ACTION_CALL dials straight away without showing the dialer. It needs
                            // the CALL_PHONE permission, which is asked for first while not granted.
                            if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                // Request code 1 tags this permission request. This tap returns
                                // without dialing, so a call goes out only from a confirm made
                                // while the permission is already granted.
                                ActivityCompat.requestPermissions(FundsBillDetailActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                                return;
                            }
                            // The call target is a tel: URI built from the same fixed number shown
                            // in the dialog text.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + "4001234567");
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                }).show();
    }
}
