/*
 * Serializable response of the app version check, read through getters, carrying the new version
 * name, the apk address, the update notes, the update flag and the expected signing SHA-1.
 */
package com.lc.module.http.bean;

import java.io.Serializable;

/**
 * 检查 app 版本的返回
 */
public class ResAppVersion implements Serializable {

    public String versionName;
    /**
     * 新版本 apk 下载地址
     */
    public String downloadUrl;
    public String updateContent;
    /**
     * "1" 可选升级，"2" 强制升级，其他不升级
     */
    public String updateFlag;
    /**
     * 正式 apk 签名的 sha1，与本机 app 不一致时视为校验失败
     */
    public String androidAppSha1;

    /**
     * No setters exist, so the fields are filled by deserialization or by direct assignment.
     */
    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public String getAndroidAppSha1() {
        return androidAppSha1;
    }
}
