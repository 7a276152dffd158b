/*
 * Pages through the user's course study history using the shared list base and the course list
 * adapter. A tap passes the selected course object to the course intro screen under the "Course"
 * extra.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MineStudyHistoryApiResponse;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.study.StudyIntroActivity;
import com.weldano.sunmobile.study.adapter.StudyCourseListAdapter;

import java.util.List;

/**
 * 学习记录: 学过的课程, 点击进入课程简介
 */
public class MineStudyHistoryActivity extends MineListActivity<CourseEntity> {

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_study_history);
        // createAdapter is called from inside super.initData after mList exists, so the adapter
        // wraps that shared list.
        super.initData();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new StudyCourseListAdapter(this, mList);
    }

    @Override
    protected void request(IApiCallbackListener<ApiResponse> listener) {
        mActionImpl.getStudyHistoryList(listener);
    }

    @Override
    protected List<CourseEntity> getList(ApiResponse response) {
        // The reply is cast to MineStudyHistoryApiResponse, and a null course list adds nothing in
        // the base class.
        return ((MineStudyHistoryApiResponse) response).getCourseList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the list size are ignored.
        if (position < mList.size()) {
            Intent intent = new Intent(this, StudyIntroActivity.class);
            intent.putExtra("Course", mList.get(position));
            startActivity(intent);
        }
    }
}
