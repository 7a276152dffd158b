/*
 * Wraps one progress value. The setter lets a sender reuse one instance with a new value instead
 * of creating another.
 */
package com.weldano.sunmobile.utils.eventbus;

/**
 * description:考试结果页的成绩圆环前进一步
 */

public class ExamineProgressEvent {
    private int progress;

    public ExamineProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
