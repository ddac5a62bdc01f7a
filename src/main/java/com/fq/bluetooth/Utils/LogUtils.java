/*
 * Writes debug lines to Logcat under one fixed tag, logging a null message as the text null.
 */
package com.fq.bluetooth.Utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "fq.bluetooth";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
