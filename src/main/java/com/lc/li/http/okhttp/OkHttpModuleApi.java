/*
 * Builds a request for url, which is a GET by default, and enqueues it on the given client, so
 * callback runs on an OkHttp worker thread.
 */
package com.lc.li.http.okhttp;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpModuleApi {
    public static void enqueueRequest(OkHttpClient okHttpClient, String url , Callback callback){
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }
}
