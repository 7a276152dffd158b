/*
 * Shows one catalog's contents as a single pull-to-refresh list: its sub-catalogs come first, then
 * its courses. initData reads the CatalogEntity extra and, only for a positive catalog id, builds
 * the lists, the adapter and the action object, then sends the first request. requestData is
 * shared by the first load, refresh and load-more, and the page counter on mIStudyAction decides
 * whether a reply replaces the lists or is appended to them. Tapping a sub-catalog opens this same
 * activity again for that catalog, so the levels can nest to any depth; tapping a course opens
 * StudyIntroActivity.
 */
package com.weldano.sunmobile.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.study.StudyActionImpl;
import com.weldano.sunmobile.model.api.StudyCatalogListApiResponse;
import com.weldano.sunmobile.model.app.study.CatalogEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.study.adapter.StudyCourseListAdapter;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:课程目录列表
 */
public class StudyCatalogListActivity extends BaseActivityWithTopList{
    private StudyActionImpl mIStudyAction; //Action
    private List<CatalogEntity> mCatalogEntityList; //目录List
    private List<CourseEntity> mCourseEntityList; //课程List
    private StudyCourseListAdapter mAdapter; //适配器
    /**
     * Read from the intent in initData; its catalog id is sent with every request.
     */
    private CatalogEntity mCatalogEntity; //传值--目录Entity

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Parent screens pass the catalog name as the title; when it is absent or empty, the
        // generic catalog title resource is shown instead.
        String title = getIntent().getStringExtra(AppConstants.ACTIVITY_TITLE);
        if (StrUtil.isEmpty(title)) {
            setTopBarTitle(R.string.study_open_catalog);
        } else {
            setTopBarTitle(title);
        }
    }

    @Override
    public void initData() {
        mCatalogEntity = (CatalogEntity) getIntent().getSerializableExtra(AppConstants.INTENT_STUDY_CATALOGID);

        // With no catalog extra, or with a catalog id of 0 or less, nothing is set up and no
        // request is made; mIStudyAction then stays null, which onRefresh and onLoadMore check
        // for.
        if (mCatalogEntity == null) {
            return;
        }

        if (mCatalogEntity.getCatalogId() > 0) {
            mCatalogEntityList = new ArrayList<>();
            mCourseEntityList = new ArrayList<>();
            // The adapter holds these two list objects, so later requests fill them in place and
            // only call notifyDataSetChanged.
            mAdapter = new StudyCourseListAdapter(this, mCourseEntityList, mCatalogEntityList);
            setAdapter(mAdapter);
            mIStudyAction = new StudyActionImpl(this);

            requestData();
        }
    }

    /**
     * 调用接口请求数据
     */
    private void requestData() {
        mIStudyAction.getCourseListForCatalog(AppConstants.selectProjectEntity.getId(), mCatalogEntity.getCatalogId(), new IActionCallbackListener<StudyCatalogListApiResponse>() {
            @Override
            public void onSuccess(StudyCatalogListApiResponse studyApiResponse, Object... obj) {
                refreshComplete();

                // Page 1 replaces everything, and sub-catalogs are only taken from page 1. Later
                // pages only append courses, so the catalog rows above them stay as they were.
                if (mIStudyAction.page == 1) {
                    mCatalogEntityList.clear();
                    mCourseEntityList.clear();

                    mCatalogEntityList.addAll(studyApiResponse.getCatalogList());
                }
                mCourseEntityList.addAll(studyApiResponse.getCourseList());

                if (mCatalogEntityList.size() > 0 || mCourseEntityList.size() > 0) {
                    showContent();
                } else {
                    showLoading();
                }
                mAdapter.notifyDataSetChanged();

                // Load-more stays open while the current page brings courses.
                loadMoreFinish(studyApiResponse.getCourseList().size() > 0);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again instead of skipping it.
                if (mIStudyAction.page > 1) {
                    mIStudyAction.page--;
                }
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void onRefresh() {
        // Guards screens where initData returned early: the pull indicator is stopped and no
        // request is sent.
        if (mIStudyAction == null) {
            refreshComplete();
            return;
        }
        mIStudyAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        if (mIStudyAction == null) {
            refreshComplete();
            return;
        }
        mIStudyAction.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are catalogs first, then courses, so the course index is the position minus the
        // catalog count. With 3 catalogs, position 4 gives course index 1.
        int newPosition = position - mAdapter.getCatalogSize();
        //条目跳转
        Intent intent;
        if (mAdapter.isHasCatalog() && position < mAdapter.getCatalogSize()) { //目录
            // A sub-catalog reopens this activity, passing the entity and its name as the new
            // title.
            intent = new Intent(StudyCatalogListActivity.this, StudyCatalogListActivity.class);
            CatalogEntity entity = mCatalogEntityList.get(position);
            intent.putExtra(AppConstants.INTENT_STUDY_CATALOGID, entity);
            intent.putExtra(AppConstants.ACTIVITY_TITLE, entity.getCatalogName());
            startActivity(intent);
        } else {        //课程
            intent = new Intent(this, StudyIntroActivity.class);
            intent.putExtra("Course", mCourseEntityList.get(newPosition));
            startActivity(intent);
        }
    }

}
