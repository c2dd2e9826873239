/*
 * Serializable holder pairing a camera photo's file path with its Base64 data, both public fields
 * that also have plain getters and setters.
 */
package com.lc.baseui.webview.bean.impl.resp;

import java.io.Serializable;

public class RespJsCameraBean implements Serializable {
    public String filePath;
    public String base64Datas;

    public String getBase64Datas() {
        return base64Datas;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setBase64Datas(String base64Datas) {
        this.base64Datas = base64Datas;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
