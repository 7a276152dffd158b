/*
 * Reports a test-history id and a new status string, optionally with a list row position. Which
 * constructor is used decides whether position keeps its -1 default.
 */
package com.weldano.sunmobile.utils.eventbus;

/**
 * description:交卷后通知考试、问卷列表和详情更新
 */

public class ExamineUpdateData {
    /**
     * -1 when the post names no list row.
     */
    private int position = -1;
    private int actTestHistoryId; // 答卷记录ID
    private String status; // 新的考试状态

    /**
     * With no arguments, position is -1, the id is 0 and the status is null, so receivers must
     * treat those as unset.
     */
    public ExamineUpdateData() {
    }

    public ExamineUpdateData(int actTestHistoryId, String status) {
        this.actTestHistoryId = actTestHistoryId;
        this.status = status;
    }

    /**
     * Only this constructor overrides the -1 default of position.
     */
    public ExamineUpdateData(int position, int actTestHistoryId, String status) {
        this.position = position;
        this.actTestHistoryId = actTestHistoryId;
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public String getStatus() {
        return status;
    }
}
