/*
 * Shows the top-level catalogs of the selected project in a pull-to-refresh grid and opens
 * StudyCatalogListActivity for a tapped catalog. initData builds the list, adapter and action
 * object and makes the first request. A project change event sent over EventBus reloads the grid
 * afterwards. Every request asks for catalog id 0 and reads only the catalog list from the reply.
 */
package com.weldano.sunmobile.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseFragmentWithGrid;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.study.StudyActionImpl;
import com.weldano.sunmobile.model.api.StudyCatalogListApiResponse;
import com.weldano.sunmobile.model.app.study.CatalogEntity;
import com.weldano.sunmobile.study.adapter.StudyCatalogAdapter;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.ProjectMsgEvent;
import com.weldano.sunmobile.utils.log.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:课程目录列表
 */
public class StudyCatalogListFragment extends BaseFragmentWithGrid{
    private StudyActionImpl mIStudyAction; //Action
    private List<CatalogEntity> mCatalogEntityList; //List
    private StudyCatalogAdapter mAdapter; //适配器

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_grid;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Events are sticky, so registering also delivers the last ProjectMsgEvent; that first one
        // is skipped, as initData makes the first request.
        registerEventBus();
        // Load-more starts closed here, and no code in this class reopens it.
        loadMoreFinish(false);
    }
    @Override
    public void initData() {
        mCatalogEntityList = new ArrayList<>();
        mAdapter = new StudyCatalogAdapter(getContext(), mCatalogEntityList);
        setAdapter(mAdapter);
        mIStudyAction = new StudyActionImpl(getContext());

        requestData();
    }

    /**
     * 调用接口请求数据
     */
    private void requestData() {
        // Catalog id 0 asks for the project's top level; the project id is read from the shared
        // selected project each time, so a reload after a project change uses the new one.
        mIStudyAction.getCourseListForCatalog(AppConstants.selectProjectEntity.getId(), 0, new IActionCallbackListener<StudyCatalogListApiResponse>() {
            @Override
            public void onSuccess(StudyCatalogListApiResponse studyApiResponse, Object... obj) {
                // Page 1 clears the grid first; any other page appends its catalogs to what is
                // already shown.
                if (mIStudyAction.page == 1) {
                    mCatalogEntityList.clear();
                }
                mCatalogEntityList.addAll(studyApiResponse.getCatalogList());

                if (mCatalogEntityList.size() > 0) {
                    showContent();
                } else {
                    // When no catalogs are shown, showLoading is called instead of showContent.
                    showLoading();
                }

                mAdapter.notifyDataSetChanged();
                refreshComplete();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProjectMsgEventMain(ProjectMsgEvent msgEvent){
        MyLog.e(msgEvent.getProjectId());
        // mIStudyAction is created in initData, so this null check tells a sticky delivery during
        // registration apart from a real project change.
        if (mIStudyAction == null) {
            return; // initData has not run yet; it requests the data itself
        }
        requestData();
    }

    @Override
    public void onRefresh() {
        mIStudyAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mIStudyAction.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //条目跳转
        if (position < mCatalogEntityList.size()) { //下层级课程List
            Intent intent = new Intent(getContext(), StudyCatalogListActivity.class);
            CatalogEntity entity = mCatalogEntityList.get(position);
            intent.putExtra(AppConstants.INTENT_STUDY_CATALOGID, entity);
            intent.putExtra(AppConstants.ACTIVITY_TITLE, entity.getCatalogName());
            startActivity(intent);
        }
    }
}
