/*
 * Maps one chapter of a live replay through LiteOrm to the live_chapter table. It mixes server
 * fields (ID, title, address, duration, study status) with local download fields (user, state,
 * local path) that carry @Column names. userId has a setter but no getter.
 */
package com.weldano.sunmobile.model.app.live;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 直播回放的一个章节 (下载的章节也存进本地数据库)
 */
@Table("live_chapter")
public class LivePlaybackDetailChapterEntity implements Serializable {

    /**
     * Set by DownloadTaskManager as userId, playbackid and chapterId joined by "_".
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dbId; // 本地数据库主键
    @Column("_userId")
    private int userId; // 下载章节的用户
    @Column("_state")
    private int state; // 下载状态 (同 DownloadInfo 的状态, 4 为下载完成)
    @Column("_localPath")
    private String localPath; // 下载后的本地路径
    private int chapterId; // 章节ID
    private String title; // 章节名称
    private String downurl; // 播放和下载地址
    private int duration; // 时长（秒）
    private int status; // 学习状态 -1 未学习 0 学习中 1 已学完

    public String getDbId() {
        return dbId;
    }

    /**
     * The key is assigned by the caller, not generated, so it must be set before saving. Two
     * chapters given the same key, such as 7_20_3, point to one row.
     */
    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public String getDownurl() {
        return downurl;
    }

    public int getDuration() {
        return duration;
    }

    public int getStatus() {
        return status;
    }
}
