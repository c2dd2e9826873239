package com.lc.libwebview.manager;

import android.content.Context;
import android.view.View;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.text.TextHelper;

import com.lc.libwebview.customer.X5WebView;
import com.lc.libwebview.listener.CustomerWebViewClientListener;
import com.lc.libwebview.listener.JsOpenAndroidSystemListener;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.IX5WebSettings;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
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
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void c(WebView webView, String s) {
                if (clientListener != null) {
                    clientListener.onPageFinished(webView, s);
                }
            }

            @Override
            public boolean e(WebView webView, String s) {
                if (clientListener != null) {
                    return clientListener.shouldOverrideUrl(webView, s);
                }
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean a(WebView webView, String s, String s1, JsResult jsResult) {
                return false;
            }

            @Override
            public boolean c(WebView webView, String s, String s1, JsResult jsResult) {
                return false;
            }

            @Override
            public void d() {

            }

            @Override
            public void a(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {

            }

            @Override
            public boolean a(ConsoleMessage consoleMessage) {
                TextHelper
                        .startBuilder("[")
                        .append(consoleMessage.b()).append("] ")
                        .append(consoleMessage.d())
                        .append("(").append(consoleMessage.a())
                        .append(":").append(consoleMessage.c())
                        .append(")")
                        .toString();
                return true;
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                TbsLog.a("X5WebViewManager", "url: " + s);
            }
        });

        WebSettings webSetting = webView.getSettings();

        if (javascriptInterface != null) {
            if (!webView.a_4) {
                webView.c_4.addJavascriptInterface(javascriptInterface, "jsOpenAndroidSystem");
            } else {
                webView.b_3.a(javascriptInterface, "jsOpenAndroidSystem");
            }
        }
        // 以下路径按 X5 内核或系统内核分别设置
        String appCacheDir = context.getDir("appcache", 0).getPath();
        IX5WebSettings x5Settings;
        if (webSetting.c && (x5Settings = webSetting.a) != null) {
            x5Settings.a(appCacheDir);
        } else if (!webSetting.c) {
            android.webkit.WebSettings systemSettings = webSetting.b;
            if (systemSettings != null) {
                systemSettings.setAppCachePath(appCacheDir);
            }
        }

        String databaseDir = context.getDir("databases", 0).getPath();
        if (webSetting.c && (x5Settings = webSetting.a) != null) {
            x5Settings.c(databaseDir);
        } else if (!webSetting.c) {
            android.webkit.WebSettings systemSettings = webSetting.b;
            if (systemSettings != null) {
                // 通过反射调用系统设置的 setDatabasePath
                FingerprintManagerCompat.a(systemSettings, "setDatabasePath", new Class[]{String.class}, databaseDir);
            }
        }

        String geolocationDir = context.getDir("geolocation", 0).getPath();
        if (webSetting.c && (x5Settings = webSetting.a) != null) {
            x5Settings.d(geolocationDir);
        } else if (!webSetting.c) {
            android.webkit.WebSettings systemSettings = webSetting.b;
            if (systemSettings != null) {
                systemSettings.setGeolocationDatabasePath(geolocationDir);
            }
        }

        long cost = System.currentTimeMillis();

        webView.a(url);

        JSHookAop.loadUrl(webView, url);

        cost = System.currentTimeMillis() - cost;
        TbsLog.a("time-cost", "cost time: " + cost);
        CookieSyncManager.a(context);
        CookieSyncManager.c().b();
    }
    
}
