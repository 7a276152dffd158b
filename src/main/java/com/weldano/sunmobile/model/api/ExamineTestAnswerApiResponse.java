package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.examine.ExamineCategoryEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 试卷题目 (答题或查看答案), 放进 Intent 传给答题页
 */
public class ExamineTestAnswerApiResponse extends ApiResponse {
    private List<ExamineCategoryEntity> categoryList; // 题型分类, 每类含题目
    private String startTimestamp; // 开始答题时间戳
    private Map<String, String> submitParams; // 提交时附带的参数
    private TestHistoryEntity testHistoryEntity; // 本次答卷记录, 可为空

    public List<ExamineCategoryEntity> getCategoryList() {
        return categoryList;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public Map<String, String> getSubmitParams() {
        return submitParams;
    }

    public TestHistoryEntity getTestHistoryEntity() {
        return testHistoryEntity;
    }

    /**
     * 答卷记录
     */
    public static class TestHistoryEntity implements Serializable {
        private boolean displayAnswer; // 是否显示答案

        public boolean isDisplayAnswer() {
            return displayAnswer;
        }
    }
}
