package com.lc.baseui.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public final class CommonDialog$6 extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The link loads in this same view. Returning true tells the view the host has handled it.
        view.loadUrl(url);
        // The analytics hook sees the same URL after the load has started.
        JSHookAop.loadUrl(view, url);
        return true;
    }
}
