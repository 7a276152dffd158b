/*
 * Holds a course introduction; despite its name, courseList is one CourseEntity, not a list.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.study.CourseEntity;

/**
 * 课程简介
 */
public class StudyIntroApiResponse extends ApiResponse {
    private CourseEntity courseList; // 课程 (单个对象)

    public CourseEntity getCourseList() {
        return courseList;
    }
}
