// Stands in for the U8 SDK framework's settings: the game's key/value settings for the plug-in.
package com.u8.sdk;

import java.util.Map;

public class SDKParams {
    private final Map<String, String> configs;

    public SDKParams(Map<String, String> configs) {
        this.configs = configs;
    }

    public String getString(String key) {
        return configs.get(key);
    }

    public int getInt(String key) {
        String value = configs.get(key);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
