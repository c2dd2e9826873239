package com.lc.libwebview.customer;

/**
 * 和页面js交互接口
 *
 */
public interface WebViewJavaScriptFunction {
}
