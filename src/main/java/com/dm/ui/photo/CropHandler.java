package com.dm.ui.photo;

import android.content.Intent;
import android.net.Uri;

/**
 * 接收 CropHelper.handleResult 的结果。一般由 Activity 实现。
 */
public interface CropHandler {

    CropParams getCropParams();

    /** 得到最终图片（file:// 的 Uri）。 */
    void onPhotoCropped(Uri uri);

    /** params.compress 为真时，压缩后的图片。 */
    void onCompressed(Uri uri);

    void onCancel();

    void onFailed(String message);

    /** 需要再启动一个界面（如系统裁剪）时回调，实现方用 startActivityForResult 启动。 */
    void handleIntent(Intent intent, int requestCode);
}
