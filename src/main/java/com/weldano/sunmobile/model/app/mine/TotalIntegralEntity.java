/*
 * Holds the current user's points total and rank position, both read-only ints.
 */
package com.weldano.sunmobile.model.app.mine;

import java.io.Serializable;

/**
 * 我的积分
 */
public class TotalIntegralEntity implements Serializable {

    private int creditPoint; // 积分
    private int creditRank; // 排名

    public int getCreditPoint() {
        return creditPoint;
    }

    public int getCreditRank() {
        return creditRank;
    }
}
