/*
 * Serializable holder for one app version string sent to the web page.
 */
package com.lc.baseui.bean.var;

import java.io.Serializable;

/**
 * app版本号，返回给前端
 */
public class RepJsVersionBean implements Serializable {

    public String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
