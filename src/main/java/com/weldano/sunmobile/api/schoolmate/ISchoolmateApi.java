package com.weldano.sunmobile.api.schoolmate;

import com.weldano.sunmobile.api.IApiCallbackListener;

/**
 * 同学圈接口: 动态列表, 动态详情, 分享列表, 我收到的评论
 */
public interface ISchoolmateApi {

    /**
     * 同学圈动态列表
     */
    String API_SCHOOLMATELIST = "interfaceapi/schoolmatemgt/schoolmate!getSchoolmateList.action?";

    /**
     * 动态详情
     */
    String API_DYNAMICDETAIL = "interfaceapi/schoolmatemgt/schoolmate!getDynamicDetail.action?";

    /**
     * 分享列表
     */
    String API_SHARELIST = "interfaceapi/schoolmatemgt/schoolmate!getShareList.action?";

    /**
     * 我的动态收到的评论列表
     */
    String API_SELFCOMMENTLIST = "interfaceapi/schoolmatemgt/schoolmate!getSelfCommentList.action?";

    /**
     * 同学圈动态列表
     *
     * @param token
     * @param page     当前页数
     * @param rp       每页条数
     * @param listener
     */
    void getSchoolmateList(String token, int page, int rp, IApiCallbackListener listener);

    /**
     * 动态详情
     *
     * @param dynamicId 动态(分享)id
     */
    void getDynamicDetail(String token, int dynamicId, IApiCallbackListener listener);

    /**
     * 分享列表
     */
    void getShareList(String token, int shareId, int page, int rp, IApiCallbackListener listener);

    /**
     * 我收到的评论列表
     */
    void getSelfCommentList(String token, int page, int rp, IApiCallbackListener listener);
}
