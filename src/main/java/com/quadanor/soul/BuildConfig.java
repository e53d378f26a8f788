package com.quadanor.soul;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
