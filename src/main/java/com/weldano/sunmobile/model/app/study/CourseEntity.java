/*
 * Holds one course as shown on its intro and detail pages, and doubles as a row of the litesuits
 * ORM table for downloaded courses. The ORM-annotated fields are the key, user id, download time
 * and a one-to-many list of CourseResEntity rows. They tie a stored course to one user and to its
 * downloaded resources, while every other field comes from course data. Two string fields hold
 * display text that is built outside this class from the knowledge list and the
 * completed-condition list. After either list changes, the matching string must be set again.
 */
package com.weldano.sunmobile.model.app.study;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.List;

/**
 * 课程 (下载过的课程也存进本地数据库)
 */
@Table("course")
public class CourseEntity implements Serializable {

    /**
     * Set by DownloadTaskManager as userId and courseId joined by "_".
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dbId; // 本地数据库主键
    /**
     * Has only a setter in this class, and is written so the stored row belongs to one user.
     */
    @Column("_userId")
    private int userId; // 下载课程的用户
    /**
     * Stays 0 until setDownloadTime is called, so a course that was never saved reads 0.
     */
    @Column("_downloadtime")
    private long downloadTime; // 下载时间（毫秒）
    /**
     * Each linked resource row's key extends this course's key. For example, user 7 and course 12
     * give the course key 7_12, and resource 3 of that course gets 7_12_3.
     */
    @Mapping(Relation.OneToMany)
    private List<CourseResEntity> downloadResList; // 下载的资源
    private int courseId; // 课程ID
    /**
     * Identifies the user's enrollment record, not the course, and has no setter.
     */
    private int actAttId; // 课程的报名记录ID
    private String courseName; // 课程名称
    private String courseImg; // 课程图片
    private String courseDesc; // 课程介绍
    private String courseObjec; // 课程目标 (简介页)
    private String objective; // 课程目标 (详情页)
    private String startDate; // 开课日期
    private String endDate; // 结束日期
    private String modifiedDate; // 修改时间
    /**
     * Hours and credits stay strings as given; nothing here turns them into numbers.
     */
    private String creditHours; // 学时
    private String score; // 学分
    private int viewTotal; // 浏览数量
    private int commentTotal; // 评论数量
    private int zanTotal; // 点赞数量
    /**
     * The setter stores any string unchanged, so only the four listed codes match the status
     * checks.
     */
    private String enrollStatus; // 报名状态 NOTAPP 无需报名 APPROVING 审核中 ENROLLED 已报名 REJECTED 被拒绝
    private List<String> knowledgeList; // 知识点
    /**
     * Filled through setKnowldgeStr from knowledgeList by the caller, and not rebuilt here when
     * the list changes.
     */
    private String knowldgeStr; // 拼好的知识点
    private List<CompletedConditionEntity> completedConditionList; // 完成课程条件
    /**
     * Built from the condition list, where each entry's toString gives its text and appends its
     * period when the period is above 0. For example, a period of 30 adds 30 to the end of the
     * text.
     */
    private String completedConditionStr; // 拼好的完成条件
    /**
     * Unset ints read 0. So if the data leaves these out, allowDownload reads as allowed, isDelete
     * as not deleted, isPublic as not public and isAllowLearn as not allowed.
     */
    private int allowDownload; // 是否允许下载 0 允许
    private int isDelete; // 是否已删除 1 已删除
    private int isPublic; // 是否公开 0 不公开
    private int isAllowLearn; // 是否允许学习 0 不允许

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public List<CourseResEntity> getDownloadResList() {
        return downloadResList;
    }

    public void setDownloadResList(List<CourseResEntity> downloadResList) {
        this.downloadResList = downloadResList;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getActAttId() {
        return actAttId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public String getCourseObjec() {
        return courseObjec;
    }

    public String getObjective() {
        return objective;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getCreditHours() {
        return creditHours;
    }

    public String getScore() {
        return score;
    }

    public int getViewTotal() {
        return viewTotal;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public String getEnrollStatus() {
        return enrollStatus;
    }

    public void setEnrollStatus(String enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    public List<String> getKnowledgeList() {
        return knowledgeList;
    }

    public String getKnowldgeStr() {
        return knowldgeStr;
    }

    public void setKnowldgeStr(String knowldgeStr) {
        this.knowldgeStr = knowldgeStr;
    }

    public List<CompletedConditionEntity> getCompletedConditionList() {
        return completedConditionList;
    }

    public String getCompletedConditionStr() {
        return completedConditionStr;
    }

    public void setCompletedConditionStr(String completedConditionStr) {
        this.completedConditionStr = completedConditionStr;
    }

    public int getAllowDownload() {
        return allowDownload;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public int getIsAllowLearn() {
        return isAllowLearn;
    }

    public void setIsAllowLearn(int isAllowLearn) {
        this.isAllowLearn = isAllowLearn;
    }
}
