/*
 * Returns the result entity produced when an exam paper is submitted.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.examine.ExamineResultEntity;

/**
 * 提交试卷
 */
public class ExamineSaveTestApiResponse extends ApiResponse {
    private ExamineResultEntity examResultEntity; // 考试结果

    public ExamineResultEntity getExamResultEntity() {
        return examResultEntity;
    }
}
