package com.renrimex.gcex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved flags, such as "isAgree". The constructor binds the preferences that the static
 * accessors read and write, so a flag saved on one screen is read on the next launch.
 */
public class PreferencesHelper {

    public static SharedPreferences preferences;

    public PreferencesHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("gcex_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }
}
