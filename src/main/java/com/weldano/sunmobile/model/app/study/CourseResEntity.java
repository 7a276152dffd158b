/*
 * Holds one learning resource of a course, and doubles as a row of the litesuits ORM table for
 * downloads. The annotated key, user, state and local path, together with downloadId, track one
 * user's downloaded copy. The other fields describe the resource itself. State and local path are
 * changed through setters as a download proceeds, and a state of 4 marks it finished.
 */
package com.weldano.sunmobile.model.app.study;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 课程资源 (下载的资源也存进本地数据库)
 */
@Table("course_res")
public class CourseResEntity implements Serializable {

    /**
     * Set by DownloadTaskManager as userId, courseId and resId joined by "_".
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dbId; // 本地数据库主键
    /**
     * Has only a setter here, and is written so each stored row belongs to one user.
     */
    @Column("_userId")
    private int userId; // 下载资源的用户
    @Column("_state")
    private int state; // 下载状态 (同 DownloadInfo 的状态, 4 为下载完成)
    @Column("_localPath")
    private String localPath; // 下载后的本地路径
    /**
     * Links the row to its download task, and is set through setDownloadId.
     */
    private int downloadId; // 下载任务ID
    private int resId; // 资源ID
    private int moduleId; // 模块ID
    private String moduleName; // 资源名称
    /**
     * Compared as plain strings; a value outside the listed set is stored unchanged and matches
     * none of them.
     */
    private String resType; // 资源类型 VIDEO ARTICLE WEBFILE OFFICE PDF IMAGE AUDIO SCORM
    private String resPath; // 资源路径 (视频的播放和下载地址)
    private String resUrl; // 资源地址
    private String androidFilePath; // 给 Android 用的文件地址
    private String filePath; // 文件路径 (判断 ppt)
    private String resContent; // 文章内容
    /**
     * This flag is reversed, with 0 allowing entry, so an unset value also allows it.
     */
    private int allowEnter; // 是否允许进入 0 允许
    /**
     * Stored through the setter and handed back unchanged when study time is reported.
     */
    private String startTimestamp; // 开始学习的时间戳, 打印学时时带回

    public String getDbId() {
        return dbId;
    }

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

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public int getResId() {
        return resId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getResType() {
        return resType;
    }

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public String getResUrl() {
        return resUrl;
    }

    public String getAndroidFilePath() {
        return androidFilePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getResContent() {
        return resContent;
    }

    public int getAllowEnter() {
        return allowEnter;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }
}
