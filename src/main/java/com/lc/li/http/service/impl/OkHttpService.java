/*
 * HttpServie implemented with one shared OkHttpClient, where each request method builds its call
 * and enqueues it with a callback from createCallback. That callback turns each outcome into
 * exactly one onSuccess or onError call to the listener.
 */
package com.lc.li.http.service.impl;

import android.text.TextUtils;

import com.lc.li.http.listener.HttpListener;
import com.lc.li.http.okhttp.OkHttpModuleApi;
import com.lc.li.http.service.HttpServie;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp 实现。结果在 OkHttp 的子线程回调，需要更新界面时由调用方切到主线程。
 * 2xx 回调 onSuccess(响应体字符串)，其他状态码回调 onError(状态码, 描述)，网络错误回调 onError(-1, 异常信息)。
 */
public class OkHttpService implements HttpServie {

    /**
     * 所有请求共用的 client
     */
    public static OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * GET 请求，params 不为空时作为 query 拼到 url 后，如 "a=1&b=2"
     */
    @Override
    public void get(String url, String params, HttpListener listener) {
        if (!TextUtils.isEmpty(params)) {
            url = url + (url.contains("?") ? "&" : "?") + params;
        }
        // GET is sent through OkHttpModuleApi, which receives the same shared client and callback
        // as the POST methods.
        OkHttpModuleApi.enqueueRequest(okHttpClient, url, createCallback(listener));
    }

    /**
     * POST json 字符串
     */
    @Override
    public void postJson(String url, String json, HttpListener listener) {
        // The charset in the media type makes OkHttp encode json as UTF-8.
        RequestBody body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        // Request.Builder.url throws IllegalArgumentException for a url that is not http or https,
        // on the caller's thread and before any callback.
        Request request = new Request.Builder().url(url).post(body).build();
        okHttpClient.newCall(request).enqueue(createCallback(listener));
    }

    /**
     * POST 表单，值用 String.valueOf 转成字符串
     */
    @Override
    public void post(String url, Map<String, Object> params, HttpListener listener) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // A null value is sent as the string "null", and a map such as {page=1} is sent as
                // page=1.
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        okHttpClient.newCall(request).enqueue(createCallback(listener));
    }

    /**
     * url 是 http(s) 地址，并且 format 不为空时路径以 "." + format 结尾
     */
    @Override
    public boolean isValid(String url, String format) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return false;
        }
        return TextUtils.isEmpty(format) || httpUrl.encodedPath().endsWith("." + format);
    }

    /**
     * listener must be non-null, since every path calls it without a null check.
     */
    private static Callback createCallback(final HttpListener listener) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a transport failure, such as no network or a timeout, rather than an
                // HTTP status.
                listener.onError(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful means codes 200 to 299, so a 404 reaches the listener as
                // onError(404, message).
                if (!response.isSuccessful()) {
                    // The body is not read on this path, so it is closed here to release the
                    // connection.
                    response.close();
                    listener.onError(response.code(), response.message());
                    return;
                }
                String body;
                try {
                    // string() reads the whole body into memory and closes it, so the body cannot
                    // be read a second time.
                    body = response.body().string();
                } catch (IOException e) {
                    listener.onError(-1, e.getMessage());
                    return;
                }
                listener.onSuccess(body);
            }
        };
    }
}
