/*
 * Callback through which login reports its GPUserResult.
 */
package com.veltevio.sdk.access;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
