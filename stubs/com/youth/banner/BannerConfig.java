/*
 * Stand-in for Banner 1.x's BannerConfig (com.youth.banner, not served by any registry): the style and
 * indicator-gravity constants the app passes (it also passes their values 2 and 7 directly).
 */
package com.youth.banner;

public class BannerConfig {
    /** Banner style: a "current/total" number at the bottom. */
    public static final int NUM_INDICATOR = 2;
    /** Indicator gravity: right. */
    public static final int RIGHT = 7;
}
