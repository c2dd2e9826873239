package com.lc.libwebview.manager;

import com.tencent.smtt.sdk.QbSdk;

public final class X5WebViewManager$1 implements QbSdk.PreInitCallback {

    @Override
    public void onViewInitFinished(boolean result) {
    }

    @Override
    public void onCoreInitFinished() {
    }
}
