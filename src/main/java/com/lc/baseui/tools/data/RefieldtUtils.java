/*
 * Reads a field by name through reflection, searching the object's class and then each superclass.
 */
package com.lc.baseui.tools.data;

import java.lang.reflect.Field;

/**
 * 反射读取字段
 */
public class RefieldtUtils {

    /**
     * 读取 obj 的字段 fieldName（包括私有字段和父类声明的字段）。找不到或读取失败返回 null。
     */
    public static Object getFieldValue(Object obj, String fieldName) {
        // obj must be non-null, or getClass throws NullPointerException.
        Class<?> clazz = obj.getClass();
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(obj);
            } catch (NoSuchFieldException e) {
                // The walk ends after Object, whose superclass is null, and the first class
                // declaring the name wins, so a subclass field hides a parent field with the same
                // name.
                clazz = clazz.getSuperclass();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
        }
        // Reached only when no class in the chain declares fieldName.
        return null;
    }
}
