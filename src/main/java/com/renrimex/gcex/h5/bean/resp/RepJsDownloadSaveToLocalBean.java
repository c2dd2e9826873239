/*
 * Carries a saved file's path and its Base64 contents to the web page; notifySaveToLocalResult
 * fills both fields and then wraps the bean as a success reply.
 */
package com.renrimex.gcex.h5.bean.resp;

import java.io.Serializable;

public class RepJsDownloadSaveToLocalBean implements Serializable {

    /**
     * Holds the whole file encoded as Base64, so its length grows with the file size.
     */
    public String base64Datas;
    public String filePath;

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
