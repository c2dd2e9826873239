/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.lc.li.http.util;

public class LogHttpUtil {

}
