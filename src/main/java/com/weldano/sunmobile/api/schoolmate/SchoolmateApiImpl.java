/*
 * Client for the schoolmate-circle endpoints: each method puts the token and its own arguments, as
 * strings, into a form map, picks the response class for that endpoint, and hands both to the
 * shared HttpEngine's postHandle together with this instance's request tag and the listener, which
 * receives the result. Nothing is returned directly and no state changes between calls.
 */
package com.weldano.sunmobile.api.schoolmate;

import com.google.gson.reflect.TypeToken;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.net.HttpEngine;
import com.weldano.sunmobile.model.api.SchoolmateCommentApiResponse;
import com.weldano.sunmobile.model.api.SchoolmateDetailApiResponse;
import com.weldano.sunmobile.model.api.SchoolmateListApiResponse;
import com.weldano.sunmobile.model.api.SchoolmateShareApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 同学圈接口实现: 组装表单, 选定回复类型, 交给 HttpEngine 提交. 路径见 ISchoolmateApi.
 */
public class SchoolmateApiImpl implements ISchoolmateApi {

    /**
     * Shared engine from HttpEngine.getInstance(), set by both constructors.
     */
    private HttpEngine mHttpEngine;
    /**
     * 无参构造时为 null, 请求不打标签
     */
    private String requestTag;

    public SchoolmateApiImpl() {
        mHttpEngine = HttpEngine.getInstance();
    }

    public SchoolmateApiImpl(String requestTag) {
        // Chaining to the no-arg constructor sets the engine before the tag is stored.
        this();
        this.requestTag = requestTag;
    }

    @Override
    public void getSchoolmateList(String token, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        // Ints are sent as decimal text, so page 2 and rp 20 become "2" and "20".
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        // The anonymous TypeToken subclass keeps the response class so the engine can map the
        // reply onto SchoolmateListApiResponse.
        Type type = new TypeToken<SchoolmateListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, ISchoolmateApi.API_SCHOOLMATELIST, paramMap, type, listener);
    }

    @Override
    public void getDynamicDetail(String token, int dynamicId, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("dynamicId", String.valueOf(dynamicId));
        Type type = new TypeToken<SchoolmateDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, ISchoolmateApi.API_DYNAMICDETAIL, paramMap, type, listener);
    }

    /**
     * shareId: 分享人的用户id
     */
    @Override
    public void getShareList(String token, int shareId, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        // Only this list adds shareId to the token and paging keys.
        paramMap.put("shareId", String.valueOf(shareId));
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<SchoolmateShareApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, ISchoolmateApi.API_SHARELIST, paramMap, type, listener);
    }

    @Override
    public void getSelfCommentList(String token, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        // Each list uses its own response class; this one maps replies to
        // SchoolmateCommentApiResponse.
        Type type = new TypeToken<SchoolmateCommentApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, ISchoolmateApi.API_SELFCOMMENTLIST, paramMap, type, listener);
    }
}
