/*
 * Request contract that the manager calls through. Each request method takes an HttpListener for
 * its result, while isValid returns its answer directly.
 */
package com.lc.li.http.service;

import com.lc.li.http.listener.HttpListener;

import java.util.Map;

public interface HttpServie {

    /*********
        设计service带入的参数
            调用方法
    **************/

    void get(String url, String params, HttpListener listener);
    void postJson(String url, String json, HttpListener listener);
    void post(String url, Map<String, Object> params, HttpListener listener);
    boolean isValid(String url, String format);

}
