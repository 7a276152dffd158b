/*
 * Lists the assessment tasks of the currently selected project, page by page. requestData loads
 * the page held in page through ExamineActionImpl. It replaces the list on page 1 and appends on
 * later pages, then refreshes the adapter, which shares mTestEntityList. Pull-to-refresh and
 * ProjectMsgEvent events reset to page 1, load-more advances the page, and tapping a row opens
 * ExamineTestDetailActivity with that row's module id.
 */
package com.weldano.sunmobile.examine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.examine.ExamineActionImpl;
import com.weldano.sunmobile.examine.adapter.ExamineTestAdapter;
import com.weldano.sunmobile.model.api.ExamineTestListApiResponse;
import com.weldano.sunmobile.model.app.examine.ExamineTestEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.ProjectMsgEvent;
import com.weldano.sunmobile.utils.log.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 测评任务列表
 */
public class ExamineTestFragment extends BaseFragmentWithList {
  /**
   * Shared with the adapter, so it is cleared and refilled in place; assigning a new list would
   * leave the adapter showing the old one.
   */
  private List<ExamineTestEntity> mTestEntityList;
  private ExamineTestAdapter mAdapter;
  private ExamineActionImpl mActionImpl;

  /**
   * 1-based page number, copied into mActionImpl before every request.
   */
  private int page = 1;

  public static ExamineTestFragment newInstance(String courseType) {
    ExamineTestFragment fragment = new ExamineTestFragment();
    Bundle bundle = new Bundle();
    bundle.putString(AppConstants.INTENT_STUDY_COURSETYPE, courseType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initData() {
    mActionImpl = new ExamineActionImpl(getContext());
    mTestEntityList = new ArrayList<>();
    mAdapter = new ExamineTestAdapter(getContext(), mTestEntityList);
    setAdapter(mAdapter);
    requestData();

    registerEventBus();
  }

  private void requestData() {
    // Also created here when requestData runs before initData has made one.
    if (mActionImpl == null) {
      mActionImpl = new ExamineActionImpl(getContext());
    }
    mActionImpl.page = page;
    showProgressDialog(R.string.alert_load_ing);
    // The project id comes from the shared AppConstants.selectProjectEntity, which must be set
    // before any load.
    mActionImpl.getExamineTestList(AppConstants.selectProjectEntity.getId(), new IApiCallbackListener<ExamineTestListApiResponse>() {
      @Override
      public void onSuccess(ExamineTestListApiResponse apiResponse) {
        refreshComplete();
        if (apiResponse.getCode() == 0) {
          // 获取列表数据
          List<ExamineTestEntity> testList = apiResponse.getTestList();
          // 第一页需要清空原有列表数据
          if (page == 1) {
            mTestEntityList.clear();
          }
          // 添加数据到集合
          if (testList != null && testList.size() > 0) {
            mTestEntityList.addAll(testList);
          }
          // An empty result calls showLoading, which shows the empty notice.
          if (mTestEntityList.size() > 0) {
            showContent();
          } else {
            showLoading();
          }
          mAdapter.notifyDataSetChanged();
        }
        dismissDialog();
      }

      @Override
      public void onFailure(String errorCode, String errorMessage) {
        // A failed load-more steps the page back so the next attempt retries it: page 2 advanced
        // to 3 and failed returns to 2. A failed first page stays at 1.
        if (page > 1) {
          page--;
        }
        refreshComplete();
        dismissDialog();
      }
    });
  }

  @Override
  public void onWidgetClick(View v) {
  }

  @Override
  public void onRefresh() {
    page = 1;
    requestData();
  }

  @Override
  public void onLoadMore() {
    page++;
    requestData();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions beyond the loaded data are ignored.
    if (position < mTestEntityList.size()) {
      Intent intent = new Intent(getContext(), ExamineTestDetailActivity.class);
      intent.putExtra("moduleId", mTestEntityList.get(position).getModuleId());
      startActivity(intent);
    }
  }

  /**
   * Sticky, so if a ProjectMsgEvent has already been posted, the last one is delivered again when
   * initData registers. That starts a second page-1 load after the one initData has already begun.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onProjectMsgEventMain(ProjectMsgEvent event) {
    MyLog.e(event.getProjectId());
    // A different project shows the empty notice first. Either way the list restarts from page 1.
    if (event.getProjectId() != AppConstants.selectProjectEntity.getId()) {
      showLoading();
    }
    page = 1;
    requestData();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unregisterEventBus();
  }
}
