/*
 * Holds one catalog level: its child catalogs and the courses directly inside it. The two lists
 * are separate, and either stays null if the response did not fill it.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.study.CatalogEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;

import java.util.List;

/**
 * 目录下的子目录和课程
 */
public class StudyCatalogListApiResponse extends ApiResponse {
    private List<CatalogEntity> catalogList; // 子目录
    private List<CourseEntity> courseList; // 课程

    public List<CatalogEntity> getCatalogList() {
        return catalogList;
    }

    public List<CourseEntity> getCourseList() {
        return courseList;
    }
}
