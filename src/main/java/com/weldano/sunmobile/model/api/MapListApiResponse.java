/*
 * Holds the study map list; shares its element type and field name with MapMyListApiResponse.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.map.StudyMapListEntity;

import java.util.List;

/**
 * 学习地图列表
 */
public class MapListApiResponse extends ApiResponse {
    private List<StudyMapListEntity> studyMapList; // 地图列表

    public List<StudyMapListEntity> getStudyMapList() {
        return studyMapList;
    }
}
