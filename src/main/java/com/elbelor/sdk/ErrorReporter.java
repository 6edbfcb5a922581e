package com.elbelor.sdk;

import android.util.Log;

/**
 * Logs errors the SDK caught and carried on from.
 */
public class ErrorReporter {
    private static final String TAG = "ElbeLor";

    public static void report(Throwable e) {
        Log.w(TAG, "[ErrorReporter] " + e, e);
    }
}
