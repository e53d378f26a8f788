package com.quadanor.Class;

/**
 * Base of the platform API classes: the place for settings that every API class shares.
 * GMAPI keeps its own device config, URLs and keys, so nothing is shared yet.
 */
public class GMSDKConfig {
}
