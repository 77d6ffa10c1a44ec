// Stands in for the U8 SDK framework's log: hands on to Android's.
package com.u8.sdk.log;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
