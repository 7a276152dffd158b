/*
 * Holds a training class's introduction: name, description, image, address, detailed address,
 * start and end dates, enrollment status and whether enrollment is allowed. Dates and status are
 * plain strings, so any parsing or comparison happens in callers.
 */
package com.weldano.sunmobile.model.api;

/**
 * 培训班简介
 */
public class TrainClassIntroApiResponse extends ApiResponse {
    private String courseName; // 名称
    private String courseDesc; // 介绍
    private String courseImg; // 图片
    private String courseAddress; // 地点
    private String courseAddressDetail; // 详细地址
    private String startDate; // 开始日期
    private String endDate; // 结束日期
    private String enrollStatus; // 报名状态
    /**
     * A primitive boolean, so if never set it reads false and enrollment counts as not allowed.
     */
    private boolean canEnrol; // 能否报名

    public String getCourseName() {
        return courseName;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseAddress() {
        return courseAddress;
    }

    public String getCourseAddressDetail() {
        return courseAddressDetail;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEnrollStatus() {
        return enrollStatus;
    }

    public boolean isCanEnrol() {
        return canEnrol;
    }
}
