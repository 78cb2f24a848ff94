/*
 * Banner image loader that hands each banner path, as any object Glide accepts, to Glide to load
 * into the page's ImageView.
 */
package com.dallaza.chenwei.zhymiaoxing.wight.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 集成第三方轮播图加载模块
 */

public class LoadImageView extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
