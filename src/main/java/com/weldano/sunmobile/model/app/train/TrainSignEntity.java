/*
 * Holds one person on a training sign-in list: name, avatar and sign-in time as strings, all
 * read-only.
 */
package com.weldano.sunmobile.model.app.train;

import java.io.Serializable;

/**
 * 签到名单中的一个人
 */
public class TrainSignEntity implements Serializable {

    private String userName; // 姓名
    private String userImg; // 头像
    private String signTime; // 签到时间

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getSignTime() {
        return signTime;
    }
}
