package com.renrimex.gcex.h5.service;

import com.lc.baseui.bean.var.RepJsVersionBean;
import com.lc.baseui.webview.bean.BaseAndroidCallbackJsObjectParam;

/**
 * Runnable that sends versionBean to the page as a success, through jsService's current callback
 * method.
 */
public class MainActivityCallbackJsServiceImpl$5 implements Runnable {
    public final MainActivityCallbackJsServiceImpl this$0;
    public final RepJsVersionBean val$versionBean;

    public MainActivityCallbackJsServiceImpl$5(MainActivityCallbackJsServiceImpl this$0, RepJsVersionBean repJsVersionBean) {
        this.this$0 = this$0;
        this.val$versionBean = repJsVersionBean;
    }

    @Override
    public void run() {
        // No null check is made here, so this$0.jsService must be non-null when this runs.
        String callbackMethod = this.this$0.jsService.callbackMethod;
        this.this$0.invokeJsWithParam(BaseAndroidCallbackJsObjectParam.createSuccess(this.val$versionBean), callbackMethod, null);
    }
}
