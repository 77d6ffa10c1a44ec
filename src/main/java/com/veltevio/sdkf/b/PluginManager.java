/*
 * Holds one process-wide plugin, which it creates by reflection through the class's no-argument
 * constructor on first use. The name arguments are ignored, and if loading fails, every caller
 * gets null.
 */
package com.veltevio.sdkf.b;

import com.veltevio.sdk.access.IGPApi;

// Loads the platform plugin that the SDK's calls go to.
public class PluginManager {
    private static final String PLUGIN_CLASS = "com.veltevio.plugin.GPPlatform";
    private static PluginManager instance;
    private IGPApi plugin;

    private PluginManager() {
        try {
            this.plugin = (IGPApi) Class.forName(PLUGIN_CLASS).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Because this method is static synchronized, it locks PluginManager.class, so any code that
     * holds that lock stalls every caller.
     */
    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public boolean isLoaded(String name) {
        return this.plugin != null;
    }

    public IGPApi getPlugin(String name) {
        return this.plugin;
    }
}
