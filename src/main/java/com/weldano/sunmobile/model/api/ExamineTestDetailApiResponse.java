/*
 * Wraps the details of one exam.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.examine.ExamineDetailEntity;

/**
 * 考试详情
 */
public class ExamineTestDetailApiResponse extends ApiResponse {
    private ExamineDetailEntity examActivityEntity; // 考试详情

    public ExamineDetailEntity getExamActivityEntity() {
        return examActivityEntity;
    }
}
