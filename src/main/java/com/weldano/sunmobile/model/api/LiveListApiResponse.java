/*
 * Lists the rooms that are live now. Each DataBean carries the ids, the anchor's name and avatar,
 * the title, the cover, the FLV play address, the chat group id and the viewer count.
 */
package com.weldano.sunmobile.model.api;

import java.io.Serializable;
import java.util.List;

/**
 * 正在直播的列表
 */
public class LiveListApiResponse extends ApiResponse {
    private List<DataBean> data; // 直播列表

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个直播间, 作为参数放进 Bundle
     */
    public static class DataBean implements Serializable {
        private int imVideoId; // 直播 id
        private int userId; // 主播 id
        private String userName; // 主播名
        private String backImg; // 主播头像
        private String title; // 标题
        private String coverimg; // 封面
        private String flvPlayUrl; // 播放地址
        /**
         * The chat group id is a String, while imVideoId and userId are ints.
         */
        private String groupId; // 聊天群 id
        /**
         * The count of viewers as reported in the reply.
         */
        private int eyes; // 观看人数

        public int getImVideoId() {
            return imVideoId;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getBackImg() {
            return backImg;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getFlvPlayUrl() {
            return flvPlayUrl;
        }

        public String getGroupId() {
            return groupId;
        }

        public int getEyes() {
            return eyes;
        }
    }
}
