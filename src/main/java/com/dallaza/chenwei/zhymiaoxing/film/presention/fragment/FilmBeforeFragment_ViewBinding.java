/*
 * Binds FilmBeforeFragment's eight view fields from a root view. Clicks on four of them (invest
 * button, add icon, reduce icon, protocol text) are routed to the fragment's onClick. Each
 * clickable view is also kept in a field of its own so unbind can remove its listener. After that,
 * the fields on both sides are nulled.
 */
package com.dallaza.chenwei.zhymiaoxing.film.presention.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class FilmBeforeFragment_ViewBinding implements Unbinder {
  private FilmBeforeFragment target;

  /**
   * These four references let unbind reach the clickable views after the target's fields are
   * cleared.
   */
  private View btnInvestView;

  private View ivAddView;

  private View ivDeleteView;

  private View tvInvestProtocolView;

  @UiThread
  public FilmBeforeFragment_ViewBinding(final FilmBeforeFragment target, View source) {
    this.target = target;

    target.mTvStockName = Utils.findRequiredViewAsType(source, R.id.mTvStockName, "field 'mTvStockName'", TextView.class);
    View view;
    // The view is found first and cast separately, because the same object is needed both as a
    // typed field and as the listener holder; the message names the field and the method for a
    // missing-id error.
    view = Utils.findRequiredView(source, R.id.mBtnInvest, "field 'mBtnInvest' and method 'onClick'");
    target.mBtnInvest = Utils.castView(view, R.id.mBtnInvest, "field 'mBtnInvest'", TextView.class);
    btnInvestView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvAdd, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = Utils.castView(view, R.id.mIvAdd, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvDelete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.mIvDelete, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two edit fields and the checkbox get no listener here; the fragment reads them only when
    // the invest button is clicked.
    target.mEtInvestCount = Utils.findRequiredViewAsType(source, R.id.mEtInvestCount, "field 'mEtInvestCount'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.mEtEmail, "field 'mEtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTvInvestProtocol, "field 'mTvInvestProtocol' and method 'onClick'");
    target.mTvInvestProtocol = Utils.castView(view, R.id.mTvInvestProtocol, "field 'mTvInvestProtocol'", TextView.class);
    tvInvestProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and nulled first, so a second call finds null and throws.
    FilmBeforeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStockName = null;
    target.mBtnInvest = null;
    target.mIvAdd = null;
    target.mIvDelete = null;
    target.mEtInvestCount = null;
    target.mEtEmail = null;
    target.mTvInvestProtocol = null;
    target.mCheckBox = null;

    // Listeners are cleared so the views no longer call into the fragment once bindings are gone.
    btnInvestView.setOnClickListener(null);
    btnInvestView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvInvestProtocolView.setOnClickListener(null);
    tvInvestProtocolView = null;
  }
}
