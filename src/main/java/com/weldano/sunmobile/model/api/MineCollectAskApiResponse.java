/*
 * Holds collected questions; its class object is handed to getMineCollectList, like the course and
 * note variants.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.ask.KnowQuestionEntity;

import java.util.List;

/**
 * 收藏的问题, 以类对象交给 getMineCollectList
 */
public class MineCollectAskApiResponse extends ApiResponse {
    private List<KnowQuestionEntity> knowQuestionList; // 问题列表

    public List<KnowQuestionEntity> getKnowQuestionList() {
        return knowQuestionList;
    }
}
