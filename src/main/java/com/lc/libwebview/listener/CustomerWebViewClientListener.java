/*
 * A callback for URL-override decisions and page-finished events from the WebView.
 */
package com.lc.libwebview.listener;

import com.tencent.smtt.sdk.WebView;

public interface CustomerWebViewClientListener {

    boolean shouldOverrideUrl(WebView view, String url);

    void onPageFinished(WebView view, String url);
}
