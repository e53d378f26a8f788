/* Stand-in for the Facebook SDK's GameRequestDialog: no dialog, it keeps what it was opened with. */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {
    private static GameRequestContent lastShown;

    public GameRequestDialog(Activity activity) {
    }

    public static synchronized GameRequestContent getLastShown() {
        return lastShown;
    }

    public void show(GameRequestContent content) {
        synchronized (GameRequestDialog.class) {
            lastShown = content;
        }
    }
}
