package com.lc.baseui.webview;

import com.tencent.smtt.sdk.ValueCallback;

public class BaseAndroidCallbackJsService$1 implements ValueCallback {
    public final BaseAndroidCallbackJsService.ResultJsReturnListener listener;

    @Override
    public void onReceiveValue(Object value) {
        // The evaluation result is treated as a String. The listener may be null, and then the
        // result is dropped.
        String str = (String) value;
        if (listener != null) {
            listener.onResult(str);
        }
    }

    /**
     * Only the listener is kept; the service argument is not stored.
     */
    public BaseAndroidCallbackJsService$1(BaseAndroidCallbackJsService service,
            BaseAndroidCallbackJsService.ResultJsReturnListener listener) {
        this.listener = listener;
    }
}
