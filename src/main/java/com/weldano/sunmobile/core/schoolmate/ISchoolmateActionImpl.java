/*
 * Sends requests for the classmate list, a dynamic's detail, a share list and the user's own
 * comments to an ISchoolmateApi, with the session token first in each call. The token is cached in
 * the static CoreConstants.TOKEN and read from shared preferences only when that field is empty.
 * Three of the calls are paged and send the current page and the page size rp, so a caller moves
 * through results by setting the public page field before calling again. A null listener cancels
 * the request with an error log.
 */
package com.weldano.sunmobile.core.schoolmate;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.schoolmate.ISchoolmateApi;
import com.weldano.sunmobile.api.schoolmate.SchoolmateApiImpl;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;

/**
 * Description：我的同学接口
 */
public class ISchoolmateActionImpl implements ISchoolmateAction {

    private ISchoolmateApi mISchoolmateApi;
    private Context mContext;
    /**
     * Page number sent with each paged call; nothing here advances it, so callers change it
     * themselves.
     */
    public int page = 1;
    /**
     * Page size, fixed at 10 records per request because nothing in this class writes it.
     */
    private int rp = 10;

    public ISchoolmateActionImpl(Activity mActivity) {
        this.mContext = mActivity.getApplicationContext();
        mISchoolmateApi = new SchoolmateApiImpl(mActivity.getClass().getSimpleName());
    }

    public ISchoolmateActionImpl(Fragment mFragment) {
        this.mContext = mFragment.getContext();
        mISchoolmateApi = new SchoolmateApiImpl(mFragment.getClass().getSimpleName());
    }

    public ISchoolmateActionImpl(Context mContext) {
        this.mContext = mContext;
        mISchoolmateApi = new SchoolmateApiImpl();
    }

    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN", "SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void getSchoolmateList(IApiCallbackListener listener) {
        // Without a listener there is nowhere to deliver the result, so no request is made.
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mISchoolmateApi.getSchoolmateList(getToken(), page, rp, listener);
    }

    @Override
    public void getDynamicDetail(int dynamicId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mISchoolmateApi.getDynamicDetail(getToken(), dynamicId, listener);
    }

    @Override
    public void getShareList(int shareId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mISchoolmateApi.getShareList(getToken(), shareId, page, rp, listener);
    }

    @Override
    public void getSelfCommentList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mISchoolmateApi.getSelfCommentList(getToken(), page, rp, listener);
    }

}
