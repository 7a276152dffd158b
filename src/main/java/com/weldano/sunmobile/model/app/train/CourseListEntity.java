/*
 * Holds one training class in the class list: id, name, picture, start date, place, like state and
 * enrollment status. The like count, like flag and status can be changed in place, while the rest
 * is read-only.
 */
package com.weldano.sunmobile.model.app.train;

import java.io.Serializable;

/**
 * 培训班列表中的一个培训班
 */
public class CourseListEntity implements Serializable {

    private int courseId; // 培训班ID
    private String courseName; // 培训班名称
    private String courseImg; // 培训班图片
    private String startDate; // 开班日期
    private String courseAddress; // 培训地点
    private int zanTotal; // 点赞数量
    /**
     * The like count and the like flag are separate fields, so a like toggle has to update both to
     * keep them in step.
     */
    private int alreadyZan; // 是否已点赞 0 没有 1 已点赞
    private String enrollStatus; // 报名状态 NOTAPP 未报名 APPROVING 审核中 ENROLLED 已报名 REJECTED 被拒绝

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getCourseAddress() {
        return courseAddress;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public String getEnrollStatus() {
        return enrollStatus;
    }

    public void setEnrollStatus(String enrollStatus) {
        this.enrollStatus = enrollStatus;
    }
}
