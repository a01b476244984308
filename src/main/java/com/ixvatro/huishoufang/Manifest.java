/*
 * Holds two permission names as string constants: one scoped to the app's package, one platform
 * permission.
 */
package com.ixvatro.huishoufang;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.ixvatro.huishoufang.permission.JPUSH_MESSAGE";
        public static final java.lang.String WRITE_APN_SETTINGS = "android.permission.WRITE_APN_SETTINGS";
    }
}
