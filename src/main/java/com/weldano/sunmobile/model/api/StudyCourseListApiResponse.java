/*
 * Holds a course list; getCourseList returns the stored CourseEntity list reference directly.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.study.CourseEntity;

import java.util.List;

/**
 * 课程列表
 */
public class StudyCourseListApiResponse extends ApiResponse {
    private List<CourseEntity> courseList; // 课程列表

    public List<CourseEntity> getCourseList() {
        return courseList;
    }
}
