/*
 * A GridView whose height measure spec is replaced by a very large AT_MOST bound, so the grid
 * measures all of its rows at full height.
 */
package com.dallaza.chenwei.zhymiaoxing.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在 ScrollView / 列表项里使用的 GridView：高度撑开到显示全部内容，自身不滚动。
 */
public class MyGridview extends GridView {

    public MyGridview(Context context) {
        super(context);
    }

    public MyGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits and the size in the remaining 30.
        // Integer.MAX_VALUE >> 2 is the largest size that leaves the mode intact, and AT_MOST lets
        // the grid report its full content height up to it.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
