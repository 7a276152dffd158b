/*
 * Carries one integer stage state returned for a study map stage.
 */
package com.weldano.sunmobile.model.api;

/**
 * 关卡状态
 */
public class MapCheckStateApiResponse extends ApiResponse {
    private int state; // 关卡状态

    public int getState() {
        return state;
    }
}
