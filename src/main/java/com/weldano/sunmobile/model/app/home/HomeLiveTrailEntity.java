/*
 * Data holder for one upcoming live broadcast: its id, start time, title, viewer count, cover
 * image and host name. The start time and viewer count are kept as strings exactly as set; nothing
 * here parses or checks them.
 */
package com.weldano.sunmobile.model.app.home;

public class HomeLiveTrailEntity {

    private int liveid;//直播id
    private String starttime;//开始时间
    private String title;//标题
    private String browsebunm;//观看人数
    private String coverimg;//封面
    private String teacherName;//主持人名称

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrowsebunm() {
        return browsebunm;
    }

    public void setBrowsebunm(String browsebunm) {
        this.browsebunm = browsebunm;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public int getLiveid() {
        return liveid;
    }

    public void setLiveid(int liveid) {
        this.liveid = liveid;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
