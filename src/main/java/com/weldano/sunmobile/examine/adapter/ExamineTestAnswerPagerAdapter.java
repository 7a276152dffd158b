/*
 * Supplies one answer fragment per question to a ViewPager and collects the answers back into the
 * question entities. getItem creates each fragment the first time with that question and the
 * display flags, then caches it by position. instantiateItem records whichever fragment the
 * FragmentManager actually returns, which can be a restored instance rather than the one getItem
 * made, so the map points at the live page. getUserAnswerParam walks the cached fragments, copies
 * each answer list into its question, flags the answered questions and counts them.
 */
package com.weldano.sunmobile.examine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.weldano.sunmobile.examine.ExamineTestAnswerFragment;
import com.weldano.sunmobile.model.app.examine.ExamineQuestionEntity;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 答题界面ViewPager的适配器（用于适配显示题目类型的ViewPager）
 */

public class ExamineTestAnswerPagerAdapter extends FragmentPagerAdapter {

    // 答题Fragment的集合
    private List<Fragment> fragments;
    // 答案集合（大题里面的小题集合，主要用于里面小题的更新，以及数量的锁定）
    private List<ExamineQuestionEntity> mExamineTestAnswer;
    // 摘要题目总数
    private int mTestTotalCount;
    // 是否显示答案
    private boolean isShowAnswer;

    /** 是否来自练习 */
    private boolean isTest;

    /** 是否是问卷调查 */
    private boolean isSurvey;

    // fragment集合，用于保持fragment的存活状态
    private Map<Integer, ExamineTestAnswerFragment> mFragmentMap = new HashMap<>();

    public ExamineTestAnswerPagerAdapter(FragmentManager fm, List<ExamineQuestionEntity> answer, boolean isShowAnswer, boolean isTest, boolean isSurvey) {
        super(fm);
        this.mExamineTestAnswer = answer;
        this.isShowAnswer = isShowAnswer;
        this.isTest = isTest;
        this.isSurvey = isSurvey;
    }

    @Override
    public int getCount() {
        // The page count follows the question list, so every position maps to one question.
        return mExamineTestAnswer.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // 判断该位置的fragment是否已经创建
        if (mFragmentMap.containsKey(position)) {
            fragment = mFragmentMap.get(position);
        } else {
            // 创建一个新的fragment
            fragment = ExamineTestAnswerFragment.newInstance(mExamineTestAnswer.get(position), isShowAnswer,isTest, isSurvey);
            // 并且将新创建的fragment添加到fragment集合中
            mFragmentMap.put(position, (ExamineTestAnswerFragment) fragment);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // Overwrites the cache with the fragment actually attached, which keeps answer collection
        // on the live page after a restore.
        mFragmentMap.put(position, (ExamineTestAnswerFragment) item);
        return item;
    }

    /**
     * 拼装答题数据
     */
    public int getUserAnswerParam(){
        int answerCount = 0;
        // Only positions with a recorded fragment are visited; questions whose page was never
        // created are left unchanged.
        for (int key : mFragmentMap.keySet()) {
            // 取出当前能够取到的fragment
            ArrayList<Object> answer = mFragmentMap.get(key).getSaveUserAnswer();
            ExamineQuestionEntity questionEntity = mExamineTestAnswer.get(key);
            boolean isAnswered = false;
            // A question counts as answered when any entry has non-empty text; fill-in answers
            // ["", "x"] count, while ["", ""] do not but are still stored on the question.
            if (answer != null && answer.size() > 0) {
                for (Object s : answer) {
                    if (!StrUtil.isEmpty(s.toString())) {
                       isAnswered = true;
                        break;
                    }
                }
                if (isAnswered){
                    // The flag is set true only for answered questions and false only when the
                    // list is null or empty; a non-empty, all-blank list leaves it as it was.
                    questionEntity.setQuestionCorrect(true);
                    answerCount = answerCount + 1;
                }
                questionEntity.setUserAnswer(answer);
            }else{
                questionEntity.setQuestionCorrect(false);
            }
            // Stores the page index on the question.
            questionEntity.setNumberTest(key);
        }
        return answerCount;
    }
}
