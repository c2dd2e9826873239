/*
 * Serializable holder of three order strings, orderNo, preEntrustwebId and btNo, exposed both as
 * public fields and through plain getters and setters that neither validate nor copy, so unset
 * fields stay null.
 */
package com.lc.baseui.webview.bean;

import java.io.Serializable;

public class M_Order implements Serializable {
    public String orderNo;
    public String preEntrustwebId;
    public String btNo;

    public String getBtNo() {
        return btNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPreEntrustwebId() {
        return preEntrustwebId;
    }

    public void setBtNo(String btNo) {
        this.btNo = btNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPreEntrustwebId(String preEntrustwebId) {
        this.preEntrustwebId = preEntrustwebId;
    }
}
