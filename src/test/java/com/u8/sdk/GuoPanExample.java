/*
 * A runnable walk-through rather than a check: it asserts nothing and prints every result the
 * listener receives. The activity and listener are set before init because U8SDK passes each
 * result straight to its listener. The example then waits for the init code before running login,
 * role upload, payment, an activity event and logout in that order.
 */
package com.u8.sdk;

import android.app.Activity;

import com.veltevio.sdk.access.GPApiFactory;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Plays the game's part: hands U8 its activity and listener, then drives the plug-in.
@RunWith(RobolectricTestRunner.class)
public class GuoPanExample {
    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        // Lets play() wait for the init result, which arrives asynchronously, instead of sleeping.
        BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
        U8SDK.getInstance().setContext(Robolectric.buildActivity(Activity.class).setup().get());
        U8SDK.getInstance().setSDKListener(new U8SDK.Listener() {
            @Override
            public void onResult(int code, String msg) {
                System.out.println("onResult " + code + " " + msg);
                codes.add(code);
            }

            @Override
            public void onLoginResult(String json) {
                System.out.println("onLoginResult " + json);
            }
        });
        // With GuoPan_PayRatio 10, the payment should reach the plugin with mRate 10, just as
        // payMapsPlatformCodes sees 5 for a ratio of 5.
        GuoPanSDK.getInstance().initSDK(new SDKParams(Map.of("GuoPan_AppID", "10001", "GuoPan_AppKey", "demo-key", "GuoPan_PayRatio", "10")));
        // Waits for the first onResult code, the init outcome, before logging in; take() has no
        // timeout, so the example hangs if init never reports.
        codes.take();
        GuoPanSDK.getInstance().login();
        GuoPanSDK.getInstance().sendExtraData(new UserExtraData("12", "role-1", "Hero", 5, "Server 5", 300));
        GuoPanSDK.getInstance().pay(new PayParams("60 gems", 6.0, "gems60", "order-1", "role-1", "Hero", "5", "Server 5"));
        U8SDK.getInstance().getActivityCallback().onPause();
        GuoPanSDK.getInstance().logout();
        // Reads the uin straight from the SDK object to show that logout cleared the account;
        // logoutClearsAccount expects null.
        System.out.println("after logout, uin: " + GPApiFactory.getGPApi().getLoginUin());
    }
}
