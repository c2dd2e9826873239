/*
 * Debug WebChromeClient for the X5 engine that answers each callback with a fixed, non-interactive
 * response. Geolocation is refused and storage quotas are settled at once. JavaScript dialogs,
 * console messages and new windows fall back to engine behaviour, and file choosing is passed to
 * the superclass. It keeps no fields, so each callback stands alone and the class can be attached
 * to any WebView.
 */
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
    public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        String log = "dbg--WebChromeClient onGeolocationPermissionsShowPrompt s: " + s + " callback: " + geolocationPermissionsCallback;
        // Arguments are origin, allow and retain, so false, false denies location to this origin
        // without remembering the choice, and the prompt comes back on the next request.
        geolocationPermissionsCallback.invoke(s, false, false);
    }

    @Override
    public void onExceededDatabaseQuota(String s, String s1, long l, long l1, long l2, WebStorage.QuotaUpdater quotaUpdater) {
        String log = "dbg--WebChromeClient onExceededDatabaseQuota s: " + s + " s1: " + s1 + " l: " + l + " l1: " + l1 + " l2: " + l2 + " quotaUpdater: " + quotaUpdater;
        // Under the WebView quota contract l is the current quota and l1 the estimated database
        // size, so the database is granted exactly what it asks for; e.g. a 5 MB quota with an 8
        // MB estimate becomes an 8 MB quota.
        quotaUpdater.updateQuota(l1);
    }


    @Override
    public void onShowCustomView(View view, int i, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // The callback is never invoked and the view is not attached, so custom full-screen
        // content is not shown.
        String log = "dbg--WebChromeClient onShowCustomView " + i + " customViewCallback: " + customViewCallback;

    }

    @Override
    public void onCloseWindow(WebView webView) {

    }

    @Override
    public View getVideoLoadingProgressView() {
        // Null lets the engine use its own view while video is buffering.
        return null;
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public boolean onJsTimeout() {
        // True asks the engine to interrupt a script that has run too long rather than let it
        // continue.
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        String log = "dbg--WebChromeClient onPermissionRequest: " + permissionRequest.getOrigin();

    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        String log = "dbg--WebChromeClient onPermissionRequestCanceled: " + permissionRequest.getOrigin();

    }

    @Override
    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
        String log = "dbg--WebChromeClient onJsAlert " + s + " s1: " + s1 + " jsResult: " + jsResult;
        // False hands the alert to the engine's default dialog; the before-unload, confirm and
        // prompt callbacks below do the same and never complete their result objects themselves.
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
        String log = "dbg--WebChromeClient onJsBeforeUnload " + s + " s1: " + s1 + " jsResult: " + jsResult;
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
        String log = "dbg--WebChromeClient onJsConfirm " + s + " s1: " + s1 + " jsResult: " + jsResult;
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
        String log = "dbg--WebChromeClient onJsPrompt " + s + " s1: " + s1 + " jsPromptResult: " + jsPromptResult;
        return false;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String log = "dbg--WebChromeClient onConsoleMessage " + consoleMessage;
        // False leaves the console message to the engine's default handling.
        return false;
    }

    @Override
    public void onReachedMaxAppCacheSize(long required, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        String log = "dbg--WebChromeClient onReachedMaxAppCacheSize " + required + " l1: " + quota + " quotaUpdater: " + quotaUpdater;
        // Passing the current quota back keeps the app cache at its present size rather than
        // granting the required amount; e.g. 7 MB required against a 5 MB quota still leaves 5 MB.
        quotaUpdater.updateQuota(quota);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Null makes the engine fall back to its default video poster.
        return null;
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        String log = "dbg--WebChromeClient getVisitedHistory " + valueCallback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // Both valueCallback and fileChooserParams are dereferenced here before the superclass
        // runs, so a null for either throws NullPointerException, and createIntent() is called
        // once just to build this text.
        String log = "dbg--WebChromeClient onShowFileChooser: " + valueCallback.toString() + " fileChooserParams: " + fileChooserParams.getMode() + "--" + fileChooserParams.getAcceptTypes() + "--" + fileChooserParams.isCaptureEnabled() + "--" + fileChooserParams.getTitle() + "--" + fileChooserParams.getFilenameHint() + "--" + fileChooserParams.createIntent();
        // The superclass decides whether a chooser is shown and how the ValueCallback is
        // completed.
        return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
    }


    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        String log = "dbg--WebChromeClient onShowCustomView " + customViewCallback;
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
        String log = "dbg--WebChromeClient onCreateWindow " + b + " b1: " + b1 + " message: " + message;

        // False declines the new window; the message carrying the window transport is never sent,
        // so a page's request to open a window yields none.
        return false;
    }

    @Override
    public void onRequestFocus(WebView webView) {

    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        String log = "dbg--WebChromeClient onReceivedIcon " + bitmap;

    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {

    }

    @Override
    public void onProgressChanged(WebView webView, int i) {

    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String s, boolean b) {

    }
}
