/*
 * Stand-in for the Facebook SDK's LoginManager: no login dialog. A sign-in is cancelled, as by a
 * person who closes the dialog, unless a test's own setNextSignIn gave the account to sign in.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;
    private AccessToken nextSignIn;

    public static LoginManager getInstance() {
        return instance;
    }

    /** The account that the next sign-in signs in as; null to have it cancelled. */
    public synchronized void setNextSignIn(AccessToken account) {
        nextSignIn = account;
    }

    public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken account;
        FacebookCallback<LoginResult> answer;
        synchronized (this) {
            account = nextSignIn;
            answer = callback;
        }
        if (account == null) {
            answer.onCancel();
            return;
        }
        AccessToken.setCurrentAccessToken(account);
        answer.onSuccess(new LoginResult(account));
    }
}
