/*
 * Logging helpers under one tag. debugLog writes only while DEBUG is true, which is its initial
 * value, and errorLog always writes at error level with an ERROR prefix.
 */
package com.beltetec.game.common;

import android.util.Log;

import java.util.Locale;

/**
 * 工具类
 *
 */

public class ROFLUtils {

    private static final String TAG = "BelteTec";
    public static boolean DEBUG = true;

    public static void setDebug(boolean val) {
        DEBUG = val;
    }

    /**
     * 打印日志
     *
     * @param message
     */
    public static void debugLog(String message) {
        if (DEBUG) {
            Log.d(TAG, message);
        }
    }

    /**
     * 打印日志
     *
     * @param message
     */
    public static void errorLog(String message) {
        String log = String.format(Locale.CHINA, "***ERROR*** %s", message);
        Log.e(TAG, log);
    }
}
