/*
 * Adds downUrl and format to the inherited type and callbackMethod; all four are plain nullable
 * strings with no checks, so validating the address or format falls to whoever reads them.
 */
package com.lc.baseui.webview.bean.impl.req;

import com.lc.baseui.webview.bean.BaseReqJsTransAndroidObjectParam;

public class ReqDownLoadSaveToLocalParam extends BaseReqJsTransAndroidObjectParam {

    /**
     * downUrl : 地址
     */

    public String downUrl;
    public String format;

    public String getDownUrl() {
        return downUrl;
    }

    public String getFormat() {
        return format;
    }


    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
