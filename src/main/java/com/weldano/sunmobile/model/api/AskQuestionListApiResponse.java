/*
 * Carries one page of questions. The getter hands back the stored list itself.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.ask.KnowQuestionEntity;

import java.util.List;

/**
 * 问题列表
 */
public class AskQuestionListApiResponse extends ApiResponse {
    private List<KnowQuestionEntity> knowQuestionList; // 问题列表

    public List<KnowQuestionEntity> getKnowQuestionList() {
        return knowQuestionList;
    }
}
