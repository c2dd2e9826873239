/*
 * Typed get and put over SharedPreferences, where the runtime class of the default or the value
 * chooses the typed call, and one file is shared when fileName is null.
 */
package com.lc.baseui.tools.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取。值的类型支持 String、Integer、Boolean、Float、Long。
 */
public class SPUtils {

    /**
     * fileName 为 null 时使用的文件名
     */
    public static final String DEFAULT_FILE_NAME = "share_data";

    private static SharedPreferences getPreferences(Context context, String fileName) {
        // Because null maps to DEFAULT_FILE_NAME, calls with null and calls with "share_data" read
        // and write the same file.
        return context.getSharedPreferences(fileName == null ? DEFAULT_FILE_NAME : fileName, Context.MODE_PRIVATE);
    }

    /**
     * 按 defaultValue 的类型读取，返回值与 defaultValue 同类型；类型不支持时返回 null。
     */
    public static Object getValue(Context context, String key, Object defaultValue, String fileName) {
        SharedPreferences sp = getPreferences(context, fileName);
        // A null defaultValue matches none of the branches and returns null without reading. A
        // literal 0 autoboxes to Integer and is read with getInt, while 0L is read with getLong. A
        // key stored as another type makes SharedPreferences throw ClassCastException.
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    /**
     * 按 value 的类型保存；类型不支持时不保存。
     */
    public static void putValue(Context context, String key, Object value, String fileName) {
        SharedPreferences.Editor editor = getPreferences(context, fileName).edit();
        // A Double such as 1.5 or a null value matches no branch and is not saved; pass 1.5f to
        // store a Float.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        // apply updates memory at once and writes to disk in the background, so a getValue right
        // after already sees the value; apply runs even when nothing was put.
        editor.apply();
    }
}
