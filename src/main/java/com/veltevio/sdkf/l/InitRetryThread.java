package com.veltevio.sdkf.l;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdkf.b.PluginManager;
import com.veltevio.sdkf.m.LogUtil;
import com.veltevio.sdkf.m.SharedPrefs;
import com.tencent.bugly.crashreport.CrashReport;

// Waits for queued init requests, forwards them to the loaded "initSdk" plugin and sets up crash reporting.
class InitRetryThread extends Thread {
    final GPApiImpl owner;
    final Context context;
    final String appId;
    final String appKey;
    final IGPSDKInitObsv observer;

    InitRetryThread(GPApiImpl owner, Context context, String appId, String appKey, IGPSDKInitObsv observer) {
        this.owner = owner;
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.observer = observer;
    }

    @Override
    public void run() {
        super.run();
        while (true) {
            LogUtil.d("GPApi", "init while");
            try {
                LogUtil.d("GPApi", "wait block");
                // take() blocks until an item is queued. An exception here is only printed, and
                // the check below still runs once before the next wait.
                this.owner.requests.take();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Proceeds only when the count at index 2 of owner.counts is positive and the "initSdk"
            // plugin is loaded. Each pass that proceeds uses up one unit of that count.
            if (this.owner.counts[2] > 0 && PluginManager.getInstance().isLoaded("initSdk")) {
                LogUtil.d("GPApi", "isInitReady");
                this.owner.counts[2]--;
                PluginManager.getInstance().getPlugin("initSdk").initSdk(this.context, this.appId, this.appKey, this.observer);
                try {
                    // Class.forName throws rather than returning null when the class is absent, so
                    // the Throwable catch is what lets init go on without crash reporting.
                    if (Class.forName("com.tencent.bugly.crashreport.CrashReport") != null) {
                        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(this.context);
                        // Joins the owner version and the stored plugin version, e.g. "1.2_0.0.0"
                        // when no plugin version is stored.
                        userStrategy.setAppVersion(this.owner.getVersion() + "_" + SharedPrefs.getSdkString("PLUGIN_INFO_CUR_VERSION", "0.0.0"));
                        userStrategy.setAppChannel(SharedPrefs.getString("GPUSER", "GP_CHANNEL_ID"));
                        String deviceId = null;
                        try {
                            deviceId = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A null or empty device id, or one the device refuses to give, is replaced
                        // by a fixed label, so setUserId never gets an empty value.
                        if (deviceId == null || deviceId.length() == 0) {
                            deviceId = "Imei-GPSDK";
                        }
                        CrashReport.initCrashReport(this.context, "YOUR_BUGLY_APP_ID", false, userStrategy);
                        CrashReport.setUserId(deviceId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
