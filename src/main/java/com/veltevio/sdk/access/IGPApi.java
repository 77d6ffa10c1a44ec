/*
 * The calls a game makes into the GP SDK, implemented both by GPApiImpl and by the loaded platform
 * plugin; GPApiImpl forwards every call except setLogOpen and initSdk to the plugin. Results come
 * back through the observer interfaces, not return values, except for the three account getters;
 * the lifecycle methods mirror activity events and carry only a Context.
 */
package com.veltevio.sdk.access;

import android.content.Context;
import android.content.Intent;

public interface IGPApi {
    void setLogOpen(boolean open);

    void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv observer);

    void login(Context context, IGPUserObsv observer);

    String getLoginUin();

    String getLoginToken();

    String getAccountName();

    void logout();

    void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer);

    void buy(GPSDKGamePayment payment, IGPPayObsv observer);

    void exit(IGPExitObsv observer);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent intent);

    void onCreate(Context context);

    void onPause(Context context);

    void onResume(Context context);

    void onNewIntent(Context context);

    void onStop(Context context);

    void onDestroy(Context context);

    void onRestart(Context context);
}
