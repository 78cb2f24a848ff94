// Stand-in for com.umeng.socialize.Config (Umeng share SDK): the debug switch callers set.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
