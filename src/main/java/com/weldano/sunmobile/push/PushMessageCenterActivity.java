/*
 * Lists pushed messages in a pull-to-refresh list and opens the detail screen for the tapped
 * message's group. initData clears the unread-message flag, binds an adapter to a list this
 * activity owns, and fetches. Each refresh refetches the whole list, while load-more just ends the
 * refresh because there is no paging.
 */
package com.weldano.sunmobile.push;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.push.PushActionImpl;
import com.weldano.sunmobile.model.api.PushMessageApiResponse;
import com.weldano.sunmobile.model.app.push.PushMessageEntity;
import com.weldano.sunmobile.okhttp.OkHttpUtils;
import com.weldano.sunmobile.push.adapter.PushMessageCenterAdapter;

import java.util.ArrayList;
import java.util.List;

public class PushMessageCenterActivity extends BaseActivityWithTopList{

    private PushActionImpl mActionImpl;

    /**
     * The adapter holds this same list instance, so the list is only cleared and refilled in
     * place. Assigning a new list would leave the adapter showing stale rows.
     */
    private List<PushMessageEntity> mMessageEntityList;

    private PushMessageCenterAdapter mAdapter;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initData() {
        // Opening the center marks pushed messages as seen, so PushUtils.isHasMessage reads false
        // afterwards.
        PushUtils.saveHasMessage(OkHttpUtils.getContext(),false);

        setTopBarTitle(R.string.push_center_title);

        mActionImpl = new PushActionImpl(this);

        mMessageEntityList = new ArrayList<>();

        mAdapter = new PushMessageCenterAdapter(this, mMessageEntityList);

        setAdapter(mAdapter);

        requestData();

    }

    private void requestData() {

        mActionImpl.getPushList(new IApiCallbackListener<PushMessageApiResponse>() {
            @Override
            public void onSuccess(PushMessageApiResponse response) {

                refreshComplete();

                // Only code 0 replaces the contents. Any other code, like onFailure, keeps the
                // previous rows.
                if(response.getCode() == 0){

                    mMessageEntityList.clear();

                    List<PushMessageEntity> messageList = response.getMessageList();

                    if(messageList != null && messageList.size() > 0){
                        mMessageEntityList.addAll(messageList);
                    }

                    notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

                refreshComplete();

            }
        });
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMore() {
        refreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent =new Intent(getApplicationContext(),PushMessageDetailActivity.class);
        // Passes the tapped message's group under the "messageGroup" extra.
        // PushMessageDetailActivity reads that extra to pick its title and to fetch its list.
        intent.putExtra("messageGroup",mMessageEntityList.get(position).getMessageGroup());
        startActivity(intent);
    }
}
