/*
 * Holds training classes as a list of train CourseListEntity, returned by reference from
 * getCourseList.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.train.CourseListEntity;

import java.util.List;

/**
 * 培训班列表
 */
public class TrainClassListApiResponse extends ApiResponse {
    private List<CourseListEntity> courseList; // 培训班列表

    public List<CourseListEntity> getCourseList() {
        return courseList;
    }
}
