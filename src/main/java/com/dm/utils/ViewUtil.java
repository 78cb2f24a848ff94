package com.dm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.Request;

/**
 * 把数据绑定到控件上：TextView 显示文字，ImageView 显示资源图片或网络图片（Glide）。
 */
public class ViewUtil {

    private static final int DEFAULT_RADIUS_DP = 4;

    /**
     * TextView：String/CharSequence 原样显示，数字等转成字符串，null 清空。
     * ImageView：Integer 为 drawable id，String 为图片地址，null 或空串清空图片。
     */
    public static void bindView(View view, Object value) {
        if (view == null) return;
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            if (value instanceof Integer) {
                clear(iv);
                iv.setImageResource((Integer) value);
            } else if (value == null || TextUtils.isEmpty(value.toString())) {
                clear(iv);
                iv.setImageDrawable(null);
            } else {
                glide(iv, value.toString()).into(iv);
            }
        } else if (view instanceof TextView) {
            CharSequence text = value == null ? "" : value instanceof CharSequence ? (CharSequence) value : String.valueOf(value);
            ((TextView) view).setText(text);
        }
    }

    /** 圆角图片，默认圆角 4dp。 */
    public static void bindRoundImageView(ImageView iv, String url) {
        bindRoundImageView(iv, url, DEFAULT_RADIUS_DP);
    }

    /** 居中裁剪的圆角图片，radiusDp 为圆角半径（dp）。 */
    public static void bindRoundImageView(ImageView iv, String url, int radiusDp) {
        Context c = iv.getContext();
        glide(iv, url).transform(new CenterCrop(c), new Shape(c, dp(c, radiusDp))).into(iv);
    }

    /** 不裁剪、只切圆角的图片（保持原图比例）。 */
    public static void bindHImageView(ImageView iv, String url, int radiusDp) {
        Context c = iv.getContext();
        glide(iv, url).transform(new Shape(c, dp(c, radiusDp))).into(iv);
    }

    /** 圆形图片（头像）。 */
    public static void bindCircleImageView(ImageView iv, String url) {
        glide(iv, url).transform(new Shape(iv.getContext(), -1)).into(iv);
    }

    /** 圆形的资源图片（默认头像）。 */
    public static void bindCircleImageView(ImageView iv, int resId) {
        Glide.with(iv.getContext().getApplicationContext()).load(resId).dontAnimate()
                .transform(new Shape(iv.getContext(), -1)).into(iv);
    }

    /** 普通网络图片：centerCrop 为真时居中裁剪，crossFade 为真时淡入。 */
    public static void bindingImageView(ImageView iv, String url, boolean centerCrop, boolean crossFade) {
        DrawableRequestBuilder<String> b = glide(iv, url);
        if (centerCrop) b = b.centerCrop();
        if (crossFade) b = b.crossFade();
        b.into(iv);
    }

    private static DrawableRequestBuilder<String> glide(ImageView iv, String url) {
        // 用 Application 的 Context，页面已销毁时也不会抛异常
        return Glide.with(iv.getContext().getApplicationContext()).load(url).dontAnimate();
    }

    private static void clear(ImageView iv) {
        if (iv.getTag() instanceof Request) Glide.clear(iv);
    }

    private static float dp(Context c, int dp) {
        return dp * c.getResources().getDisplayMetrics().density;
    }

    /** radius < 0 时裁成圆形，否则切 radius 像素的圆角。 */
    private static class Shape extends BitmapTransformation {
        private final float radius;

        Shape(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap src, int outWidth, int outHeight) {
            int w = src.getWidth(), h = src.getHeight();
            boolean circle = radius < 0;
            int size = Math.min(w, h);
            int ow = circle ? size : w, oh = circle ? size : h;
            Bitmap out = pool.get(ow, oh, Bitmap.Config.ARGB_8888);
            if (out == null) out = Bitmap.createBitmap(ow, oh, Bitmap.Config.ARGB_8888);
            BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (circle) {
                Matrix m = new Matrix();
                m.setTranslate(-(w - size) / 2f, -(h - size) / 2f);
                shader.setLocalMatrix(m);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            Canvas canvas = new Canvas(out);
            if (circle) {
                canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            } else {
                canvas.drawRoundRect(new RectF(0, 0, ow, oh), radius, radius, paint);
            }
            return out;
        }

        @Override
        public String getId() {
            return "com.dm.utils.ViewUtil.Shape(" + radius + ")";
        }
    }
}
