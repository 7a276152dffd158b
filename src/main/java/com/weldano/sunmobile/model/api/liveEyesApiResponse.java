/*
 * Response model that adds two integer fields, currentOnline and forbidSendMsg, to the base
 * ApiResponse, each exposed through a plain getter and setter.
 */
package com.weldano.sunmobile.model.api;

public class liveEyesApiResponse extends ApiResponse {
    private int currentOnline;
    private int forbidSendMsg;

    public int getCurrentOnline() {
        return currentOnline;
    }

    public void setCurrentOnline(int currentOnline) {
        this.currentOnline = currentOnline;
    }

    public int getForbidSendMsg() {
        return forbidSendMsg;
    }

    public void setForbidSendMsg(int forbidSendMsg) {
        this.forbidSendMsg = forbidSendMsg;
    }
}
