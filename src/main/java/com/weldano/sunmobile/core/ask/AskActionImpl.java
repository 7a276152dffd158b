/*
 * Builds the form for each question-and-answer request, always starting from the token, and hands
 * it with the reply type and a wrapped callback to the shared HttpEngine, which passes the parsed
 * reply on to the caller's listener. The seven list methods all go through getKnowQuestionList
 * with a fixed listType. List, detail and ask-who requests also add the public page and rp fields,
 * so callers set page before each call. Question and answer saves go through postImageHandle with
 * the context; every other method uses postHandle. Every request carries requestTag, the simple
 * class name of the context.
 */
package com.weldano.sunmobile.core.ask;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.net.HttpEngine;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.AskCatalogApiResponse;
import com.weldano.sunmobile.model.api.AskPreSaveQuestionApiResponse;
import com.weldano.sunmobile.model.api.AskQuestionListApiResponse;
import com.weldano.sunmobile.model.api.AskWhoUserApiResponse;
import com.weldano.sunmobile.model.app.ask.KnowQuestionDetailEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问答业务: 组织参数, 用 HttpEngine 发送, 把回复交给业务层回调
 */
public class AskActionImpl implements IAskAction {
    /**
     * 问题列表, 详情, 提问, 补充, 删除, 邀请人员
     */
    private static final String API_QUESTION_LIST = "interfaceapi/knowmgt/question!getKnowQuestionList.action?";
    private static final String API_QUESTION_DETAIL = "interfaceapi/knowmgt/question!getKnowQuestionDetails.action?";
    private static final String API_QUESTION_PRESAVE = "interfaceapi/knowmgt/question!preSaveQuestion.action?";
    private static final String API_QUESTION_SAVE = "interfaceapi/knowmgt/question!saveQuestion.action?";
    private static final String API_QUESTION_ADDTEXT = "interfaceapi/knowmgt/question!saveAddText.action?";
    private static final String API_QUESTION_DELETE = "interfaceapi/knowmgt/question!deleteQuestion.action?";
    private static final String API_ASK_WHO = "interfaceapi/knowmgt/question!getAskWhoList.action?";
    /**
     * 问题分类
     */
    private static final String API_CATALOG = "interfaceapi/knowmgt/catalog!getQuestionCatalog.action?";
    /**
     * 回答, 采纳, 删除回答
     */
    private static final String API_ANSWER_SAVE = "interfaceapi/knowmgt/answer!saveAnswer.action?";
    private static final String API_ANSWER_BEST = "interfaceapi/knowmgt/answer!setBestAnswer.action?";
    private static final String API_ANSWER_DELETE = "interfaceapi/knowmgt/answer!deleteAnswer.action?";

    /**
     * 分页参数, 列表和详情里的回答共用
     */
    public int page = 1;
    /**
     * Page size sent with paged requests: with page 2 and rp 10 the form carries page=2 and rp=10.
     */
    public int rp = 10;

    private Context mContext;
    private HttpEngine mHttpEngine;
    /**
     * Passed as the first argument to every HttpEngine call, so all requests made from one screen
     * class share the same tag.
     */
    private String requestTag;

    /**
     * The context is dereferenced here (getClass), so it must not be null.
     */
    public AskActionImpl(Context context) {
        this.mContext = context;
        this.mHttpEngine = HttpEngine.getInstance();
        this.requestTag = context.getClass().getSimpleName();
    }

