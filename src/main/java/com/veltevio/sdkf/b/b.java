package com.veltevio.sdkf.b;

import com.veltevio.sdk.access.IGPApi;

// Loads the platform plugin that the SDK's calls go to.
public class b {
    private static final String PLUGIN_CLASS = "com.veltevio.plugin.GPPlatform";
    private static b instance;
    private IGPApi plugin;

    private b() {
        try {
            this.plugin = (IGPApi) Class.forName(PLUGIN_CLASS).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized b a() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public boolean a(String name) {
        return this.plugin != null;
    }

    public IGPApi b(String name) {
        return this.plugin;
    }
}
