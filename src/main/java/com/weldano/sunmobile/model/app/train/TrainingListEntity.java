/*
 * Holds one session of a training class schedule: topic, start and end time, teacher, place, the
 * user's sign-in flag and the number signed in, all read-only.
 */
package com.weldano.sunmobile.model.app.train;

import java.io.Serializable;

/**
 * 培训班的一个日程
 */
public class TrainingListEntity implements Serializable {

    private int traningId; // 日程ID
    private String traningTopic; // 主题
    /**
     * Times stay strings from the data; nothing here checks that the end comes after the start.
     */
    private String traningStartTime; // 开始时间
    private String traningEndTime; // 结束时间
    private String teacher; // 讲师
    private String traningPlace; // 地点
    /**
     * Neither sign-in field has a setter, so a new sign-in shows only in a new object.
     */
    private int alreadySign; // 是否已签到 0 没有 1 已签到
    private int signTotal; // 已签到人数

    public int getTraningId() {
        return traningId;
    }

    public String getTraningTopic() {
        return traningTopic;
    }

    public String getTraningStartTime() {
        return traningStartTime;
    }

    public String getTraningEndTime() {
        return traningEndTime;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getTraningPlace() {
        return traningPlace;
    }

    public int getAlreadySign() {
        return alreadySign;
    }

    public int getSignTotal() {
        return signTotal;
    }
}
