// Stands in for the U8 SDK framework that loads the plug-in: the members that GuoPanSDK and the game call.
package com.u8.sdk;

import android.app.Activity;

/**
 * Results pass straight to the listener set by setSDKListener, which must be called before
 * onResult or onLoginResult.
 */
public class U8SDK {
    public interface Listener {
        void onResult(int code, String msg);

        void onLoginResult(String json);
    }

    private static final U8SDK instance = new U8SDK();
    private Activity context;
    private Listener listener;
    private ActivityCallbackAdapter activityCallback;

    public static U8SDK getInstance() {
        return instance;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void setSDKListener(Listener listener) {
        this.listener = listener;
    }

    public ActivityCallbackAdapter getActivityCallback() {
        return activityCallback;
    }

    public void setActivityCallback(ActivityCallbackAdapter activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLoginResult(String json) {
        listener.onLoginResult(json);
    }
}
