/*
 * Turns a string HTTP reply into listener calls and, for API-level errors, into EventBus
 * ApiMsgEvent posts. With the flag set, the raw body goes straight to the listener. Otherwise the
 * body is parsed with the given Gson into the given Type, and if the result is an ApiResponse its
 * code decides the path: 0 means success, -2 means success plus an event, and any other code means
 * failure plus an event. Null or non-ApiResponse results and transport errors are reported as
 * -100.
 */
package com.weldano.sunmobile.api.net;

import com.google.gson.Gson;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.okhttp.callback.StringCallback;
import com.weldano.sunmobile.utils.eventbus.ApiMsgEvent;
import com.weldano.sunmobile.utils.log.MyLog;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TypeCallback<T> extends StringCallback {
    private Type mType;
    private Gson mGson;
    private IApiCallbackListener mListener;
    /**
     * When true, parsing is skipped; in that path the listener is called without a null check, so
     * it must be non-null.
     */
    private boolean isFlag = false;

    public TypeCallback(Type typeOfT, Gson gson, IApiCallbackListener listener) {
        mType = typeOfT;
        mGson = gson;
        mListener = listener;
    }

    public TypeCallback(Type typeOfT, Gson gson, IApiCallbackListener listener, boolean flag) {
        this(typeOfT, gson, listener);
        this.isFlag = flag;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        MyLog.e("Call = " + call + " Response = " + response + "    " + s);
        if (isFlag) {
            mListener.onSuccess(s);
        } else {
            @SuppressWarnings("unchecked")
            T t = (T) mGson.fromJson(s, mType);
            if (t != null && t instanceof ApiResponse) {
                ApiResponse res = (ApiResponse) t;
                if (res.getCode() == 0) {
                    // code == 0
                    if (mListener != null) {
                        mListener.onSuccess(t);
                    }
                } else if (res.getCode() == -2) {
                    // code == -2
                    EventBus.getDefault().post(new ApiMsgEvent(-2, res.getCodeDesc()));
                    if (mListener != null) {
                        mListener.onSuccess(t);
                    }
                } else {
                    if (mListener != null) {
                        mListener.onFailure(String.valueOf(res.getCode()), res.getCodeDesc());
                        EventBus.getDefault().post(new ApiMsgEvent(res.getCode(), res.getCodeDesc()));
                    }
                }
            } else {
                // 访问错误返回-100
                if (mListener != null) {
                    // A body that parses into anything other than an ApiResponse counts as a
                    // failure, even if the JSON itself is valid.
                    mListener.onFailure(String.valueOf(-100), "");
                    EventBus.getDefault().post(new ApiMsgEvent(-100, ""));
                }
            }
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        MyLog.e("Call = " + e.getClass().getName() + " Response = " + response + " Exception = " + e.getMessage());
        if (mListener != null) {
            // The failure code is the exception's class name, for example
            // "java.net.SocketTimeoutException", while the event always carries -100 with an empty
            // description.
            mListener.onFailure(e.getClass().getName(), e.getMessage());
            EventBus.getDefault().post(new ApiMsgEvent(-100, ""));
        }
    }

}
