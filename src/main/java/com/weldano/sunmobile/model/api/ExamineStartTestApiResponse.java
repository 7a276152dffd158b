/*
 * Returns the starting information for an exam in an ExamineStartTestEntity.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.examine.ExamineStartTestEntity;

/**
 * 开始考试
 */
public class ExamineStartTestApiResponse extends ApiResponse {
    private ExamineStartTestEntity examActivityEntity; // 开考信息

    public ExamineStartTestEntity getExamActivityEntity() {
        return examActivityEntity;
    }
}
