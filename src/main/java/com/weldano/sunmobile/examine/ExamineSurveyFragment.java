/*
 * Lists survey questionnaires with pull-to-refresh and load-more. requestData copies the
 * fragment's page into ExamineActionImpl.page and fetches that page. It replaces the list when
 * page is 1 and appends otherwise; on failure it steps page back. Tapping a row opens the survey
 * by its id via ViewUtils.intentJumpSurvey. An ExamineUpdateData event whose status equals
 * API_SURVEY_STATE reloads from page 1. The event-bus subscription is registered in initData and
 * removed in onDestroyView.
 */
package com.weldano.sunmobile.examine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.examine.ExamineActionImpl;
import com.weldano.sunmobile.examine.adapter.ExamineSurveyAdapter;
import com.weldano.sunmobile.model.api.ExamineSurveyListApiResponse;
import com.weldano.sunmobile.model.app.examine.ExamineSurveyEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.eventbus.ExamineUpdateData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 调研问卷列表, 点击打开问卷答题 (已提交的只看结果)
 */
public class ExamineSurveyFragment extends BaseFragmentWithList {
    private List<ExamineSurveyEntity> mSurveyList;
    private ExamineSurveyAdapter mAdapter;
    private ExamineActionImpl mActionImpl;
    /**
     * 1-based current page, owned here and copied into the action before every request.
     */
    private int page = 1;

    public static ExamineSurveyFragment newInstance(String courseType) {
        ExamineSurveyFragment fragment = new ExamineSurveyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.INTENT_STUDY_COURSETYPE, courseType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        mActionImpl = new ExamineActionImpl(getContext());
        mSurveyList = new ArrayList<>();
        mAdapter = new ExamineSurveyAdapter(getContext(), mSurveyList);
        setAdapter(mAdapter);
        // The adapter is set before the first request, so the first response has a list to fill.
        requestData();
        registerEventBus();
    }

    private void requestData() {
        mActionImpl.page = page;
        mActionImpl.getSurveyList(new IApiCallbackListener<ExamineSurveyListApiResponse>() {
            @Override
            public void onSuccess(ExamineSurveyListApiResponse apiResponse) {
                // Ends the refresh or load indicator whatever the response code.
                refreshComplete();
                // A non-zero code leaves both the rows and page as they are.
                if (apiResponse.getCode() == 0) {
                    // Page 1 means a refresh, so old rows are dropped; later pages append.
                    if (page == 1) {
                        mSurveyList.clear();
                    }
                    if (apiResponse.getQnList() != null) {
                        mSurveyList.addAll(apiResponse.getQnList());
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Example: load-more moves page from 2 to 3. If that fails, page returns to 2, so
                // the next load-more asks for 3 again. Page 1 never drops to 0.
                if (page > 1) {
                    page--;
                }
                refreshComplete();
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
        // Ignores positions beyond the loaded rows.
        if (position < mSurveyList.size()) {
            ViewUtils.intentJumpSurvey(getContext(), mSurveyList.get(position).getQnId(), position);
        }
    }

    /**
     * 问卷提交后重新加载, 使其状态变为已提交
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDataEventMain(ExamineUpdateData event) {
        if (ApiConstants.API_SURVEY_STATE.equals(event.getStatus())) {
            // The reload starts over, so afterwards only the first page is shown.
            page = 1;
            requestData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered with the view so events stop arriving once the list is gone.
        unregisterEventBus();
    }
}
