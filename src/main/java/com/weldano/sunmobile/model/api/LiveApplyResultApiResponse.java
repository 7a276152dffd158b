/*
 * Result of reviewing a live application. DataBean repeats the applicant's details and adds the
 * topic, the start and end times, the server's current time and the review status.
 */
package com.weldano.sunmobile.model.api;

import java.io.Serializable;

/**
 * 直播申请的审核结果
 */
public class LiveApplyResultApiResponse extends ApiResponse {
    private DataBean data; // 申请信息

    public DataBean getData() {
        return data;
    }

    /**
     * 申请信息
     */
    public static class DataBean implements Serializable {
        private String username; // 账号
        private String employeenumber; // 工号
        private String phone; // 手机号
        private String idcard; // 身份证号
        private String title; // 直播主题
        /**
         * These three times are strings in the same yyyy-MM-dd HH:mm:ss form, so they can be
         * compared after parsing with one pattern.
         */
        private String livestarttime; // 开始时间 yyyy-MM-dd HH:mm:ss
        private String liveendtime; // 结束时间 yyyy-MM-dd HH:mm:ss
        private String currenttime; // 服务器当前时间 yyyy-MM-dd HH:mm:ss
        /**
         * Only 1 and 2 are described; a request still under review is not given a code here.
         */
        private int status; // 审核状态 1 通过 2 未通过

        public String getUsername() {
            return username;
        }

        public String getEmployeenumber() {
            return employeenumber;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getTitle() {
            return title;
        }

        public String getLivestarttime() {
            return livestarttime;
        }

        public String getLiveendtime() {
            return liveendtime;
        }

        public String getCurrenttime() {
            return currenttime;
        }

        public int getStatus() {
            return status;
        }
    }
}
