/*
 * Declares an empty class with no fields or methods.
 */
package com.renrimex.gcex.module;

public class ModuleHelpManager {
}
