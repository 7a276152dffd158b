/*
 * Gives the user's current credit points before a question is posted.
 */
package com.weldano.sunmobile.model.api;

/**
 * 提问前的准备信息
 */
public class AskPreSaveQuestionApiResponse extends ApiResponse {
    private int userCreditPoint; // 用户当前积分

    public int getUserCreditPoint() {
        return userCreditPoint;
    }
}
