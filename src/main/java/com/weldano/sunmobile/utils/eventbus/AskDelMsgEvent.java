/*
 * Carries a single question id, fixed at construction and exposed read-only through its getter.
 */
package com.weldano.sunmobile.utils.eventbus;

/**
 * description:删除了一个问题, 通知问题列表移除它
 */

public class AskDelMsgEvent {
    private int askId;

    public AskDelMsgEvent(int askId) {
        this.askId = askId;
    }

    public int getAskId() {
        return askId;
    }
}
