/*
 * Serializable holder for common response fields: session id, status, error message and the
 * isPerfect flag, all kept as strings. Among the shown code, XMLHttpResponseResult fills only
 * status and error message.
 */
package com.lc.baseui.bean.http;

import java.io.Serializable;

public class HttpBaseResponseBean implements Serializable {
    public String sessionId;
    public String status;
    public String errormsg;
    public String isPerfect;

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getIsPerfect() {
        return isPerfect;
    }

    public void setIsPerfect(String isPerfect) {
        this.isPerfect = isPerfect;
    }
}
