/*
 * Declares an empty response class with no fields or methods.
 */
package com.renrimex.gcex.bean.http;

public class RespWelcomBean {

}
