package com.weldano.sunmobile.core.schoolmate;

import com.weldano.sunmobile.api.IApiCallbackListener;

/**
 * Description：我的同学接口
 */
public interface ISchoolmateAction {

    /**
     * 同学圈动态列表
     *
     * @param listener
     */
    void getSchoolmateList(IApiCallbackListener listener);

    /**
     * 动态详情
     *
     * @param dynamicId 动态id
     * @param listener
     */
    void getDynamicDetail(int dynamicId, IApiCallbackListener listener);

    /**
     * 分享列表
     *
     * @param shareId
     * @param listener
     */
    void getShareList(int shareId, IApiCallbackListener listener);

    /**
     * 我收到的评论列表
     *
     * @param listener
     */
    void getSelfCommentList(IApiCallbackListener listener);
}
