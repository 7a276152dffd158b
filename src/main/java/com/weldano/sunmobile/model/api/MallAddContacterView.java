/*
 * Result of saving a consignee, carrying the new consignee's integer id.
 */
package com.weldano.sunmobile.model.api;

/**
 * 保存收货人
 */
public class MallAddContacterView extends ApiResponse {
    private int contacterId; // 收货人 id

    public int getContacterId() {
        return contacterId;
    }
}
