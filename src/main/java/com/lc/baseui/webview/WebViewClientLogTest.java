package com.lc.baseui.webview;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.SystemWebViewClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.sdk.g;

/**
 * @Description 用于调试查看回调log
 */
public class WebViewClientLogTest extends WebViewClient {

    @Override
    public boolean e(WebView webView, String s) {
        return false;
    }

    @Override
    public void a(WebView webView, String s, Bitmap bitmap) {
        String log = "dbg--WebViewClient onPageStarted: " + s + " favicon: " + bitmap;
        g webViewHolder = this.a_4;
        if (webViewHolder != null) {
            IX5WebViewBase x5WebView = webViewHolder.b.b_3;
        }
    }

    @Override
    public void a(WebView webView, String s) {

    }

    @Override
    public void c(WebView webView, String s) {

    }

    @Override
    public void b(WebView webView, String s) {

    }

    @Override
    public WebResourceResponse d(WebView webView, String s) {
        return null;
    }

    @Override
    public void a(WebView webView, ClientCertRequest clientCertRequest) {
        String log = "dbg--WebViewClient onReceivedClientCertRequest: " + clientCertRequest;
        ((SystemWebViewClient.a) clientCertRequest).a.cancel();
    }

    @Override
    public void a(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
        String log = "dbg--WebViewClient onReceivedHttpAuthRequest: " + httpAuthHandler + " s: " + s + " s1: " + s1;
        httpAuthHandler.cancel();
    }

    @Override
    public boolean b(WebView webView, KeyEvent keyEvent) {
        String log = "dbg--WebViewClient shouldOverrideKeyEvent: " + keyEvent;
        return false;
    }

    @Override
    public void a(WebView webView, KeyEvent keyEvent) {
        String log = "dbg--WebViewClient onUnhandledKeyEvent: " + keyEvent;
    }

    @Override
    public void a(WebView webView, int i, String s, String s1) {
    }

    @Override
    public void a(WebView webView, Message message, Message message1) {
        String log = "dbg--WebViewClient onFormResubmission: " + message + " message1: " + message1;
        message.sendToTarget();
    }

    @Override
    public void a(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        String log = "dbg--WebViewClient onReceivedSslError: " + sslErrorHandler + " sslError: " + sslError;
        sslErrorHandler.cancel();
    }


    @Override
    public void a(WebView webView, String s, String s1, String s2) {

    }

    @Override
    public boolean a(WebView webView, WebViewClient.a detail) {
        String log = "dbg--WebViewClient onRenderProcessGone: " + detail;
        return false;
    }

    @Override
    public void a(WebView webView, WebResourceRequest request, WebResourceError error) {
        String log = "dbg--WebViewClient onReceivedError webResourceRequest: " + request.a() + " webResourceError: " + error.b() + "--" + error.a();
        super.a(webView, request, error);

    }

    @Override
    public void a(WebView webView, WebResourceRequest request, WebResourceResponse resourceResponse) {

        String log = "dbg--WebViewClient onReceivedHttpError webResourceRequest: " + request.a() + " webResourceResponse: " + resourceResponse.f();

    }

    @Override
    public boolean b(WebView webView, WebResourceRequest request) {
        String log = "dbg--WebViewClient shouldOverrideUrlLoading: " + request.a();
        return super.b(webView, request);
    }

    @Override
    public WebResourceResponse a(WebView webView, WebResourceRequest request) {
        String log = "dbg--WebViewClient shouldInterceptRequest: " + request.a();
        return super.a(webView, request);
    }

    @Override
    public void b(WebView webView, Message message, Message message1) {
        String log = "dbg--WebViewClient onTooManyRedirects: " + message + " message1: " + message1;

    }

    @Override
    public void a(WebView webView, float v, float v1) {

    }

    @Override
    public void a(WebView webView, String s, boolean b) {
    }
}
