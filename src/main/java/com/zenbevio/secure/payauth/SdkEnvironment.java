package com.zenbevio.secure.payauth;

import android.content.Context;

/** Process-wide state of the SDK: the application context (set by the proxy activity). */
public class SdkEnvironment {
    private static final SdkEnvironment INSTANCE = new SdkEnvironment();
    public Context appContext;

    public static SdkEnvironment getInstance() {
        return INSTANCE;
    }
}
