/*
 * Gives the applicant's stored details, so that a live application starts with account, staff
 * number, phone and ID number.
 */
package com.weldano.sunmobile.model.api;

import java.io.Serializable;

/**
 * 申请直播时带出的申请人信息
 */
public class LiveApplyerMsgApiResponse extends ApiResponse {
    private DataBean data; // 申请人信息

    public DataBean getData() {
        return data;
    }

    /**
     * 申请人信息
     */
    public static class DataBean implements Serializable {
        /**
         * The field names are all lowercase and are matched by their getters.
         */
        private String username; // 账号
        private String employeenumber; // 工号
        private String phone; // 手机号
        private String idcard; // 身份证号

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
    }
}
