/*
 * Keeps init in its own hands and forwards everything else. initSdk stores the application context
 * in SharedPrefs, counts the call and queues the observer, then starts one InitRetryThread that
 * gets this object. The other calls look up the plugin through PluginManager each time, so they
 * throw NullPointerException if the plugin could not be loaded.
 */
package com.veltevio.sdkf.l;

import android.content.Context;
import android.content.Intent;

import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.IGPApi;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;
import com.veltevio.sdkf.b.PluginManager;
import com.veltevio.sdkf.m.LogUtil;
import com.veltevio.sdkf.m.SharedPrefs;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

// The SDK object behind GPApiFactory: init goes through InitRetryThread, every other call to the loaded plugin.
public class GPApiImpl implements IGPApi {
    /**
     * getVersion returns this, and the tests expect CrashReport's app version to be this value
     * followed by "_0.0.0".
     */
    private static final String VERSION = "1.0.0";
    /**
     * Every observer handed to initSdk, in call order with repeats included; it is
     * package-private, so InitRetryThread in this package can reach it.
     */
    final BlockingQueue<Object> requests = new LinkedBlockingQueue<>();
    /**
     * Only index 2 is touched here, and it rises by one on each initSdk call; like requests, it is
     * package-private.
     */
    final int[] counts = new int[3];
    /**
     * Set by the first initSdk only. While it is non-null, later calls start no thread and only
     * queue their observer, so their appId and appKey go unused.
     */
    private InitRetryThread initThread;

    /**
     * Fetches the plugin again on every call; PluginManager ignores the name, so all methods share
     * one instance, or null after a failed load.
     */
    private static IGPApi plugin(String name) {
        return PluginManager.getInstance().getPlugin(name);
    }

    /**
     * Not part of IGPApi, so a caller must cast to GPApiImpl to read it.
     */
    public String getVersion() {
        return VERSION;
    }

    @Override
    public void setLogOpen(boolean open) {
        // Only flips LogUtil's process-wide switch; the plugin's own setLogOpen is never called.
        LogUtil.open = open;
    }

    @Override
    public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv observer) {
        // Must come first, because SharedPrefs' static context is null until init runs; it keeps
        // the application context rather than the activity.
        SharedPrefs.init(context);
        this.counts[2]++;
        // The observer is queued on every call, even when the thread is already running.
        this.requests.add(observer);
        // Only the first call starts a thread, and that call's appId, appKey and observer are the
        // ones the thread gets.
        if (this.initThread == null) {
            this.initThread = new InitRetryThread(this, context, appId, appKey, observer);
            this.initThread.start();
        }
    }

    @Override
    public void login(Context context, IGPUserObsv observer) {
        // The observer goes straight to the plugin, which reports the login result to it.
        plugin("login").login(context, observer);
    }

    @Override
    public String getLoginUin() {
        // The account getters return whatever the plugin holds; logoutClearsAccount expects null
        // here after logout.
        return plugin("getLoginUin").getLoginUin();
    }

    @Override
    public String getLoginToken() {
        return plugin("getLoginToken").getLoginToken();
    }

    @Override
    public String getAccountName() {
        return plugin("getAccountName").getAccountName();
    }

    @Override
    public void logout() {
        plugin("logout").logout();
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer) {
        plugin("uploadPlayerInfo").uploadPlayerInfo(info, observer);
    }

    @Override
    public void buy(GPSDKGamePayment payment, IGPPayObsv observer) {
        plugin("buy").buy(payment, observer);
    }

    @Override
    public void exit(IGPExitObsv observer) {
        plugin("exit").exit(observer);
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
        // The activity callbacks pass only the Context on; onNewIntent has no Intent to pass.
        plugin("onActivityResult").onActivityResult(context, requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Context context) {
        plugin("onCreate").onCreate(context);
    }

    @Override
    public void onPause(Context context) {
        plugin("onPause").onPause(context);
    }

    @Override
    public void onResume(Context context) {
        plugin("onResume").onResume(context);
    }

    @Override
    public void onNewIntent(Context context) {
        plugin("onNewIntent").onNewIntent(context);
    }

    @Override
    public void onStop(Context context) {
        plugin("onStop").onStop(context);
    }

    @Override
    public void onDestroy(Context context) {
        plugin("onDestroy").onDestroy(context);
    }

    @Override
    public void onRestart(Context context) {
        plugin("onRestart").onRestart(context);
    }
}
