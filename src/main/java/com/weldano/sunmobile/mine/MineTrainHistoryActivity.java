/*
 * Pages through training classes returned by the train history request, using the shared list
 * base. A tap chooses the target screen from the entry's enroll status, and both targets get the
 * course id under ACTIVITY_ID plus the list position.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MineTrainHistoryApiResponse;
import com.weldano.sunmobile.model.app.train.CourseListEntity;
import com.weldano.sunmobile.train.TrainClassDetailActivity;
import com.weldano.sunmobile.train.TrainClassIntroActivity;
import com.weldano.sunmobile.train.adapter.TrainClassListAdapter;
import com.weldano.sunmobile.utils.AppConstants;

import java.util.List;

/**
 * 实战记录: 报名过的培训班, 已报名进入班级详情, 其他进入简介
 */
public class MineTrainHistoryActivity extends MineListActivity<CourseListEntity> {

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_train_history);
        super.initData();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new TrainClassListAdapter(this, mList);
    }

    @Override
    protected void request(IApiCallbackListener<ApiResponse> listener) {
        mActionImpl.getTrainHistoryList(listener);
    }

    @Override
    protected List<CourseListEntity> getList(ApiResponse response) {
        // Any reply that is not a MineTrainHistoryApiResponse throws ClassCastException here.
        return ((MineTrainHistoryApiResponse) response).getCourseList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < mList.size()) {
            CourseListEntity entity = mList.get(position);
            // Example: status ENROLLED opens the class detail, while any other value, including
            // null, opens the intro, because equals is called on the constant.
            Intent intent = new Intent(this, "ENROLLED".equals(entity.getEnrollStatus())
                    ? TrainClassDetailActivity.class : TrainClassIntroActivity.class);
            intent.putExtra(AppConstants.ACTIVITY_ID, entity.getCourseId());
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }
}
