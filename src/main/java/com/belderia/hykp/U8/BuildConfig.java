package com.belderia.hykp.U8;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
