/*
 * Lists the groups returned by getDiscoverList for the current search term, one page at a time.
 * The page number lives on the GroupActionImpl instance. onRefresh resets it to 1, onLoadMore
 * raises it, and onFailure takes a raise back. A successful page-1 response replaces the list, and
 * later pages are appended to it. The term starts from the fragment arguments. A
 * MainSearchMsgEvent replaces the term and reloads from page 1. Tapping a row opens
 * GroupInfoActivity for that row's group id.
 */
package com.weldano.sunmobile.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.group.GroupActionImpl;
import com.weldano.sunmobile.group.adapter.GroupDiscoverAdapter;
import com.weldano.sunmobile.model.api.GroupDiscoverApiResponse;
import com.weldano.sunmobile.model.app.group.GroupListEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.MainSearchMsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现群组: 按搜索词列出我还没加入的群, 可申请加入
 */
public class GroupDiscoverSearchFragment extends BaseFragmentWithList {

    /**
     * Sent with every request; onUpdateSearch replaces it.
     */
    private String searchContent;
    private GroupActionImpl mActionImpl;
    /**
     * The adapter is given this same list object, which is only cleared and appended to, so
     * notifyDataSetChanged is enough to show changes.
     */
    private List<GroupListEntity> mGroupList;
    private GroupDiscoverAdapter mAdapter;

    public static GroupDiscoverSearchFragment newInstance(String searchContent) {
        GroupDiscoverSearchFragment fragment = new GroupDiscoverSearchFragment();
        Bundle bundle = new Bundle();
        // initData reads the term back under this same key; an empty string is passed through as
        // is.
        bundle.putString("searchContent", searchContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        registerEventBus();
        // Arguments are set only by newInstance, so the fragment must be created through it.
        searchContent = getArguments().getString("searchContent");
        mGroupList = new ArrayList<>();
        mActionImpl = new GroupActionImpl(getContext());
        mAdapter = new GroupDiscoverAdapter(getActivity().getWindow(), mGroupList, mActionImpl);
        setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        mActionImpl.getDiscoverList(searchContent, new IApiCallbackListener<GroupDiscoverApiResponse>() {
            @Override
            public void onSuccess(GroupDiscoverApiResponse response) {
                // Called before the code check, so the loading indicator stops even when the
                // server reports an error.
                refreshComplete();
                // Only code 0 touches the list; any other code leaves the rows and the page
                // counter as they are.
                if (response.getCode() == 0) {
                    // Old rows are dropped only once page 1 has arrived, so they stay visible
                    // while a refresh loads.
                    if (mActionImpl.page == 1) {
                        mGroupList.clear();
                    }
                    // A null list still reaches notifyDataSetChanged, so a refresh with no results
                    // shows an empty list.
                    if (response.getGroupList() != null) {
                        mGroupList.addAll(response.getGroupList());
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Undoes the increment made in onLoadMore. For example, if page 3 fails the
                // counter goes back to 2, and the next load-more asks for 3 again.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Must be set before the request, because onSuccess clears the list only when it sees page
        // 1.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; onFailure lowers it again if the request fails.
        mActionImpl.page++;
        requestData();
    }

    /**
     * 群资料 (不带角色, 即以非成员身份查看)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), GroupInfoActivity.class);
        intent.putExtra(AppConstants.ACTIVITY_ID, mGroupList.get(position).getGroupId());
        startActivity(intent);
    }

    /**
     * Runs on the main thread, so the list and adapter are only changed from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event) {
        searchContent = event.getSearchContent();
        onRefresh();
    }
}
