package org.cocos2dx.lua;

/**
 * Handles one function that the Lua game calls through AppInterface.
 */
interface IHandler {
    String handle(AppInterface app, String fun, String arg, String key) throws Exception;
}
