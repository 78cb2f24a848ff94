/*
 * A TextSwitcher that cycles through a list of strings on the main thread. The next runnable moves
 * currentId on, wrapping around the list, sets the text, which plays the upward slide animations,
 * and posts itself again after stillTime while scrolling is true. setTextList resets to the first
 * item without animation, and startAutoScroll and stopAutoScroll switch the loop on and off. A
 * click reports currentId to the registered OnItemClickListener.
 */
package com.dallaza.chenwei.zhymiaoxing.wight.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * 竖直滚动的单行文字（滚播），每条停留一段时间后向上滚出，换下一条，循环播放。
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private final ArrayList<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index of the item shown, or -1 when the list is empty. Read by the click handler and moved
     * on by next.
     */
    private int currentId = -1;
    private long stillTime = 3000;
    private float textSize = 15;
    private int padding = 5;
    private int textColor = Color.BLACK;
    private OnItemClickListener itemClickListener;
    /**
     * While this is false, next does nothing and does not post itself again.
     */
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || textList.isEmpty()) {
                return;
            }
            // Wraps to 0 after the last item; for example, with 3 items, currentId 2 becomes 0.
            // setText animates the switch, unlike setCurrentText.
            currentId = (currentId + 1) % textList.size();
            setText(textList.get(currentId));
            // Posts itself again, so the loop keeps going until stopAutoScroll or an empty list
            // ends it.
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory has to come before any text is set, because TextSwitcher builds its child
        // TextViews through makeView.
        setFactory(this);
        setAnimTime(300);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check skips clicks when the list is empty and currentId is -1.
                if (itemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                    itemClickListener.onItemClick(currentId);
                }
            }
        });
    }

    /**
     * 文字大小（sp）、内边距（px）和颜色。
     */
    public void setText(float textSize, int padding, int textColor) {
        // Stored for views that makeView creates later, and applied now to the children that
        // already exist.
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            applyStyle((TextView) getChildAt(i));
        }
    }

    /**
     * 滚动动画的时长（毫秒）。
     */
    public void setAnimTime(long animDuration) {
        // The incoming text slides from one own height below into place, and the outgoing text
        // from its place to one own height above, so the text moves upward.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 每条文字停留的时间（毫秒）。
     */
    public void setTextStillTime(long time) {
        // Takes effect from the next step that is scheduled; a step already posted keeps its old
        // delay.
        stillTime = time;
    }

    /**
     * 换一组文字，从第一条开始显示。
     */
    public void setTextList(ArrayList<String> titles) {
        // The strings are copied into this view's own list, so later changes to the caller's list
        // do not affect the display. Scrolling is not restarted. A running loop goes on to the
        // second item at its next step, but if the old list had one item or none, startAutoScroll
        // must be called again.
        textList.clear();
        if (titles != null) {
            textList.addAll(titles);
        }
        currentId = textList.isEmpty() ? -1 : 0;
        // setCurrentText switches without animation.
        setCurrentText(textList.isEmpty() ? "" : textList.get(0));
    }

    public void startAutoScroll() {
        // Removing any pending step first stops repeated starts from queuing a second loop.
        handler.removeCallbacks(next);
        scrolling = true;
        // With one item or none nothing is posted, because there is nothing to switch to.
        if (textList.size() > 1) {
            handler.postDelayed(next, stillTime);
        }
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        applyStyle(textView);
        return textView;
    }

    private void applyStyle(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
    }

    /**
     * 点击当前显示的一条，参数是它在列表里的位置。
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
