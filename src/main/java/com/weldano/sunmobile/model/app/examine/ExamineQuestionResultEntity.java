/*
 * Records one answer-sheet question: questionId can be set but has no getter, while isCorrect has
 * both a getter and a setter.
 */
package com.weldano.sunmobile.model.app.examine;

import java.io.Serializable;

/**
 * 答题卡中一道题的结果
 */
public class ExamineQuestionResultEntity implements Serializable {

    private int questionId; // 试题ID
    private int isCorrect; // 是否正确 (答题时表示是否已答) 0 不是 1 是

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }
}
