/*
 * Each method builds a new form that starts with the token, adds its own ids, picks the reply type
 * through a TypeToken and sends it through the shared HttpEngine. The caller's
 * IApiCallbackListener is passed straight through, and no request tag is sent. The test list, test
 * history and survey list also add the public page and rp fields, read at call time. The two
 * submit methods first merge the caller's answer parameters and then write their fixed fields, so
 * on a shared key the fixed field wins.
 */
package com.weldano.sunmobile.core.examine;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.net.HttpEngine;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.ExamineEnrollApiResponse;
import com.weldano.sunmobile.model.api.ExamineQuestionResultApiResponse;
import com.weldano.sunmobile.model.api.ExamineSaveTestApiResponse;
import com.weldano.sunmobile.model.api.ExamineStartTestApiResponse;
import com.weldano.sunmobile.model.api.ExamineSurveyListApiResponse;
import com.weldano.sunmobile.model.api.ExamineSurveySaveApiResponse;
import com.weldano.sunmobile.model.api.ExamineTestAnswerApiResponse;
import com.weldano.sunmobile.model.api.ExamineTestDetailApiResponse;
import com.weldano.sunmobile.model.api.ExamineTestHistoryApiResponse;
import com.weldano.sunmobile.model.api.ExamineTestListApiResponse;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 测评与问卷: 组装表单 (带上 token), 选定回复类型, 交给 HttpEngine 提交.
 */
public class ExamineActionImpl {
    /** 测评列表 */
    private static final String API_EXAM_LIST = "interfaceapi/exammgt/exam!getExamList.action?";
    /** 测评详情 */
    private static final String API_EXAM_DETAIL = "interfaceapi/exammgt/exam!getExamDetail.action?";
    /** 测评报名 */
    private static final String API_EXAM_ENROLL = "interfaceapi/exammgt/exam!enrollExam.action?";
    /** 开始测评 */
    private static final String API_EXAM_START = "interfaceapi/exammgt/exam!startTest.action?";
    /** 试卷题目 (新卷或某次答卷) */
    private static final String API_EXAM_ANSWER_LIST = "interfaceapi/exammgt/exam!getAnswerList.action?";
    /** 网课测评监控 */
    private static final String API_EXAM_MONITOR = "interfaceapi/exammgt/exam!monitorTest.action?";
    /** 提交试卷 */
    private static final String API_EXAM_SUBMIT = "interfaceapi/exammgt/exam!saveSubmit.action?";
    /** 某次答卷每题对错 */
    private static final String API_EXAM_RESULT_LIST = "interfaceapi/exammgt/exam!getTestResultList.action?";
    /** 历史成绩 */
    private static final String API_EXAM_HISTORY = "interfaceapi/exammgt/exam!getTestHistoryList.action?";
    /** 问卷列表 */
    private static final String API_SURVEY_LIST = "interfaceapi/exammgt/survey!getSurveyList.action?";
    /** 问卷题目 */
    private static final String API_SURVEY_ANSWER_LIST = "interfaceapi/exammgt/survey!getSurveyAnswerList.action?";
    /** 提交问卷 */
    private static final String API_SURVEY_SUBMIT = "interfaceapi/exammgt/survey!saveSurveySubmit.action?";

    /**
     * Used only to read the stored token when the static one is empty.
     */
    private Context mContext;
    private HttpEngine mHttpEngine;

    /**
     * 列表接口的页码与每页条数, 调用前由页面设置
     */
    public int page = 1;
    /**
     * Page size for paged requests: with page 1 and rp 10 the first ten rows are asked for.
     */
    public int rp = 10;

    /**
     * HttpEngine is a single shared instance, so every action class sends through the same engine.
     */
    public ExamineActionImpl(Context context) {
        mContext = context;
        mHttpEngine = HttpEngine.getInstance();
    }

