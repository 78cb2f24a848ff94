/*
 * Counts down a millisecond amount in a TextView, redrawing it once a second as a clock and
 * calling a finish listener at zero. setTime clears any queued tick and posts one at once. Each
 * Handler tick shows the remaining time, queues the next tick a second later and subtracts 1000
 * from countdownTime. That value is the state shared with the getter and the attach and detach
 * hooks. Detaching removes queued ticks, and attaching restarts them if a value is still pending.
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

public class CountdownView extends AppCompatTextView {
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat();
    private String match;
    private String countdownTime; // 单位毫秒
    private final long MINUTES = 60 * 1000; // 1分对应的毫秒数
    private final long HOURS = 60 * 60 * 1000; // 1小时对应的毫秒数
    private final long DAY = 24 * 60 * 60 * 1000; // 1天对应的毫秒数
    /**
     * Built without a Looper, so it binds to the thread that creates the view, which is also the
     * thread that then calls setText.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long time = Long.valueOf(countdownTime);
            // For setTime("2000") the ticks show 00:00:02 and 00:00:01, then the third tick sees
            // 0, fires the listener and ends on 00:00:00.
            if (time > 0) {
                setText(match(time));
                handler.sendEmptyMessageDelayed(0, 1000);
                countdownTime = String.valueOf(time - 1000);
            } else {
                // 倒计时结束 移除消息，countdownTime置为空
                if (timeFinishListener != null) {
                    timeFinishListener.timeFinish();
                }
                setText(match(0));
                reset();
            }
        }
    };

    private TimeFinishListener timeFinishListener;

    /**
     * Keeps one listener; each call replaces the previous one.
     */
    public void addTimeFinishListener(TimeFinishListener timeFinishListener) {
        this.timeFinishListener = timeFinishListener;
    }

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMatch(String match) {
        this.match = match;
    }

    /**
     * Remaining milliseconds as a string, null after finishing or reset, and one second behind the
     * text while running.
     */
    public String getCountdownStr() {
        return countdownTime;
    }

    public void setTime(String time) {
        // Reset first so a tick queued by an earlier countdown cannot keep running beside the new
        // one.
        reset();
        countdownTime = time;
        handler.sendEmptyMessage(0);
    }

    private void reset() {
        handler.removeMessages(0);
        countdownTime = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only a pending countdown, and only when no tick is already queued, so
        // reattaching never doubles the tick rate.
        if (countdownTime != null && !handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pauses ticks but keeps the remaining value for the next attach.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public interface TimeFinishListener {
        void timeFinish();
    }

    /**
     * Always yields two-digit HH:MM:SS and prefixes a day count only when a full day remains; for
     * the zero or positive values passed in, the three >= 0 checks always hold. For example
     * 90061000 ms gives 1天01:01:01 and 3725000 ms gives 01:02:05.
     */
    private String match(long time) {
        String value = "";
        int day = (int) (time / DAY);
        int hours = (int) (time % DAY / HOURS);
        int minutes = (int) (time % HOURS / MINUTES);
        int seconds = (int) (time % MINUTES / 1000);
        String dayStr = day + "天";
        String hoursStr = String.format("%02d:", hours);
        String minutesStr = String.format("%02d:", minutes);
        String secondsStr = String.format("%02d", seconds);
        if (day > 0) {
            value += dayStr;
        }
        if (hours >= 0) {
            value += hoursStr;
        }
        if (minutes >= 0) {
            value += minutesStr;
        }
        if (seconds >= 0) {
            value += secondsStr;
        }
        return value;
    }
}
