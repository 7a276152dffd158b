/*
 * Holds a training class's detail: its id, this user's enrollment record id, the enrollment count,
 * learning resources, a survey and the schedule. All fields are read-only through getters that
 * return the stored values and references.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.study.CourseResEntity;
import com.weldano.sunmobile.model.app.train.TrainSurveyEntity;
import com.weldano.sunmobile.model.app.train.TrainingListEntity;

import java.util.List;

/**
 * 培训班详情
 */
public class TrainClassDetailApiResponse extends ApiResponse {
    private int courseId; // 培训班 id
    /**
     * Identifies the enrollment record, distinct from courseId, which identifies the class itself.
     */
    private int actAttId; // 报名记录 id
    private int enrollTotal; // 报名人数
    private List<CourseResEntity> resourceList; // 学习资源
    private TrainSurveyEntity surveyEntity; // 问卷
    private List<TrainingListEntity> traningList; // 日程

    public int getCourseId() {
        return courseId;
    }

    public int getActAttId() {
        return actAttId;
    }

    public int getEnrollTotal() {
        return enrollTotal;
    }

    public List<CourseResEntity> getResourceList() {
        return resourceList;
    }

    public TrainSurveyEntity getSurveyEntity() {
        return surveyEntity;
    }

    public List<TrainingListEntity> getTraningList() {
        return traningList;
    }
}
