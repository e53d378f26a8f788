/*
 * Stand-in for the cocos2d-x engine's Lua bridge: no Lua state. Each call of a Lua global
 * function is logged and kept, as {name, value}, for getCalls.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
    private static final List<String[]> calls = new ArrayList<String[]>();

    public static synchronized int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + "(" + value + ")");
        calls.add(new String[] {luaFunctionName, value});
        return 0;
    }

    public static synchronized List<String[]> getCalls() {
        return new ArrayList<String[]>(calls);
    }
}
