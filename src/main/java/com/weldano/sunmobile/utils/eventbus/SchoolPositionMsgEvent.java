/*
 * Carries one list position index, fixed at construction; no bounds check is done here.
 */
package com.weldano.sunmobile.utils.eventbus;

/**
 * description:删除了一条同学圈动态, 带上它在上一页列表中的位置
 */

public class SchoolPositionMsgEvent {
    private int position;

    public SchoolPositionMsgEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
