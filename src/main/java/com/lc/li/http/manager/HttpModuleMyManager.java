/*
 * Entry point for the app's HTTP calls, kept as one lazily created shared instance. Ordinary
 * requests go through the httpService field, which is an OkHttpService unless another HttpServie
 * is assigned, and their addresses pass through HttpConstants.url first. Downloads bypass that
 * service. downloadFile enqueues a request on OkHttpService's shared client and streams the body
 * into a file. downloadImage runs downloadFile, then re-encodes the saved file as JPEG in place,
 * so both call their listeners on OkHttp's background thread.
 */
package com.lc.li.http.manager;

import com.lc.li.http.constants.HttpConstants;
import com.lc.li.http.listener.HttpListener;
import com.lc.li.http.okhttp.OkHttpModuleApi;
import com.lc.li.http.service.HttpServie;
import com.lc.li.http.service.impl.OkHttpService;
import com.lc.li.http.util.BitmapHttpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpModuleMyManager {

    public HttpServie httpService;

    public static HttpModuleMyManager instance;

    /**
     * Creates the instance on the first call and fills httpService only while it is null, so a
     * service the caller assigned stays in place.
     */
    public static HttpModuleMyManager getInstance(){
        if (null == instance){
            instance = new HttpModuleMyManager();
        }
        if (null == instance.httpService) {
            instance.httpService = new OkHttpService();
        }

        return instance;
    }

    /**
     * 获取首页版本号，结果为响应的 json 字符串
     */
    public void requestHomeVersion(HttpListener listener) {
        // params is null, so the only query is the one already written into the address.
        httpService.get(HttpConstants.url("https://app-server.example/mshop-customer-restful/restful/customer/app/getHomeVersion?appType=android"), null, listener);
    }

    /**
     * path 处的文件存在且不为空即视为已下载
     */
    public boolean isDownloaded(String url, String path) {
        File file = new File(path);
        // Both a missing file and a zero-length one give false.
        return file.exists() && file.length() > 0;
    }

    /**
     * 下载文件保存到 path，成功回调 onSuccess(path)，失败回调 onError(状态码或 -1, 描述)。
     * 在 OkHttp 的子线程回调。
     */
    public void downloadFile(String url, final String path, final HttpListener listener) {
        OkHttpModuleApi.enqueueRequest(OkHttpService.okHttpClient, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status, for example 404, closes the response and reports onError(404,
                // status message) without touching the file at path.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onError(response.code(), response.message());
                    return;
                }
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = response.body().byteStream();
                    // FileOutputStream creates or truncates the file at path before any body bytes
                    // are written.
                    out = new FileOutputStream(path);
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies in 8192-byte chunks until read returns -1 at the end of the body.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                } catch (IOException e) {
                    // On a read or write failure the error is reported, and return skips
                    // onSuccess; the finally block still closes the response and the file stream.
                    listener.onError(-1, e.getMessage());
                    return;
                } finally {
                    response.close();
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached only after the copy has finished and the finally block has closed both
                // streams, so the listener gets a complete file.
                listener.onSuccess(path);
            }
        });
    }

    /**
     * 下载图片，解码后以 JPEG 保存到 path，成功回调 onSuccess(path)，失败回调 onError(状态码或 -1, 描述)。
     * 在 OkHttp 的子线程回调。
     */
    public void downloadImage(String url, final String path, final HttpListener listener) {
        downloadFile(url, path, new HttpListener() {
            @Override
            public void onSuccess(Object o) {
                boolean saved;
                try {
                    // Reads and rewrites the same path. saveBitmap decodes the whole stream before
                    // it opens its output, so the file is truncated only after decoding, and
                    // saveBitmap closes this FileInputStream itself.
                    saved = BitmapHttpUtil.saveBitmap(new FileInputStream(path), new File(path));
                } catch (IOException e) {
                    // If the downloaded file is gone, opening it throws FileNotFoundException, an
                    // IOException, and this counts as a failed save.
                    saved = false;
                }
                if (saved) {
                    listener.onSuccess(path);
                } else {
                    listener.onError(-1, "save image failed");
                }
            }

            @Override
            public void onError(int code, String message) {
                // Download failures pass through unchanged, keeping the HTTP code or -1.
                listener.onError(code, message);
            }
        });
    }

}
