/*
 * Both getters throw NullPointerException on the null context unless init has run first. getString
 * gives null for a missing key, and getSdkString gives the caller's default from the GPSDK file.
 */
package com.veltevio.sdkf.m;

import android.content.Context;

// Reads the SDK's stored strings from the app's SharedPreferences.
public class SharedPrefs {
    private static final String PREFS = "GPSDK";
    private static Context context;

    public static void init(Context context) {
        SharedPrefs.context = context.getApplicationContext();
    }

    public static String getString(String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static String getSdkString(String key, String def) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, def);
    }
}
