/*
 * Holds one note's detail, flags about the note and its owning course, and the like, collect and
 * share state. Flags use 1 for yes and 0 for no where their comments say so. Title, content and
 * the like, collect and share fields have setters, so a shown note can be edited and its counters
 * updated in place without a new response.
 */
package com.weldano.sunmobile.model.api;

/**
 * 笔记详情
 */
public class MineNoteDetailApiResponse extends ApiResponse {
    private int noteId; // 笔记 id
    private String title; // 标题
    private String content; // 内容
    /**
     * Only the value COURSE is described; a course note also uses targetId for its course.
     */
    private String noteType; // 笔记类型 COURSE 课程笔记
    private int targetId; // 课程笔记所属课程 id
    private int isAuthor; // 是否作者 1 是 0 不是
    private int isDelete; // 所属课程是否已删除
    private int isPublic; // 所属课程是否公开
    private int isAllowLearn; // 所属课程是否允许学习
    private int zanTotal; // 点赞数
    private int alreadyZan; // 是否已点赞 1 是 0 不是
    private int zanId; // 点赞 id
    private int alreadyCollect; // 是否已收藏 1 是 0 不是
    private int collectId; // 收藏 id
    private int alreadyShare; // 是否已分享 1 是 0 不是
    private int shareId; // 分享 id

    public int getNoteId() {
        return noteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNoteType() {
        return noteType;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public int getIsAllowLearn() {
        return isAllowLearn;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    /**
     * Not tied to alreadyZan; callers must update both, e.g. a count of 5 becomes 6 when
     * alreadyZan goes from 0 to 1.
     */
    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    /**
     * No getter exists, so a stored zanId cannot be read back through this class.
     */
    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    public int getAlreadyCollect() {
        return alreadyCollect;
    }

    public void setAlreadyCollect(int alreadyCollect) {
        this.alreadyCollect = alreadyCollect;
    }

    public int getCollectId() {
        return collectId;
    }

    /**
     * collectId and alreadyCollect are set separately, so keep them consistent when toggling a
     * collect.
     */
    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public int getAlreadyShare() {
        return alreadyShare;
    }

    public void setAlreadyShare(int alreadyShare) {
        this.alreadyShare = alreadyShare;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }
}
