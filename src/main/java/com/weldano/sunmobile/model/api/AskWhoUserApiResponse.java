/*
 * Lists the users who can be invited to answer, reusing the MineRelationEntity type from the
 * relation lists.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mine.MineRelationEntity;

import java.util.List;

/**
 * 可邀请回答的用户
 */
public class AskWhoUserApiResponse extends ApiResponse {
    private List<MineRelationEntity> relationList; // 用户列表

    public List<MineRelationEntity> getRelationList() {
        return relationList;
    }
}
