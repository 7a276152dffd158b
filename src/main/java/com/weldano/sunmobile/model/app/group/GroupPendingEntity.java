/*
 * Read-only join request awaiting approval. It names the group by ID and title, gives the
 * applicant's ID, name and avatar, and holds the reason. With no constructor or setter, values can
 * arrive only by reflection or deserialization.
 */
package com.weldano.sunmobile.model.app.group;

import java.io.Serializable;

/**
 * 待审批的入群申请
 */
public class GroupPendingEntity implements Serializable {

    private int groupId; // 群ID
    private String title; // 群名称
    private int userId; // 申请人ID
    private String userName; // 申请人
    private String userImg; // 申请人头像
    private String reason; // 申请理由

    public int getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getReason() {
        return reason;
    }
}
