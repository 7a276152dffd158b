/*
 * Serves as the live replay detail and as the local record of a downloaded replay in the
 * live_playback table. It combines server fields (ID, title, images, intro, viewer count, chapter
 * count, cover, teacher) with local ones (user, download time). It also holds a one-to-many
 * chapterList that LiteOrm relates to live_chapter rows. userId, chapter, coverimg and teacherName
 * have setters but no getters.
 */
package com.weldano.sunmobile.model.app.live;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.List;

/**
 * 直播回放详情 (下载过的回放也存进本地数据库)
 */
@Table("live_playback")
public class LivePlaybackDetailEntity implements Serializable {

    /**
     * Set by DownloadTaskManager as userId and playbackid joined by "_".
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dbId; // 本地数据库主键
    @Column("_userId")
    private int userId; // 下载回放的用户
    @Column("_downloadtime")
    private long downloadTime; // 下载时间（毫秒）
    /**
     * Through this relation, saving the replay also involves its chapterList. Each chapter needs
     * its own dbId set first, because that key is assigned by the caller as well.
     */
    @Mapping(Relation.OneToMany)
    private List<LivePlaybackDetailChapterEntity> chapterList; // 章节列表
    private int playbackid; // 回放ID
    private String title; // 名称
    private String detailsimg; // 详情图片
    private String introduction; // 简介
    private int participate; // 观看人数
    /**
     * A stored count, not derived from chapterList's size, so the two can differ.
     */
    private int chapter; // 章节数
    private String coverimg; // 封面
    private String teacherName; // 老师名称

    public String getDbId() {
        return dbId;
    }

    /**
     * Must be set before saving, because the key is assigned by the app and not generated.
     */
    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public List<LivePlaybackDetailChapterEntity> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<LivePlaybackDetailChapterEntity> chapterList) {
        this.chapterList = chapterList;
    }

    public int getPlaybackid() {
        return playbackid;
    }

    public void setPlaybackid(int playbackid) {
        this.playbackid = playbackid;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailsimg() {
        return detailsimg;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getParticipate() {
        return participate;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
