/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.lc.liblogs;

public class LogsTagUtil {
}
