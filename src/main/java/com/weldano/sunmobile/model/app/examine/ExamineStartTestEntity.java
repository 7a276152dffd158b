/*
 * Holds the reply to a start-exam request: whether the exam may begin, a tip when it may not, the
 * time limit, and the exam, module and attempt record IDs. Every field is read-only, so
 * startTimestamp is returned unchanged for submission.
 */
package com.weldano.sunmobile.model.app.examine;

import java.io.Serializable;

/**
 * 开始考试
 */
public class ExamineStartTestEntity implements Serializable {

    private boolean allowTest; // 是否允许考试
    private String tip; // 不允许考试时的提示
    /**
     * Because 0 means no limit, a countdown must treat zero as unlimited rather than as already
     * expired.
     */
    private int answerTime; // 答题时间（分钟） 0 不限时
    private int examActivityId; // 考试ID
    private int moduleId; // 考试模块ID
    private int actTestAttId; // 考试的记录ID
    private int actTestHistoryId; // 考试记录ID
    private String startTimestamp; // 开始答题的时间戳, 提交时带回

    public boolean isAllowTest() {
        return allowTest;
    }

    public String getTip() {
        return tip;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public int getExamActivityId() {
        return examActivityId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getActTestAttId() {
        return actTestAttId;
    }

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }
}
