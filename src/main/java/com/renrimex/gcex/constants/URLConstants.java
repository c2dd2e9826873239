/*
 * Declares a URL constants interface that holds no members.
 */
package com.renrimex.gcex.constants;

public interface URLConstants {

}
