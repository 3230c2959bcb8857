package com.ck.sdk.utils;

import android.util.Log;

/** Stand-in for the channel SDK's logger. */
public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void iT(String tag, String msg) {
        Log.i(tag, msg);
    }
}
