/*
 * Stand-in for the Facebook SDK's CallbackManager. The stand-in's dialogs answer at once, so no
 * Facebook activity result is ever pending: onActivityResult reports it handled none.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
