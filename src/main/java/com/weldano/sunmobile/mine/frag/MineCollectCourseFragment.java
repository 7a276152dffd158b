/*
 * Lists collected courses under one tag through MineListFragment; newInstance builds each fragment
 * through withTag. A tap opens the course intro screen only when the position is inside the list
 * and JumpPermissionUtil allows that course.
 */
package com.weldano.sunmobile.mine.frag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MineCollectCourseApiResponse;
import com.weldano.sunmobile.model.app.TagEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.study.StudyIntroActivity;
import com.weldano.sunmobile.study.adapter.StudyCourseListAdapter;
import com.weldano.sunmobile.utils.JumpPermissionUtil;

import java.util.List;

/**
 * 我收藏的课程 (某一标签下)
 */
public class MineCollectCourseFragment extends MineListFragment<CourseEntity> {

    public static MineCollectCourseFragment newInstance(TagEntity tabTag) {
        return withTag(new MineCollectCourseFragment(), tabTag);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new StudyCourseListAdapter(getContext(), mList);
    }

    /**
     * pageState 不分状态, 传空
     */
    @Override
    protected void request(IApiCallbackListener<ApiResponse> listener) {
        mActionImpl.getCollectCourseList(getTagId(), "", listener);
    }

    @Override
    protected List<CourseEntity> getList(ApiResponse response) {
        // Any reply that is not a MineCollectCourseApiResponse throws ClassCastException here.
        return ((MineCollectCourseApiResponse) response).getCourseList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bounds check runs first, so the permission helper is never given an out-of-range
        // item.
        if (position < mList.size() && JumpPermissionUtil.getCoursePermission(getContext(), mList.get(position))) {
            Intent intent = new Intent(getContext(), StudyIntroActivity.class);
            // The whole course entity is passed under "Course", the same extra the study history
            // screen uses to open the intro page.
            intent.putExtra("Course", mList.get(position));
            startActivity(intent);
        }
    }
}
