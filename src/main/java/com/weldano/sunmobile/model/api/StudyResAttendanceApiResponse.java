/*
 * Starting a resource returns a timestamp string that finishing must report back unchanged.
 */
package com.weldano.sunmobile.model.api;

/**
 * 开始学习某个资源
 */
public class StudyResAttendanceApiResponse extends ApiResponse {
    private String startTimestamp; // 开始学习时间戳, 结束时原样上报

    public String getStartTimestamp() {
        return startTimestamp;
    }
}
