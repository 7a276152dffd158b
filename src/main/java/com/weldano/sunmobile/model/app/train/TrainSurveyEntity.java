/*
 * Holds a class or course survey with its module id, name, entry flag, refusal message and answer
 * record id. Only the record id can be changed in place.
 */
package com.weldano.sunmobile.model.app.train;

import java.io.Serializable;

/**
 * 培训班或课程的问卷
 */
public class TrainSurveyEntity implements Serializable {

    private int moduleId; // 问卷模块ID (0 表示没有)
    private String moduleName; // 问卷名称
    /**
     * This flag uses 1 for allowed, unlike CourseResEntity, where 0 allows entry.
     */
    private int allowEnter; // 是否允许进入 1 允许
    private String errorInfo; // 不允许进入时的提示
    /**
     * An unset id reads 0, which counts as not yet answered.
     */
    private int actTestHistoryId; // 答卷记录ID (大于0 表示已答过)

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getAllowEnter() {
        return allowEnter;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public void setActTestHistoryId(int actTestHistoryId) {
        this.actTestHistoryId = actTestHistoryId;
    }
}
