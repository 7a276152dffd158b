package com.weldano.sunmobile.model.app.study;

import java.io.Serializable;

/**
 * 完成课程的条件
 */
public class CompletedConditionEntity implements Serializable {

    private String completedCondition; // 条件说明
    private int completedPeriod; // 要求的时长（分钟） 0 表示没有时长要求

    public int getCompletedPeriod() {
        return completedPeriod;
    }

    /**
     * The condition text as shown in the course description. A condition with a period gets the
     * period appended, and the caller wraps the result in its duration text.
     */
    @Override
    public String toString() {
        String text = completedCondition == null ? "" : completedCondition;
        if (completedPeriod > 0) {
            return text + completedPeriod;
        }
        return text;
    }
}
