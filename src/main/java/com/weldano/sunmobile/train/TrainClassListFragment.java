/*
 * Shows training courses matching a search keyword, one page at a time. newInstance stores the
 * keyword in the arguments, and initData reads it and registers with the event bus. The list loads
 * at once only if that keyword is non-empty. Each MainSearchMsgEvent replaces the keyword and
 * reloads from page 1. Paging uses the same counter, rollback and page-1 clearing as
 * TrainClassListActivity, and the bus registration is released in onDestroy.
 */
package com.weldano.sunmobile.train;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.train.TrainActionImpl;
import com.weldano.sunmobile.model.api.TrainClassListApiResponse;
import com.weldano.sunmobile.model.app.train.CourseListEntity;
import com.weldano.sunmobile.train.adapter.TrainClassListAdapter;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.MainSearchMsgEvent;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainClassListFragment extends BaseFragmentWithList {

    /**
     * Used as the request code when opening a course screen.
     */
    public static final int RESULT_STATE_CODE = 401;
    private TrainActionImpl mActionImpl;
    private List<CourseListEntity> mListData;
    private TrainClassListAdapter mAdapter;
    private String searchContent;

    public static TrainClassListFragment newInstance(String searchContent) {
        TrainClassListFragment fragment = new TrainClassListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", searchContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list;
    }

    @Override
    public void initData() {
        // Paired with unregisterEventBus in onDestroy; without it, onUpdateSearch would never
        // receive events.
        registerEventBus();
        // Read without a null check, so the fragment is expected to be created through
        // newInstance.
        searchContent = getArguments().getString("searchContent");
        mActionImpl = new TrainActionImpl(getContext());
        mListData = new ArrayList<>();

        mLoadMoreListView.setDividerHeight(0);
        mLoadMoreListView.setOnItemClickListener(this);
        mAdapter = new TrainClassListAdapter(getContext(), mListData);
        setAdapter(mAdapter);

        // The list is loaded only when an initial keyword is given, else on the first search.
        if (!StrUtil.isEmpty(searchContent)) {
            onRefresh();
        }
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getTrainClassList(searchContent, new IApiCallbackListener<TrainClassListApiResponse>() {

            @Override
            public void onSuccess(TrainClassListApiResponse trainListApiResponse) {
                refreshComplete();
                if (trainListApiResponse.getCode() == 0) {
                    if (mActionImpl.page == 1) {
                        mListData.clear();
                    }

                    List<CourseListEntity> courseList = trainListApiResponse.getCourseList();

                    if (courseList != null && courseList.size() > 0) {
                        mListData.addAll(courseList);
                    }
                    // Unlike the activity, this refreshes the list without switching between
                    // content and loading views.
                    notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Restores the page number after a failed load-more so the same page is requested
                // next time; page 1 is left as is.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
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
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page++;
        requestData();
    }


    /**
     * Delivered on the main thread so the handler can touch the list. Each new keyword restarts
     * paging from page 1, which also clears the old results on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent eventMsg) {
        searchContent = eventMsg.getSearchContent();
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks at positions at or past the number of loaded courses are ignored.
        if (position < mListData.size()) {
            CourseListEntity courseListEntity = mListData.get(position);
            Class<? extends Activity> clazz;
            if ("ENROLLED".equals(courseListEntity.getEnrollStatus())) {
                clazz = TrainClassDetailActivity.class;
            } else {
                clazz = TrainClassIntroActivity.class;
            }
            Intent intent = new Intent(getContext(), clazz);
            intent.putExtra(AppConstants.ACTIVITY_ID, courseListEntity.getCourseId());
            intent.putExtra("position", position);
            // Uses the fragment's startActivityForResult, so any result comes back to the fragment
            // rather than only to its host activity.
            startActivityForResult(intent, RESULT_STATE_CODE);
        }
    }
}
