/*
 * Holds the JPush message permission name as a compile-time string constant.
 */
package com.quadanor.soul;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.quadanor.soul.permission.JPUSH_MESSAGE";

    }

}
