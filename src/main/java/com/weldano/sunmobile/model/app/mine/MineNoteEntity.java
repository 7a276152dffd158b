/*
 * Represents one note with its text, type, date, like state and ownership flags. The like count,
 * like flag, like id, author flag, target id and delete flag can be changed in place. Title,
 * content, type and date stay read-only.
 */
package com.weldano.sunmobile.model.app.mine;

import java.io.Serializable;

/**
 * 笔记
 */
public class MineNoteEntity implements Serializable {

    private int noteId; // 笔记ID
    private String title; // 标题
    private String content; // 内容
    private String noteType; // 笔记类型 COURSE 课程笔记
    private String createDate; // 创建时间
    private int zanTotal; // 点赞数量
    /**
     * alreadyZan, zanTotal and zanId are separate fields, so a like toggle has to update each of
     * them to keep the count and the flag in step.
     */
    private int alreadyZan; // 是否已点赞 0 没有 1 已点赞
    /**
     * zanId has a setter but no getter in this class.
     */
    private int zanId; // 点赞ID
    private int isAuthor; // 是否是作者 0 不是 1 是
    private int targetId; // 笔记ID (从同学圈进入时)
    /**
     * An unset isDelete reads 0, which is the not-deleted case, since only 1 marks deletion.
     */
    private int isDelete; // 是否已删除 1 已删除

    public int getNoteId() {
        return noteId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNoteType() {
        return noteType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }
}
