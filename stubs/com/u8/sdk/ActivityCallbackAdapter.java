// Stands in for the U8 SDK framework's activity callback: the game's activity events reach the plug-in through it.
package com.u8.sdk;

import android.content.Intent;

public class ActivityCallbackAdapter {
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onCreate() {
    }
}
