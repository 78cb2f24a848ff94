/*
 * Shows an all-time bill summary: total income, total expenditure, and an amount and count for
 * each of five transaction types. onCreateView inflates the layout only once and reuses it when
 * the view is recreated. It then binds the views, creates a BillFragmentPresenter and asks it to
 * load the user's bill data. Results come back through loadingUserSuccess, which writes formatted
 * text into the bound TextViews, and errors come back through loadingError as a toast.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BillFragmentBean;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BillFragmentListBean;
import com.dallaza.chenwei.zhymiaoxing.mine.contract.BillFragment;
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.BillFragmentPresenter;

import java.util.List;

public class BillAllFragment extends BaseFragment implements BillFragment.View {

    @BindView(R.id.mLayoutMonthBill)
    LinearLayout mLayoutMonthBill;
    @BindView(R.id.mTvMonthBill)
    TextView mTvMonthBill;
    @BindView(R.id.mTvAllRechargePrice)
    TextView mTvAllRechargePrice;
    @BindView(R.id.mTvAllRechargeCount)
    TextView mTvAllRechargeCount;
    @BindView(R.id.mTvAllWithDrawPrice)
    TextView mTvAllWithDrawPrice;
    @BindView(R.id.mTvAllWithDrawCount)
    TextView mTvAllWithDrawCount;
    @BindView(R.id.mTvAllPurcharsePrice)
    TextView mTvAllPurcharsePrice;
    @BindView(R.id.mTvAllPurcharseCount)
    TextView mTvAllPurcharseCount;
    @BindView(R.id.mTvAllSellPrice)
    TextView mTvAllSellPrice;
    @BindView(R.id.mTvAllSellCount)
    TextView mTvAllSellCount;
    @BindView(R.id.mTvAllBuyPrice)
    TextView mTvAllBuyPrice;
    @BindView(R.id.mTvAllBuyCount)
    TextView mTvAllBuyCount;
    @BindView(R.id.mLayoutShadow)
    FrameLayout mLayoutShadow;
    @BindView(R.id.mTvBillType)
    TextView mTvBillType;

    /**
     * Holds the binding from the latest onCreateView. onDestroyView releases it, and the next
     * onCreateView creates a new one.
     */
    Unbinder unbinder;
    @BindView(R.id.mLayoutAllBill)
    LinearLayout mLayoutAllBill;
    @BindView(R.id.mTvAllBidPrice)
    TextView mTvAllBidPrice;
    @BindView(R.id.mTvAllAskPrice)
    TextView mTvAllAskPrice;
    /**
     * Inflated once and kept after the fragment's view is destroyed, so later onCreateView calls
     * return the same view tree.
     */
    private View rootView;
    /**
     * Stays true until onCreateView runs again with an already inflated root view.
     */
    private boolean isFirst = true;
    private BillFragment.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bill_all, container, false);
        } else {
            isFirst = false;
        }
        // A reused rootView may still be attached to its former container; it is detached so it
        // can be returned and added again without already having a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every call, including reuse, because onDestroyView unbound and nulled
        // the view fields.
        unbinder = ButterKnife.bind(this, rootView);
        // Fake bold draws the text bold without switching to a bold typeface.
        mTvBillType.getPaint().setFakeBoldText(true);
        // The instance is not kept here. mPresenter is only assigned in setPresenter, so the
        // presenter's constructor must call setPresenter before the next line uses mPresenter.
        new BillFragmentPresenter(this);
        mPresenter.loadBillUserInfo(0L);
        return rootView;
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; rootView itself is kept for reuse.
        unbinder.unbind();
    }

    @Override
    public void setPresenter(BillFragment.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadingUserSuccess(BillFragmentBean bean) {
        // A null bean takes the else branch at the end, which resets both totals and all five
        // per-type rows to zero.
        if (bean != null) {
            ViewUtil.bindView(mTvAllBidPrice, bean.getAllIncome() + "元");
            ViewUtil.bindView(mTvAllAskPrice, bean.getAllExpenditure() + "元");
            List<BillFragmentBean.IncomeAndExpenditureBean> incomeAndExpenditureBeanList = bean.getIncomeAndExpenditure();
            // Only type codes "1" to "5" have rows; other codes are skipped, and a later entry
            // with the same code overwrites an earlier one. For example, an entry of type "2" with
            // num 3 shows "共3笔" in the withdraw count and its price followed by 元 in the withdraw
            // amount. In a non-empty list, a type with no entry keeps whatever text its row
            // already had.
            if (incomeAndExpenditureBeanList != null && incomeAndExpenditureBeanList.size() > 0) {
                for (int i = 0; i < incomeAndExpenditureBeanList.size(); i++) {
                    BillFragmentBean.IncomeAndExpenditureBean incomeAndExpenditureBean = incomeAndExpenditureBeanList.get(i);
                    switch (incomeAndExpenditureBean.getType()) {
                        case "1":
                            ViewUtil.bindView(mTvAllRechargePrice, incomeAndExpenditureBean.getPrice() + "元");
                            ViewUtil.bindView(mTvAllRechargeCount, "共" + incomeAndExpenditureBean.getNum() + "笔");
                            break;
                        case "2":
                            ViewUtil.bindView(mTvAllWithDrawPrice, incomeAndExpenditureBean.getPrice() + "元");
                            ViewUtil.bindView(mTvAllWithDrawCount, "共" + incomeAndExpenditureBean.getNum() + "笔");
                            break;
                        case "3":
                            ViewUtil.bindView(mTvAllPurcharsePrice, incomeAndExpenditureBean.getPrice() + "元");
                            ViewUtil.bindView(mTvAllPurcharseCount, "共" + incomeAndExpenditureBean.getNum() + "笔");
                            break;
                        case "4":
                            ViewUtil.bindView(mTvAllSellPrice, incomeAndExpenditureBean.getPrice() + "元");
                            ViewUtil.bindView(mTvAllSellCount, "共" + incomeAndExpenditureBean.getNum() + "笔");
                            break;
                        case "5":
                            ViewUtil.bindView(mTvAllBuyPrice, incomeAndExpenditureBean.getPrice() + "元");
                            ViewUtil.bindView(mTvAllBuyCount, "共" + incomeAndExpenditureBean.getNum() + "笔");
                            break;
                    }
                }
            } else {
                // An empty or null list zeroes the five per-type rows but keeps the two totals set
                // just above.
                ViewUtil.bindView(mTvAllRechargePrice, "0.00" + "元");
                ViewUtil.bindView(mTvAllRechargeCount, "共0笔");
                ViewUtil.bindView(mTvAllWithDrawPrice, "0.00" + "元");
                ViewUtil.bindView(mTvAllWithDrawCount, "共0笔");
                ViewUtil.bindView(mTvAllPurcharsePrice, "0.00" + "元");
                ViewUtil.bindView(mTvAllPurcharseCount, "共0笔");
                ViewUtil.bindView(mTvAllSellPrice, "0.00" + "元");
                ViewUtil.bindView(mTvAllSellCount, "共0笔");
                ViewUtil.bindView(mTvAllBuyPrice, "0.00" + "元");
                ViewUtil.bindView(mTvAllBuyCount, "共0笔");
            }
        } else {
            ViewUtil.bindView(mTvAllBidPrice, "0.00" + "元");
            ViewUtil.bindView(mTvAllAskPrice, "0.00" + "元");
            ViewUtil.bindView(mTvAllRechargePrice, "0.00" + "元");
            ViewUtil.bindView(mTvAllRechargeCount, "共0笔");
            ViewUtil.bindView(mTvAllWithDrawPrice, "0.00" + "元");
            ViewUtil.bindView(mTvAllWithDrawCount, "共0笔");
            ViewUtil.bindView(mTvAllPurcharsePrice, "0.00" + "元");
            ViewUtil.bindView(mTvAllPurcharseCount, "共0笔");
            ViewUtil.bindView(mTvAllSellPrice, "0.00" + "元");
            ViewUtil.bindView(mTvAllSellCount, "共0笔");
            ViewUtil.bindView(mTvAllBuyPrice, "0.00" + "元");
            ViewUtil.bindView(mTvAllBuyCount, "共0笔");
        }
    }

    /**
     * List results are not shown on this summary screen.
     */
    @Override
    public void loadingBillListSuccess(List<BillFragmentListBean> billFragmentListBeanList) {

    }

    @Override
    public void loadingError(String message) {
        // Only a toast is shown; the values already displayed stay as they were.
        toast(message);
    }
}
