/*
 * Read-only banner holding an image address and the target opened on click, both plain strings.
 */
package com.weldano.sunmobile.model.app.home;

import java.io.Serializable;

/**
 * 首页轮播图
 */
public class PosterEntity implements Serializable {

    private String bannerImg; // 图片地址
    private String url; // 点击跳转地址 (type=ONLINE|CLASS|EXAM&courseId=&moduleId= 或网页地址)

    public String getBannerImg() {
        return bannerImg;
    }

    public String getUrl() {
        return url;
    }
}
