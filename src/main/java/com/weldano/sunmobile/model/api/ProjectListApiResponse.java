/*
 * Holds the selectable projects; each ProjectEntity carries an id, a name and an icon.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.ProjectEntity;

import java.util.List;

/**
 * 项目列表
 */
public class ProjectListApiResponse extends ApiResponse {
    private List<ProjectEntity> projectList; // 项目列表

    public List<ProjectEntity> getProjectList() {
        return projectList;
    }
}
