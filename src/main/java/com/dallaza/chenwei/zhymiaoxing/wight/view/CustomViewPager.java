/*
 * ViewPager whose swipe paging can be switched off. While the flag is false, both touch hooks
 * return false, so the pager neither intercepts nor handles drags, but setCurrentItem still
 * changes pages from code.
 */
package com.dallaza.chenwei.zhymiaoxing.wight.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义ViewPager 作用：控制ViewPager 能否可以滑动切换 如果为true的话可以 false的话不可以
 */

public class CustomViewPager extends ViewPager {
    /**
     * Starts true, so paging behaves normally until setPagingEnable(false) is called.
     */
    private boolean isPageringEnabale = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isPageringEnabale) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves touches to the child views instead of starting a page drag.
        if (isPageringEnabale) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    public void setPagingEnable(boolean isPageringEnable) {
        this.isPageringEnabale = isPageringEnable;
    }
}
