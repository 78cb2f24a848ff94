package com.dm;

import android.app.Application;

/**
 * 应用基类：子类（MainContext）在 onCreate 里先调 super.onCreate()，再做自己的初始化。
 */
public class GlobalContext extends Application {
}
