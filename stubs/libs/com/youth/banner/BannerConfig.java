// Stand-in for com.youth.banner.BannerConfig (youth5201314 banner 1.x): the style and gravity constants callers pass.
package com.youth.banner;

public class BannerConfig {
    /** Style: a row of dots, one per image. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred. */
    public static final int CENTER = 6;
}
