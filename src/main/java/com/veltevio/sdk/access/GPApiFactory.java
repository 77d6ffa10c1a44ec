/*
 * Hands out one shared GPApiImpl, created on the first call to getGPApi.
 */
package com.veltevio.sdk.access;

import com.veltevio.sdkf.l.GPApiImpl;

public class GPApiFactory {
    private static IGPApi api;

    public static IGPApi getGPApi() {
        if (api == null) {
            api = new GPApiImpl();
        }
        return api;
    }
}
