package com.veltevio.sdk.access;

import com.veltevio.sdkf.l.b;

public class GPApiFactory {
    private static IGPApi api;

    public static IGPApi getGPApi() {
        if (api == null) {
            api = new b();
        }
        return api;
    }
}
