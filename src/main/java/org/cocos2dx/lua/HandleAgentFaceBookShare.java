/*
 * Handles a Lua request to share on Facebook by starting the share on the Android UI thread. On
 * success it switches to the GL thread and sends a success callback back to Lua. The handler
 * always returns an empty string, so the outcome reaches Lua only through that callback.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.quadanor.sdk.GMFBInit;

/**
 * facebook分享
 */
class HandleAgentFaceBookShare implements IHandler {

    @Override
    public String handle(final AppInterface app, final String fun, final String arg, final String key) throws Exception {
        app._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("java===","android 进入facebook分享页面");
                AppActivity.gmfb.FBShare_Id(1, new GMFBInit.FBResult() {
                    @Override
                    public void OnSuccess(Object o) {
                        AppInterface.getActivity().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("java===","android facebook分享成功");
                                AppInterface.jsonCallback("call_agent_facebook_share_success", "", "true");
                            }
                        });
                    }

                    @Override
                    public void OnError(String s) {
                        // A failed share is only logged, and Lua gets no callback for it.
                        Log.e("java===","android facebook分享失败");
                    }
                });

            }
        });
        return "";
    }


}
