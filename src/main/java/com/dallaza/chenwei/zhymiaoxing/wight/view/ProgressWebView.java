/*
 * WebView that shows a NumberProgressBar while pages load. The constructor inflates the bar and
 * adds it as a child. The inner WebChromeClient shows the bar and sets its progress until loading
 * reaches 100, then hides it. onScrollChanged moves the bar with the scroll offset so it stays at
 * the top of the visible area.
 */
package com.dallaza.chenwei.zhymiaoxing.wight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import com.dallaza.chenwei.zhymiaoxing.R;

/**
 * 集成WebView添加ProgressBar
 */

public class ProgressWebView extends WebView {

    private NumberProgressBar mProgressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent and then added as a child; since WebView is an AbsoluteLayout,
        // the bar gets the AbsoluteLayout params that onScrollChanged casts to.
        mProgressBar = (NumberProgressBar) LayoutInflater.from(context).inflate(R.layout.progressbar, null);
        addView(mProgressBar);
        setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this view instead of handing URLs to
        // another app.
        setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Setting x and y to the scroll offsets l and t keeps the bar at the visible top-left;
        // after scrolling to t = 400 the bar sits at y = 400 in content coordinates.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        mProgressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value shows it again, which also covers a new load
            // after an earlier one finished.
            if (newProgress == 100) {
                mProgressBar.setVisibility(GONE);
            } else {
                if (mProgressBar.getVisibility() == GONE)
                    mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
