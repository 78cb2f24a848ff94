/*
 * Base for banner loaders whose pages are plain Views; each page is an empty View by default, and
 * subclasses bind it in displayImage.
 */
package com.dallaza.chenwei.zhymiaoxing.wight.view;

import android.content.Context;
import android.view.View;

import com.youth.banner.loader.ImageLoaderInterface;

/**
 * 集成第三方轮播图加载模块
 */

public abstract class ViewLoader implements ImageLoaderInterface<View> {
    @Override
    public View createImageView(Context context) {
        return new View(context);
    }
}
