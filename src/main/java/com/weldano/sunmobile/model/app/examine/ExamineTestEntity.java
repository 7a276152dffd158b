package com.weldano.sunmobile.model.app.examine;

import java.io.Serializable;

/**
 * 考试列表中的一场考试
 */
public class ExamineTestEntity implements Serializable {

    private int moduleId; // 考试模块ID
    private String examActivityName; // 考试名称
    private String examStartDate; // 开始时间
    private String examEndDate; // 结束时间
    private String examStatus; // 考试状态 P 通过 F 未通过 ASSESSING 评估中 NOTSTART 未开始
    private int appointStatus; // 是否指定考试 1 是

    public int getModuleId() {
        return moduleId;
    }

    public String getExamActivityName() {
        return examActivityName;
    }

    public String getExamStartDate() {
        return examStartDate;
    }

    public String getExamEndDate() {
        return examEndDate;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public int getAppointStatus() {
        return appointStatus;
    }
}
