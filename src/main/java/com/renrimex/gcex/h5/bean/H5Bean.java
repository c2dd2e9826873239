/*
 * Declares an empty bean class with no fields or methods.
 */
package com.renrimex.gcex.h5.bean;

public class H5Bean {

}
