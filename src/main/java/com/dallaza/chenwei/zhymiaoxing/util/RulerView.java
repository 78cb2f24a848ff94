/*
 * Draws a horizontal ruler of ticks 0..TICK_COUNT and lets the user drag or fling it, keeping
 * currentScale on the tick nearest the fixed center pointer. All position state lives in offset:
 * drags, flings and setFirstScale change it, and currentScale is worked out from it. Flings run
 * through the OverScroller and computeScroll. When a drag or fling ends, the offset snaps to a
 * whole tick. Call setMinScale before setFirstScale, because the range and the value per tick
 * depend on it.
 */
package com.dallaza.chenwei.zhymiaoxing.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

/**
 * 横向刻度尺，左右拖动选金额，中间的指针指向的值就是 currentScale。
 * 最小值由 setMinScale 给出；每格的值取最小值最高位的十分之一（最小值 1000 时每格 100），
 * 可选范围是最小值往上 1000 格。setFirstScale 设初始值。
 */
public class RulerView extends View {

    /**
     * Number of gaps on the ruler. Values run from minScale to minScale + TICK_COUNT * unit.
     */
    private static final int TICK_COUNT = 1000;

    /**
     * 当前选中的值。
     */
    public long currentScale;

    private long minScale;
    /**
     * Value of one tick. It stays 1 until setMinScale works it out.
     */
    private long unit = 1;
    /**
     * Pixel distance of tick 0 to the left of the center pointer, kept within 0..TICK_COUNT * gap.
     */
    private float offset;
    private float lastX;

    /**
     * Width of one tick gap in pixels, 10 dp.
     */
    private final float gap;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(10);
        scroller = new OverScroller(context);
        tickPaint.setColor(Color.parseColor("#CCCCCC"));
        tickPaint.setStrokeWidth(dp(1));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        pointerPaint.setColor(Color.parseColor("#FAA029"));
        pointerPaint.setStrokeWidth(dp(2));
        pointerPaint.setTextAlign(Paint.Align.CENTER);
        pointerPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    /**
     * Negative input is treated as 0. Finds the largest power of ten not above the minimum and
     * uses a tenth of it, at least 1, as the unit. Examples: 1000 gives unit 100, 2500 also gives
     * 100, and 50 gives 1. The current value is then clamped again to the new range.
     */
    public void setMinScale(int min) {
        minScale = Math.max(0, min);
        long top = 1;
        while (top * 10 <= minScale) {
            top *= 10;
        }
        unit = Math.max(1, top / 10);
        setFirstScale(currentScale);
    }

    /**
     * Clamps the value into minScale..minScale + TICK_COUNT * unit and places offset on it. A
     * value between ticks is kept exactly and offset lands between ticks until the next drag
     * rounds it. Example: min 1000, unit 100 and value 1550 give an offset of 5.5 gaps.
     */
    public void setFirstScale(long value) {
        long max = minScale + TICK_COUNT * unit;
        currentScale = Math.min(max, Math.max(minScale, value));
        offset = (currentScale - minScale) * gap / unit;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 80 dp unless the parent fixes or limits it. Width takes the size the
        // parent gives.
        int height = resolveSize((int) dp(80), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        float bottom = getHeight() - dp(4);
        canvas.drawLine(0, bottom, getWidth(), bottom, tickPaint);
        // Only ticks within half a view width of the center are drawn, clamped to 0..TICK_COUNT.
        // Every tenth tick is taller and labeled with its value.
        int first = (int) Math.max(0, Math.floor((offset - center) / gap));
        int last = (int) Math.min(TICK_COUNT, Math.ceil((offset + center) / gap));
        for (int i = first; i <= last; i++) {
            // Example: with a width of 400 px, gap 20 px and offset 100, tick 5 lands at x 200,
            // the center.
            float x = center + i * gap - offset;
            boolean big = i % 10 == 0;
            canvas.drawLine(x, bottom, x, bottom - dp(big ? 22 : 12), tickPaint);
            if (big) {
                canvas.drawText(String.valueOf(minScale + i * unit), x, bottom - dp(26), textPaint);
            }
        }
        canvas.drawLine(center, bottom, center, bottom - dp(30), pointerPaint);
        // The selected value is drawn above the pointer, with its baseline one text size plus 2 dp
        // below the top.
        canvas.drawText(String.valueOf(currentScale), center, pointerPaint.getTextSize() + dp(2), pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling in progress. The parent is asked not to intercept,
                // so a scrolling container does not take over the horizontal drag.
                scroller.forceFinished(true);
                lastX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left (x decreasing) raises offset and so the value. moveTo
                // clamps the offset and rounds the value.
                moveTo(offset + lastX - event.getX());
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // The velocity is negated because offset grows when the finger moves left.
                int velocity = (int) -velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A release faster than 50 dp per second flings within 0..TICK_COUNT * gap. A
                // slower release snaps straight to the nearest tick.
                if (Math.abs(velocity) > dp(50)) {
                    scroller.fling((int) offset, 0, velocity, 0, 0, (int) (TICK_COUNT * gap), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    moveTo(Math.round(offset / gap) * gap);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        // On each frame of a fling the ruler moves to the scroller's position. The last frame
        // snaps to a whole tick; otherwise another frame is requested.
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX());
            if (scroller.isFinished()) {
                moveTo(Math.round(offset / gap) * gap);
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * 移到给定偏移（限制在尺子范围内），选中最近的刻度。
     */
    private void moveTo(float newOffset) {
        // Clamps offset to the ruler but leaves it unrounded so drags stay smooth; only
        // currentScale is rounded. Example: gap 20, offset 47, min 1000 and unit 100 give tick 2
        // and a value of 1200.
        offset = Math.max(0, Math.min(TICK_COUNT * gap, newOffset));
        currentScale = minScale + Math.round(offset / gap) * unit;
        invalidate();
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
