/*
 * Serializable holder for the session id and business type number sent with a network request,
 * exposed both as public fields and through getters and setters.
 */
package com.lc.baseui.bean.http;

import java.io.Serializable;

/**
 * 网络请求的数据装载类
 */

public class HttpBaseRequestBean implements Serializable {
    public String sessionId;

    public String businessTypeNo;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setBusinessTypeNo(String businessTypeNo) {
        this.businessTypeNo = businessTypeNo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getBusinessTypeNo() {

        return businessTypeNo;
    }
}
