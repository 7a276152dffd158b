/*
 * Returns the id of the answer record created when a survey is saved.
 */
package com.weldano.sunmobile.model.api;

/**
 * 提交问卷
 */
public class ExamineSurveySaveApiResponse extends ApiResponse {
    private int actTestHistoryId; // 答卷记录 id

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }
}
