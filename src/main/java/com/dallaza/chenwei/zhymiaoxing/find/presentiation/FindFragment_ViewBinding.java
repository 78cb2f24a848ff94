/*
 * Binds FindFragment to its inflated layout. The constructor looks up seven views in source and
 * writes them into the fragment's fields, and the two icon views get click listeners that forward
 * to the fragment's onViewClicked. unbind undoes all of this once, so the binding is built after
 * the layout exists and unbound at most once.
 */
package com.dallaza.chenwei.zhymiaoxing.find.presentiation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallaza.chenwei.zhymiaoxing.R;

/**
 * Connects FindFragment's BindView fields to fragment_find, and the message and search icons to
 * onViewClicked.
 */
public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still reach these views to remove their
   * listeners after those fields are nulled.
   */
  private View mIvFindFragmentMsgView;

  private View mIvFindFragmentSearchView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, so a layout without one of
    // these views fails here rather than later.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mIvFindFragmentMsg, "field 'mIvFindFragmentMsg' and method 'onViewClicked'");
    target.mIvFindFragmentMsg = Utils.castView(view, R.id.mIvFindFragmentMsg, "field 'mIvFindFragmentMsg'", ImageView.class);
    mIvFindFragmentMsgView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // and passes the clicked view on so one method can serve both icons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutSmallRed = Utils.findRequiredViewAsType(source, R.id.mLayoutSmallRed, "field 'mLayoutSmallRed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvFindFragmentSearch, "field 'mIvFindFragmentSearch' and method 'onViewClicked'");
    target.mIvFindFragmentSearch = Utils.castView(view, R.id.mIvFindFragmentSearch, "field 'mIvFindFragmentSearch'", ImageView.class);
    mIvFindFragmentSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutRefreshFind = Utils.findRequiredViewAsType(source, R.id.mLayoutRefreshFind, "field 'mLayoutRefreshFind'", BGARefreshLayout.class);
    target.mListFindFragment = Utils.findRequiredViewAsType(source, R.id.mListFindFragment, "field 'mListFindFragment'", ListView.class);
    target.mLayoutRefreshNull = Utils.findRequiredViewAsType(source, R.id.mLayoutRefreshNull, "field 'mLayoutRefreshNull'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mIvFindFragmentMsg = null;
    target.mLayoutSmallRed = null;
    target.mIvFindFragmentSearch = null;
    target.mLayoutRefreshFind = null;
    target.mListFindFragment = null;
    target.mLayoutRefreshNull = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    mIvFindFragmentMsgView.setOnClickListener(null);
    mIvFindFragmentMsgView = null;
    mIvFindFragmentSearchView.setOnClickListener(null);
    mIvFindFragmentSearchView = null;
  }
}
