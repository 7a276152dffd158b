/*
 * Read-only survey entry with its paper ID, survey ID, name, deadline and status.
 */
package com.weldano.sunmobile.model.app.examine;

import java.io.Serializable;

/**
 * 问卷
 */
public class ExamineSurveyEntity implements Serializable {

    private int testId; // 问卷试卷ID
    private int qnId; // 问卷ID
    private String qnName; // 问卷名称
    private String endDate; // 截止日期
    /**
     * Test against NOTSTART alone; every other value, including values not listed, counts as
     * submitted.
     */
    private String qnStatus; // 问卷状态 NOTSTART 未填写 其他 已提交

    public int getTestId() {
        return testId;
    }

    public int getQnId() {
        return qnId;
    }

    public String getQnName() {
        return qnName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getQnStatus() {
        return qnStatus;
    }
}
