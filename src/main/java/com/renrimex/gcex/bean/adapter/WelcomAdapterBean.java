package com.renrimex.gcex.bean.adapter;

import java.io.Serializable;

/**
 * One page of the welcome pager: the image shown on it.
 */
public class WelcomAdapterBean implements Serializable {

    public String imgUrl;

    public WelcomAdapterBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
