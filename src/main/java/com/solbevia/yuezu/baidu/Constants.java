/*
 * Holds a latitude and longitude shared across the app as mutable statics.
 */
package com.solbevia.yuezu.baidu;

/**
 * 常量
 *
 */
public class Constants {
    /**
     * Both are 0.0 until some code assigns them.
     */
    public static double latitude;
    public static double longitude;

}
