/*
 * Declares an empty class that has no fields or methods.
 */
package com.lc.baseui.tools.intent;

public class BuildManagerUtil {
}
