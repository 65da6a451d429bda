/*
 * Defines coordinate-type strings for use with Baidu maps, plus an array of five floats.
 */
package com.solbevia.yuezu.baidu;

/**
 * 百度地图及百度鹰眼使用的工具类
 *
 */
@SuppressWarnings({"unused"})
public class Utils {
    public static final String CoorType_BD09LL="bd09ll";
    public static final String CoorType_BD09MC="bd09";
    public static final String CoorType_GCJ02="gcj02";
    // The array is public and not final, so any code can reassign it or change its five values.
    public static float[] EARTH_WEIGHT=new float[]{0.1f, 0.2f, 0.4f, 0.6f, 0.8f};
}
