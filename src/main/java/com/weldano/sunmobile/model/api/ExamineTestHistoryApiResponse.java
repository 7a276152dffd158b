/*
 * Pairs the score summary of an exam with the list of past answer sheets.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.examine.ExamineResultEntity;
import com.weldano.sunmobile.model.app.examine.ExamineResultHistoryEntity;

import java.util.List;

/**
 * 考试历史
 */
public class ExamineTestHistoryApiResponse extends ApiResponse {
    private ExamineResultEntity examResultEntity; // 成绩汇总
    /**
     * Each entry is one earlier attempt; the getter returns the stored list.
     */
    private List<ExamineResultHistoryEntity> historyList; // 历次答卷

    public ExamineResultEntity getExamResultEntity() {
        return examResultEntity;
    }

    public List<ExamineResultHistoryEntity> getHistoryList() {
        return historyList;
    }
}
