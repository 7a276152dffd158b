/*
 * Holds one question row in a list: title, date, reward, answer count, status and asker, plus
 * share, collect and delete markers. Most fields have setters, so a list item can be edited in
 * place. answerTotal and knowStatus are the two fields with no setter.
 */
package com.weldano.sunmobile.model.app.ask;

import com.weldano.sunmobile.model.app.UserEntity;

import java.io.Serializable;

/**
 * 问题列表中的一个问题
 */
public class KnowQuestionEntity implements Serializable {

    private int knowQuestionId; // 问题ID
    private String title; // 问题标题
    private String createDate; // 提问时间
    private int goldCoins; // 悬赏金币
    private int answerTotal; // 回答数量
    private String knowStatus; // 问题状态 PENDING 待解决 SOLVED 已解决 FAQ
    private UserEntity userEntity; // 提问人
    /**
     * An item whose shareId is never set keeps the int default 0, which reads as not shared.
     * Setting a positive ID marks it shared.
     */
    private int shareId; // 分享ID (大于0 分享过)
    private int collectId; // 收藏ID (大于0 收藏过)
    /**
     * 1 marks the question deleted; an item never set keeps the int default 0.
     */
    private int isDelete; // 是否已删除 1 已删除

    public int getKnowQuestionId() {
        return knowQuestionId;
    }

    public void setKnowQuestionId(int knowQuestionId) {
        this.knowQuestionId = knowQuestionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getGoldCoins() {
        return goldCoins;
    }

    public void setGoldCoins(int goldCoins) {
        this.goldCoins = goldCoins;
    }

    public int getAnswerTotal() {
        return answerTotal;
    }

    public String getKnowStatus() {
        return knowStatus;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }
}
