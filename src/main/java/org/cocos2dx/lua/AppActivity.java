/*
 * Game activity that, once the engine starts, binds GMInit and GMFBInit to itself and registers
 * with AppInterface so Lua handlers can reach it.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.quadanor.sdk.GMFBInit;
import com.quadanor.sdk.GMInit;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the cocos2d-x engine runs the Lua game, which reaches the SDK through
 * AppInterface.
 */
public class AppActivity extends Cocos2dxActivity {
    static GMInit gm;
    static GMFBInit gmfb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gm = new GMInit(this);
        gmfb = new GMFBInit(this);
        AppInterface.setActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook share results arrive here and must go to gmfb's manager for its callbacks to
        // fire.
        gmfb.FBCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
