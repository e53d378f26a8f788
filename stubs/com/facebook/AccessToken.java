/*
 * Stand-in for the Facebook SDK's AccessToken: a signed-in person, whose profile and friends the
 * stand-in's GraphRequest answers with. Nobody is signed in until a sign-in or a test's own
 * setCurrentAccessToken.
 */
package com.facebook;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccessToken {
    private static AccessToken current;
    final JSONObject user;
    final JSONArray friends;

    /** A token for the user (id, name, email, token_for_business) with those friends ({id, name}). */
    public AccessToken(JSONObject user, JSONArray friends) {
        this.user = user;
        this.friends = friends;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
