package com.veltevio.sdkf.m;

import android.util.Log;

public class h {
    public static boolean open;

    public static void a(String tag, String msg) {
        if (open) {
            Log.d(tag, msg);
        }
    }
}
