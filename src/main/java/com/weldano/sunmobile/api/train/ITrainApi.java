package com.weldano.sunmobile.api.train;

import com.weldano.sunmobile.api.IApiCallbackListener;

public interface ITrainApi {
    /**
     * 培训班列表
     */
    String API_TRAIN_CLASS_LIST = "interfaceapi/courseintmgt/class!getClassList.action?";

    /**
     * 培训班列表
     */
    String API_TRAIN_CLASS_CATALOG = "interfaceapi/courseintmgt/class!getClassListForCatalog.action?";

    /**
     * 培训班介绍
     */
    String API_TRAIN_CLASS_INTRO = "interfaceapi/courseintmgt/class!getClassIntro.action?";

    /**
     * 培训班详情
     */
    String API_TRAIN_CLASS_DETAIL = "interfaceapi/courseintmgt/class!getClassDetailById.action?";

    /**
     * 培训班报名
     */
    String API_TRAIN_CLASS_ENROLL = "interfaceapi/courseintmgt/class!enrollClass.action?";

    /**
     * 培训班签到
     */
    String API_TRAIN_CLASS_SIGN = "interfaceapi/courseintmgt/class!signClass.action?";

    /**
     * 培训班签到列表
     */
    String API_TRAIN_CLASS_SIGNLIST = "interfaceapi/courseintmgt/class!signCaseList.action?";

    /**
     * 培训班签到统计
     */
    String API_TRAIN_CLASS_SIGNCOUNT = "interfaceapi/courseintmgt/class!signCount.action?";

    /**
     * 获取培训班列表
     *
     * @param token
     * @param searchContent
     * @param page
     * @param rp
     * @param apiCallbackListener
     */
    void getTrainClassList(String token, String searchContent, int page, int rp, IApiCallbackListener apiCallbackListener);

    /**
     * 获取培训班列表
     *
     * @param token
     * @param searchContent
     * @param catalogId
     * @param page
     * @param rp
     * @param apiCallbackListener
     */
    void getTrainClassCatalog(String token, String searchContent, int catalogId, int page, int rp, IApiCallbackListener apiCallbackListener);

    /**
     * 获取培训班介绍
     *
     * @param token
     * @param courseId
     * @param apiCallbackListener
     */
    void getTrainClassIntro(String token, int courseId, IApiCallbackListener apiCallbackListener);

    /**
     * 获取培训班详情
     *
     * @param token
     * @param courseId
     * @param apiCallbackListener
     */
    void getTrainClassDetail(String token, int courseId, IApiCallbackListener apiCallbackListener);

    /**
     * 培训班报名
     *
     * @param token
     * @param courseId
     * @param apiCallbackListener
     */
    void getTrainClassEnroll(String token, int courseId, IApiCallbackListener apiCallbackListener);

    /**
     * 培训班签到
     */
    void saveTrainClass(String token, int courseId, String scannResult, String signAddress, double signX, double signY, IApiCallbackListener apiCallbackListener);

    /**
     * 获取培训签到列表
     *
     * @param token
     * @param courseId
     * @param traningId
     * @param listtype
     * @param page
     * @param rp
     * @param apiCallbackListener
     */
    void getTrainSignList(String token, int courseId, int traningId, String listtype, int page, int rp, IApiCallbackListener apiCallbackListener);

    /**
     * 获取培训签到统计
     *
     * @param token
     * @param courseId
     * @param traningId
     * @param apiCallbackListener
     */
    void getTrainSignCount(String token, int courseId, int traningId, IApiCallbackListener apiCallbackListener);
}
