package com.lc.baseui.listener.http;

/**
 * 页面请求数据的回调
 * @param <T> 数据类型
 */
public interface HttpClientImplListener<T> {
}
