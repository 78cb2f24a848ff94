/*
 * Draws a floating copy of the top group's header over the list after the normal drawing, unless
 * that header is itself fully in view at the top. The copy comes from the wrapper adapter and is
 * kept with its group number, and it is fetched again only when the top group changes. When the
 * next group's header comes within the copy's height of the top, the copy is drawn shifted up by
 * the overlap.
 */
package com.dm.widget.expandlist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 分组头悬浮的 ExpandableListView：滚动时当前分组的头停在顶部，下一个分组头到来时把它顶上去。
 * 要悬浮必须用 WrapperExpandableListAdapter 作为 adapter。
 */
public class FloatingGroupExpandableListView extends ExpandableListView {

    private WrapperExpandableListAdapter wrapper;
    private View floatingView;
    private int floatingGroup = -1;

    public FloatingGroupExpandableListView(Context context) {
        super(context);
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // Any other adapter type leaves wrapper null, and dispatchDraw then draws no floating
        // header.
        wrapper = adapter instanceof WrapperExpandableListAdapter ? (WrapperExpandableListAdapter) adapter : null;
        // Clearing the cache makes the next draw fetch a header from the new adapter.
        floatingView = null;
        floatingGroup = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (wrapper == null || getChildCount() == 0) return;
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        if (group < 0 || group >= wrapper.getGroupCount()) return;
        // 第一个可见的就是完整露出的分组头时不需要悬浮
        if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP && getChildAt(0).getTop() >= getPaddingTop()) return;

        if (group != floatingGroup || floatingView == null) {
            // The cached view goes back as convertView, so the adapter can rebind it rather than
            // inflate a new one.
            floatingView = wrapper.getFloatingGroupView(group, isGroupExpanded(group), floatingView, this);
            floatingGroup = group;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Exact inner width and unlimited height, so the header takes its natural height.
        floatingView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        floatingView.layout(0, 0, width, floatingView.getMeasuredHeight());

        // 下一个分组头顶上来时，悬浮头跟着上移
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            long p = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(p) == PACKED_POSITION_TYPE_GROUP) {
                int top = getChildAt(i).getTop();
                if (top < getPaddingTop() + floatingView.getMeasuredHeight()) {
                    // Example: top padding 0, header height 40, next header's top at 25 gives
                    // offset -15, so the copy spans -15 to 25 and ends where the next header
                    // starts.
                    offset = top - getPaddingTop() - floatingView.getMeasuredHeight();
                }
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        floatingView.draw(canvas);
        canvas.restore();
    }
}
