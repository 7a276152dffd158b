/*
 * Gives the group name, the announcement text and the topic list that a group page needs.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.group.TopicListEntity;

import java.util.List;

/**
 * 群组公告和话题列表
 */
public class GroupDetailApiResponse extends ApiResponse {
    private String title; // 群名称
    private String announceContent; // 群公告
    /**
     * Returned as stored; it may hold any number of topics.
     */
    private List<TopicListEntity> topicList; // 话题列表

    public String getTitle() {
        return title;
    }

    public String getAnnounceContent() {
        return announceContent;
    }

    public List<TopicListEntity> getTopicList() {
        return topicList;
    }
}
