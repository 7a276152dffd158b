/*
 * Bundles a group's id, title, opening-degree string and image into one payload. All four are set
 * together by the single constructor and are only read through getters.
 */
package com.weldano.sunmobile.utils.eventbus;

/**
 * description:新建了一个群, 通知群列表加上它并关闭建群的页面
 */

public class GroupEditMsgEvent {
    private int groupId;
    private String title;
    private String openingDegree;
    private String groupImg;

    /**
     * Stores the arguments as given, with no null or range checks, so an empty title or image
     * reaches receivers unchanged.
     */
    public GroupEditMsgEvent(int groupId, String title, String openingDegree, String groupImg) {
        this.groupId = groupId;
        this.title = title;
        this.openingDegree = openingDegree;
        this.groupImg = groupImg;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public String getOpeningDegree() {
        return openingDegree;
    }

    public String getGroupImg() {
        return groupImg;
    }
}
