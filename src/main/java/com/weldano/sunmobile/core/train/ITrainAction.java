package com.weldano.sunmobile.core.train;

import com.weldano.sunmobile.api.IApiCallbackListener;

/**
 * Results come back only through the listener, and every method returns void. In saveTrainClass,
 * id may name either a training or a course. The sign calls take both a course and an offline
 * training identifier. Paging values are not parameters here; an implementation supplies them.
 */
public interface ITrainAction {
    /**
     * 我的培训 - 培训列表
     */
    void getTrainClassList(String searchContent, IApiCallbackListener listener);

    /**
     * 开课信息 - 介绍
     * 说明：获取指定培训的开课介绍信息
     */
    void getTrainClassIntro(int courseId, IApiCallbackListener listener);

    /**
     * 开课信息 - 详细
     * 说明：获取指定培训的开课详细信息
     */
    void getTrainClassDetail(int courseId, IApiCallbackListener listener);

    /**
     * 开课信息 - 报名
     * 说明：获取指定培训的报名信息
     */
    void getTrainClassEnroll(int courseId, IApiCallbackListener listener);

    /**
     * 培训二维码扫描结果
     * 说明：获取二维码解析的结果
     *
     * @param id         培训或者课程标识
     * @param joinCode   二维码内容
     * @param signAddress 地址
     * @param signX      X坐标
     * @param signY      Y坐标
     * @param listener   接口回调
     */
    void saveTrainClass(int id, String joinCode, String signAddress, double signX, double signY, IApiCallbackListener listener);

    /**
     * 课程目录 - 课程章节
     * 说明：获取课程的章节目录
     * @param searchContent 搜索内容
     * @param catalogId 目录标识
     * @param listener 接口回调
     */
    void getTrainClassCatalog(String searchContent, int catalogId, IApiCallbackListener listener);

    /**
     * 签到信息 - 签到记录
     * 说明：获取签到信息列表
     * @param courseId  课程标识
     * @param traningId 线下培训标识
     * @param type      类型
     * @param listener  接口回调
     */
    void getTrainSignList(int courseId, int traningId, String type, IApiCallbackListener listener);

    /**
     * 签到信息 - 签到数量
     * 说明：获取签到信息数量
     * @param courseId  课程标识
     * @param traningId 线下培训标识
     * @param listener  接口回调
     */
    void getTrainSignCount(int courseId, int traningId, IApiCallbackListener listener);
}
