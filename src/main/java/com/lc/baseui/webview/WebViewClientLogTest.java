/*
 * Debug WebViewClient for the X5 engine that lets ordinary navigation run while turning away
 * anything needing credentials or a trust decision. URL loading, request interception and the
 * request-based error callback get either fixed defaults or the superclass behaviour. Client
 * certificates, HTTP authentication and SSL errors are all cancelled, and resubmitted forms are
 * not sent again. It holds no fields, so callbacks are independent of one another and of call
 * order.
 */
package com.lc.baseui.webview;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * @Description 用于调试查看回调log
 */
public class WebViewClientLogTest extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // False lets the WebView load the URL itself instead of the app taking over.
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        String log = "dbg--WebViewClient onPageStarted: " + s + " favicon: " + bitmap;
        IX5WebViewExtension x5WebView = webView.getX5WebViewExtension();
    }

    @Override
    public void onLoadResource(WebView webView, String s) {

    }

    @Override
    public void onPageFinished(WebView webView, String s) {

    }

    @Override
    public void onPageCommitVisible(WebView webView, String s) {

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        // Null makes the engine fetch the resource from the network as usual.
        return null;
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        String log = "dbg--WebViewClient onReceivedClientCertRequest: " + clientCertRequest;
        // Cancelling answers the request with no certificate, so a server that demands one cannot
        // complete the handshake.
        clientCertRequest.cancel();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
        String log = "dbg--WebViewClient onReceivedHttpAuthRequest: " + httpAuthHandler + " s: " + s + " s1: " + s1;
        // Cancelling sends no credentials, so pages behind HTTP authentication stay
        // unauthenticated and no login dialog appears.
        httpAuthHandler.cancel();
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        String log = "dbg--WebViewClient shouldOverrideKeyEvent: " + keyEvent;
        // False lets the WebView process the key event itself.
        return false;
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        String log = "dbg--WebViewClient onUnhandledKeyEvent: " + keyEvent;
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
    }

    @Override
    public void onFormResubmission(WebView webView, Message message, Message message1) {
        String log = "dbg--WebViewClient onFormResubmission: " + message + " message1: " + message1;
        // In the WebView contract the first Message is the do-not-resend reply, so form data is
        // never submitted again on reload or back navigation.
        message.sendToTarget();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        String log = "dbg--WebViewClient onReceivedSslError: " + sslErrorHandler + " sslError: " + sslError;
        // Any SSL error cancels the load; no certificate is accepted past an error.
        sslErrorHandler.cancel();
    }


    @Override
    public void onReceivedLoginRequest(WebView webView, String s, String s1, String s2) {

    }

    @Override
    public boolean onRenderProcessGone(WebView webView, WebViewClient.RenderProcessGoneDetail detail) {
        String log = "dbg--WebViewClient onRenderProcessGone: " + detail;
        // False reports that this client did not handle the lost renderer, which the platform
        // treats as fatal for the app.
        return false;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        String log = "dbg--WebViewClient onReceivedError webResourceRequest: " + request.getUrl() + " webResourceError: " + error.getDescription() + "--" + error.getErrorCode();
        // The superclass keeps its default handling for failed resource requests.
        super.onReceivedError(webView, request, error);

    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse resourceResponse) {

        String log = "dbg--WebViewClient onReceivedHttpError webResourceRequest: " + request.getUrl() + " webResourceResponse: " + resourceResponse.getStatusCode();

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        String log = "dbg--WebViewClient shouldOverrideUrlLoading: " + request.getUrl();
        // Deferring to the superclass keeps default routing; request.getUrl() above means request
        // must not be null.
        return super.shouldOverrideUrlLoading(webView, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        String log = "dbg--WebViewClient shouldInterceptRequest: " + request.getUrl();
        // The superclass decides whether a response is substituted; the URL read above again
        // requires a non-null request.
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public void onTooManyRedirects(WebView webView, Message message, Message message1) {
        String log = "dbg--WebViewClient onTooManyRedirects: " + message + " message1: " + message1;

    }

    @Override
    public void onScaleChanged(WebView webView, float v, float v1) {

    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
    }
}
