/*
 * Returns the exam details as they stand after enrolling.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.examine.ExamineDetailEntity;

/**
 * 考试报名
 */
public class ExamineEnrollApiResponse extends ApiResponse {
    private ExamineDetailEntity examActivityEntity; // 报名后的考试详情

    public ExamineDetailEntity getExamActivityEntity() {
        return examActivityEntity;
    }
}
