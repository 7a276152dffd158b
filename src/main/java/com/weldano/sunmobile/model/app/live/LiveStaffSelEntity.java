/*
 * Read-only entry for choosing a staff member, carrying an ID, a username and a separate nickname.
 */
package com.weldano.sunmobile.model.app.live;

import java.io.Serializable;

/**
 * 可选的内部人员 (直播认证的负责人)
 */
public class LiveStaffSelEntity implements Serializable {

    private int id; // 人员ID
    private String username; // 姓名
    private String nickName; // 昵称

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }
}
