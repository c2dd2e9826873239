/*
 * Calls JavaScript functions in an X5WebView page and passes the return value back to Java.
 * invokeJsWithParam serializes a parameter object with Gson and hands the JSON to invokeJs.
 * invokeJs strips the external-storage prefix from file paths, builds a javascript: call, and
 * evaluates it. evaluateJavascript delivers its result later to JsResultCallback, which forwards
 * it to the optional ResultJsReturnListener.
 */
package com.lc.baseui.webview;

import android.content.Context;
import android.text.TextUtils;

import app.text.TextHelper;

import com.google.gson.Gson;
import com.lc.baseui.tools.data.ExternalPathUtil;
import com.lc.baseui.webview.bean.BaseAndroidCallbackJsObjectParam;
import com.lc.libwebview.customer.X5WebView;
import com.tencent.smtt.sdk.ValueCallback;

public class BaseAndroidCallbackJsService {
    public X5WebView webView;
    public Context context;

    public BaseAndroidCallbackJsService(X5WebView webView) {
        this.webView = webView;
    }


    /**
     * Wraps BaseAndroidCallbackJsObjectParam.createError so callers can build the error object to
     * send to the page.
     */
    public BaseAndroidCallbackJsObjectParam createErrorParam(int code, String msg) {
        return BaseAndroidCallbackJsObjectParam.createError(code, msg);
    }

    /**
     * 调用前端js函数的 统一方法
     *
     * @param object                 参数对象，为空时不带参数调用
     * @param method                 js 函数名
     * @param resultJsReturnListener 返回值回调
     */
    public void invokeJsWithParam(BaseAndroidCallbackJsObjectParam object, String method, ResultJsReturnListener resultJsReturnListener) {
        // A null object gives null JSON, which invokeJs turns into a call with no arguments.
        String json = object == null ? null : new Gson().toJson(object);
        invokeJs(json, method, resultJsReturnListener);
    }

    public final void invokeJs(String json, String method, ResultJsReturnListener resultJsReturnListener) {
        // local file paths are passed to the page relative to the external storage root
        String replace = json == null ? null : json.replace(ExternalPathUtil.getExternalPath() + "/", "");
        // An empty method name means nothing is evaluated and the listener is never called.
        if (!TextUtils.isEmpty(method)) {
            String js;
            // Null or empty JSON builds "javascript:" + method + "()"; otherwise the JSON text
            // becomes the single argument.
            if (TextUtils.isEmpty(replace)) {
                js = TextHelper.concatThree("javascript:", method, "()");
            } else {
                js = "javascript:" + method + "(" + replace + ")";
            }

            // Evaluation is asynchronous, so the listener runs later with the function's return
            // value.
            webView.evaluateJavascript(js, new JsResultCallback(this, resultJsReturnListener));
        }
    }

    /**
     * 回调
     */
    public interface ResultJsReturnListener {
        /**
         * 返回值
         */
        void onResult(String message);
    }

    /**
     * Adapts the X5 ValueCallback to ResultJsReturnListener; the listener may be null, in which
     * case the result is dropped.
     */
    public static class JsResultCallback implements ValueCallback {
        public final BaseAndroidCallbackJsService.ResultJsReturnListener listener;

        @Override
        public void onReceiveValue(Object value) {
            // Casts the result to String, because evaluateJavascript returns the function's result
            // as a string.
            String result = (String) value;
            if (listener != null) {
                listener.onResult(result);
            }
        }

        public JsResultCallback(BaseAndroidCallbackJsService service,
                BaseAndroidCallbackJsService.ResultJsReturnListener listener) {
            this.listener = listener;
        }
    }
}
