package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class FragmentNewQuotes_ViewBinding implements Unbinder {
  private FragmentNewQuotes target;

  private View mLayoutQuotesSearchView;

  private View mIvFindFragmentMsgView;

  @UiThread
  public FragmentNewQuotes_ViewBinding(final FragmentNewQuotes target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mLayoutQuotesSearch, "field 'mLayoutQuotesSearch' and method 'onViewClicked'");
    target.mLayoutQuotesSearch = Utils.castView(view, R.id.mLayoutQuotesSearch, "field 'mLayoutQuotesSearch'", ImageView.class);
    mLayoutQuotesSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTabLayoutMainQuotes = Utils.findRequiredViewAsType(source, R.id.mTabLayoutMainQuotes, "field 'mTabLayoutMainQuotes'", TabLayout.class);
    target.mLayoutAppBar = Utils.findRequiredViewAsType(source, R.id.mLayoutAppBar, "field 'mLayoutAppBar'", AppBarLayout.class);
    target.mVpMainQuotes = Utils.findRequiredViewAsType(source, R.id.mVpMainQuotes, "field 'mVpMainQuotes'", ViewPager.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.mLayoutMain, "field 'mLayoutMain'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvFindFragmentMsg, "field 'mIvFindFragmentMsg' and method 'onViewClicked'");
    target.mIvFindFragmentMsg = Utils.castView(view, R.id.mIvFindFragmentMsg, "field 'mIvFindFragmentMsg'", ImageView.class);
    mIvFindFragmentMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutSmallRed = Utils.findRequiredViewAsType(source, R.id.mLayoutSmallRed, "field 'mLayoutSmallRed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNewQuotes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutQuotesSearch = null;
    target.mTabLayoutMainQuotes = null;
    target.mLayoutAppBar = null;
    target.mVpMainQuotes = null;
    target.mLayoutMain = null;
    target.mIvFindFragmentMsg = null;
    target.mLayoutSmallRed = null;

    mLayoutQuotesSearchView.setOnClickListener(null);
    mLayoutQuotesSearchView = null;
    mIvFindFragmentMsgView.setOnClickListener(null);
    mIvFindFragmentMsgView = null;
  }
}
