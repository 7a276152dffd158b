/*
 * Holds sign-in headcounts in a nested SignCountEntity whose three counts feed the
 * train_sign_tab_nor, train_sign_tab_new and train_sign_tab_duty tabs.
 */
package com.weldano.sunmobile.model.api;

import java.io.Serializable;

/**
 * 签到人数统计
 */
public class TrainSignCountApiResponse extends ApiResponse {
    private SignCountEntity signCount; // 各类人数

    public SignCountEntity getSignCount() {
        return signCount;
    }

    /**
     * 各类签到人数
     */
    public static class SignCountEntity implements Serializable {
        /**
         * Upper-case field names are kept as they stand; the getters expose them as getNORA,
         * getNEW and getDUTY.
         */
        private int NORA; // train_sign_tab_nor 页签的人数
        private int NEW; // train_sign_tab_new 页签的人数
        private int DUTY; // train_sign_tab_duty 页签的人数

        public int getNORA() {
            return NORA;
        }

        public int getNEW() {
            return NEW;
        }

        public int getDUTY() {
            return DUTY;
        }
    }
}
