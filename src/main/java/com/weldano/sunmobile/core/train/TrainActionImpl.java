/*
 * Turns training-screen requests into calls on a TrainApiImpl. Each call adds the session token,
 * and the list-style queries also add the current paging values. Every public method first checks
 * the callback: if it is null, the method logs an error and returns, so no request is sent and
 * nothing is called back. The token comes from the static CoreConstants.TOKEN, which all instances
 * share. It is loaded from SharedPreferences the first time it is found empty, so a token saved
 * through CoreConstants.saveToken is used here straight away.
 */
package com.weldano.sunmobile.core.train;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.train.TrainApiImpl;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;

public class TrainActionImpl implements ITrainAction {
    private Context mContext;
    private TrainApiImpl mTrainApi;

    /**
     * Page number sent with the list, catalog and sign-list requests. It starts at 1 and nothing
     * in this class changes it, so callers set it before asking for another page.
     */
    public int page = 1;
    /**
     * Row count sent alongside page on the same three requests; it is 10 unless a caller changes
     * it.
     */
    public int rp = 10;

    /**
     * Keeps the application context rather than the Activity itself, and hands the Activity's
     * simple class name to TrainApiImpl.
     */
    public TrainActionImpl(Activity context) {
        this.mContext = context.getApplicationContext();
        mTrainApi = new TrainApiImpl(context.getClass().getSimpleName());
    }

    /**
     * Takes the Fragment's context as it is and passes the Fragment's simple class name to
     * TrainApiImpl.
     */
    public TrainActionImpl(Fragment context) {
        this.mContext = context.getContext();
        mTrainApi = new TrainApiImpl(context.getClass().getSimpleName());
    }

    /**
     * Uses the given context directly and builds TrainApiImpl without a name argument.
     */
    public TrainActionImpl(Context context) {
        this.mContext = context;
        mTrainApi = new TrainApiImpl();
    }

    /**
     * Reads storage only when the static token is null or empty. Once a value is found, it stays
     * in CoreConstants.TOKEN for later calls from any instance until CoreConstants.saveToken or
     * cleanToken replaces it.
     */
    private String getToken() {
        if( TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, CoreConstants.SP_TOKEN, CoreConstants.SP_TOKEN_NAME);
        }
        return CoreConstants.TOKEN;
    }

    /**
     * 我的培训 - 培训列表
     * @param listener 接口回调
     */
    @Override
    public void getTrainClassList(String searchContent, IApiCallbackListener listener) {
        // A null listener ends the call here. The same check opens every method below, so a
        // missing callback drops the request with only this log line to show for it.
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // Sends the search text with the current page and rp. The catalog and sign-list requests
        // get the same pair, but intro, detail, enroll, save and count do not.
        mTrainApi.getTrainClassList(getToken(), searchContent, page, rp, listener);
    }

    /**
     * 开课信息 - 介绍
     * 说明：获取指定培训的开课介绍信息
     * @param courseId 课程标识
     * @param listener 接口回调
     */
    @Override
    public void getTrainClassIntro(int courseId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getTrainClassIntro( getToken(), courseId, listener);
    }

    /**
     * 开课信息 - 详细
     * 说明：获取指定培训的开课详细信息
     * @param courseId 课程标识
     * @param listener 接口回调
     */
    @Override
    public void getTrainClassDetail(int courseId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getTrainClassDetail( getToken(), courseId, listener);
    }

    /**
     * 开课信息 - 报名
     * 说明：获取指定培训的报名信息
     * @param courseId 课程标识
     * @param listener 接口回调
     */
    @Override
    public void getTrainClassEnroll(int courseId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getTrainClassEnroll( getToken(), courseId, listener);
    }

    /**
     * 培训二维码扫描结果
     * 说明：获取二维码解析的结果
     * @param scannResult   二维码内容
     * @param signAddress   地址
     * @param signX         X坐标
     * @param signY         Y坐标
     */
    @Override
    public void saveTrainClass(int id, String scannResult, String signAddress, double signX, double signY, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // The scanned text goes to TrainApiImpl in the position the interface calls joinCode,
        // followed by the address and the two coordinates unchanged.
        mTrainApi.saveTrainClass(getToken(), id, scannResult, signAddress, signX, signY, listener);
    }

    /**
     * 课程目录 - 课程章节
     * 说明：获取课程的章节目录
     * @param searchContent 搜索内容
     * @param catalogId 目录标识
     * @param listener 接口回调
     */
    @Override
    public void getTrainClassCatalog(String searchContent, int catalogId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getTrainClassCatalog(getToken(), searchContent, catalogId, page, rp, listener);
    }

    /**
     * 签到信息 - 签到记录
     * 说明：获取签到信息列表
     * @param courseId  课程标识
     * @param traningId 线下培训标识
     * @param type      类型
     * @param listener  接口回调
     */
    @Override
    public void getTrainSignList(int courseId, int traningId, String type, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getTrainSignList(getToken(), courseId, traningId, type, page, rp, listener);
    }

    /**
     * 签到信息 - 签到数量
     * 说明：获取签到信息数量
     * @param courseId  课程标识
     * @param traningId 线下培训标识
     * @param listener  接口回调
     */
    @Override
    public void getTrainSignCount(int courseId, int traningId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getTrainSignCount(getToken(), courseId, traningId, listener);
    }
}
