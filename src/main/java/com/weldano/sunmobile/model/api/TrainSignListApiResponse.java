/*
 * Holds the sign-in roster, stored under caseList as TrainSignEntity entries returned by
 * reference.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.train.TrainSignEntity;

import java.util.List;

/**
 * 签到名单
 */
public class TrainSignListApiResponse extends ApiResponse {
    private List<TrainSignEntity> caseList; // 签到名单

    public List<TrainSignEntity> getCaseList() {
        return caseList;
    }
}
