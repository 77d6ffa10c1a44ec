/*
 * Bridges the U8SDK callbacks to the GPApiFactory API for initialization, login, logout, player
 * info upload, exit and payment. A single instance holds the app id, key, pay ratio and a small
 * state machine. initSDK must succeed before login, and login must succeed before pay. Both login
 * and pay check the state by enum ordinal. Results from the platform's asynchronous observers are
 * reported back through U8SDK.onResult using numeric codes.
 */
package com.u8.sdk;

import android.content.Intent;

import com.veltevio.sdk.access.GPApiFactory;
import com.veltevio.sdk.access.GPExitResult;
import com.veltevio.sdk.access.GPPayResult;
import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKInitResult;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.GPUploadPlayerInfoResult;
import com.veltevio.sdk.access.GPUserResult;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;
import com.u8.sdk.log.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

public class GuoPanSDK {
    /**
     * Created on the first getInstance call and reused afterwards, so the state and credentials
     * persist across calls.
     */
    private static GuoPanSDK instance;
    private String appID;
    private String appKey;
    /**
     * Defaults to 10 but is overwritten by parseSDKParams. It is passed to the payment as mRate.
     */
    private int payRatio = 10;
    /**
     * Starts at StateDefault. It only moves forward on successful init and login callbacks, and
     * falls back on their failures.
     */
    private SDKState state = SDKState.StateDefault;
    /**
     * Set by login when init has not finished, and consumed by the init success callback so login
     * runs once init completes.
     */
    private boolean loginAfterInit = false;

    /**
     * The constant order matters because login and pay compare ordinals. Reordering or inserting
     * constants changes which states count as "inited" or "logined".
     */
    enum SDKState {
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined
    }

    private GuoPanSDK() {
    }

    public static GuoPanSDK getInstance() {
        if (instance == null) {
            instance = new GuoPanSDK();
        }
        return instance;
    }

    /**
     * The parameters must be parsed first, because initSDK passes appID and appKey to the
     * platform's initSdk.
     */
    public void initSDK(SDKParams sdkParams) {
        parseSDKParams(sdkParams);
        initSDK();
    }

    private void parseSDKParams(SDKParams sdkParams) {
        this.appID = sdkParams.getString("GuoPan_AppID");
        this.appKey = sdkParams.getString("GuoPan_AppKey");
        this.payRatio = sdkParams.getInt("GuoPan_PayRatio");
    }

