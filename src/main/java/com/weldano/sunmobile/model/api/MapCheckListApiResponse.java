/*
 * Holds study map stages together with total, which the field comment gives as the page count, not
 * an item count.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.map.MapCheckListEntity;

import java.util.List;

/**
 * 学习地图关卡列表
 */
public class MapCheckListApiResponse extends ApiResponse {
    private int total; // 总页数
    private List<MapCheckListEntity> mapList; // 关卡列表

    public int getTotal() {
        return total;
    }

    public List<MapCheckListEntity> getMapList() {
        return mapList;
    }
}
