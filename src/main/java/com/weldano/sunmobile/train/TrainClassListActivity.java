/*
 * Shows a paged list of all training courses and keeps each row's enroll status current.
 * mActionImpl.page is the shared page counter: onRefresh sets it to 1 and onLoadMore increments
 * it. requestData clears the list when the page is 1 and rolls the counter back on failure. Item
 * clicks open the detail or intro screen with the row position. onActivityResult writes the
 * returned status into that row.
 */
package com.weldano.sunmobile.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.train.TrainActionImpl;
import com.weldano.sunmobile.main.SearchModuleActivity;
import com.weldano.sunmobile.model.api.TrainClassListApiResponse;
import com.weldano.sunmobile.model.app.train.CourseListEntity;
import com.weldano.sunmobile.train.adapter.TrainClassListAdapter;
import com.weldano.sunmobile.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class TrainClassListActivity extends BaseActivityWithTopList {

    /**
     * Serves both as the request code in onItemClick and as the result code
     * TrainClassIntroActivity sets after enrolling.
     */
    public static final int RESULT_STATE_CODE = 401;
    private TrainActionImpl mActionImpl;
    private List<CourseListEntity> mListData;
    private TrainClassListAdapter mAdapter;

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {

            @Override
            public void onTopClickListener() {
                // Opens the shared search screen with search type 3.
                startActivity(new Intent(TrainClassListActivity.this, SearchModuleActivity.class).putExtra("INTENT_SEARCH_TYPE", 3));
            }
        };
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initData() {
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.train_list_title);

        setTopRight1Img(R.drawable.main_search_gray, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);

        mActionImpl = new TrainActionImpl(getApplicationContext());
        mListData = new ArrayList<>();

        mLoadMoreListView.setDividerHeight(0);
        mAdapter = new TrainClassListAdapter(this, mListData);
        mLoadMoreListView.setAdapter(mAdapter);

        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        // An empty keyword requests the unfiltered list; the page number comes from
        // mActionImpl.page.
        mActionImpl.getTrainClassList("", new IApiCallbackListener<TrainClassListApiResponse>() {

            @Override
            public void onSuccess(TrainClassListApiResponse trainClassListApiResponse) {
                refreshComplete();
                if (trainClassListApiResponse.getCode() == 0) {
                    // Page 1 replaces the rows and later pages append. For example, a refresh
                    // clears the list and loads page 1, then a load-more adds page 2 after it.
                    if (mActionImpl.page == 1) {
                        mListData.clear();
                    }

                    List<CourseListEntity> courseList = trainClassListApiResponse.getCourseList();

                    if (courseList != null && courseList.size() > 0) {
                        mListData.addAll(courseList);
                    }

                    // An empty result calls showLoading rather than showContent.
                    if (mListData.size() > 0) {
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
                // Undoes the increment from onLoadMore so the next attempt asks for the same page.
                // For example, if page 3 fails the counter returns to 2 and the next load-more
                // requests 3 again. Page 1 is never decremented.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the intro screen's result code with data. The position default of -1 and
        // any index past the current list size are both rejected, because the list may have been
        // refreshed meanwhile.
        if (resultCode == RESULT_STATE_CODE && data != null) {
            String enrollStatus = data.getStringExtra("enrollStatus");
            int position = data.getIntExtra("position", -1);
            if (position >= 0 && position < mListData.size()) {
                CourseListEntity courseListEntity = mListData.get(position);
                courseListEntity.setEnrollStatus(enrollStatus);
                mAdapter.notifyDataSetChanged();
            }
        }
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Courses already ENROLLED open the detail screen; every other status, including null,
        // opens the intro screen where the user can enroll.
        CourseListEntity courseListEntity = mListData.get(position);
        Class<? extends Activity> clazz;
        if ("ENROLLED".equals(courseListEntity.getEnrollStatus())) {
            clazz = TrainClassDetailActivity.class;
        } else {
            clazz = TrainClassIntroActivity.class;
        }
        Intent intent = new Intent(getApplicationContext(), clazz);
        intent.putExtra(AppConstants.ACTIVITY_ID, courseListEntity.getCourseId());
        intent.putExtra("position", position);
        // Started for a result so the intro screen's enroll status can come back through
        // onActivityResult.
        startActivityForResult(intent, RESULT_STATE_CODE);
    }
}
