/*
 * Lists relations of one type through MineListFragment, with the type and optional search text
 * read from the arguments that newInstance sets. request uses the plain relation list when the
 * search text is empty and the search variant otherwise. When setSearch(true) is called before
 * initData, the fragment registers for MainSearchMsgEvent, and each event replaces the search text
 * and reloads through onRefresh.
 */
package com.weldano.sunmobile.mine.frag;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.mine.adapter.MineAttentionAdapter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MineAttentionApiResponse;
import com.weldano.sunmobile.model.app.mine.MineRelationEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.MainSearchMsgEvent;
import com.weldano.sunmobile.utils.util.StrUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 我的人脉: ALL 全部, CARE 我关注的, ATTENTION 关注我的, FRIEND 好友, STRANGE 全部人员 (搜索)
 */
public class MineAttentionFragment extends MineListFragment<MineRelationEntity> {

    private String mTargetType;
    private String mSearchContent;
    /**
     * 搜索页中为 true, 收到新的搜索文字时重新加载
     */
    private boolean isSearch;

    /**
     * @param searchContent 搜索文字, 为空时列出该类的全部人员
     * @param targetType    ALL, CARE, ATTENTION, FRIEND, STRANGE
     */
    public static MineAttentionFragment newInstance(String searchContent, String targetType) {
        MineAttentionFragment instance = new MineAttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", searchContent);
        bundle.putString(AppConstants.ACTIVITY_TYPE, targetType);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Must be called before initData, which checks the flag only once to register for events; it
     * returns this so it can be chained after newInstance.
     */
    public MineAttentionFragment setSearch(boolean isSearch) {
        this.isSearch = isSearch;
        return this;
    }

    @Override
    public void initData() {
        mSearchContent = getArguments().getString("searchContent");
        mTargetType = getArguments().getString(AppConstants.ACTIVITY_TYPE);
        if (isSearch) {
            registerEventBus();
        }
        super.initData();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new MineAttentionAdapter(mActionImpl, getContext(), mList, mTargetType);
    }

    @Override
    protected void request(IApiCallbackListener<ApiResponse> listener) {
        // Example: empty text with type CARE calls getAttentionList with CARE, while text with
        // type STRANGE calls the search variant with both values.
        if (StrUtil.isEmpty(mSearchContent)) {
            mActionImpl.getAttentionList(mTargetType, listener);
        } else {
            mActionImpl.getAttentionListForSearch(mTargetType, mSearchContent, listener);
        }
    }

    @Override
    protected List<MineRelationEntity> getList(ApiResponse response) {
        return ((MineAttentionApiResponse) response).getRelationList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event) {
        // The subscription runs on the main thread, so the reload can update the list views
        // directly.
        mSearchContent = event.getSearchContent();
        onRefresh();
    }
}
