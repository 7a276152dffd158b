/*
 * Result of enrolling in a training class, giving the enrollment status string.
 */
package com.weldano.sunmobile.model.api;

/**
 * 培训班报名
 */
public class TrainClassEnrollApiResponse extends ApiResponse {
    private String enrollStatus; // 报名状态

    public String getEnrollStatus() {
        return enrollStatus;
    }
}
