/*
 * Shows every question of a checked exam paper in a grid and returns the tapped question's number
 * to the launching screen. initData fills the adapter's list from the
 * ExamineQuestionResultApiResponse extra of the launching intent. It installs the click listener
 * only after that extra is found. A tap sets result code 2001 with a 1-based "testIndex" and
 * closes the screen.
 */
package com.weldano.sunmobile.examine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.examine.adapter.ExamineTestSearchAdapter;
import com.weldano.sunmobile.model.api.ExamineQuestionResultApiResponse;
import com.weldano.sunmobile.model.app.examine.ExamineQuestionResultEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * des:考试试卷解析结果(显示所有的题目)
 */
public class ExamineTestSearchActivity extends BaseActivityWithTop {
    @Bind(R.id.gv_test_search)
    GridView mGvTestSearch;

    private ExamineTestSearchAdapter mAdapter;
    private List<ExamineQuestionResultEntity> mResultList;
    //考察题目信息
    private ExamineQuestionResultApiResponse mTestCountQuestion;


    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examine_act_search;
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.examine_search_title);
        mResultList = new ArrayList<>();
        // The adapter holds this same list, so filling it and calling notifyDataSetChanged is
        // enough to show the questions.
        mAdapter = new ExamineTestSearchAdapter(this, mResultList);
        mGvTestSearch.setAdapter(mAdapter);

        // If the extra is missing or of another type, the grid stays empty and has no click
        // listener, so taps do nothing.
        Serializable serializable = getIntent().getSerializableExtra("ExamineQuestionResultApiResponse");
        if (serializable != null && serializable instanceof ExamineQuestionResultApiResponse) {
            mTestCountQuestion = (ExamineQuestionResultApiResponse) serializable;
            mResultList.addAll(mTestCountQuestion.getQuestionResultList());
            mAdapter.notifyDataSetChanged();

            mGvTestSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mTestCountQuestion != null) {
                        Intent intent = new Intent();
                        // Positions are 0-based, so the first cell returns testIndex 1.
                        intent.putExtra("testIndex", position + 1);
                        // The result uses code 2001 rather than RESULT_OK, and the intent carries
                        // only the question number.
                        ExamineTestSearchActivity.this.setResult(2001, intent);
                        ExamineTestSearchActivity.this.finish();
                    }
                }
            });
        }
    }

    @Override
    public void onWidgetClick(View v) {

    }
}
