/*
 * Carries one project id as an int, set by the constructor and never changed afterwards.
 */
package com.weldano.sunmobile.utils.eventbus;

/**
 * description:切换了项目 (粘性事件), 通知各页面按新项目加载
 */

public class ProjectMsgEvent {
    private int projectId;

    public ProjectMsgEvent(int projectId) {
        this.projectId = projectId;
    }

    public int getProjectId() {
        return projectId;
    }
}
