/*
 * Pairs the user's own point totals with the ranking list.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mine.RankListEntity;
import com.weldano.sunmobile.model.app.mine.TotalIntegralEntity;

import java.util.List;

/**
 * 积分排行
 */
public class IntegralApiResponse extends ApiResponse {
    private TotalIntegralEntity totalIntegral; // 我的积分
    private List<RankListEntity> rankingList; // 排行列表

    public TotalIntegralEntity getTotalIntegral() {
        return totalIntegral;
    }

    public List<RankListEntity> getRankingList() {
        return rankingList;
    }
}
