/*
 * Holds a course's pre-test or post-test module id and name. An unset id reads 0, which means the
 * course has no such test.
 */
package com.weldano.sunmobile.model.app.study;

import java.io.Serializable;

/**
 * 课程的前测或后测
 */
public class CourseExamEntity implements Serializable {

    private int moduleId; // 考试模块ID (0 表示没有)
    private String moduleName; // 考试名称

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }
}
