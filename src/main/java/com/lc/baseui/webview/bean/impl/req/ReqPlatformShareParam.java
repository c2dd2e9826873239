/*
 * Extends the base type and callbackMethod with six share strings: link, title, title link, text,
 * image address and navTitle. Values are stored and returned unchanged, with no defaults or
 * validation, so any field left unset stays null and callers must handle that. Because the fields
 * are public and also have setters, either path may fill the object. As a Serializable subclass,
 * all eight fields are kept when it is serialised.
 */
package com.lc.baseui.webview.bean.impl.req;

import com.lc.baseui.webview.bean.BaseReqJsTransAndroidObjectParam;

public class ReqPlatformShareParam extends BaseReqJsTransAndroidObjectParam {


    /**
     * shareUrl : 链接
     * shareTitle : 标题
     * shareText : 内容描述
     * shareImgUrl : 图片地址
     */

    public String shareUrl;
    public String shareTitle;
    public String shareTitleUrl;
    public String shareText;
    public String shareImgUrl;
    public String navTitle;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareTitleUrl() {
        return shareTitleUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareTitleUrl(String shareTitleUrl) {
        this.shareTitleUrl = shareTitleUrl;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }
}
