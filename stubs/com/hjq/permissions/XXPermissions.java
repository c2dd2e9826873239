// Stand-in for XXPermissions (com.hjq.permissions), which is not served: checks permissions with the
// platform (ContextCompat.checkSelfPermission) and reports granted and denied ones to the callback. It
// shows no system prompt and keeps no permanent-denial state.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    public XXPermissions(Context context) {
        this.context = context;
    }

    /** True when every given permission is granted. */
    public static boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Adds permissions to ask for. */
    public XXPermissions a(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /**
     * Asks for the added permissions: granted ones go to callback.a, denied ones to callback.b. The
     * callback runs on the main thread (at once when already on it).
     */
    public void a(OnPermissionCallback callback) {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (a(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        Runnable report = () -> {
            if (!granted.isEmpty()) {
                callback.a(Collections.unmodifiableList(granted), denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.b(Collections.unmodifiableList(denied), false);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            report.run();
        } else {
            new Handler(Looper.getMainLooper()).post(report);
        }
    }
}
