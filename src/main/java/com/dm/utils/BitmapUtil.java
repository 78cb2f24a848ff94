/*
 * Decodes an image file at a reduced power-of-two sample size chosen from its bounds and a target
 * size.
 */
package com.dm.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /** 按目标宽高计算采样率读取图片，避免大图占用过多内存；读不出时返回 null。 */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample only while both sides at the next sample stay at or above the target.
        // E.g. 3000 by 4000 with a 640 by 640 target stops at 4, giving 750 by 1000, because 8
        // would give 375. If the bounds pass fails the sizes are not positive, so the sample stays
        // 1.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
