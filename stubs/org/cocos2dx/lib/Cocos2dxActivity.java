/*
 * Stand-in for the cocos2d-x engine's activity (an engine, not rebuilt: see README.md). No GL
 * view and no Lua game: work for the GL thread runs on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
