/*
 * Adds token renewal to requests passing through an OkHttp chain. Before sending, it compares the
 * token's age with CoreConstants.TOKEN_EXPIRES_IN and, if the token is too old, refreshes it and
 * sends the request with the new token header. After a response, it reads the body as JSON without
 * consuming it. Code 0 saves the token timestamp, and code -98 triggers a refresh and one resend.
 */
package com.weldano.sunmobile.core;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.weldano.sunmobile.api.app.AppApiImpl;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.AppUpdateTokenApiResponse;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * token拦截器
 * 拦截所有请求，检测响应是否存在Token过期，存在则重新刷新token
 * <p>
 * 检测方法有两种：
 * 1、预判检测，即通过记录token创建的时间戳，在前方将进行联网时，通过这个时间戳和这次请求的时间戳进行检测，超过保质期则刷新
 * 2、联网返回后，查看该次返回的结果中是否存在code为token过期的情况
 */
public class TokenInterceptor implements Interceptor {

    private Charset UTF8 = Charset.forName("UTF-8");
    private Context mContext;
    private AppApiImpl mAppApi = new AppApiImpl();
    /**
     * Shared across calls: when true, that request skips the age check and the flag resets. It
     * stays true after a failed pre-emptive refresh, so the following request also skips the
     * check.
     */
    private boolean isCheckTime = false;

    public TokenInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //不需要检查时间戳的请求接口
        if (request.url().url().toString().contains(mAppApi.getApiRegister()) || request.url().url().toString().contains(mAppApi.getApiLogin()) || request.url().url().toString().contains(mAppApi.getApiNewestapk())) {
            isCheckTime = true;
        }
        // Example: with TOKEN_EXPIRES_IN 7200 and a token 7300 seconds old, updateToken runs
        // first. On success, the request goes out once with the new header, and that response is
        // returned without the -98 check below.
        if (!isCheckTime && checkRefreshTime()) {
            isCheckTime = true;
            // 进行更新Token
            if (updateToken()) {
                isCheckTime = false;
                // 重新构建请求体，把token放进去
                Request updateSuccessRequest = request.newBuilder().header("token", CoreConstants.TOKEN).build();
                return chain.proceed(updateSuccessRequest);
            }
        } else {
            isCheckTime = false;
        }

        // Reached when no pre-emptive refresh ran or it failed; a failed refresh sends the request
        // with the old token.
        okhttp3.Response response = chain.proceed(request);
        String json = null;
        try {
            json = getJsonByResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StrUtil.isEmpty(json)) {
            ApiResponse apiResponse = null;
            try {
                apiResponse = mAppApi.getHttpEngine().getGson().fromJson(json, new TypeToken<ApiResponse>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (apiResponse != null) {
                // On -98, if a refresh succeeds, the old body is closed and the request is resent
                // once with the new token; that second response is returned unchecked.
                if (apiResponse.getCode() == 0) {
                    // 保存tokenTimeStamp
                    CoreConstants.saveTokenTimeStamp(mContext, apiResponse.getTokenTimeStamp());
                }
                // -98：token失效
                if (apiResponse.getCode() == -98 && updateToken()) {
                    // 重新构建请求体，把token放进去
                    Request updateSuccessRequest = request.newBuilder().header("token", CoreConstants.TOKEN).build();
                    // 关闭上次请求的response
                    response.body().close();
                    // 重新联网
                    response = chain.proceed(updateSuccessRequest);
                }
            }
        }
        // The original body is still readable here because only a clone of its buffer was read.
        return response;
    }

    /**
     * 获取响应json
     */
    private String getJsonByResponse(Response response) throws IOException {
        String json = null;
        ResponseBody body = response.body();
        // Length 0 yields null; an unknown length (-1) is still read.
        if (body.contentLength() == 0) {
            return json;
        }
        // 获取json
        BufferedSource source = body.source();
        // Buffers the whole body so the clone below can read it while leaving the bytes for the
        // caller.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        // 返回的json
        json = buffer.clone().readString(charset);
        return json;
    }

    /**
     * 检测Token是否过期
     */
    private boolean checkRefreshTime() {
        boolean flag = false;
        // A creation time of 0 means no known timestamp, so no pre-emptive refresh.
        if (CoreConstants.TOKEN_CREATE_TIMESTAMP == 0) {
            return false;
        }

        String startTimeStampString = DateUtil.stampToDate(String.valueOf(CoreConstants.TOKEN_CREATE_TIMESTAMP));
        String endTimeStampString = DateUtil.getCurrentDate();
        // The millisecond difference divided by 1000 gives the age in seconds, for example
        // 7,300,000 ms gives 7300.
        int intervalTimeStamp = (int) ((DateUtil.getMillis(endTimeStampString) - DateUtil.getMillis(startTimeStampString)) / 1000);
        MyLog.e("检测Token时间戳间隔：" + intervalTimeStamp);

        // Strictly greater, so an age equal to TOKEN_EXPIRES_IN still counts as valid.
        if (intervalTimeStamp > CoreConstants.TOKEN_EXPIRES_IN) {
            flag = true;
        }

        return flag;
    }

    /**
     * 更新token
     */
    private boolean updateToken() {
        MyLog.e("Token失效，进行重新获取");

        boolean updateResult = false;
        // 联网更新
        Response updateResponse = mAppApi.updateToken(CoreConstants.TOKEN, CoreConstants.TOKEN_REFRESH);
        String json = null;
        try {
            json = getJsonByResponse(updateResponse);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (updateResponse != null) {
                updateResponse.close();
            }
        }
        // 解析
        if (!StrUtil.isEmpty(json)) {
            AppUpdateTokenApiResponse appUpdateTokenApiResponse = null;
            try {
                appUpdateTokenApiResponse = mAppApi.getHttpEngine().getGson().fromJson(json, new TypeToken<AppUpdateTokenApiResponse>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 进行更新
            if (appUpdateTokenApiResponse != null) {
                // Only code 0 stores the new token data and returns true. An empty body, a parse
                // failure or any other code returns false and leaves the stored token unchanged.
                if (appUpdateTokenApiResponse.getCode() == 0) {
                    // 保存Token
                    CoreConstants.saveToken(mContext, appUpdateTokenApiResponse.getToken(), appUpdateTokenApiResponse.getRefresh_token(), appUpdateTokenApiResponse.getExpires_in(), appUpdateTokenApiResponse.getCreate_timestamp());
                    // 保存tokenTimeStamp
                    CoreConstants.saveTokenTimeStamp(mContext, appUpdateTokenApiResponse.getTokenTimeStamp());
                    MyLog.e("Token重新获取完成");
                    updateResult = true;
                }
            }
        }
        return updateResult;
    }

}
