/*
 * Lists the live sessions the current user may start. Each DataBean holds an id, a type, a title,
 * start and end times and a review status. Both the reply and DataBean are Serializable, so a
 * single entry can be passed between screens.
 */
package com.weldano.sunmobile.model.api;

import java.io.Serializable;
import java.util.List;

/**
 * 当前用户可开启的直播
 */
public class CurrentNeedLiveApiResponse extends ApiResponse {
    private List<DataBean> data; // 可开启的直播列表

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条可开启的直播
     */
    public static class DataBean implements Serializable {
        private int liveId; // 直播 id
        private int videoType; // 类型 2 时进入申请页面
        private String title; // 标题
        /**
         * Both times are kept as plain strings; nothing here parses them.
         */
        private String liveStartTime; // 开始时间
        private String liveEndTime; // 结束时间
        /**
         * Only codes 1 to 3 are described; any other value has no meaning given here.
         */
        private int status; // 审核状态 1 通过 2 未通过 3 审核中

        public int getLiveId() {
            return liveId;
        }

        public int getVideoType() {
            return videoType;
        }

        public String getTitle() {
            return title;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public String getLiveEndTime() {
            return liveEndTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
