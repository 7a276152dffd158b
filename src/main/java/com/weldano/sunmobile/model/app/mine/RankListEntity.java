/*
 * Holds one row of the points ranking: place, name, avatar and total points, all read-only. The
 * place is stored as given, not computed here.
 */
package com.weldano.sunmobile.model.app.mine;

import java.io.Serializable;

/**
 * 积分排行中的一个用户
 */
public class RankListEntity implements Serializable {

    private int ranking; // 名次
    private String name; // 用户名
    private String img; // 头像
    private int totalIntegral; // 总积分

    public int getRanking() {
        return ranking;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }
}
