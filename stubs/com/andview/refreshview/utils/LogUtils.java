// Stand-in for XRefreshView (com.andview.refreshview.utils.LogUtils), which is not served: debug log.
package com.andview.refreshview.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "XRefreshView";

    private LogUtils() {
    }

    public static void a(String message) {
        Log.d(TAG, message);
    }
}
