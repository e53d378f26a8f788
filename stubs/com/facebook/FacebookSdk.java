/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only the members that the
 * app calls. See README.md, "Stand-ins".
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /** The stand-in has nothing to set up. */
    public static void sdkInitialize(Context context) {
    }
}
