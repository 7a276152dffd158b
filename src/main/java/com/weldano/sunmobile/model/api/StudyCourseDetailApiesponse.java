/*
 * Holds a course's detail: the course entity with its enrollment record id, learning resources, a
 * pre-test, a post-test and a survey. Callers receive the whole object rather than single fields.
 * The pre-test and post-test share CourseExamEntity and differ only by field, coursePREntity
 * versus courseAFEntity, so pick the getter by which test is wanted.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.model.app.study.CourseExamEntity;
import com.weldano.sunmobile.model.app.study.CourseResEntity;
import com.weldano.sunmobile.model.app.train.TrainSurveyEntity;

import java.util.List;

/**
 * 课程详情, 回调只拿到整个对象
 */
public class StudyCourseDetailApiesponse extends ApiResponse {
    private CourseEntity courseEntity; // 课程 (含报名记录ID)
    private List<CourseResEntity> resourceList; // 学习资源
    private CourseExamEntity coursePREntity; // 前测
    private CourseExamEntity courseAFEntity; // 后测
    private TrainSurveyEntity surveyEntity; // 调查问卷

    public CourseEntity getCourseEntity() {
        return courseEntity;
    }

    public List<CourseResEntity> getResourceList() {
        return resourceList;
    }

    public CourseExamEntity getCoursePREntity() {
        return coursePREntity;
    }

    public CourseExamEntity getCourseAFEntity() {
        return courseAFEntity;
    }

    public TrainSurveyEntity getSurveyEntity() {
        return surveyEntity;
    }
}
