/*
 * Carries the current user's friends as the people who can be added to a group.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.group.MemberListEntity;

import java.util.List;

/**
 * 群组可添加成员: 当前用户的好友列表
 */
public class AddMemberApiResponse extends ApiResponse {
    private List<MemberListEntity> friendList; // 好友列表

    public List<MemberListEntity> getFriendList() {
        return friendList;
    }
}
