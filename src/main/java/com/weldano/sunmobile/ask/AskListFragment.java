/*
 * Shows one kind of question list, chosen by the "type" argument, and keeps it in step with
 * paging, search changes and save/delete events. initData builds the list and adapter, registers
 * for events and asks for page one. refresh, load-more and the search event all go through
 * requestData, which picks the request for the type. One shared callback fills or appends to
 * mKnowQuestionList. The page number lives on mAskAction, so this fragment and the callback share
 * that state.
 */
package com.weldano.sunmobile.ask;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.ask.adapter.AskListAdapter;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.ask.AskActionImpl;
import com.weldano.sunmobile.model.api.AskQuestionListApiResponse;
import com.weldano.sunmobile.model.app.ask.KnowQuestionEntity;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.eventbus.AskDelMsgEvent;
import com.weldano.sunmobile.utils.eventbus.AskSaveMsgEvent;
import com.weldano.sunmobile.utils.eventbus.MainSearchMsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 知道的列表
 */
public class AskListFragment extends BaseFragmentWithList {

    /**
     * Backing list owned by this fragment and handed to the adapter, so changing it in place and
     * calling notifyDataSetChanged is how the view updates.
     */
    private List<KnowQuestionEntity> mKnowQuestionList;
    private AskListAdapter mAskListAdapter;
    private AskActionImpl mAskAction;
    private String type;
    /** 点击搜索返回的参数 */
    private String searchContent;

    /**
     * Builds a fragment with only a type; requestData reads "type" back from these arguments, so
     * it must be one of the strings checked there.
     */
    public static AskListFragment newInstance(String Type) {
        AskListFragment fragment = new AskListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", Type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used for the search type: the content given here is read once by requestData when no newer
     * search text has arrived.
     */
    public static AskListFragment newInstance(String Type,String content){
        AskListFragment fragment = new AskListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", Type);
        bundle.putString("searchContent",content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public void initData() {
        // Registration comes after mAskAction and the list exist, so a handler running during
        // registration finds them set.
        type = getArguments().getString("type");
        mKnowQuestionList = new ArrayList<>();
        mAskListAdapter = new AskListAdapter(getContext(), mKnowQuestionList);
        mAskListAdapter.setType(type);
        setAdapter(mAskListAdapter);
        mAskAction = new AskActionImpl(getContext());
        registerEventBus();
        requestData();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * 获取知道列表
     */
    private void requestData() {

        if ("ALL".equals(type)) {
            // 全部列表请求接口
            mAskAction.getKnowQuestionListForAll(mActionCallbackListener);
        } else if ("MYPROVIDE".equals(type)) {
            // 我发布的请求的列表
            mAskAction.getKnowQuestionListForMyProvide(mActionCallbackListener);
        } else if ("MYANSWER".equals(type)) {
            // 我回答的请求列表
            mAskAction.getKnowQuestionListForMyAnswer(mActionCallbackListener);
        } else if ("SOLVED".equals(type)) {
            // 已解答的
            mAskAction.getKnowQuestionListForSolved(mActionCallbackListener);
        } else if ("PENDING".equals(type)) {
            // 待解答
            mAskAction.getKnowQuestionListForPending(mActionCallbackListener);
        } else if ("ASK_TYPE_SEARCH".equals(type)) {
            // 搜索的内容
            if (searchContent == null) {
                // Arguments are only the fallback: once onUpdateSearch has set searchContent, the
                // newer text is kept for refresh and load-more.
                searchContent = getArguments().getString("searchContent");
            }
            mAskAction.getKnowQuestionListForSearch(searchContent, mActionCallbackListener);
        }else if("FAQ".equals(type)){
            // 常见问题
            mAskAction.getFAQList(mActionCallbackListener);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the list size can come from rows outside the data, so they are
        // ignored rather than read out of range.
        if (position < mKnowQuestionList.size()) {
            KnowQuestionEntity knowQuestion = mKnowQuestionList.get(position);
            IntentJumpUtil.jumpAskInfoIntent(getContext(), knowQuestion);
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 makes onSuccess clear the list before adding, so a refresh replaces rather than
        // appends.
        mAskAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; if it fails, onFailure steps it back, e.g. page 2
        // becomes 3 and returns to 2.
        mAskAction.page++;
        requestData();
    }

    /**修改了搜索内容*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event){
        // Stores the new text before refreshing so requestData sends it instead of the argument
        // value.
        searchContent = event.getSearchContent();
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy so the bus stops calling handlers that touch this fragment's
        // list.
        unregisterEventBus();
    }

    /**保存成功 刷新列表*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAskSaveMsgEventMain(AskSaveMsgEvent event) {
        // Sticky, so the last sticky save event of this type is also delivered at registration and
        // refreshes the list from page 1.
        onRefresh();
    }

    /**友答删除*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAskSaveMsgEventMain(AskDelMsgEvent event) {
        // Removes at most one entry with the deleted id; the break ends the loop right after the
        // removal, so the for-each never goes on iterating the changed list.
        if(mKnowQuestionList != null){
            for(KnowQuestionEntity e : mKnowQuestionList){
                if(e.getKnowQuestionId() == event.getAskId()){
                    mKnowQuestionList.remove(e);
                    mAskListAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Shared by every request type; it reads mAskAction.page at reply time to decide between
     * replacing and appending.
     */
    private IActionCallbackListener<AskQuestionListApiResponse> mActionCallbackListener = new IActionCallbackListener<AskQuestionListApiResponse>() {
        @Override
        public void onSuccess(AskQuestionListApiResponse o, Object... params) {
            if (mAskAction.page == 1) {
                mKnowQuestionList.clear();
            }
            mKnowQuestionList.addAll(o.getKnowQuestionList());
            // An empty result shows the empty notice instead of the content view.
            if(mKnowQuestionList.size() > 0)
                showContent();
            else
                showLoading();
            mAskListAdapter.notifyDataSetChanged();
            refreshComplete();
        }

        @Override
        public void onFailure(String code, String message) {
            // On failure the list is left as it was, a raised page is stepped back and the refresh indicator ends.
            if (mAskAction.page > 1) {
                mAskAction.page--;
            }
            refreshComplete();
        }
    };
}
