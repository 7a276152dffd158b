/*
 * Carries the survey list; the getter returns the stored list itself.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.examine.ExamineSurveyEntity;

import java.util.List;

/**
 * 调研问卷列表
 */
public class ExamineSurveyListApiResponse extends ApiResponse {
    private List<ExamineSurveyEntity> qnList; // 问卷列表

    public List<ExamineSurveyEntity> getQnList() {
        return qnList;
    }
}
