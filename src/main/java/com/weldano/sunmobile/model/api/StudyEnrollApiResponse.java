/*
 * Result of enrolling in a course, reporting the enrollment status as a string.
 */
package com.weldano.sunmobile.model.api;

/**
 * 课程报名
 */
public class StudyEnrollApiResponse extends ApiResponse {
    private String enrollStatus; // 报名状态

    public String getEnrollStatus() {
        return enrollStatus;
    }
}
