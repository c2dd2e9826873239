/*
 * A Tencent X5 WebView with preset settings and its own navigation client, built in the
 * constructor. The showDebugInfo flag turns on an overlay, drawn after each child. It shows the
 * package and process id, which core is in use (X5 or system), and the device maker and model.
 */
package com.lc.libwebview.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯x5框架内核的 WebView 拓展，加入调试和一些杂项
 *
 */
public class X5WebView extends WebView {

    public WebViewClient webViewClient;
    public boolean showDebugInfo = false;

    @SuppressLint("SetJavaScriptEnabled") public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The client loads every requested URL in this same view and returns true, so navigation
        // never leaves the view. Any later call to setWebViewClient replaces it.
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        };

        setWebViewClient(webViewClient);

        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // The app cache is given no practical size cap.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // With this mode, pages come from the network and not from the cache, even though the app
        // cache is enabled above.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        getView().setClickable(true);
    }



    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The child is drawn first so that the debug text lands on top of the page.
        boolean b = super.drawChild(canvas, child, drawingTime);
        if (showDebugInfo) {
            canvas.save();
            Paint paint = new Paint();
            // The colour is in ARGB form: alpha 0x7f makes the red text about half transparent.
            paint.setColor(0x7fff0000);
            paint.setTextSize(24.f);
            paint.setAntiAlias(true);
            // A non-null X5 extension is taken to mean the X5 core is running. The overlay then
            // shows its TBS version, and otherwise it shows "Sys Core". The four text lines sit 50
            // px apart, from y=50 to y=200.
            if (getX5WebViewExtension() != null) {
                canvas.drawText(this.getContext().getPackageName() + "-pid:"
                        + android.os.Process.myPid(), 10, 50, paint);
                canvas.drawText("X5  Core:" + QbSdk.getTbsVersion(this.getContext()), 10, 100, paint);
            } else {
                canvas.drawText(this.getContext().getPackageName() + "-pid:"
                        + android.os.Process.myPid(), 10, 50, paint);
                canvas.drawText("Sys Core", 10, 100, paint);
            }
            canvas.drawText(Build.MANUFACTURER, 10, 150, paint);
            canvas.drawText(Build.MODEL, 10, 200, paint);
            canvas.restore();
        }
        return b;
    }


}