    /**
     * 内存中没有 token 时从存储读取
     */
    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, CoreConstants.SP_TOKEN, CoreConstants.SP_TOKEN_NAME);
        }
        return CoreConstants.TOKEN;
    }

    /**
     * A new map for each request, so fields from one call never carry into another.
     */
    private Map<String, String> tokenParam() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", getToken());
        return paramMap;
    }

    /**
     * 测评任务列表 (分页)
     */
    public void getExamineTestList(int projectId, IApiCallbackListener<ExamineTestListApiResponse> listener) {
        Map<String, String> paramMap = tokenParam();
        paramMap.put("projectId", String.valueOf(projectId));
        // page and rp are read now, so set page before calling; a later change does not affect a
        // request already sent.
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<ExamineTestListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(API_EXAM_LIST, paramMap, type, listener);
    }

    /**
     * 测评详情与按钮状态
     */
    public void getExamineTestDetail(int moduleId, IApiCallbackListener<ExamineTestDetailApiResponse> listener) {
        Map<String, String> paramMap = tokenParam();
        paramMap.put("moduleId", String.valueOf(moduleId));
        Type type = new TypeToken<ExamineTestDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(API_EXAM_DETAIL, paramMap, type, listener);
    }

    /**
     * 报名测评, 回复带新的按钮状态与提示
     */
    public void enrollTest(int moduleId, IApiCallbackListener<ExamineEnrollApiResponse> listener) {
        Map<String, String> paramMap = tokenParam();
        paramMap.put("moduleId", String.valueOf(moduleId));
        Type type = new TypeToken<ExamineEnrollApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(API_EXAM_ENROLL, paramMap, type, listener);
    }

    /**
     * 开始 (或再次) 测评: 是否允许, 答题时间, 提交要带回的记录 id 与时间戳
     */
    public void startTest(int moduleId, IApiCallbackListener<ExamineStartTestApiResponse> listener) {
        Map<String, String> paramMap = tokenParam();
        paramMap.put("moduleId", String.valueOf(moduleId));
        Type type = new TypeToken<ExamineStartTestApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(API_EXAM_START, paramMap, type, listener);
    }

    /**
     * 试卷题目: actTestHistoryId 为 0 取新卷, 否则取该次答卷 (含作答)
     */
    public void getAnswerList(int moduleId, int actTestHistoryId, IApiCallbackListener<ExamineTestAnswerApiResponse> listener) {
        Map<String, String> paramMap = tokenParam();
        paramMap.put("moduleId", String.valueOf(moduleId));
        // The id is always sent as text, so 0 goes out as "0" and is not dropped.
        paramMap.put("actTestHistoryId", String.valueOf(actTestHistoryId));
        Type type = new TypeToken<ExamineTestAnswerApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(API_EXAM_ANSWER_LIST, paramMap, type, listener);
    }

    /**
     * 网课类型测评开考时的监控记录
     */
    public void monitorTest(int moduleId, IApiCallbackListener<ApiResponse> listener) {
        Map<String, String> paramMap = tokenParam();
        paramMap.put("moduleId", String.valueOf(moduleId));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        // Not paged: the form holds only the token and moduleId.
        mHttpEngine.postHandle(API_EXAM_MONITOR, paramMap, type, listener);
    }

    /**
     * 提交试卷
     *
     * @param params 各题作答 (ExamineTestAnswerApiResponse.getSubmitParams) 及附加参数
     */
    public void saveSubmit(int examActivityId, int moduleId, int actTestAttId, int actTestHistoryId, String startTimestamp,
                           Map<String, String> params, int mapId, IApiCallbackListener<ExamineSaveTestApiResponse> listener) {
        Map<String, String> paramMap = tokenParam();
        // Caller answers go in first, so if params holds a key such as moduleId, the value set
        // below replaces it; params must not be null, since putAll dereferences it.
        paramMap.putAll(params);
        paramMap.put("examActivityId", String.valueOf(examActivityId));
        paramMap.put("moduleId", String.valueOf(moduleId));
        paramMap.put("actTestAttId", String.valueOf(actTestAttId));
        paramMap.put("actTestHistoryId", String.valueOf(actTestHistoryId));
        // Sent as given, unparsed; it is the timestamp string handed back by startTest.
        paramMap.put("startTimestamp", startTimestamp);
        paramMap.put("mapId", String.valueOf(mapId));
        Type type = new TypeToken<ExamineSaveTestApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(API_EXAM_SUBMIT, paramMap, type, listener);
    }

    /**
     * 某次答卷每题的对错 (答题卡)
     */
    public void getTestResultList(boolean isTrain, int actTestHistoryId, IApiCallbackListener<ExamineQuestionResultApiResponse> listener) {
        Map<String, String> paramMap = tokenParam();
        // The flag is sent as the text "true" or "false".
        paramMap.put("isTrain", String.valueOf(isTrain));
        paramMap.put("actTestHistoryId", String.valueOf(actTestHistoryId));
        Type type = new TypeToken<ExamineQuestionResultApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(API_EXAM_RESULT_LIST, paramMap, type, listener);
    }

    /**
     * 历史成绩 (分页) 及按计分方式得出的成绩
     */
    public void getTestHistoryList(int moduleId, int actTestAttId, IApiCallbackListener<ExamineTestHistoryApiResponse> listener) {
        Map<String, String> paramMap = tokenParam();
        paramMap.put("moduleId", String.valueOf(moduleId));
        paramMap.put("actTestAttId", String.valueOf(actTestAttId));
        // Paged the same way as the test list, through the shared page and rp fields.
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<ExamineTestHistoryApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(API_EXAM_HISTORY, paramMap, type, listener);
    }

    /**
     * 调研问卷列表 (分页)
     */
    public void getSurveyList(IApiCallbackListener<ExamineSurveyListApiResponse> listener) {
        Map<String, String> paramMap = tokenParam();
        // The form has only the token and the paging fields.
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<ExamineSurveyListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(API_SURVEY_LIST, paramMap, type, listener);
    }

    /**
     * 问卷及其题目; 已提交的问卷带上本人作答与各选项比例
     */
    public void getSurveyAnswerList(int qnId, IApiCallbackListener<ExamineTestAnswerApiResponse> listener) {
        Map<String, String> paramMap = tokenParam();
        // Not paged: the token and qnId make up the whole form.
        paramMap.put("qnId", String.valueOf(qnId));
        Type type = new TypeToken<ExamineTestAnswerApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(API_SURVEY_ANSWER_LIST, paramMap, type, listener);
    }

    /**
     * 提交问卷
     */
    public void saveSurveySubmit(int testId, int qnId, String startTimestamp, Map<String, String> params,
                                 IApiCallbackListener<ExamineSurveySaveApiResponse> listener) {
        Map<String, String> paramMap = tokenParam();
        // Same order as saveSubmit: answers first, then testId, qnId and startTimestamp replace
        // any keys of the same name.
        paramMap.putAll(params);
        paramMap.put("testId", String.valueOf(testId));
        paramMap.put("qnId", String.valueOf(qnId));
        paramMap.put("startTimestamp", startTimestamp);
        Type type = new TypeToken<ExamineSurveySaveApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(API_SURVEY_SUBMIT, paramMap, type, listener);
    }
}
