/*
 * Page request to save an image to the album, adding the image address to the base request type it
 * extends.
 */
package com.lc.baseui.webview.bean.impl.req;

import com.lc.baseui.webview.bean.BaseReqJsTransAndroidObjectParam;

public class ReqImgSaveToAlbumParam extends BaseReqJsTransAndroidObjectParam {

    /**
     * imgUrl : 图片地址
     */
    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
