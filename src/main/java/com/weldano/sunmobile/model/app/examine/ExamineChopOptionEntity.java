/*
 * Serializable model for one answer option of an exam question. It holds the option's text and
 * label, a correct flag, the correct and user answers, a ratio string, a blank length limit and
 * two selection flags. Every accessor reads or writes its field directly.
 */
package com.weldano.sunmobile.model.app.examine;

import java.io.Serializable;

public class ExamineChopOptionEntity implements Serializable {

    private int chopId;
    private String chopText;
    private boolean chopCorrect;
    private String chopUserAnswer; // 问答题 用户答案
    private String chopCorrectAnswer; // 计算题 正确答案 跟用户输入对比
    private String chopLabel;
    private boolean chopHtml;
    private boolean chopMatchCase;
    /**
     * Kept as a String, not a number, so any parsing is left to the code that reads it.
     */
    private String chopRatio; // 问答题输入的比例系数
    /**
     * An int that defaults to 0 when no value is set.
     */
    private int chopBlankLength; // 填空题答案长度限制，用于Android端解析填空选项用
    /**
     * Separate from chopChecked; setting one never changes the other, so code that uses both must
     * keep them in step itself.
     */
    private boolean isSelected; // 是否选中

    /**
     * Defaults to false, and is read through isChopChecked.
     */
    private boolean chopChecked; // 是否选中 多选用 （ 提交答案 1 是 0 不是）

    public String getChopRatio() {
        return chopRatio;
    }

    public void setChopRatio(String chopRatio) {
        this.chopRatio = chopRatio;
    }

    public String getChopUserAnswer() {
        return chopUserAnswer;
    }

    public void setChopUserAnswer(String chopUserAnswer) {
        this.chopUserAnswer = chopUserAnswer;
    }

    public int getChopBlankLength() {
        return chopBlankLength;
    }

    public void setChopBlankLength(int chopBlankLength) {
        this.chopBlankLength = chopBlankLength;
    }

    public boolean isChopChecked() {
        return chopChecked;
    }

    public void setChopChecked(boolean chopChecked) {
        this.chopChecked = chopChecked;
    }

    public String getChopText() {
        return chopText;
    }

    public void setChopText(String chopText) {
        this.chopText = chopText;
    }

    public int getChopId() {
        return chopId;
    }

    public void setChopId(int chopId) {
        this.chopId = chopId;
    }

    public boolean isChopCorrect() {
        return chopCorrect;
    }

    public void setChopCorrect(boolean chopCorrect) {
        this.chopCorrect = chopCorrect;
    }

    public boolean isChopMatchCase() {
        return chopMatchCase;
    }

    public void setChopMatchCase(boolean chopMatchCase) {
        this.chopMatchCase = chopMatchCase;
    }

    public String getChopLabel() {
        return chopLabel;
    }

    public void setChopLabel(String chopLabel) {
        this.chopLabel = chopLabel;
    }

    public boolean isChopHtml() {
        return chopHtml;
    }

    public void setChopHtml(boolean chopHtml) {
        this.chopHtml = chopHtml;
    }

    public String getChopCorrectAnswer() {
        return chopCorrectAnswer;
    }

    public void setChopCorrectAnswer(String chopCorrectAnswer) {
        this.chopCorrectAnswer = chopCorrectAnswer;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected, but it is stored in the isSelected field.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
