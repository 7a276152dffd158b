/*
 * Holds the right or wrong result for each question. Screens read it from a server reply or from a
 * list filled in locally.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.examine.ExamineQuestionResultEntity;

import java.util.List;

/**
 * 答题对错列表, 也由答题页本地拼出后放进 Intent
 */
public class ExamineQuestionResultApiResponse extends ApiResponse {
    private List<ExamineQuestionResultEntity> questionResultList; // 每题对错

    public List<ExamineQuestionResultEntity> getQuestionResultList() {
        return questionResultList;
    }

    /**
     * Stores the given list by reference, so later changes to that list show through the getter.
     */
    public void setQuestionResultList(List<ExamineQuestionResultEntity> questionResultList) {
        this.questionResultList = questionResultList;
    }
}
