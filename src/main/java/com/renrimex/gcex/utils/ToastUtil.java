package com.renrimex.gcex.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.renrimex.gcex.MainApplication;

public class ToastUtil {

    /**
     * Shows msg from any thread: the toast is posted to the main thread.
     */
    public static void show(final String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(MainApplication.instance, msg, Toast.LENGTH_LONG).show());
    }
}
