/*
 * The result object that native code returns to the page, built by two factories for success and
 * failure.
 */
package com.lc.baseui.webview.bean;

import java.io.Serializable;

/**
 * 回调给前端的参数，由 Gson 转成 json。code 为 0 表示成功。
 */
public class BaseAndroidCallbackJsObjectParam implements Serializable {

    public int code;
    public String msg;
    public Object data;

    /**
     * 成功：code 0，data 为返回的数据（可为空）
     */
    public static BaseAndroidCallbackJsObjectParam createSuccess(Object data) {
        BaseAndroidCallbackJsObjectParam param = new BaseAndroidCallbackJsObjectParam();
        // 0 is the success code, so error codes such as those in CommonJsResponseCode must not be
        // 0.
        param.code = 0;
        param.msg = "success";
        param.data = data;
        return param;
    }

    /**
     * 失败：错误码和错误信息，不带 data
     */
    public static BaseAndroidCallbackJsObjectParam createError(int code, String msg) {
        BaseAndroidCallbackJsObjectParam param = new BaseAndroidCallbackJsObjectParam();
        param.code = code;
        param.msg = msg;
        // data stays null, and Gson leaves out null fields by default, so the page gets no data
        // key on errors.
        return param;
    }
}
