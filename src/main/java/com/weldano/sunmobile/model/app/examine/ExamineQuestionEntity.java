/*
 * Holds one exam question: its text, type, score, options and correct flag, plus the user's
 * answer. It builds the strings used to submit that answer and to show the correct answer.
 * submitUserAnswer joins three parts with "~": the question id, the comma-joined option ids from
 * getSubmitQuestionId (left out when empty), and the answer string from the private
 * getUserAnswer(String). For type "F", answers are matched to options by index, so userAnswer and
 * chopOptionList must line up by position.
 */
package com.weldano.sunmobile.model.app.examine;

import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 试卷题目实体类
 */

public class ExamineQuestionEntity implements Serializable {

    private int numberTest;
    private String categoryTitle;//题目类型名称
    private int questionId;//试题id

    private String questionAnswer;//试题答案

    private String questionText;//试题名称
    private String questionType;//试题类型

    private String questionUrl;//Html地址
    private boolean questionHtml;//是否请求Html地址
    private double questionFinalScore;//填空题 或 简答题 最后得分

    private double questionScore;  //试题分值

    private boolean questionCorrect;//判断是否回答是否正确 回答正确

    private String userAnswerText;//用户输入的答案
    /**
     * Only stored and returned here; the submission string takes option ids from chopOptionList
     * through getSubmitQuestionId, not from this field.
     */
    private String chopIds;
    private ArrayList<?> questionImgList;//试题图片

    private String viewPoint;//试题解析

    private ArrayList<ExamineChopOptionEntity> chopOptionList;//试题选项

    /**
     * Starts as an empty list, so padding and the submit builder work without a setter call; the
     * private builder treats a null list as no answer.
     */
    private ArrayList<Object> userAnswer = new ArrayList<>();//用户回答的答案

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getViewPoint() {
        return viewPoint;
    }

