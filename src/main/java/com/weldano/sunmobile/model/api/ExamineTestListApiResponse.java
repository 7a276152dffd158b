/*
 * Carries the list of exams, returned without copying.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.examine.ExamineTestEntity;

import java.util.List;

/**
 * 考试列表
 */
public class ExamineTestListApiResponse extends ApiResponse {
    private List<ExamineTestEntity> testList; // 考试列表

    public List<ExamineTestEntity> getTestList() {
        return testList;
    }
}
