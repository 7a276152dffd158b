/*
 * Result of opening a message: read false means the resource is gone, and moduleId serves jumps to
 * an exam.
 */
package com.weldano.sunmobile.model.api;

/**
 * 读消息
 */
public class PushMessageReadApiResponse extends ApiResponse {
    private boolean read; // 能否打开, false 时提示资源不存在
    private int moduleId; // 跳转考试时用的模块 id

    public boolean isRead() {
        return read;
    }

    public int getModuleId() {
        return moduleId;
    }
}
