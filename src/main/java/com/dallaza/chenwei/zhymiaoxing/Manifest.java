/*
 * Holds the app's MiPush receive permission name as a constant.
 */
package com.dallaza.chenwei.zhymiaoxing;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.dallaza.chenwei.zhymiaoxing.permission.MIPUSH_RECEIVE";
  }
}
