/*
 * Lists a course's training schedule in a vertical RecyclerView. Data arrives through
 * setTrainScheduleList, which may run before or after the view exists. It stores the list,
 * enrolment total and course id, and rebuilds the adapter only when mView is set. initData
 * rebuilds it from the stored values once the view is ready.
 */
package com.weldano.sunmobile.train;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseFragment;
import com.weldano.sunmobile.model.app.train.TrainingListEntity;
import com.weldano.sunmobile.train.adapter.TrainScheduleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 培训课程安排 <br>
 */
public class TrainScheduleFragment extends BaseFragment {

    @Bind(R.id.recyclerview)
    RecyclerView loadMoreListView;
    private List<TrainingListEntity> mTrainList; //课程
    private TrainScheduleAdapter mTrainScheduleAdapter;

    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.study_frag_infores1;
    }

    /**
     * Held between setTrainScheduleList and updateListView and passed to each new adapter; both
     * stay 0 until the first call.
     */
    private int enrollTotal;
    private int courseId;

    @Override
    public void initWidget() {
        showContent();
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        loadMoreListView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initData() {
        if (mView != null) {
            updateListView();
        }
    }

    @Override
    public void onWidgetClick(View v) {

    }

    private void updateListView() {
        if (mTrainList == null) {
            mTrainList = new ArrayList<TrainingListEntity>();
        }
        // A new adapter is built on each update instead of notifying the old one, so every update
        // fully replaces what the list shows.
        mTrainScheduleAdapter = new TrainScheduleAdapter(getActivity(), mTrainList,enrollTotal,courseId);
        loadMoreListView.setAdapter(mTrainScheduleAdapter);
    }

    public void setTrainScheduleList(List<TrainingListEntity> trainSchedules, int enrollTotal, int courseId) {
        // A null list becomes an empty one, so the adapter is never given null.
        this.mTrainList = trainSchedules == null ? new ArrayList<TrainingListEntity>() : trainSchedules;
        this.enrollTotal = enrollTotal;
        this.courseId = courseId;
        if (mView != null) {
            updateListView();
        }
    }

}
