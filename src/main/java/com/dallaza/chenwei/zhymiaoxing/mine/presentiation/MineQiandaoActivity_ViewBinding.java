/*
 * Connects MineQiandaoActivity's five annotated view fields to views under a root view. Clicks on
 * four of them (back area, sign-in, detail and rules) are sent to onViewClicked through debouncing
 * listeners; minejfNum is only looked up and cast. The one-argument constructor uses the window's
 * decor view as root. Each clickable view is also kept in its own field so unbind can remove its
 * listener.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

/**
 * The activity's single onViewClicked tells the four clickable views apart by id, so all four
 * listeners call the same method.
 */
public class MineQiandaoActivity_ViewBinding implements Unbinder {
  private MineQiandaoActivity target;

  private View mQianndaoCallBackView;

  private View minejfQiandaoView;

  private View minejfMingxiView;

  private View minejfGuizeView;

  @UiThread
  public MineQiandaoActivity_ViewBinding(MineQiandaoActivity target) {
    // Uses the whole window as the search root, so every id must exist in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineQiandaoActivity_ViewBinding(final MineQiandaoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description names the field and the method, so the error
    // points at the right annotation.
    view = Utils.findRequiredView(source, R.id.mQianndaoCallBack, "field 'mQianndaoCallBack' and method 'onViewClicked'");
    target.mQianndaoCallBack = Utils.castView(view, R.id.mQianndaoCallBack, "field 'mQianndaoCallBack'", LinearLayout.class);
    mQianndaoCallBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on sign-in does not
    // post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The score text has no click handler, so it is only looked up and cast without keeping a
    // separate view reference.
    target.minejfNum = Utils.findRequiredViewAsType(source, R.id.minejf_num, "field 'minejfNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.minejf_qiandao, "field 'minejfQiandao' and method 'onViewClicked'");
    target.minejfQiandao = Utils.castView(view, R.id.minejf_qiandao, "field 'minejfQiandao'", TextView.class);
    minejfQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.minejf_mingxi, "field 'minejfMingxi' and method 'onViewClicked'");
    target.minejfMingxi = Utils.castView(view, R.id.minejf_mingxi, "field 'minejfMingxi'", TextView.class);
    minejfMingxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.minejf_guize, "field 'minejfGuize' and method 'onViewClicked'");
    target.minejfGuize = Utils.castView(view, R.id.minejf_guize, "field 'minejfGuize'", TextView.class);
    minejfGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineQiandaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so any later unbind hits the check above
    // and throws.
    this.target = null;

    target.mQianndaoCallBack = null;
    target.minejfNum = null;
    target.minejfQiandao = null;
    target.minejfMingxi = null;
    target.minejfGuize = null;

    // Listeners are removed through the saved views, because the activity's fields were already
    // nulled above.
    mQianndaoCallBackView.setOnClickListener(null);
    mQianndaoCallBackView = null;
    minejfQiandaoView.setOnClickListener(null);
    minejfQiandaoView = null;
    minejfMingxiView.setOnClickListener(null);
    minejfMingxiView = null;
    minejfGuizeView.setOnClickListener(null);
    minejfGuizeView = null;
  }
}
