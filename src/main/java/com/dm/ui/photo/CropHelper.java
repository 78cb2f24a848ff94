/*
 * Runs a pick-or-capture flow followed by an optional crop, tracked by request code, with each
 * step's result fed back into handleResult. Both sources end up in the single file at params.uri.
 * The camera writes there through EXTRA_OUTPUT, a gallery pick is copied there, and the crop
 * intent reads and writes that same file. The cache directory is a static shared with CropParams,
 * which sets it on construction, so clearCacheDir and compress use the directory of the most
 * recently built params.
 */
package com.dm.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.dm.utils.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从相册选图或拍照，再交给系统裁剪。请求码：相册 127，拍照 128，裁剪 129；
 * 调用方在 onActivityResult 里把结果全部交给 handleResult。
 */
public class CropHelper {

    public static final int REQUEST_GALLERY = 127;
    public static final int REQUEST_CAMERA = 128;
    public static final int REQUEST_CROP = 129;

    /**
     * Null until a CropParams has been constructed.
     */
    static File cacheDir;

    public static Intent buildGalleryIntent(CropParams params) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    public static Intent buildCameraIntent(CropParams params) {
        // The camera writes the full image to params.uri, so handleResult never reads the intent
        // data for this request.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
    }

    private static Intent buildCropIntent(CropParams params) {
        // Input and output are the same uri, so the cropped image replaces the source file.
        // return-data false keeps the bitmap out of the result intent.
        return new Intent("com.android.camera.action.CROP")
                .setDataAndType(params.uri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                .putExtra("crop", "true")
                .putExtra("aspectX", params.aspectX)
                .putExtra("aspectY", params.aspectY)
                .putExtra("outputX", params.outputX)
                .putExtra("outputY", params.outputY)
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra("noFaceDetection", true)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
    }

    public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
        // Unknown request codes are ignored, so callers can pass every onActivityResult call here.
        if (handler == null || (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA && requestCode != REQUEST_CROP)) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            handler.onCancel();
            return;
        }
        // Result codes other than OK and CANCELED end the flow without any handler call.
        if (resultCode != Activity.RESULT_OK) return;
        CropParams params = handler.getCropParams();
        if (params == null) {
            handler.onFailed("CropParams is null");
            return;
        }
        if (requestCode == REQUEST_GALLERY) {
            // 把选中的图片复制到 params.uri，之后都只处理这个文件
            Uri picked = data == null ? null : data.getData();
            if (picked == null || !copy(params.context, picked, new File(params.uri.getPath()))) {
                handler.onFailed("无法读取所选图片");
                return;
            }
        }
        // After a gallery or camera result with cropping on, the crop screen is launched. The flow
        // then comes back here under REQUEST_CROP, skips this branch and delivers the file.
        if (requestCode != REQUEST_CROP && params.enable) {
            handler.handleIntent(buildCropIntent(params), REQUEST_CROP);
            return;
        }
        handler.onPhotoCropped(params.uri);
        // The uncropped-size file is always delivered first, and the compressed copy follows as a
        // separate file.
        if (params.compress) compress(handler, params.uri);
    }

    /** 删除裁剪缓存目录里的文件。 */
    public static void clearCacheDir() {
        // listFiles returns null when the directory does not exist, and the method then returns
        // without doing anything.
        File[] files = cacheDir == null ? null : cacheDir.listFiles();
        if (files == null) return;
        for (File f : files) f.delete();
    }

    private static boolean copy(Context context, Uri from, File to) {
        try (InputStream in = context.getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            // openInputStream can return null, which counts as a failed copy.
            if (in == null) return false;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void compress(CropHandler handler, Uri uri) {
        // The image is sampled so neither side drops below 640 unless the source was already
        // smaller. It is then saved as JPEG at quality 80 under a timestamped name, so repeated
        // compressions do not overwrite each other.
        Bitmap bitmap = BitmapUtil.getSmallBitmap(uri.getPath(), 640, 640);
        if (bitmap == null) {
            handler.onFailed("压缩失败");
            return;
        }
        File out = new File(cacheDir, "compressed_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            handler.onCompressed(Uri.fromFile(out));
        } catch (Exception e) {
            handler.onFailed("压缩失败");
        }
    }
}
