package com.quadanor.Class;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored account data (UID, USIGN, isUp, UserName, Password), kept across runs.
 */
public class GMData {
	private final SharedPreferences prefs;

	public GMData(Context context) {
		prefs = context.getSharedPreferences("GMData", Context.MODE_PRIVATE);
	}

	/** The stored value, or "" when it was never set. */
	public String get(String key) {
		return prefs.getString(key, "");
	}

	public void set(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
