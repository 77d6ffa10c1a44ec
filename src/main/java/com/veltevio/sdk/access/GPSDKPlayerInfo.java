/*
 * Role data handed to uploadPlayerInfo; mBalance is an int, and every other field is a string.
 */
package com.veltevio.sdk.access;

public class GPSDKPlayerInfo {
    public String mGameLevel;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    public int mBalance;
    public String mGameVipLevel;
    public String mPartyName;
}
