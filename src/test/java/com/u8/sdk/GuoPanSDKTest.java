/*
 * Drives GuoPanSDK end to end against GPPlatform under Robolectric. Each result the U8 listener
 * gets is queued, either as "code msg" or as the login JSON, and next() takes the results in
 * order. PluginManager is never reset, so one GPPlatform instance and its public payCode and
 * exitCode carry over between tests and are put back in finally blocks. GuoPanSDK and the GP SDK
 * object are reset before each test instead.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.veltevio.plugin.GPPlatform;
import com.veltevio.sdk.access.GPApiFactory;
import com.veltevio.sdkf.b.PluginManager;
import com.veltevio.sdkf.l.GPApiImpl;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GuoPanSDKTest {
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    /**
     * The same object GPApiImpl forwards to, since PluginManager holds one plugin per process and
     * ignores the name.
     */
    private final GPPlatform platform = (GPPlatform) PluginManager.getInstance().getPlugin("test");
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // A fresh activity for each test, so the exit test starts with isFinishing false.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        U8SDK.getInstance().setContext(activity);
        U8SDK.getInstance().setSDKListener(new U8SDK.Listener() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code + " " + msg);
            }

            @Override
            public void onLoginResult(String json) {
                results.add(json);
            }
        });
        // Runs after the listener is set, so each test builds a new GuoPanSDK and a new GP SDK
        // object on first use.
        newProcess();
    }

    // The plug-in and the SDK object live for a process, and the init thread keeps the first init's key.
    private static void newProcess() throws Exception {
        // Nulls both static singletons, so the next getInstance and getGPApi calls build new ones.
        for (Field field : new Field[] {GuoPanSDK.class.getDeclaredField("instance"), GPApiFactory.class.getDeclaredField("api")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private String next() throws InterruptedException {
        // Waits up to 10 seconds because init reports from another thread; a missing result fails
        // with "no result" rather than hanging.
        String result = results.poll(10, TimeUnit.SECONDS);
        assertNotNull("no result", result);
        return result;
    }

    private static void init(String appKey) {
        // PayRatio 5 here is the value payMapsPlatformCodes expects to find in mRate.
        GuoPanSDK.getInstance().initSDK(new SDKParams(Map.of("GuoPan_AppID", "10001", "GuoPan_AppKey", appKey, "GuoPan_PayRatio", "5")));
    }

    private void initAndWait() throws Exception {
        init("key");
        // Code 1 with "init success" is what the listener gets when the plugin reports
        // mInitErrCode 0.
        assertEquals("1 init success", next());
    }

    private void login() throws Exception {
        GuoPanSDK.getInstance().login();
        // Login code 4 carries the platform's uin as its message, and the login JSON follows as a
        // separate result.
        assertEquals("4 " + platform.getLoginUin(), next());
    }

    @Test
    public void initReportsResultAndRunsDeferredLogin() throws Exception {
        initAndWait();
        newProcess();
        // A new SDK object with an empty key: GPPlatform sets mInitErrCode 1, which reaches the
        // listener as code 2 with that errcode.
        init("");
        assertEquals("2 init failed.errcode:1", next());
        newProcess();
        // Holding the plug-in loader keeps the init thread from reporting before login() is called.
        synchronized (PluginManager.class) {
            init("key");
            GuoPanSDK.getInstance().login();
        }
        // The login made during init runs once init succeeds, giving init success, login code 4,
        // the login JSON and then a second init success.
        assertEquals("1 init success", next());
        assertTrue(next().startsWith("4 "));
        // Skips the login JSON.
        next();
        assertEquals("1 init success", next());
    }

    @Test
    public void loginReportsAccountOrNetworkOff() throws Exception {
        initAndWait();
        login();
        // The result after code 4 is the JSON passed to onLoginResult, with the keys uin, token
        // and username.
        JSONObject json = new JSONObject(next());
        assertEquals(platform.getLoginUin(), json.getString("uin"));
        assertEquals(platform.getLoginToken(), json.getString("token"));
        assertEquals(platform.getAccountName(), json.getString("username"));
        // With no active network info, SDKTools.isNetworkAvailable is false and login reports code
        // 0.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GuoPanSDK.getInstance().login();
        assertEquals("0 The network now is unavailable", next());
    }

    @Test
    public void payMapsPlatformCodes() throws Exception {
        initAndWait();
        // A price of 9.999 reaches the plugin as mItemPrice 10.0, and PayRatio 5 arrives as mRate
        // 5, as checked below.
        PayParams params = new PayParams("gems", 9.999, "g1", "o1", "r1", "Hero", "5", "S5");
        GuoPanSDK.getInstance().pay(params);
        // Paying before login gives code 2.
        assertEquals("2 The sdk is not logined.", next());
        login();
        // Drops the login JSON.
        next();
        GuoPanSDK.getInstance().pay(params);
        // GPPlatform's default payCode 4 maps to 33, pay cancel.
        assertEquals("33 pay cancel", next());
        Locale locale = Locale.getDefault();
        try {
            platform.payCode = 0;
            // German defaults write 9.999 with a comma, yet the price must still reach the plugin
            // as 10.0.
            Locale.setDefault(Locale.GERMANY);
            GuoPanSDK.getInstance().pay(params);
            // Platform code 0 maps to 10, pay success.
            assertEquals("10 pay success", next());
            assertEquals(10.0f, platform.payment.mItemPrice, 0);
            assertEquals(5, platform.payment.mRate);
            platform.payCode = 7;
            GuoPanSDK.getInstance().pay(params);
            // Platform code 7 maps to 11, with the raw code in the message.
            assertEquals("11 pay failed.code:7", next());
        } finally {
            // Restores the defaults, since the same plugin object serves the later tests.
            platform.payCode = 4;
            Locale.setDefault(locale);
        }
    }

    @Test
    public void roleUploadReachesPlatform() {
        // There is no init or login beforehand; the upload still reaches the plugin.
        GuoPanSDK.getInstance().sendExtraData(new UserExtraData("12", "r1", "Hero", 5, "S5", 300));
        // serverID 5 arrives as the string "5", and mGameVipLevel is "1" even though UserExtraData
        // has no VIP level.
        assertEquals("5", platform.playerInfo.mServerId);
        assertEquals("1", platform.playerInfo.mGameVipLevel);
    }

    @Test
    public void activityEventReachesPlatform() throws Exception {
        initAndWait();
        U8SDK.getInstance().getActivityCallback().onPause();
        // onPause is the first GPPlatform log in this test, so the event went from the U8 activity
        // callback to the plugin.
        assertEquals("onPause", ShadowLog.getLogsForTag("GPPlatform").get(0).msg);
    }

    @Test
    public void logoutClearsAccount() throws Exception {
        initAndWait();
        login();
        GuoPanSDK.getInstance().logout();
        // Logout clears the account in the plugin, so the uin read through it is null.
        assertNull(platform.getLoginUin());
    }

    @Test
    public void exitEndsProcessOnlyWhenConfirmed() {
        SecurityManager old = System.getSecurityManager();
        // Allows every permission but turns System.exit into a SecurityException that carries the
        // status, so the test process keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Exit code 2 leaves the activity running and does not exit.
            platform.exitCode = 2;
            GuoPanSDK.getInstance().exitSDK();
            assertFalse(activity.isFinishing());
            platform.exitCode = 1;
            // Code 1 finishes the activity and calls System.exit(0), which shows up here as the
            // message "exit 0".
            assertEquals("exit 0", assertThrows(SecurityException.class, GuoPanSDK.getInstance()::exitSDK).getMessage());
            assertTrue(activity.isFinishing());
        } finally {
            // Put back so that later code exits as usual.
            System.setSecurityManager(old);
        }
    }

    @Test
    public void initSetsUpCrashReport() throws Exception {
        initAndWait();
        // The user id may appear after the init result, so this polls up to 100 times at 100 ms,
        // ten seconds in all.
        for (int i = 0; i < 100 && !"Imei-GPSDK".equals(CrashReport.getUserId()); i++) {
            Thread.sleep(100);
        }
        assertEquals("Imei-GPSDK", CrashReport.getUserId());
        // The app version is GPApiImpl's version followed by "_0.0.0".
        assertEquals(((GPApiImpl) GPApiFactory.getGPApi()).getVersion() + "_0.0.0", CrashReport.getAppVer());
    }
}
