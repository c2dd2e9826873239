/*
 * Sets up an X5WebView and starts loading a URL in one static call. It installs a client that
 * hands navigation and page-finished events to the caller's listener, and a chrome client that
 * mostly does nothing. It also installs a download listener that only logs, adds an optional
 * JavaScript bridge and points storage paths at private app folders. Then it loads the URL, passes
 * it to JSHookAop, logs the time taken and syncs cookies.
 */
package com.lc.libwebview.manager;

import android.content.Context;
import android.view.View;

import com.lc.libwebview.customer.X5WebView;
import com.lc.libwebview.listener.CustomerWebViewClientListener;
import com.lc.libwebview.listener.JsOpenAndroidSystemListener;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;

/**
 * 此类应用于和 x5 有关的 webview 业务管理
 *
 */
public class X5WebViewManager {

    public static void configure(final Context context, String url,
                          X5WebView webView, final CustomerWebViewClientListener clientListener, JsOpenAndroidSystemListener javascriptInterface) {
        // This replaces the client installed in the X5WebView constructor, so the view no longer
        // loads every URL in place by itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                if (clientListener != null) {
                    clientListener.onPageFinished(webView, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // With no listener, false is returned, which lets the WebView load the URL itself.
                if (clientListener != null) {
                    return clientListener.shouldOverrideUrl(webView, url);
                }
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            // Returning false leaves alerts and confirms to the WebView's default handling.
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return false;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return false;
            }

            @Override
            public void onHideCustomView() {

            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {

            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks each console message as handled.
                return true;
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                TbsLog.i("X5WebViewManager", "url: " + url);
            }
        });

        WebSettings webSetting = webView.getSettings();

        if (javascriptInterface != null) {
            // Page scripts reach the bridge object as window.jsOpenAndroidSystem.
            webView.addJavascriptInterface(javascriptInterface, "jsOpenAndroidSystem");
        }
        // getDir creates each folder if it is missing, in app-private storage.
        String appCacheDir = context.getDir("appcache", Context.MODE_PRIVATE).getPath();
        webSetting.setAppCachePath(appCacheDir);

        String databaseDir = context.getDir("databases", Context.MODE_PRIVATE).getPath();
        webSetting.setDatabasePath(databaseDir);

        String geolocationDir = context.getDir("geolocation", Context.MODE_PRIVATE).getPath();
        webSetting.setGeolocationDatabasePath(geolocationDir);

        // loadUrl only starts loading and returns at once. So this cost covers the two load calls,
        // not the page load itself.
        long cost = System.currentTimeMillis();

        webView.loadUrl(url);

        JSHookAop.loadUrl(webView, url);

        cost = System.currentTimeMillis() - cost;
        TbsLog.i("time-cost", "cost time: " + cost);
        // createInstance must run before getInstance. After that, sync pushes the cookies to
        // storage.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * A pre-init callback for QbSdk whose two hooks do nothing.
     */
    public static final class X5InitCallback implements QbSdk.PreInitCallback {

        @Override
        public void onViewInitFinished(boolean result) {
        }

        @Override
        public void onCoreInitFinished() {
        }
    }
}
