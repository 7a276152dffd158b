/*
 * Shows the messages of one group, named by the "messageGroup" intent extra sent from
 * PushMessageCenterActivity. The group string picks the top-bar title and is sent with every
 * fetch. Each refresh replaces the whole list, and load-more only ends the refresh. Tapping a row
 * does nothing.
 */
package com.weldano.sunmobile.push;

import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.push.PushActionImpl;
import com.weldano.sunmobile.model.api.PushMessageGroupApiResponse;
import com.weldano.sunmobile.model.app.push.PushMessageGroupEntity;
import com.weldano.sunmobile.push.adapter.PushMessageDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class PushMessageDetailActivity extends BaseActivityWithTopList {

    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than reassigned.
     */
    private List<PushMessageGroupEntity> mMessageGroupMap;

    private PushActionImpl mActionImpl;

    private PushMessageDetailAdapter mAdapter;

    /**
     * Group key from the intent, used for both the title and each request.
     */
    private String mMessageType;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initData() {
        mMessageType = getIntent().getStringExtra("messageGroup");
        setTopTitle(mMessageType);

        mActionImpl = new PushActionImpl(this);
        mMessageGroupMap = new ArrayList<>();
        mAdapter = new PushMessageDetailAdapter(this,mMessageGroupMap);
        setAdapter(mAdapter);
        requestData();
    }

    /**
     * Picks a title resource by matching the group string against the PushMessageHandler type
     * constants. Only the six listed groups get a title.
     */
    public void setTopTitle(String messageGroup){
        int title;
        switch (messageGroup){
            case PushMessageHandler.PUSH_TYPE_ANNOUNCE:  /*公告*/
                title = R.string.push_announce_title;
                break;
            case PushMessageHandler.PUSH_TYPE_CIRCLE:  /*圈子*/
                title = R.string.push_circle_title;
                break;
            case PushMessageHandler.PUSH_TYPE_STUDY:  /*视频学习*/
                title = R.string.push_study_title;
                break;
            case PushMessageHandler.PUSH_TYPE_SURVEY: /*调研*/
                title = R.string.push_survey_title;
                break;
            case PushMessageHandler.PUSH_TYPE_MALL: /*商城*/
                title = R.string.push_mall_title;
                break;
            case PushMessageHandler.PUSH_TYPE_TEST: /*考试测试*/
                title = R.string.push_test_title;
                break;
            // An unknown group returns without touching the title, while requestData still sends
            // the same string.
            default:
                return;
        }

        setTopBarTitle(title);
    }

    private void requestData() {

        mActionImpl.getPushGroupList(mMessageType, new IApiCallbackListener<PushMessageGroupApiResponse>() {
            @Override
            public void onSuccess(PushMessageGroupApiResponse response) {
                refreshComplete();
                // Code 0 replaces the rows, even with an empty list. Non-zero codes and failures
                // keep the rows already shown.
                if(response.getCode() == 0){
                    mMessageGroupMap.clear();
                    List<PushMessageGroupEntity> messageList = response.getMessageGroupList();

                    if(messageList != null && messageList.size() > 0){
                        mMessageGroupMap.addAll(messageList);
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

    }
}
