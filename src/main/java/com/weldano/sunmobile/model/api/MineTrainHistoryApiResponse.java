/*
 * Holds training classes the user enrolled in, using the train CourseListEntity, not the study
 * CourseEntity.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.train.CourseListEntity;

import java.util.List;

/**
 * 实战记录: 报名过的培训班
 */
public class MineTrainHistoryApiResponse extends ApiResponse {
    private List<CourseListEntity> courseList; // 培训班列表

    public List<CourseListEntity> getCourseList() {
        return courseList;
    }
}
