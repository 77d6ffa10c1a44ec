/*
 * Carries the init error code reported to IGPSDKInitObsv.onInitFinish.
 */
package com.veltevio.sdk.access;

public class GPSDKInitResult {
    public int mInitErrCode;
}
