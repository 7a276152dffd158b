/*
 * Model for one question category in an exam, holding its type code, scores, title settings and
 * its list of questions. It also builds two submission values from that list: a tilde-joined
 * string of question ids, and a map from typed keys to answers. Each answer comes from
 * ExamineQuestionEntity.submitUserAnswer, given a running question index and the category type.
 */
package com.weldano.sunmobile.model.app.examine;

import com.weldano.sunmobile.utils.log.MyLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExamineCategoryEntity implements Serializable {

    private int categoryId;
    private String categoryType; // 题目类型 S 单选题 M 多选 N 判断 F 填空 Q 问答
    private double categoryScore; // 每小题多少分
    private double categoryFinalScore; // 这种类型题目多少分
    private ArrayList<ExamineQuestionEntity> questionList;
    private String categoryTitle; // 题目类型名称 单选 多选 ...
    private boolean displayTitle; // 子题目类型名称是否显示 1:显示 0:不显示
    private int questionNumber; // 题目数量

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public boolean isDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(boolean displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public double getCategoryFinalScore() {
        return categoryFinalScore;
    }

    public void setCategoryFinalScore(double categoryFinalScore) {
        this.categoryFinalScore = categoryFinalScore;
    }

    public double getCategoryScore() {
        return categoryScore;
    }

    public void setCategoryScore(double categoryScore) {
        this.categoryScore = categoryScore;
    }

    public ArrayList<ExamineQuestionEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(ArrayList<ExamineQuestionEntity> questionList) {
        this.questionList = questionList;
    }

    private String submitQuestionId;

    /**
     * 返回以 ~ 连接的所有小题 id 字符串
     */
    public String getSubmitQuestionId() {

        // Rebuilt on each call and logged through MyLog. For question ids 5 and 7 it returns
        // "5~7~", with a trailing tilde; for a null or empty list it returns "".
        String submitQuestionId = "";

        if (questionList != null && questionList.size() > 0) {
            for (int i = 0, size = questionList.size(); i < size; i++) {
                ExamineQuestionEntity item = questionList.get(i);
                submitQuestionId = submitQuestionId + item.getQuestionId() + "~";
            }
        }

        MyLog.i("题目类型为 " + categoryType + "  提交小题Id = " + submitQuestionId);

        return submitQuestionId;
    }

    /**
     * categoryType must be non-null, since a switch on a null String throws NullPointerException.
     * For any recognised type, questionList must also be non-null before this is called.
     */
    public Map<String, String> getSubmitUserAnswer(int indexQuestion) {

        Map<String, String> mapQuestion = new HashMap();

        String typeQuestion = "";
        // Both "N" and "J" are accepted, each with its own prefix. Any other code, such as a
        // lowercase "s", returns an empty map without reading questionList.
        switch (categoryType) {
            case "S": // 单选
                typeQuestion = "sin_que";
                break;
            case "M": // 多选
                typeQuestion = "multi_que";
                break;
            case "N":
                typeQuestion = "unmu_que";
                break;
            case "F": // 填空
                typeQuestion = "fill_que";
                break;
            case "J":
                typeQuestion = "jurge_que";
                break;
            case "Q": // 问答
                typeQuestion = "word_que";
                break;
            default:
                return mapQuestion;
        }

        // Example: type "S", categoryId 3 and questionId 12 give the key "sin_que_3_12". With
        // indexQuestion 4 and three questions, the answers get indexes 4, 5 and 6. The increment
        // is local, so the caller's value is unchanged. A repeated questionId overwrites the
        // earlier entry.
        for (ExamineQuestionEntity item : questionList) {
            String key = typeQuestion+"_"+ categoryId+"_"+item.getQuestionId(); // 获取 sin_que_categoryId_questionId
            String value = item.submitUserAnswer(indexQuestion++,categoryType);
            mapQuestion.put(key,value);
        }

        return mapQuestion;
    }

}
