/*
 * Sends a message and exception to Android's error log under the given tag.
 */
package com.zenbevio.secure.util;

import android.util.Log;

/**
 * Logging for the secure library.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void logException(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
