/*
 * Serializable model for one answer to a question, holding the text, like state and count, the
 * answering user, an author flag, a best-answer flag, image references and the users who liked it.
 * It nests UserEntity both as the author and as the items of zanList. Every accessor reads or
 * writes its field directly, with no checks.
 */
package com.weldano.sunmobile.model.app.ask;

import com.weldano.sunmobile.model.app.UserEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 平台答案展现
 */
public class KnowAnswerEntity implements Serializable {

    private int knowAnswerId; // 答案ID
    private String answerText; // 答案内容
    /**
     * Kept apart from alreadyZan and zanTotal; setting one of these three never updates the
     * others.
     */
    private int zanId; // 点赞Id
    private int alreadyZan; // 是否已点赞
    private int zanTotal; // 点赞数量
    private String createDate; // 创建时间
    private UserEntity userEntity; // 用户
    /**
     * Stored as an int with 1 meaning author, while isBestAnswer is a boolean, so the two flags
     * are tested differently.
     */
    private int isAuthor; // 是否是作者 0 不是 1是
    private boolean isBestAnswer; // 是否是最佳答案
    /**
     * Holds strings as given and stays null until set; callers check for null before counting
     * images.
     */
    private List<String> answerImgList; // 图片
    /**
     * Each UserEntity here is serialized along with this answer, and the list implementation
     * itself must also be serializable for that to succeed.
     */
    private List<UserEntity> zanList; // 点赞集合(头像)

    public boolean isBestAnswer() {
        return isBestAnswer;
    }

    public void setBestAnswer(boolean bestAnswer) {
        isBestAnswer = bestAnswer;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public int getZanId() {
        return zanId;
    }

    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public int getKnowAnswerId() {
        return knowAnswerId;
    }

    public void setKnowAnswerId(int knowAnswerId) {
        this.knowAnswerId = knowAnswerId;
    }

    public List<UserEntity> getZanList() {
        return zanList;
    }

    public void setZanList(List<UserEntity> zanList) {
        this.zanList = zanList;
    }

    public List<String> getAnswerImgList() {
        return answerImgList;
    }

    public void setAnswerImgList(List<String> answerImgList) {
        this.answerImgList = answerImgList;
    }
}
