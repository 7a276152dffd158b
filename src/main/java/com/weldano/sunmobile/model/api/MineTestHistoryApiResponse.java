/*
 * Holds exams the user has taken; getTestList returns the stored ExamineTestEntity list directly.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.examine.ExamineTestEntity;

import java.util.List;

/**
 * 测试记录: 考过的考试
 */
public class MineTestHistoryApiResponse extends ApiResponse {
    private List<ExamineTestEntity> testList; // 考试列表

    public List<ExamineTestEntity> getTestList() {
        return testList;
    }
}
