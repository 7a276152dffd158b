/*
 * Holds the questions of an exam or survey, grouped by category, along with the start timestamp
 * and optional history and survey entities. getSubmitParams walks the categories in list order and
 * collects each one's answers into one new map for submission.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.examine.ExamineCategoryEntity;
import com.weldano.sunmobile.model.app.examine.ExamineSurveyEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 试卷题目 (答题或查看答案), 放进 Intent 传给答题页
 */
public class ExamineTestAnswerApiResponse extends ApiResponse {
    private List<ExamineCategoryEntity> categoryList; // 题型分类, 每类含题目
    private String startTimestamp; // 开始答题时间戳
    private TestHistoryEntity testHistoryEntity; // 本次答卷记录, 可为空
    private ExamineSurveyEntity surveyEntity; // 所属问卷, 仅问卷取题时返回

    public List<ExamineCategoryEntity> getCategoryList() {
        return categoryList;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    /**
     * 提交参数: 各分类中每题的作答 (键 题型_分类id_题目id, 值见 ExamineQuestionEntity.submitUserAnswer),
     * 题号从 1 起跨分类连续. 每次新建, 调用方可再放入其他参数
     */
    public Map<String, String> getSubmitParams() {
        Map<String, String> submitParams = new HashMap<>();
        // Question numbers run across categories. For example, with categories of 3 and 2
        // questions, the first gets numbers 1 to 3 and the second starts at 4.
        int index = 1;
        // A null category list gives an empty map.
        if (categoryList != null) {
            for (ExamineCategoryEntity category : categoryList) {
                // A null category, or one with no question list, is skipped without moving the
                // index.
                if (category != null && category.getQuestionList() != null) {
                    // If two categories produce the same key, the later value replaces the earlier
                    // one.
                    submitParams.putAll(category.getSubmitUserAnswer(index));
                    index += category.getQuestionList().size();
                }
            }
        }
        return submitParams;
    }

    public TestHistoryEntity getTestHistoryEntity() {
        return testHistoryEntity;
    }

    public ExamineSurveyEntity getSurveyEntity() {
        return surveyEntity;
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
