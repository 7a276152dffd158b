/*
 * Holds the paid total for a live session as a String that can be read and replaced after
 * construction.
 */
package com.weldano.sunmobile.utils.eventbus;

/**
 * description:直播 已付款的
 */

public class LivePayMsgEvent {
    private String payTotal;

    public LivePayMsgEvent(String payTotal) {
        this.payTotal = payTotal;
    }

    public String getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(String payTotal) {
        this.payTotal = payTotal;
    }
}
