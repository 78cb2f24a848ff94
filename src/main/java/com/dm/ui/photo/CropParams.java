/*
 * Holds the options and the output file for one crop flow, as public fields the caller adjusts
 * before launching an intent.
 */
package com.dm.ui.photo;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * 一次选图/拍照/裁剪的参数。uri 是裁剪结果（也是拍照输出）的文件，放在应用缓存的 crop 目录里。
 */
public class CropParams {

    /** 是否裁剪 */
    public boolean enable = true;
    /** 裁剪后是否再压缩一份（结果走 onCompressed） */
    public boolean compress = false;
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = 300;
    public int outputY = 300;
    public Uri uri;
    final Context context;

    public CropParams(Context context) {
        this.context = context.getApplicationContext();
        // External cache is preferred, with internal cache used when it returns null. The chosen
        // crop directory is written into CropHelper's shared static field.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        CropHelper.cacheDir = new File(base, "crop");
        refreshUri();
    }

    /** 换一个新的输出文件，避免沿用上一次的结果。 */
    public void refreshUri() {
        CropHelper.cacheDir.mkdirs();
        // mkdirs runs on every refresh so the directory exists before the camera or the copy
        // writes into it. The name carries the current milliseconds, so each refresh points at a
        // new file.
        uri = Uri.fromFile(new File(CropHelper.cacheDir, "crop_" + System.currentTimeMillis() + ".jpg"));
    }
}
