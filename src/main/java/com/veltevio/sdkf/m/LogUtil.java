/*
 * Debug logging that stays silent until setLogOpen sets open to true.
 */
package com.veltevio.sdkf.m;

import android.util.Log;

public class LogUtil {
    public static boolean open;

    public static void d(String tag, String msg) {
        if (open) {
            Log.d(tag, msg);
        }
    }
}