    public void setViewPoint(String viewPoint) {
        this.viewPoint = viewPoint;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

    public boolean isQuestionHtml() {
        return questionHtml;
    }

    public void setQuestionHtml(boolean questionHtml) {
        this.questionHtml = questionHtml;
    }

    public double getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(double questionScore) {
        this.questionScore = questionScore;
    }

    public boolean isQuestionCorrect() {
        return questionCorrect;
    }

    public void setQuestionCorrect(boolean questionCorrect) {
        this.questionCorrect = questionCorrect;
    }

    public String getChopIds() {
        return chopIds;
    }

    public void setChopIds(String chopIds) {
        this.chopIds = chopIds;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getUserAnswerText() {
        return userAnswerText;
    }

    public void setUserAnswerText(String userAnswerText) {
        this.userAnswerText = userAnswerText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }


    public double getQuestionFinalScore() {
        return questionFinalScore;
    }

    public void setQuestionFinalScore(double questionFinalScore) {
        this.questionFinalScore = questionFinalScore;
    }

    public ArrayList<?> getQuestionImgList() {
        return questionImgList;
    }

    public void setQuestionImgList(ArrayList<?> questionImgList) {
        this.questionImgList = questionImgList;
    }


    public ArrayList<ExamineChopOptionEntity> getChopOptionList() {
        return chopOptionList;
    }

    public void setChopOptionList(ArrayList<ExamineChopOptionEntity> chopOptionList) {
        this.chopOptionList = chopOptionList;
    }

    public ArrayList<Object> getUserAnswer() {
        // For type "F", the list is padded with empty strings up to chopOptionList.size(), so
        // repeated calls do not grow it. chopOptionList must be non-null then. Other types
        // get the list unchanged.
        if ("F".equals(questionType)) {
            int size = chopOptionList.size();
            for (int i = userAnswer.size(); i < size; i++) {
                userAnswer.add("");
            }
        }
        return userAnswer;
    }

    public void setUserAnswer(ArrayList<Object> userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getNumberTest() {
        return numberTest;
    }

    public void setNumberTest(int numberTest) {
        this.numberTest = numberTest;
    }

    /**
     * 获取提交试题参数
     */
    public String submitUserAnswer(int questionIdTemp, String categoryType) {

        // Example: id 12, options with chopIds 3 and 5, answers "A","C" and type "M" give
        // "12~3,5~A,C"; with no options the result is "12~A,C".
        MyLog.i("试卷题目编号 = " + questionIdTemp);

        String result;
        // The private overload used here reads userAnswer directly and does no padding. Its format
        // follows categoryType, not questionType.
        if (StrUtil.isEmpty(getSubmitQuestionId()))
            result = questionIdTemp + "~" + getUserAnswer(categoryType);
        else
            result = questionIdTemp + "~" + getSubmitQuestionId() + "~" + getUserAnswer(categoryType);

        return result;
    }


    /**
     * 获取用户答案
     */
    private String getUserAnswer(String type) {
        // For "F", each answer becomes chopId@answer, joined by "||". Options 7 and 8 with answers
        // "x" and "" give "7@x||8@". Other types join the answers with commas, as in "A,C". The
        // "F" branch reads chopOptionList at the same index, so it must hold at least as many
        // options as there are answers.
        String resultStr = "";
        if (userAnswer != null) {
            int size = userAnswer.size();
            for (int i = 0; i < size; i++) {
                if ("F".equals(type)) {
                    resultStr += chopOptionList.get(i).getChopId() + "@" + userAnswer.get(i).toString();
                    // Breaking on the last item before adding the separator keeps the result free
                    // of a trailing "||" or ",".
                    if (i == userAnswer.size() - 1)
                        break;
                    resultStr += "||";
                } else {
                    resultStr += userAnswer.get(i).toString();
                    if (i == userAnswer.size() - 1)
                        break;
                    resultStr += ",";
                }
            }
        }

        MyLog.i("用户作答的答案 = " + resultStr);
        return resultStr;
    }

    /**
     * 获取提交试题id
     */
    public String getSubmitQuestionId() {
        // Returns at the last option so no trailing comma is added, as in "3,5". A null or empty
        // list gives "", which submitUserAnswer takes as a sign to leave out the id segment.
        String resultStr = "";
        if (chopOptionList != null && chopOptionList.size() > 0) {
            int size = chopOptionList.size();
            for (int i = 0; i < size; i++) {
                resultStr += chopOptionList.get(i).getChopId();
                if (i == size - 1)
                    return resultStr;
                resultStr += ",";
            }
        }
        return resultStr;
    }

    /**
     * 获得正确的答案
     */

    public String getTrueAnswer() {
        // Builds display text from the options. For S, M and N it lists the labels of options
        // flagged correct; for J it lists their text, each followed by two spaces. For F it puts
        // each non-null correct answer on its own numbered line. For Q it appends questionAnswer.
        // Null options are skipped.
        String resultStr = "";

        if (chopOptionList != null) {
            int size = chopOptionList.size();

            for (int i = 0; i < size; i++) {
                final ExamineChopOptionEntity optionEntity = chopOptionList.get(i);
                if (optionEntity != null) {
                    String trueStr = optionEntity.getChopCorrectAnswer();
                    // questionType must be non-null whenever a non-null option exists, since
                    // switching on a null String throws NullPointerException.
                    switch (questionType) {
                        case "S":
                        case "M":
                        case "N":
                            if (optionEntity.isChopCorrect())
                                resultStr += optionEntity.getChopLabel() + "  ";
                            break;
                        case "J":
                            if (optionEntity.isChopCorrect())
                                resultStr += optionEntity.getChopText() + "  ";
                            break;
                        case "F"://填空
                            if (trueStr != null)
                                resultStr += "\n\r" + (i + 1) + "、" + trueStr;
                            break;
                        default:
                            break;
                    }
                }
            }

            // This sits inside the null check, so a Q question with a null option list returns an
            // empty string.
            if ("Q".equals(questionType)) {
                resultStr += "\n\r" + questionAnswer;
            }
        }

        return resultStr;
    }
}
