package com.lc.baseui.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

/**
 * @Description 用于调试查看回调log
 */
public class WebChromeClientLogTest extends WebChromeClient {

    @Override
    public void a(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        String log = "dbg--WebChromeClient onGeolocationPermissionsShowPrompt s: " + s + " callback: " + geolocationPermissionsCallback;
        geolocationPermissionsCallback.a(s, true, true);
    }

    @Override
    public void a(String s, String s1, long l, long l1, long l2, WebStorage.QuotaUpdater quotaUpdater) {
        String log = "dbg--WebChromeClient onExceededDatabaseQuota s: " + s + " s1: " + s1 + " l: " + l + " l1: " + l1 + " l2: " + l2 + " quotaUpdater: " + quotaUpdater;
        quotaUpdater.a(l1);
    }


    @Override
    public void a(View view, int i, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        String log = "dbg--WebChromeClient onShowCustomView " + i + " customViewCallback: " + customViewCallback;

    }

    @Override
    public void b(WebView webView) {

    }

    @Override
    public View b() {
        return null;
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public void a(PermissionRequest permissionRequest) {
        String log = "dbg--WebChromeClient onPermissionRequest: " + permissionRequest.a();

    }

    @Override
    public void b(PermissionRequest permissionRequest) {
        String log = "dbg--WebChromeClient onPermissionRequestCanceled: " + permissionRequest.a();

    }

    @Override
    public boolean a(WebView webView, String s, String s1, JsResult jsResult) {
        String log = "dbg--WebChromeClient onJsAlert " + s + " s1: " + s1 + " jsResult: " + jsResult;
        return false;
    }

    @Override
    public boolean b(WebView webView, String s, String s1, JsResult jsResult) {
        String log = "dbg--WebChromeClient onJsBeforeUnload " + s + " s1: " + s1 + " jsResult: " + jsResult;
        return false;
    }

    @Override
    public boolean c(WebView webView, String s, String s1, JsResult jsResult) {
        String log = "dbg--WebChromeClient onJsConfirm " + s + " s1: " + s1 + " jsResult: " + jsResult;
        return false;
    }

    @Override
    public boolean a(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
        String log = "dbg--WebChromeClient onJsPrompt " + s + " s1: " + s1 + " jsPromptResult: " + jsPromptResult;
        return false;
    }

    @Override
    public boolean a(ConsoleMessage consoleMessage) {
        String log = "dbg--WebChromeClient onConsoleMessage " + consoleMessage;
        return false;
    }

    @Override
    public void a(long required, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        String log = "dbg--WebChromeClient onReachedMaxAppCacheSize " + required + " l1: " + quota + " quotaUpdater: " + quotaUpdater;
        quotaUpdater.a(quota);
    }

    @Override
    public Bitmap a() {
        return null;
    }

    @Override
    public void a(ValueCallback<String[]> valueCallback) {
        String log = "dbg--WebChromeClient getVisitedHistory " + valueCallback;
    }

    @Override
    public boolean a(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        String log = "dbg--WebChromeClient onShowFileChooser: " + valueCallback.toString() + " fileChooserParams: " + fileChooserParams.c() + "--" + fileChooserParams.b() + "--" + fileChooserParams.d() + "--" + fileChooserParams.e() + "--" + fileChooserParams.f() + "--" + fileChooserParams.a();
        return super.a(webView, valueCallback, fileChooserParams);
    }


    @Override
    public void a(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        String log = "dbg--WebChromeClient onShowCustomView " + customViewCallback;
    }

    @Override
    public boolean a(WebView webView, boolean b, boolean b1, Message message) {
        String log = "dbg--WebChromeClient onCreateWindow " + b + " b1: " + b1 + " message: " + message;

        return false;
    }

    @Override
    public void a(WebView webView) {

    }

    @Override
    public void a(WebView webView, Bitmap bitmap) {
        String log = "dbg--WebChromeClient onReceivedIcon " + bitmap;

    }

    @Override
    public void a(WebView webView, String s) {

    }

    @Override
    public void a(WebView webView, int i) {

    }

    @Override
    public void a(WebView webView, String s, boolean b) {

    }
}
