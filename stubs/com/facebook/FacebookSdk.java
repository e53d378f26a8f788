/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only the members that the
 * app calls. See README.md, "Stand-ins".
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}
