/*
 * Builds a title bar entirely in code: a left container holding a tinted back arrow, a single-line
 * title centred on the whole bar, and an empty right container for a page's own view. The
 * containers are returned as Views so the host can set click listeners on them. BaseActivity uses
 * the left container for back navigation.
 */
package com.dm.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;

/**
 * 通用标题栏：左边返回区，中间标题，右边自定义区。
 * 放在页面布局里，id 用 lib_common_bar，BaseActivity 在 setContentView 后找到它。
 */
public class TitleHeaderBar extends RelativeLayout {

    private final LinearLayout mLeftViewContainer;
    private final LinearLayout mRightViewContainer;
    private final TextView mTitleTextView;

    public TitleHeaderBar(Context context) {
        this(context, null);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: at a display density of 2, dp(12) is 24 pixels and dp(48) is 96 pixels.
        int padding = dp(12);
        // The super constructor has already applied the XML attributes, so a background set in the
        // layout is kept and white is only the fallback.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setMinimumHeight(dp(48));

        // 左边：返回箭头，点击由 BaseActivity 处理
        mLeftViewContainer = new LinearLayout(context);
        mLeftViewContainer.setGravity(Gravity.CENTER_VERTICAL);
        mLeftViewContainer.setPadding(padding, 0, padding, 0);
        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.abc_ic_ab_back_material);
        // SRC_IN paints the arrow's opaque pixels in this colour, whatever colour the drawable
        // has.
        back.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN);
        mLeftViewContainer.addView(back);
        // Match-parent height makes the whole height of the bar clickable on the left, not just
        // the arrow.
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftViewContainer, left);

        // 中间：标题
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleTextView.setTextColor(Color.parseColor("#222222"));
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setGravity(Gravity.CENTER);
        LayoutParams title = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centred on the whole bar rather than between the side containers, so the title stays
        // centred when the two sides differ in width.
        title.addRule(CENTER_IN_PARENT);
        addView(mTitleTextView, title);

        // 右边：由页面通过 setCustomizedRightView 放入
        mRightViewContainer = new LinearLayout(context);
        mRightViewContainer.setGravity(Gravity.CENTER_VERTICAL);
        mRightViewContainer.setPadding(padding, 0, padding, 0);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightViewContainer, right);
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * 替换右边区域的内容；点击事件设在 getRightViewContainer() 上。
     */
    public void setCustomizedRightView(View view) {
        // Previous content is removed first, so calling with null just empties the area.
        mRightViewContainer.removeAllViews();
        if (view != null) {
            mRightViewContainer.addView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Set visible on every call, so a container hidden earlier shows again.
        mRightViewContainer.setVisibility(VISIBLE);
    }

    public View getRightViewContainer() {
        return mRightViewContainer;
    }

    public View getLeftViewContainer() {
        return mLeftViewContainer;
    }

    private int dp(int value) {
        // The int cast truncates, e.g. at a density of 1.5, dp(12) gives 18.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