    /**
     * The token lives in the static CoreConstants.TOKEN, shared with the other action classes;
     * only when it is empty is it read from shared preferences and stored back there, so later
     * calls skip the read.
     */
    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, CoreConstants.SP_TOKEN, CoreConstants.SP_TOKEN_NAME);
        }
        return CoreConstants.TOKEN;
    }

    /**
     * Each call returns a new map, so keys added for one request never leak into another.
     */
    private Map<String, String> params() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", getToken());
        return paramMap;
    }

    /**
     * page and rp are read when this runs, so changing page affects only later requests, not ones
     * already sent.
     */
    private Map<String, String> pageParams() {
        Map<String, String> paramMap = params();
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        return paramMap;
    }

    /**
     * 把接口层回调转给业务层回调
     */
    private <T> IApiCallbackListener<T> wrap(final IActionCallbackListener<T> listener) {
        // Only the data reaches the business listener; its onSuccess is called with no extras. A
        // null listener makes both callbacks do nothing, so the request still runs with no
        // receiver.
        return new IApiCallbackListener<T>() {
            @Override
            public void onSuccess(T o) {
                if (listener != null) {
                    listener.onSuccess(o);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        };
    }

    /**
     * 问题列表
     *
     * @param listType      ALL MYPROVIDE MYANSWER SOLVED PENDING FAQ
     * @param searchContent 搜索内容
     */
    private void getKnowQuestionList(String listType, String searchContent, IActionCallbackListener<AskQuestionListApiResponse> listener) {
        Map<String, String> paramMap = pageParams();
        paramMap.put("listType", listType);
        // A null search is sent as an empty string, so the searchContent key is always in the
        // form.
        paramMap.put("searchContent", searchContent == null ? "" : searchContent);
        // The anonymous TypeToken subclass yields the reply class as a Type that HttpEngine gets
        // along with the form.
        Type type = new TypeToken<AskQuestionListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_QUESTION_LIST, paramMap, type, wrap(listener));
    }

    /**
     * 全部问题
     */
    public void getKnowQuestionListForAll(IActionCallbackListener<AskQuestionListApiResponse> listener) {
        // Same request as getKnowQuestionListForSearch with empty search content; only listType
        // differs among the fixed-type list methods.
        getKnowQuestionList(AppConstants.ASK_TYPE_ALL, "", listener);
    }

    /**
     * 我提的问题
     */
    public void getKnowQuestionListForMyProvide(IActionCallbackListener<AskQuestionListApiResponse> listener) {
        getKnowQuestionList(AppConstants.ASK_TYPE_MYPROVIDE, "", listener);
    }

    /**
     * 我回答的问题
     */
    public void getKnowQuestionListForMyAnswer(IActionCallbackListener<AskQuestionListApiResponse> listener) {
        getKnowQuestionList(AppConstants.ASK_TYPE_MYANSWER, "", listener);
    }

    /**
     * 已解决
     */
    public void getKnowQuestionListForSolved(IActionCallbackListener<AskQuestionListApiResponse> listener) {
        getKnowQuestionList(AppConstants.ASK_TYPE_SOLVED, "", listener);
    }

    /**
     * 待解决
     */
    public void getKnowQuestionListForPending(IActionCallbackListener<AskQuestionListApiResponse> listener) {
        getKnowQuestionList(AppConstants.ASK_TYPE_PENDING, "", listener);
    }

    /**
     * 搜索问题 (全部问题中按内容)
     */
    public void getKnowQuestionListForSearch(String searchContent, IActionCallbackListener<AskQuestionListApiResponse> listener) {
        // Searching uses the ALL list type; the only difference from getKnowQuestionListForAll is
        // the searchContent value.
        getKnowQuestionList(AppConstants.ASK_TYPE_ALL, searchContent, listener);
    }

    /**
     * 常见问题
     */
    public void getFAQList(IActionCallbackListener<AskQuestionListApiResponse> listener) {
        getKnowQuestionList(AppConstants.ASK_TYPE_FAQ, "", listener);
    }

    /**
     * 问题详情, 其中的回答按 page 分页
     */
    public void getKnowQuestionDetails(int knowQuestionId, IActionCallbackListener<KnowQuestionDetailEntity> listener) {
        // Uses pageParams, so the same page and rp fields that page the lists here page the
        // answers; reset page before opening a detail after paging a list.
        Map<String, String> paramMap = pageParams();
        paramMap.put("knowQuestionId", String.valueOf(knowQuestionId));
        Type type = new TypeToken<KnowQuestionDetailEntity>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_QUESTION_DETAIL, paramMap, type, wrap(listener));
    }

    /**
     * 可邀请回答的人员
     *
     * @param searchType ALL FRIEND EXPERT TALENT DEPART
     */
    public void getAskWhoList(String searchType, IActionCallbackListener<AskWhoUserApiResponse> listener) {
        // Paged like the lists, so page also selects which block of people comes back.
        Map<String, String> paramMap = pageParams();
        paramMap.put("searchType", searchType);
        Type type = new TypeToken<AskWhoUserApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_ASK_WHO, paramMap, type, wrap(listener));
    }

    /**
     * 删除我的问题
     */
    public void deleteQuestion(int knowQuestionId, IActionCallbackListener<ApiResponse> listener) {
        // Not paged: only the token and the question id are sent.
        Map<String, String> paramMap = params();
        paramMap.put("knowQuestionId", String.valueOf(knowQuestionId));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_QUESTION_DELETE, paramMap, type, wrap(listener));
    }

    /**
     * 采纳最佳答案
     */
    public void setBestAnswer(int knowQuestionId, int knowAnswerId, IActionCallbackListener<ApiResponse> listener) {
        // Both ids are sent, the question and the answer chosen within it.
        Map<String, String> paramMap = params();
        paramMap.put("knowQuestionId", String.valueOf(knowQuestionId));
        paramMap.put("knowAnswerId", String.valueOf(knowAnswerId));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_ANSWER_BEST, paramMap, type, wrap(listener));
    }

    /**
     * 删除我的回答
     */
    public void deleteAnswer(int knowQuestionId, int knowAnswerId, IActionCallbackListener<ApiResponse> listener) {
        // Sends the same two ids as setBestAnswer, to the delete endpoint.
        Map<String, String> paramMap = params();
        paramMap.put("knowQuestionId", String.valueOf(knowQuestionId));
        paramMap.put("knowAnswerId", String.valueOf(knowAnswerId));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_ANSWER_DELETE, paramMap, type, wrap(listener));
    }

    @Override
    public void getQuestionCatalog(int parentId, IActionCallbackListener<AskCatalogApiResponse> listener) {
        // parentId selects whose sub-catalogs come back.
        Map<String, String> paramMap = params();
        paramMap.put("parentId", String.valueOf(parentId));
        Type type = new TypeToken<AskCatalogApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_CATALOG, paramMap, type, wrap(listener));
    }

    @Override
    public void preSaveQuestion(IActionCallbackListener<AskPreSaveQuestionApiResponse> listener) {
        Type type = new TypeToken<AskPreSaveQuestionApiResponse>() {
        }.getType();
        // The form holds only the token.
        mHttpEngine.postHandle(requestTag, API_QUESTION_PRESAVE, params(), type, wrap(listener));
    }

    /**
     * 图片先压缩, 再随表单以 fileImg 上传
     */
    @Override
    public void saveQuestion(String title, int goldCoins, int catalogId, String memberList, List<File> fileList, IActionCallbackListener<ApiResponse> listener) {
        Map<String, String> paramMap = params();
        paramMap.put("title", title);
        paramMap.put("goldCoins", String.valueOf(goldCoins));
        paramMap.put("catalogId", String.valueOf(catalogId));
        paramMap.put("memberList", memberList);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        // Unlike postHandle, postImageHandle also takes mContext, along with the file list sent
        // with the form.
        mHttpEngine.postImageHandle(mContext, requestTag, API_QUESTION_SAVE, paramMap, fileList, type, wrap(listener));
    }

    @Override
    public void saveQuestionAddText(int knowQuestionId, String addText, IActionCallbackListener<ApiResponse> listener) {
        // Not paged: the token, the question id and the added text make up the whole form.
        Map<String, String> paramMap = params();
        paramMap.put("knowQuestionId", String.valueOf(knowQuestionId));
        paramMap.put("addText", addText);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_QUESTION_ADDTEXT, paramMap, type, wrap(listener));
    }

    @Override
    public void saveAnswer(int knowQuestionId, String answerText, List<File> fileList, IActionCallbackListener<ApiResponse> listener) {
        Map<String, String> paramMap = params();
        paramMap.put("knowQuestionId", String.valueOf(knowQuestionId));
        paramMap.put("answerText", answerText);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        // Same upload path as saveQuestion, with the answer text in place of the question fields.
        mHttpEngine.postImageHandle(mContext, requestTag, API_ANSWER_SAVE, paramMap, fileList, type, wrap(listener));
    }
}
