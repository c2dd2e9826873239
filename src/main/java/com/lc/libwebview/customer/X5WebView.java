package com.lc.libwebview.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebSettings;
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

        webViewClient = new WebViewClient() {
            @Override
            public boolean e(WebView view, String url) {
                view.a(url);
                return true;
            }
        };

        setWebViewClient(webViewClient);

        WebSettings webSetting = getSettings();
        webSetting.e(true);
        webSetting.d(true);
        webSetting.a(true);
        // 以下设置按 X5 内核或系统内核分别作用于对应的设置对象
        IX5WebSettings x5Settings;
        if (webSetting.c && (x5Settings = webSetting.a) != null) {
            x5Settings.a(IX5WebSettings.LayoutAlgorithm.valueOf("NARROW_COLUMNS"));
        } else if (!webSetting.c) {
            android.webkit.WebSettings systemSettings = webSetting.b;
            if (systemSettings != null) {
                systemSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf("NARROW_COLUMNS"));
            }
        }
        if (webSetting.c && (x5Settings = webSetting.a) != null) {
            x5Settings.h(true);
        } else if (!webSetting.c) {
            android.webkit.WebSettings systemSettings = webSetting.b;
            if (systemSettings != null) {
                systemSettings.setSupportZoom(true);
            }
        }
        if (webSetting.c && (x5Settings = webSetting.a) != null) {
            x5Settings.b(true);
        } else if (!webSetting.c) {
            android.webkit.WebSettings systemSettings = webSetting.b;
            if (systemSettings != null) {
                systemSettings.setBuiltInZoomControls(true);
            }
        }
        webSetting.h(true);
        webSetting.g(false);
        webSetting.f(true);
        webSetting.b(true);
        if (webSetting.c && (x5Settings = webSetting.a) != null) {
            x5Settings.m(true);
        } else if (!webSetting.c) {
            android.webkit.WebSettings systemSettings = webSetting.b;
            if (systemSettings != null) {
                systemSettings.setDatabaseEnabled(true);
            }
        }
        webSetting.c(true);
        if (webSetting.c && (x5Settings = webSetting.a) != null) {
            x5Settings.e(true);
        } else if (!webSetting.c) {
            android.webkit.WebSettings systemSettings = webSetting.b;
            if (systemSettings != null) {
                systemSettings.setGeolocationEnabled(true);
            }
        }
        if (webSetting.c && (x5Settings = webSetting.a) != null) {
            x5Settings.a(Long.MAX_VALUE);
        } else if (!webSetting.c) {
            android.webkit.WebSettings systemSettings = webSetting.b;
            if (systemSettings != null) {
                systemSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            }
        }

        webSetting.a(WebSettings.PluginState.ON_DEMAND);

        webSetting.a(2);

        getView().setClickable(true);
    }



    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean b = super.drawChild(canvas, child, drawingTime);
        canvas.save();
        if (showDebugInfo) {
            Paint paint = new Paint();
            paint.setColor(0x7fff0000);
            paint.setTextSize(24.f);
            paint.setAntiAlias(true);
            if (getX5WebViewExtension() != null) {
                canvas.drawText(this.getContext().getPackageName() + "-pid:"
                        + android.os.Process.myPid(), 10, 50, paint);
                canvas.drawText("X5  Core:" + QbSdk.d(this.getContext()), 10, 100, paint);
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
