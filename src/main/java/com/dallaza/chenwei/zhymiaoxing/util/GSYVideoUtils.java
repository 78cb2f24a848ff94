/*
 * Drives one NormalGSYVideoPlayer through a single shared instance. init stores the player and
 * sets its thumbnail and video URL. onPause, onBackPressed and onDestroy then act on the stored
 * player, and do nothing when none is stored. Only the player passed to the most recent init is
 * paused or released.
 */
package com.dallaza.chenwei.zhymiaoxing.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

/**
 * 详情页预告片播放器的封装：设置视频和封面、隐藏标题和返回键、跟随页面暂停和释放。
 * 同一时间只管一个播放器（当前详情页）。
 */
public class GSYVideoUtils {

    /**
     * Created eagerly. Its mPlayer reference lives as long as the class does, until onDestroy
     * clears it.
     */
    private static final GSYVideoUtils INSTANCE = new GSYVideoUtils();

    private NormalGSYVideoPlayer mPlayer;

    public static GSYVideoUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 播放器内不显示标题和返回键（页面有自己的标题栏）。
     */
    public void resolveNormalVideoUI(NormalGSYVideoPlayer player) {
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
    }

    /**
     * 设置视频地址和封面图；视频地址为空时不设置。
     */
    public void init(Context context, Activity activity, NormalGSYVideoPlayer player, String videoUrl, String imgUrl) {
        mPlayer = player;
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageView thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads the image into thumb asynchronously, so the cover may appear after
            // setThumbImageView.
            Glide.with(context).load(imgUrl).into(thumb);
            player.setThumbImageView(thumb);
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            // The third argument is the title, passed as empty.
            player.setUp(videoUrl, true, "");
        }
    }

    /**
     * 离开页面前先停下播放。
     */
    public void onBackPressed() {
        onPause();
    }

    public void onPause() {
        if (mPlayer != null) {
            mPlayer.onVideoPause();
        }
    }

    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        // Cleared even when it was already null, so later onPause or onDestroy calls do nothing
        // until init runs again.
        mPlayer = null;
    }
}
