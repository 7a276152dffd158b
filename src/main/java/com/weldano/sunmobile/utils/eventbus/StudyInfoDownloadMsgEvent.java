/*
 * Carries one page position index, fixed at construction; the value is stored without any range
 * check.
 */
package com.weldano.sunmobile.utils.eventbus;

/**
 * description:课程信息的某一页已创建好, 可以给它数据了 (0 课程资源 1 课程描述)
 */

public class StudyInfoDownloadMsgEvent {
    private int position;

    public StudyInfoDownloadMsgEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
