// Stands in for the channel's sign-in and billing platform, the plugin that the GP SDK loads.
package com.veltevio.plugin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.veltevio.sdk.access.GPExitResult;
import com.veltevio.sdk.access.GPPayResult;
import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKInitResult;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.GPUploadPlayerInfoResult;
import com.veltevio.sdk.access.GPUserResult;
import com.veltevio.sdk.access.IGPApi;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;

import java.util.UUID;

/**
 * Answers each call at once by calling the observer directly. Init succeeds only when appId and
 * appKey are both non-empty. Login then makes a guest whose uin is the current time in
 * milliseconds and whose token is a random UUID, and logout clears them. buy and exit report the
 * public payCode and exitCode (default 4 and 1), and the lifecycle methods only log.
 */
public class GPPlatform implements IGPApi {
    private static final String TAG = "GPPlatform";
    public int payCode = 4;
    public int exitCode = 1;
    public GPSDKPlayerInfo playerInfo;
    public GPSDKGamePayment payment;
    private boolean inited;
    private String uin;
    private String token;
    private String accountName;

    @Override
    public void setLogOpen(boolean open) {
    }

    @Override
    public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv observer) {
        inited = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        GPSDKInitResult result = new GPSDKInitResult();
        result.mInitErrCode = inited ? 0 : 1;
        observer.onInitFinish(result);
    }

    @Override
    public void login(Context context, IGPUserObsv observer) {
        GPUserResult result = new GPUserResult();
        if (inited) {
            uin = String.valueOf(System.currentTimeMillis());
            token = UUID.randomUUID().toString();
            accountName = "guest" + uin;
        } else {
            result.mErrCode = 1;
        }
        observer.onFinish(result);
    }

    @Override
    public String getLoginUin() {
        return uin;
    }

    @Override
    public String getLoginToken() {
        return token;
    }

    @Override
    public String getAccountName() {
        return accountName;
    }

    @Override
    public void logout() {
        uin = token = accountName = null;
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer) {
        playerInfo = info;
        observer.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    @Override
    public void buy(GPSDKGamePayment payment, IGPPayObsv observer) {
        this.payment = payment;
        GPPayResult result = new GPPayResult();
        result.mErrCode = payCode;
        observer.onPayFinish(result);
    }

    @Override
    public void exit(IGPExitObsv observer) {
        GPExitResult result = new GPExitResult();
        result.mResultCode = exitCode;
        observer.onExitFinish(result);
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult " + requestCode);
    }

    @Override
    public void onCreate(Context context) {
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onPause(Context context) {
        Log.d(TAG, "onPause");
    }

    @Override
    public void onResume(Context context) {
        Log.d(TAG, "onResume");
    }

    @Override
    public void onNewIntent(Context context) {
        Log.d(TAG, "onNewIntent");
    }

    @Override
    public void onStop(Context context) {
        Log.d(TAG, "onStop");
    }

    @Override
    public void onDestroy(Context context) {
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onRestart(Context context) {
        Log.d(TAG, "onRestart");
    }
}
