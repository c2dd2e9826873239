/*
 * Receives a request's result object, or an error code and message.
 */
package com.lc.li.http.listener;

/**
 * 请求结果
 */
public interface HttpListener{
    void onSuccess(Object t);
    void onError(int code, String message);
}
