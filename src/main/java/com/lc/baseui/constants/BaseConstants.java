/*
 * Empty class that declares no constants, fields or methods.
 */
package com.lc.baseui.constants;

public class BaseConstants {
}
