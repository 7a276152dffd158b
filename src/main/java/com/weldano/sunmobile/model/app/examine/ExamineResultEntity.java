package com.weldano.sunmobile.model.app.examine;

import java.io.Serializable;

/**
 * 考试结果
 */
public class ExamineResultEntity implements Serializable {

    private int actTestHistoryId; // 考试记录ID
    private int actTestAttId; // 考试的记录ID
    private int moduleId; // 考试模块ID
    private String examStatus; // 考试状态 P 通过 F 未通过 ASSESSING 评估中
    private double finalScore; // 最终得分
    private double passingScore; // 及格分
    private double score; // 总分
    private String scorePolicy; // 考试方式 F 首次 L 末次 A 平均 M 最高

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public int getActTestAttId() {
        return actTestAttId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public double getFinalScore() {
        return finalScore;
    }

    public double getPassingScore() {
        return passingScore;
    }

    public double getScore() {
        return score;
    }

    public String getScorePolicy() {
        return scorePolicy;
    }
}
