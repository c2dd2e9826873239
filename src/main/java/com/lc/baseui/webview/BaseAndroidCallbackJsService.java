package com.lc.baseui.webview;

import android.content.Context;
import android.text.TextUtils;

import app.text.TextHelper;

import com.google.gson.Gson;
import com.lc.baseui.tools.data.ExternalPathUtil;
import com.lc.baseui.webview.bean.BaseAndroidCallbackJsObjectParam;
import com.lc.libwebview.customer.X5WebView;

public class BaseAndroidCallbackJsService {
    public X5WebView webView;
    public Context context;

    public BaseAndroidCallbackJsService(X5WebView webView) {
        this.webView = webView;
    }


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
        // A null object sends null on, so the function is called with no argument.
        String json = object == null ? null : new Gson().toJson(object);
        invokeJs(json, method, resultJsReturnListener);
    }

    public final void invokeJs(String json, String method, ResultJsReturnListener resultJsReturnListener) {
        // local file paths are passed to the page relative to the external storage root
        String replace = json == null ? null : json.replace(ExternalPathUtil.getExternalPath() + "/", "");
        // An empty method name does nothing, and the listener is never called.
        if (!TextUtils.isEmpty(method)) {
            String js;
            // Both null and empty JSON call the function with no argument, e.g.
            // "javascript:onPick()".
            if (TextUtils.isEmpty(replace)) {
                js = TextHelper.concatThree("javascript:", method, "()");
            } else {
                // The JSON is inserted unquoted as an object literal, e.g.
                // "javascript:onPick({"code":0})".
                js = "javascript:" + method + "(" + replace + ")";
            }

            webView.evaluateJavascript(js, new BaseAndroidCallbackJsService$1(this, resultJsReturnListener));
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
}
