/*
 * Holds courses the user has studied, using CourseEntity as the study course list does.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.study.CourseEntity;

import java.util.List;

/**
 * 学习记录: 学过的课程
 */
public class MineStudyHistoryApiResponse extends ApiResponse {
    private List<CourseEntity> courseList; // 课程列表

    public List<CourseEntity> getCourseList() {
        return courseList;
    }
}
