/*
 * Holds one catalog level for training classes: child catalogs plus the classes inside it. It
 * mirrors StudyCatalogListApiResponse but uses the train CourseListEntity for its entries.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.study.CatalogEntity;
import com.weldano.sunmobile.model.app.train.CourseListEntity;

import java.util.List;

/**
 * 目录下的培训班: 子目录和培训班
 */
public class TrainClassCatalogApiResponse extends ApiResponse {
    private List<CatalogEntity> catalogList; // 子目录
    private List<CourseListEntity> courseList; // 培训班列表

    public List<CatalogEntity> getCatalogList() {
        return catalogList;
    }

    public List<CourseListEntity> getCourseList() {
        return courseList;
    }
}
