package com.lc.libwebview.manager;

import com.tencent.smtt.sdk.QbSdk;

public final class X5WebViewManager$1 implements QbSdk.PreInitCallback {

    @Override
    public void a(boolean result) {
    }

    @Override
    public void a() {
    }
}
