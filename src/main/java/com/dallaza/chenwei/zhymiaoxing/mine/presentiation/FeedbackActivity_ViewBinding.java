/*
 * Connects FeedbackActivity's annotated fields to views found under a source view, with the decor
 * view as the default, and routes taps on the add-photo image to onViewClicked through a
 * debouncing listener. unbind nulls those fields and the stored listener view, and may be called
 * only once.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.util.MyGridview;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View mImaddView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    // The required lookups stop binding with an error naming the field if the id is missing or the
    // view has the wrong type.
    target.mGrfeedone = Utils.findRequiredViewAsType(source, R.id.mGrfeedone, "field 'mGrfeedone'", MyGridview.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mImadd, "field 'mImadd' and method 'onViewClicked'");
    target.mImadd = Utils.castView(view, R.id.mImadd, "field 'mImadd'", ImageView.class);
    // Kept so unbind can detach the listener later.
    mImaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mGrfeedtwo = Utils.findRequiredViewAsType(source, R.id.mGrfeedtwo, "field 'mGrfeedtwo'", MyGridview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind is rejected because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGrfeedone = null;
    target.mImadd = null;
    target.mGrfeedtwo = null;

    mImaddView.setOnClickListener(null);
    mImaddView = null;
  }
}
