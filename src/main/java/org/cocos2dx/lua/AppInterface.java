package org.cocos2dx.lua;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge between the Lua game and the SDK: Lua calls {@link #call}, which hands the call to
 * the handler registered for its function; results go back to Lua through {@link #jsonCallback}.
 */
public class AppInterface {
    private static final AppInterface instance = new AppInterface();
    private static final Map<String, IHandler> handlers = new HashMap<String, IHandler>();

    static {
        handlers.put("agent_facebook_share", new HandleAgentFaceBookShare());
        handlers.put("agent_web_pay", new HandleAgentWebPay());
        handlers.put("send_user_info", new SendUserInfo());
    }

    /** The running game activity. */
    AppActivity _activity;

    static void setActivity(AppActivity activity) {
        instance._activity = activity;
    }

    public static AppActivity getActivity() {
        return instance._activity;
    }

    /**
     * Called from Lua (LuaJavaBridge, signature
     * (Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;).
     *
     * @return the handler's answer, or "" for an unknown function or a failed call
     */
    public static String call(String fun, String arg, String key) {
        IHandler handler = handlers.get(fun);
        if (handler == null) {
            Log.e("AppInterface", "no handler for " + fun);
            return "";
        }
        try {
            return handler.handle(instance, fun, arg, key);
        } catch (Exception e) {
            Log.e("AppInterface", fun + " failed", e);
            return "";
        }
    }

    /** Calls the Lua global function name with {"key": key, "data": data}. */
    public static void jsonCallback(String name, String key, String data) {
        try {
            JSONObject json = new JSONObject();
            json.put("key", key);
            json.put("data", data);
            Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(name, json.toString());
        } catch (JSONException e) {
            Log.e("AppInterface", name + " failed", e);
        }
    }
}
