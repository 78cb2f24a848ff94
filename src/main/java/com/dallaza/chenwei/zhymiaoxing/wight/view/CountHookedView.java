/*
 * Shows a countdown in a TextView. A millisecond amount, given as a string, is redrawn once a
 * second and reduced by 1000 until it reaches zero, and then the finish listener fires. setTime
 * clears any pending tick and posts one at once. Each Handler tick renders the remaining time,
 * schedules the next tick and then subtracts a second. countdownTime is the single state shared by
 * setTime, the tick, getCountdownStr and the attach and detach hooks, which stop ticks while the
 * view is off screen and restart them when it returns.
 */
package com.dallaza.chenwei.zhymiaoxing.wight.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;

/**
 * 自定义TextView用于倒计时
 */

public class CountHookedView extends AppCompatTextView {
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat();
    private String match;
    private String countdownTime; // 单位毫秒
    private final long MINUTES = 60 * 1000; // 1分对应的毫秒数
    private final long HOURS = 60 * 60 * 1000; // 1小时对应的毫秒数
    private final long DAY = 24 * 60 * 60 * 1000; // 1天对应的毫秒数
    /**
     * Created without a Looper, so ticks run on the thread that builds the view, normally the UI
     * thread, and can call setText directly; message 0 is the only message used.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long time = Long.valueOf(countdownTime);
            // The value shown is the one before subtracting, so setTime("3000") displays 3秒, 2秒
            // and 1秒 on three ticks a second apart, and the fourth tick sees 0 and takes the
            // finish branch.
            if (time > 0) {
                setText(match(time));
                handler.sendEmptyMessageDelayed(0, 1000);
                countdownTime = String.valueOf(time - 1000);
            } else {
                // 倒计时结束 移除消息，countdownTime置为空
                if (timeFinishListener != null) {
                    timeFinishListener.timeFinish();
                }
                // match(0) yields an empty string, so the text is cleared when the countdown ends.
                setText(match(0));
                reset();
            }
        }
    };

    private TimeFinishListener timeFinishListener;

    /**
     * Holds a single listener; a second call replaces the first rather than adding to it.
     */
    public void addTimeFinishListener(TimeFinishListener timeFinishListener) {
        this.timeFinishListener = timeFinishListener;
    }

    /**
     * Each constructor chains to the three-argument form, which gets defStyleAttr 0.
     */
    public CountHookedView(Context context) {
        this(context, null);
    }

    public CountHookedView(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public CountHookedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMatch(String match) {
        this.match = match;
    }

    /**
     * Returns the remaining milliseconds as a string, or null once finished or reset; while
     * running it is already one second below the value on screen.
     */
    public String getCountdownStr() {
        return countdownTime;
    }

    public void setTime(String time) {
        // Resetting first removes a queued tick from an earlier countdown, so two tick chains
        // cannot run at once.
        reset();
        countdownTime = time;
        // Posting with no delay draws the first value at once instead of a second later.
        handler.sendEmptyMessage(0);
    }

    /**
     * Clears both the queued tick and the value, so onAttachedToWindow finds nothing to resume.
     */
    private void reset() {
        handler.removeMessages(0);
        countdownTime = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a countdown still in progress; the hasMessages check keeps a second chain
        // from starting when a tick is already queued.
        if (countdownTime != null && !handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks but keeps countdownTime, so the remaining value does not shrink while
        // detached and continues from there on reattach.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public interface TimeFinishListener {
        void timeFinish();
    }

    /**
     * Splits time into day, hour, minute and second parts and keeps two units, starting at the
     * largest non-zero one. For example 90061000 ms gives 1天1小时, 3725000 ms gives 1小时2分, 65000 ms
     * gives 1分5秒, 86400000 ms gives 1天0小时, and 999 ms or less gives an empty string.
     */
    private String match(long time) {
        String value = "";
        int day = (int) (time / DAY);
        int hours = (int) (time % DAY / HOURS);
        int minutes = (int) (time % HOURS / MINUTES);
        int seconds = (int) (time % MINUTES / 1000);
        String dayStr = day + "天";
        String hoursStr = hours + "小时";
        String minutesStr = minutes + "分";
        String secondsStr = seconds + "秒";
        if (day > 0) {
            value += dayStr + hoursStr;
        } else {
            if (hours > 0 && day <= 0) {
                value += hoursStr + minutesStr;
            } else {
                if (minutes > 0 && hours <= 0 && day <= 0) {
                    value += minutesStr + secondsStr;
                } else {
                    if (seconds > 0 && minutes <= 0 && hours <= 0 && day <= 0) {
                        value += secondsStr;
                    }
                }
            }
        }
        return value;
    }
}
