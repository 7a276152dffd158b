/*
 * Holds the user's own study maps, using the same element type and field name as
 * MapListApiResponse.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.map.StudyMapListEntity;

import java.util.List;

/**
 * 我的学习地图
 */
public class MapMyListApiResponse extends ApiResponse {
    private List<StudyMapListEntity> studyMapList; // 地图列表

    public List<StudyMapListEntity> getStudyMapList() {
        return studyMapList;
    }
}
