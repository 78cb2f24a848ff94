/*
 * A RollPagerView subclass that, when given an adapter, moves its inner ViewPager to a page in the
 * middle of the repeated range. The jump uses mSize, so setSize has to be called first. With mSize
 * at 0, or a page count not larger than it, the view stays on its default page.
 */
package com.dallaza.chenwei.zhymiaoxing.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import com.jude.rollviewpager.RollPagerView;

/**
 * 循环轮播图。适配器把图片重复多遍（页数是图片数的倍数），setSize 给出真实图片数，
 * 设置适配器后从中间一轮的第一张开始，这样向左向右都能滑。
 */
public class RollPagerUtil extends RollPagerView {

    private int mSize;

    public RollPagerUtil(Context context) {
        super(context);
    }

    public RollPagerUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 真实图片数，在 setAdapter 之前调用。
     */
    public void setSize(int size) {
        mSize = size;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        int count = adapter == null ? 0 : adapter.getCount();
        if (mSize > 0 && count > mSize) {
            // Rounds the middle index down to a multiple of mSize, so the starting page shows the
            // first image. Example: 3 images and 100 pages give middle 50; 50 % 3 = 2, so the
            // pager starts at 48.
            int middle = count / 2;
            // false switches pages without the scroll animation.
            getViewPager().setCurrentItem(middle - middle % mSize, false);
        }
    }
}
