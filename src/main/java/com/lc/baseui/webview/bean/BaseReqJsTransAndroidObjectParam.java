/*
 * Serializable base carrying the type and callbackMethod strings that each request subclass, such
 * as the download and share parameters, inherits alongside its own fields.
 */
package com.lc.baseui.webview.bean;

import java.io.Serializable;

public class BaseReqJsTransAndroidObjectParam implements Serializable {

    public String callbackMethod;
    public String type;


    public String getCallbackMethod() {
        return callbackMethod;
    }

    public String getType() {
        return type;
    }


    public void setCallbackMethod(String callbackMethod) {
        this.callbackMethod = callbackMethod;
    }

    public void setType(String type) {
        this.type = type;
    }

}
