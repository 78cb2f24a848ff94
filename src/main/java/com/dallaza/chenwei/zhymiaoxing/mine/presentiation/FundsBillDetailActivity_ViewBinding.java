/*
 * Attaches FundsBillDetailActivity's views and its one click handler, then detaches them in
 * unbind. The views are an icon, a title, a price, seven type/detail text pairs, two row layouts,
 * a fee text and a telephone row. Each lookup searches the given source view and fails with an
 * error naming the field if the id is missing or has the wrong type. Clicks on the telephone row
 * go to the activity's onViewClicked. The row itself is kept in a field of this class so unbind
 * can remove that listener after the activity's fields have been cleared.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class FundsBillDetailActivity_ViewBinding implements Unbinder {
  private FundsBillDetailActivity target;

  /**
   * Kept separately from the activity's field so the listener can still be removed in unbind after
   * target.mLayoutPutTelephone has been nulled.
   */
  private View mLayoutPutTelephoneView;

  @UiThread
  public FundsBillDetailActivity_ViewBinding(FundsBillDetailActivity target) {
    // With no explicit root, the activity's decor view is searched, so every id below must be
    // somewhere in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundsBillDetailActivity_ViewBinding(final FundsBillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvTypeFunds = Utils.findRequiredViewAsType(source, R.id.mIvTypeFunds, "field 'mIvTypeFunds'", ImageView.class);
    target.mTvTypeTitleFunds = Utils.findRequiredViewAsType(source, R.id.mTvTypeTitleFunds, "field 'mTvTypeTitleFunds'", TextView.class);
    target.mTvTypePriceFunds = Utils.findRequiredViewAsType(source, R.id.mTvTypePriceFunds, "field 'mTvTypePriceFunds'", TextView.class);
    target.mTvFundsBillTypeOne = Utils.findRequiredViewAsType(source, R.id.mTvFundsBillTypeOne, "field 'mTvFundsBillTypeOne'", TextView.class);
    target.mTvFundsBillDetailOne = Utils.findRequiredViewAsType(source, R.id.mTvFundsBillDetailOne, "field 'mTvFundsBillDetailOne'", TextView.class);
    target.mTvFundsBillTypeTwo = Utils.findRequiredViewAsType(source, R.id.mTvFundsBillTypeTwo, "field 'mTvFundsBillTypeTwo'", TextView.class);
    target.mTvFundsBillDetailTwo = Utils.findRequiredViewAsType(source, R.id.mTvFundsBillDetailTwo, "field 'mTvFundsBillDetailTwo'", TextView.class);
    target.mTvFundsBillTypeThree = Utils.findRequiredViewAsType(source, R.id.mTvFundsBillTypeThree, "field 'mTvFundsBillTypeThree'", TextView.class);
    target.mTvFundsBillDetailThree = Utils.findRequiredViewAsType(source, R.id.mTvFundsBillDetailThree, "field 'mTvFundsBillDetailThree'", TextView.class);
    target.mTvFundsBillTypeFour = Utils.findRequiredViewAsType(source, R.id.mTvFundsBillTypeFour, "field 'mTvFundsBillTypeFour'", TextView.class);
    target.mTvFundsBillDetailFour = Utils.findRequiredViewAsType(source, R.id.mTvFundsBillDetailFour, "field 'mTvFundsBillDetailFour'", TextView.class);
    target.mTvFundsBillTypeFive = Utils.findRequiredViewAsType(source, R.id.mTvFundsBillTypeFive, "field 'mTvFundsBillTypeFive'", TextView.class);
    target.mTvFundsBillDetailFive = Utils.findRequiredViewAsType(source, R.id.mTvFundsBillDetailFive, "field 'mTvFundsBillDetailFive'", TextView.class);
    target.mTvFundsBillTypeSix = Utils.findRequiredViewAsType(source, R.id.mTvFundsBillTypeSix, "field 'mTvFundsBillTypeSix'", TextView.class);
    target.mTvFundsBillDetailSix = Utils.findRequiredViewAsType(source, R.id.mTvFundsBillDetailSix, "field 'mTvFundsBillDetailSix'", TextView.class);
    target.mTvFundsBillTypeSeven = Utils.findRequiredViewAsType(source, R.id.mTvFundsBillTypeSeven, "field 'mTvFundsBillTypeSeven'", TextView.class);
    target.mTvFundsBillDetailSeven = Utils.findRequiredViewAsType(source, R.id.mTvFundsBillDetailSeven, "field 'mTvFundsBillDetailSeven'", TextView.class);
    // Fetched as a plain View first because the same view is needed twice: cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.mLayoutPutTelephone, "field 'mLayoutPutTelephone' and method 'onViewClicked'");
    target.mLayoutPutTelephone = Utils.castView(view, R.id.mLayoutPutTelephone, "field 'mLayoutPutTelephone'", LinearLayout.class);
    mLayoutPutTelephoneView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These rows are only bound here; whether the sixth and seventh rows show is up to the
    // activity.
    target.mLayoutFundsSix = Utils.findRequiredViewAsType(source, R.id.mLayoutFundsSix, "field 'mLayoutFundsSix'", LinearLayout.class);
    target.mLayoutFundsSeven = Utils.findRequiredViewAsType(source, R.id.mLayoutFundsSeven, "field 'mLayoutFundsSeven'", LinearLayout.class);
    target.mTvFundsFee = Utils.findRequiredViewAsType(source, R.id.mTvFundsFee, "field 'mTvFundsFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundsBillDetailActivity target = this.target;
    // Guards against a second unbind: target is nulled on the first call, so a repeat throws
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTypeFunds = null;
    target.mTvTypeTitleFunds = null;
    target.mTvTypePriceFunds = null;
    target.mTvFundsBillTypeOne = null;
    target.mTvFundsBillDetailOne = null;
    target.mTvFundsBillTypeTwo = null;
    target.mTvFundsBillDetailTwo = null;
    target.mTvFundsBillTypeThree = null;
    target.mTvFundsBillDetailThree = null;
    target.mTvFundsBillTypeFour = null;
    target.mTvFundsBillDetailFour = null;
    target.mTvFundsBillTypeFive = null;
    target.mTvFundsBillDetailFive = null;
    target.mTvFundsBillTypeSix = null;
    target.mTvFundsBillDetailSix = null;
    target.mTvFundsBillTypeSeven = null;
    target.mTvFundsBillDetailSeven = null;
    target.mLayoutPutTelephone = null;
    target.mLayoutFundsSix = null;
    target.mLayoutFundsSeven = null;
    target.mTvFundsFee = null;

    // Done after the fields are cleared, through the copy kept in this class, so the released
    // activity is no longer referenced by the row's listener.
    mLayoutPutTelephoneView.setOnClickListener(null);
    mLayoutPutTelephoneView = null;
  }
}
