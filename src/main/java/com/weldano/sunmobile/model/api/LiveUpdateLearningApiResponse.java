/*
 * Result of reporting playback learning progress, exposing the learnperiod string unchanged.
 */
package com.weldano.sunmobile.model.api;

/**
 * 上报回放学习进度
 */
public class LiveUpdateLearningApiResponse extends ApiResponse {
    private String learnperiod; // 本章学习时长, 切换章节或退出时上报

    public String getLearnperiod() {
        return learnperiod;
    }
}
