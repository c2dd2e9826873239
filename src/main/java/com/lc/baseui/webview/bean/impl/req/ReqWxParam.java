/*
 * Serializable pair of path and appId strings that does not extend the request base, so it carries
 * no type or callbackMethod; both fields start null.
 */
package com.lc.baseui.webview.bean.impl.req;

import java.io.Serializable;

public class ReqWxParam implements Serializable {
    public String path;
    public String appId;

    public String getAppId() {
        return appId;
    }

    public String getPath() {
        return path;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
