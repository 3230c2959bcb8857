package com.ck.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;

/** Stand-in for the channel SDK's helpers. */
public class CommonUtil {
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
