/*
 * Forwards push-message requests to an IPushApi and adds the session token to each call: the
 * message list, a module's group list, and marking a message read. The token comes from the static
 * CoreConstants.TOKEN, which is filled from shared preferences whenever it is found empty, so
 * every instance shares one cached value. A request is dropped, with only a log line, when no
 * listener is given.
 */
package com.weldano.sunmobile.core.push;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.push.IPushApi;
import com.weldano.sunmobile.api.push.PushApiImpl;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;

public class PushActionImpl implements IPushAction {

    private IPushApi mIPushApi;
    private Context mContext;
    public int page = 1;
    public int rp = 10;

    public PushActionImpl(Activity mActivity) {
        // Keeps the application context, which is used only for the token lookup, and passes the
        // activity's simple class name to the API object.
        this.mContext = mActivity.getApplicationContext();
        mIPushApi = new PushApiImpl(mActivity.getClass().getSimpleName());
    }

    public PushActionImpl(Fragment mFragment) {
        this.mContext = mFragment.getContext();
        mIPushApi = new PushApiImpl(mFragment.getClass().getSimpleName());
    }

    public PushActionImpl(Context mContext) {
        this.mContext = mContext;
        mIPushApi = new PushApiImpl();
    }

    /**
     * Returns the cached token and reloads it from shared preferences only while the static field
     * is null or empty, so an empty stored value is read again on the next call.
     */
    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN", "SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void getPushList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIPushApi.getPushList(getToken(), listener);
    }

    @Override
    public void getPushGroupList(String module, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIPushApi.getPushGroupList(getToken(), module, listener);
    }

    @Override
    public void readMessage(int messageId,String messageType, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIPushApi.readMessage(getToken(),messageId,messageType,listener);
    }
}
