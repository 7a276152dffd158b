/*
 * Shows a paged list of the user's schoolmate comments and opens the detail screen for a tapped
 * one. initData wires the adapter to the shared mCommentList and requests data at once. onRefresh
 * sets mIActionImpl.page to 1 and onLoadMore increments it; both then call requestData. Its
 * callback clears the list on page 1, appends new items, and moves the page back when a later page
 * fails or comes back empty.
 */
package com.weldano.sunmobile.schoolmate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.schoolmate.ISchoolmateActionImpl;
import com.weldano.sunmobile.model.api.SchoolmateCommentApiResponse;
import com.weldano.sunmobile.model.app.schoolmate.SchoolmateCommentEntity;
import com.weldano.sunmobile.schoolmate.adapter.SchoolmateCommentAdapter;
import com.weldano.sunmobile.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class SchoolmateCommentActivity extends BaseActivityWithTopList
{
    /**
     * Its public page field is the paging state that each branch of requestData reads and adjusts.
     */
    private ISchoolmateActionImpl mIActionImpl;

    /**
     * The adapter is given this same list, so rows change only through this field followed by
     * notifyDataSetChanged.
     */
    private List<SchoolmateCommentEntity> mCommentList;
    private SchoolmateCommentAdapter mAdapter;

    @Override
    protected int getTopBarId()
    {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData()
    {
        setTopBarTitle(R.string.schoolmate_comment_title);

        mCommentList = new ArrayList<SchoolmateCommentEntity>();

        mIActionImpl = new ISchoolmateActionImpl(this.getApplicationContext());
        mAdapter = new SchoolmateCommentAdapter(this, mCommentList);

        mLoadMoreListView.setDividerHeight(0);
        mLoadMoreListView.setAdapter(mAdapter);
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent(SchoolmateCommentActivity.this.getApplicationContext(), SchoolmateDetailActivity.class);
                // The position indexes mCommentList directly, so the adapter's rows must match
                // this list one to one; the tapped comment's share id goes to the detail screen.
                intent.putExtra(AppConstants.ACTIVITY_ID, mCommentList.get(position).getShareEntity().getShareId());
                startActivity(intent);
            }
        });

        requestData();
    }

    /**
     * Clicks on the list are handled by the listener set in initData, so this override stays
     * empty.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }

    @Override
    public void onWidgetClick(View v)
    {
    }

    @Override
    public void onRefresh()
    {
        mIActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore()
    {
        // The page counter moves forward before the request; a failed or empty load moves it back.
        mIActionImpl.page++;
        requestData();
    }

    /**
     * 请求列表数据
     */
    private void requestData()
    {
        showProgressDialog(R.string.alert_load_ing);
        mIActionImpl.getSelfCommentList(new IApiCallbackListener<SchoolmateCommentApiResponse>()
        {
            @Override
            public void onSuccess(SchoolmateCommentApiResponse response)
            {
                // The pull indicator is ended first in both callbacks, whether or not data came
                // back.
                refreshComplete();
                // Only code 0 counts as success; any other code leaves the list unchanged.
                if (response.getCode() == 0)
                {
                    if (mIActionImpl.page == 1)
                    {
                        // Page 1 clears the old rows before adding, so a refresh replaces the list
                        // instead of appending to it.
                        mCommentList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    List<SchoolmateCommentEntity> list = response.getCommentList();
                    if (list != null && list.size() > 0)
                    {
                        mCommentList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        showContent();
                        mLoadMoreListView.setDividerHeight(0);
                    }
                    else if (mIActionImpl.page > 1)
                    {
                        mIActionImpl.page--;
                    }
                }
                else if (mIActionImpl.page > 1)
                {
                    mIActionImpl.page--;
                }

                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage)
            {
                // Page 1 is never lowered, so the counter stays at 1 or above after a failure.
                if (mIActionImpl.page > 1)
                {
                    mIActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }
}
