/*
 * Carries the error code that buy reports to its IGPPayObsv.
 */
package com.veltevio.sdk.access;

public class GPPayResult {
    public int mErrCode;
}