    /**
     * Marks StateIniting before any platform call, so a login arriving meanwhile still sees a
     * state below StateInited.
     */
    private void initSDK() {
        this.state = SDKState.StateIniting;
        try {
            GPApiFactory.getGPApi().setLogOpen(false);
            // Forwards each activity lifecycle event to the platform API with the current U8SDK
            // context.
            U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                    GPApiFactory.getGPApi().onActivityResult(U8SDK.getInstance().getContext(), requestCode, resultCode, intent);
                }

                @Override
                public void onPause() {
                    GPApiFactory.getGPApi().onPause(U8SDK.getInstance().getContext());
                }

                @Override
                public void onResume() {
                    GPApiFactory.getGPApi().onResume(U8SDK.getInstance().getContext());
                }

                @Override
                public void onNewIntent(Intent intent) {
                    // Only the context is passed on here; the new intent itself is not forwarded.
                    GPApiFactory.getGPApi().onNewIntent(U8SDK.getInstance().getContext());
                }

                @Override
                public void onStop() {
                    GPApiFactory.getGPApi().onStop(U8SDK.getInstance().getContext());
                }

                @Override
                public void onDestroy() {
                    GPApiFactory.getGPApi().onDestroy(U8SDK.getInstance().getContext());
                }

                @Override
                public void onRestart() {
                    GPApiFactory.getGPApi().onRestart(U8SDK.getInstance().getContext());
                }

                @Override
                public void onCreate() {
                    GPApiFactory.getGPApi().onCreate(U8SDK.getInstance().getContext());
                }
            });
            GPApiFactory.getGPApi().initSdk(U8SDK.getInstance().getContext(), this.appID, this.appKey, new IGPSDKInitObsv() {
                @Override
                public void onInitFinish(GPSDKInitResult result) {
                    // An error code of 0 means success. Any other value resets the state to
                    // StateDefault, so a later login retries init.
                    if (result.mInitErrCode == 0) {
                        GuoPanSDK.this.state = SDKState.StateInited;
                        U8SDK.getInstance().onResult(1, "init success");
                        // The flag is cleared before login runs. Because login now sees
                        // StateInited, it goes to the platform login instead of triggering init
                        // again.
                        if (GuoPanSDK.this.loginAfterInit) {
                            GuoPanSDK.this.loginAfterInit = false;
                            GuoPanSDK.this.login();
                        }
                        return;
                    }
                    GuoPanSDK.this.state = SDKState.StateDefault;
                    U8SDK.getInstance().onResult(2, "init failed.errcode:" + result.mInitErrCode);
                }
            });
        } catch (Exception e) {
            // A synchronous exception gets the same outcome as a failed callback: state reset and
            // code 2 reported.
            this.state = SDKState.StateDefault;
            e.printStackTrace();
            U8SDK.getInstance().onResult(2, e.getMessage());
        }
    }

    /**
     * Builds a JSON object with the keys uin, token and username. For example, uin "42", token
     * "t", name "n" gives {"uin":"42","token":"t","username":"n"}. If put throws, the keys added
     * so far are still returned.
     */
    private String encodeLoginResult(String uin, String token, String name) {
        JSONObject json = new JSONObject();
        try {
            json.put("uin", uin);
            json.put("token", token);
            json.put("username", name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public void login() {
        // Any state before StateInited, including StateIniting, sets the flag and runs initSDK
        // again instead of logging in.
        if (this.state.ordinal() < SDKState.StateInited.ordinal()) {
            this.loginAfterInit = true;
            initSDK();
        } else if (!SDKTools.isNetworkAvailable(U8SDK.getInstance().getContext())) {
            U8SDK.getInstance().onResult(0, "The network now is unavailable");
        } else {
            try {
                this.state = SDKState.StateLogin;
                GPApiFactory.getGPApi().login(U8SDK.getInstance().getContext(), new IGPUserObsv() {
                    @Override
                    public void onFinish(GPUserResult result) {
                        // On success, the state becomes StateLogined before the results are
                        // reported, so pay is allowed as soon as listeners react. Code 4 carries
                        // the bare uin, then onLoginResult carries the JSON from
                        // encodeLoginResult.
                        if (result.mErrCode == 0) {
                            GuoPanSDK.this.state = SDKState.StateLogined;
                            U8SDK.getInstance().onResult(4, GPApiFactory.getGPApi().getLoginUin());
                            String accountName = GPApiFactory.getGPApi().getAccountName();
                            String loginResult = GuoPanSDK.this.encodeLoginResult(GPApiFactory.getGPApi().getLoginUin(), GPApiFactory.getGPApi().getLoginToken(), accountName);
                            U8SDK.getInstance().onLoginResult(loginResult);
                            return;
                        }
                        // A failed login drops back to StateInited, so the next login call goes
                        // straight to the platform without re-initializing.
                        GuoPanSDK.this.state = SDKState.StateInited;
                        U8SDK.getInstance().onResult(5, "login failed.code:" + result.mErrCode);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                this.state = SDKState.StateInited;
                U8SDK.getInstance().onResult(5, e.getMessage());
            }
        }
    }

    /**
     * Does not touch state, which stays StateLogined after this call.
     */
    public void logout() {
        GPApiFactory.getGPApi().logout();
    }

    /**
     * Copies the role fields into a GPSDKPlayerInfo. The server id is turned into a string, the
     * VIP level is fixed at "1" and the party name is left empty.
     */
    public void sendExtraData(UserExtraData userExtraData) {
        GPSDKPlayerInfo playerInfo = new GPSDKPlayerInfo();
        playerInfo.mGameLevel = userExtraData.getRoleLevel();
        playerInfo.mPlayerId = userExtraData.getRoleID();
        playerInfo.mPlayerNickName = userExtraData.getRoleName();
        playerInfo.mServerId = String.valueOf(userExtraData.getServerID());
        playerInfo.mServerName = userExtraData.getServerName();
        playerInfo.mBalance = userExtraData.getMoneyNum();
        playerInfo.mGameVipLevel = "1";
        playerInfo.mPartyName = "";
        GPApiFactory.getGPApi().uploadPlayerInfo(playerInfo, new IGPUploadPlayerInfoObsv() {
            @Override
            public void onUploadFinish(GPUploadPlayerInfoResult result) {
                // The result is not inspected. The same log line is written whatever the upload
                // outcome.
                Log.d("U8SDK", "guopan upload info success...");
            }
        });
    }

    public void exitSDK() {
        GPApiFactory.getGPApi().exit(new IGPExitObsv() {
            @Override
            public void onExitFinish(GPExitResult result) {
                // Only result code 1 finishes the current activity and ends the process. Any other
                // code leaves the game running.
                if (result.mResultCode == 1) {
                    U8SDK.getInstance().getContext().finish();
                    System.exit(0);
                }
            }
        });
    }

    public void pay(PayParams payParams) {
        // Requires StateLogined, the last enum constant, so pay is rejected before a successful
        // login.
        if (this.state.ordinal() < SDKState.StateLogined.ordinal()) {
            U8SDK.getInstance().onResult(2, "The sdk is not logined.");
        } else if (!SDKTools.isNetworkAvailable(U8SDK.getInstance().getContext())) {
            U8SDK.getInstance().onResult(0, "The network now is unavailable");
        } else {
            try {
                GPSDKGamePayment payment = new GPSDKGamePayment();
                payment.mItemName = payParams.getProductName();
                payment.mPaymentDes = payParams.getProductName();
                // Rounds the price to two decimals and parses it back: 9.999 becomes "10.00" and
                // then 10.0f. 0.5 becomes ".50", which parseFloat still accepts. US symbols keep
                // the point that parseFloat needs in any device locale.
                DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                payment.mItemPrice = Float.parseFloat(decimalFormat.format(payParams.getPrice()));
                payment.mItemCount = 1;
                // The original price is set to the same rounded value as the item price, and the
                // count is fixed at 1.
                payment.mItemOrigPrice = Float.parseFloat(decimalFormat.format(payParams.getPrice()));
                payment.mItemId = payParams.getProductId();
                payment.mSerialNumber = payParams.getOrderID();
                payment.mCurrentActivity = U8SDK.getInstance().getContext();
                payment.mReserved = "";
                payment.mPlayerId = payParams.getRoleId();
                payment.mPlayerNickName = payParams.getRoleName();
                payment.mServerId = payParams.getServerId();
                payment.mServerName = payParams.getServerName();
                payment.mRate = this.payRatio;
                GPApiFactory.getGPApi().buy(payment, new IGPPayObsv() {
                    @Override
                    public void onPayFinish(GPPayResult result) {
                        // Platform code 0 maps to U8 code 10 (success), 4 maps to 33 (cancel), and
                        // every other code maps to 11 with the platform code in the message.
                        switch (result.mErrCode) {
                            case 0:
                                U8SDK.getInstance().onResult(10, "pay success");
                                return;
                            case 4:
                                U8SDK.getInstance().onResult(33, "pay cancel");
                                return;
                            default:
                                U8SDK.getInstance().onResult(11, "pay failed.code:" + result.mErrCode);
                                return;
                        }
                    }
                });
            } catch (Exception e) {
                // An exception while building or submitting the payment is reported as a payment
                // failure with code 11.
                U8SDK.getInstance().onResult(11, e.getMessage());
            }
        }
    }
}
