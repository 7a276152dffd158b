/*
 * Implements the push-message API calls. Each call builds form parameters, picks the response type
 * with a Gson TypeToken and posts through the shared HttpEngine. No call returns anything; results
 * reach the listener through TypeCallback. The request tag given at construction is attached to
 * every request, and requests are left untagged when it is null or empty.
 */
package com.weldano.sunmobile.api.push;

import com.google.gson.reflect.TypeToken;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.net.HttpEngine;
import com.weldano.sunmobile.model.api.PushMessageApiResponse;
import com.weldano.sunmobile.model.api.PushMessageGroupApiResponse;
import com.weldano.sunmobile.model.api.PushMessageReadApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PushApiImpl implements IPushApi {

    private HttpEngine mHttpEngine;
    /**
     * Stays null with the no-argument constructor, so HttpEngine leaves those requests untagged.
     */
    private String requestTag;

    public PushApiImpl() {
        mHttpEngine = HttpEngine.getInstance();
    }

    public PushApiImpl(String requestTag) {
        this();
        this.requestTag = requestTag;
    }

    @Override
    public void getPushList(String token, IApiCallbackListener listener) {
        // A new map is made for each call because HttpEngine writes the API version key into it.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can parse
        // into PushMessageApiResponse, which TypeCallback then checks as an ApiResponse.
        Type type = new TypeToken<PushMessageApiResponse>() {
        }.getType();
        // The relative path ends in "?" and is appended to the API base URL; the parameters travel
        // in the form body.
        mHttpEngine.postHandle(requestTag, "interfaceapi/messageintmgt/message!getMessageList.action?", paramMap, type, listener);
    }

    @Override
    public void getPushGroupList(String token, String messageGroup, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("messageGroup", messageGroup);
        Type type = new TypeToken<PushMessageGroupApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/messageintmgt/message!getMessageListByGroup.action?", paramMap, type, listener);
    }

    @Override
    public void readMessage(String token, int messageId, String messageType, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        // The id is sent as a decimal string, so 42 becomes "42".
        paramMap.put("messageId", Integer.toString(messageId));
        paramMap.put("messageType", messageType);
        Type type = new TypeToken<PushMessageReadApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/messageintmgt/message!readMessage.action?", paramMap, type, listener);
    }

}
