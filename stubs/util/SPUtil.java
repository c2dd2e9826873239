// Stand-in for UpdateAppUtils (util.SPUtil), which is not served: stores values in the app's
// preferences named by the package name.
package util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtil {
    public static final SPUtil a = new SPUtil();

    private SPUtil() {
    }

    /** Stores value under key in getSharedPreferences(packageName, 0) of GlobalContextProvider.a. */
    public void a(String key, Object value) {
        Context context = GlobalContextProvider.a;
        if (context == null) {
            throw new IllegalStateException("GlobalContextProvider.a is not set");
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), 0).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
