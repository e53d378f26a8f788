/*
 * Stand-in for the Facebook SDK's ShareDialog: no dialog. A share is cancelled, as by a person
 * who closes the dialog, unless a test's own setNextOutcome says it is done or fails.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public enum Outcome { DONE, CANCELLED, FAILED }

    private static Outcome nextOutcome = Outcome.CANCELLED;
    private static ShareLinkContent lastShown;
    private static int posts;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public static synchronized void setNextOutcome(Outcome outcome) {
        nextOutcome = outcome;
    }

    /** What the last share dialog was opened with. */
    public static synchronized ShareLinkContent getLastShown() {
        return lastShown;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        Outcome outcome;
        String postId;
        synchronized (ShareDialog.class) {
            lastShown = content;
            outcome = nextOutcome;
            postId = String.valueOf(++posts);
        }
        if (outcome == Outcome.DONE) {
            callback.onSuccess(new Sharer.Result(postId));
        } else if (outcome == Outcome.FAILED) {
            callback.onError(new FacebookException("the share failed"));
        } else {
            callback.onCancel();
        }
    }
}
