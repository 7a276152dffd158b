/*
 * Read-only record of one past exam attempt: its record ID, submit time, score for that attempt,
 * pass status and whether it was submitted.
 */
package com.weldano.sunmobile.model.app.examine;

import java.io.Serializable;

/**
 * 考试历史记录
 */
public class ExamineResultHistoryEntity implements Serializable {

    private int actTestHistoryId; // 考试记录ID
    private String submitDate; // 提交时间
    private double historyFinalScore; // 本次得分
    private String historyStatus; // 本次状态 P 通过 F 未通过 ASSESSING 评估中
    /**
     * Read as 0 or 1; the int default 0 means not submitted if the value is never assigned.
     */
    private int isSubmit; // 是否已提交 0 未提交 1 已提交

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public double getHistoryFinalScore() {
        return historyFinalScore;
    }

    public String getHistoryStatus() {
        return historyStatus;
    }

    public int getIsSubmit() {
        return isSubmit;
    }
}
