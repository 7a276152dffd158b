/*
 * Serves both people lists and follow actions: relationList carries the people, while
 * attentionStatus reports 0 for not following and 1 for following after an action.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mine.MineRelationEntity;

import java.util.List;

/**
 * 关注 / 人员列表, 以及关注操作的结果
 */
public class MineAttentionApiResponse extends ApiResponse {
    private int attentionStatus; // 关注状态 0 未关注 1 已关注
    private List<MineRelationEntity> relationList; // 人员列表

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public List<MineRelationEntity> getRelationList() {
        return relationList;
    }
}
