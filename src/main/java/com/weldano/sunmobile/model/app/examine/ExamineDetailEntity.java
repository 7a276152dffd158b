/*
 * Model for one exam's details: its id and name, start and end dates, the attempt record id, the
 * answer time in seconds, scores, remaining attempts, button status, tip and objective. Every
 * accessor reads or writes its field directly. Unlike the other examine models, it does not
 * implement Serializable.
 */
package com.weldano.sunmobile.model.app.examine;

/**
 * 考试详情
 */

public class ExamineDetailEntity {

    private int actTestAttId; // 考试的记录ID （提交试卷进行重做需要）
    /**
     * Kept as a String, so callers compare it with "0" or "1" as text, not as numbers.
     */
    private String examType; // 有进入到答题界面的 0， 有历史记录的 1
    private int answerTime; // 总的答题时间（秒）
    private String buttonStatus; // 参加考试
    /**
     * finalScore, passingScore and score are doubles, so scores with a fractional part are kept as
     * given.
     */
    private double finalScore; // 最终得分
    /**
     * Plain int with no lower bound enforced here.
     */
    private int restAttemptCounts; // 最大重做次数
    private String examDesc;
    private int examActivityId; // 考试ID
    /**
     * Start and end dates are held as raw strings; nothing here parses or checks their format.
     */
    private String examStartDate;
    private String examEndDate; // 结束截止时间
    private String examActivityName;
    private double passingScore; // 及格分
    private double score; // 最后一个分割线的分数，其后面的需要蓝色显示。
    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getExamObjective() {
        return examObjective;
    }

    public void setExamObjective(String examObjective) {
        this.examObjective = examObjective;
    }

    /**
     * Declared after its accessors, which Java allows; it stays null until setExamObjective is
     * called.
     */
    private String examObjective; // 考试目标 统考 or 差异评估


    public int getExamActivityId() {
        return examActivityId;
    }

    public void setExamActivityId(int examActivityId) {
        this.examActivityId = examActivityId;
    }

    public String getExamEndDate() {
        return examEndDate;
    }

    public void setExamEndDate(String examEndDate) {
        this.examEndDate = examEndDate;
    }

    public double getPassingScore() {
        return passingScore;
    }

    public void setPassingScore(double passingScore) {
        this.passingScore = passingScore;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getFinalScore() {
        return finalScore;
    }

    public void setFinalScore(double finalScore) {
        this.finalScore = finalScore;
    }

    public int getRestAttemptCounts() {
        return restAttemptCounts;
    }

    public void setRestAttemptCounts(int restAttemptCounts) {
        this.restAttemptCounts = restAttemptCounts;
    }

    public String getExamActivityName() {
        return examActivityName;
    }

    public void setExamActivityName(String examActivityName) {
        this.examActivityName = examActivityName;
    }

    public String getExamDesc() {
        return examDesc;
    }

    public void setExamDesc(String examDesc) {
        this.examDesc = examDesc;
    }

    public String getExamStartDate() {
        return examStartDate;
    }

    public void setExamStartDate(String examStartDate) {
        this.examStartDate = examStartDate;
    }

    public int getActTestAttId() {
        return actTestAttId;
    }

    public void setActTestAttId(int actTestAttId) {
        this.actTestAttId = actTestAttId;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }
}
