package com.solbevia.yuezu.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class L {
    /**
     * Public and mutable; setting it to false silences all four methods. Every message uses the
     * tag SOLBEVIA.
     */
    public static boolean isDebug = true;
    private static final String TAG = "SOLBEVIA";

    public static void i(String message) {
        if (isDebug) {
            Log.i(TAG, message);
        }
    }

    public static void d(String message) {
        if (isDebug) {
            Log.d(TAG, message);
        }
    }

    public static void e(String message) {
        if (isDebug) {
            Log.e(TAG, message);
        }
    }

    public static void v(String message) {
        if (isDebug) {
            Log.v(TAG, message);
        }
    }

}
