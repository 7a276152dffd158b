/*
 * Holds collected courses; the class object goes to getMineCollectList alongside the question and
 * note variants.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.study.CourseEntity;

import java.util.List;

/**
 * 收藏的课程, 以类对象交给 getMineCollectList
 */
public class MineCollectCourseApiResponse extends ApiResponse {
    private List<CourseEntity> courseList; // 课程列表

    public List<CourseEntity> getCourseList() {
        return courseList;
    }
}
