/*
 * Carries the error code that login reports to its IGPUserObsv.
 */
package com.veltevio.sdk.access;

public class GPUserResult {
    public int mErrCode;
}
