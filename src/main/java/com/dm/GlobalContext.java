/*
 * An Application base that sets up the Universal-Image-Loader singleton with default settings when
 * the process starts, before any activity is created.
 */
package com.dm;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用基类：子类（MainContext）在 onCreate 里先调 super.onCreate()，再做自己的初始化。
 */
public class GlobalContext extends Application {

    /** 图片加载（Universal-Image-Loader）在此初始化：页面与适配器直接用 ImageLoader.getInstance()。 */
    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
