/*
 * Pages through the user's test history and opens the test detail screen for a tapped entry,
 * passing only its moduleId. Loading, paging and error rollback come from MineListActivity. This
 * class supplies the title, the adapter, the request and the list taken from the reply.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.examine.ExamineTestDetailActivity;
import com.weldano.sunmobile.examine.adapter.ExamineTestAdapter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MineTestHistoryApiResponse;
import com.weldano.sunmobile.model.app.examine.ExamineTestEntity;

import java.util.List;

/**
 * 测试记录: 考过的考试, 点击进入考试详情
 */
public class MineTestHistoryActivity extends MineListActivity<ExamineTestEntity> {

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_test_history);
        // The title is set before super.initData starts the first page request.
        super.initData();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ExamineTestAdapter(this, mList);
    }

    @Override
    protected void request(IApiCallbackListener<ApiResponse> listener) {
        mActionImpl.getTestHistoryList(listener);
    }

    @Override
    protected List<ExamineTestEntity> getList(ApiResponse response) {
        // Any reply that is not a MineTestHistoryApiResponse throws ClassCastException here.
        return ((MineTestHistoryApiResponse) response).getTestList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail screen receives the module id rather than the entity itself.
        if (position < mList.size()) {
            Intent intent = new Intent(this, ExamineTestDetailActivity.class);
            intent.putExtra("moduleId", mList.get(position).getModuleId());
            startActivity(intent);
        }
    }
}
