/*
 * Implements IMineApi for the personal area: profile, follows, people search, notes, points,
 * avatar and background uploads, nickname and signature, collections, feedback, logout, password,
 * history lists, income and tips. Each method builds a new form map that always starts with the
 * token, turns ints and booleans into text with String.valueOf, and chooses the Gson Type to parse
 * the reply into. It then passes the matching path constant from IMineApi, the request tag and the
 * listener to the HttpEngine obtained in the constructor. The two image methods use
 * postImageHandle with a file list, and getMineCollectList is the only method whose reply type is
 * supplied by the caller.
 */
package com.weldano.sunmobile.api.mine;

import com.google.gson.reflect.TypeToken;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.net.HttpEngine;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.IntegralApiResponse;
import com.weldano.sunmobile.model.api.MineAttentionApiResponse;
import com.weldano.sunmobile.model.api.MineDetailApiResponse;
import com.weldano.sunmobile.model.api.MineIncomeApiResponse;
import com.weldano.sunmobile.model.api.MineJoinLiveApiResponse;
import com.weldano.sunmobile.model.api.MineNoteApiResponse;
import com.weldano.sunmobile.model.api.MineNoteDetailApiResponse;
import com.weldano.sunmobile.model.api.MineStudyHistoryApiResponse;
import com.weldano.sunmobile.model.api.MineTestHistoryApiResponse;
import com.weldano.sunmobile.model.api.MineTrainHistoryApiResponse;
import com.weldano.sunmobile.model.api.MineTypeApiResponse;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的 接口实现: 每个方法组装表单, 选定回复类型, 交给 HttpEngine 提交. 路径见 IMineApi.
 */
public class MineApiImpl implements IMineApi {

    /**
     * Assigned once in the no-argument constructor and used by every method; nothing here
     * reassigns it.
     */
    private HttpEngine mHttpEngine;
    /**
     * 无参构造时为 null, 请求不打标签
     */
    private String requestTag;

    /**
     * Both constructors end up here, so the engine is never left null.
     */
    public MineApiImpl() {
        mHttpEngine = HttpEngine.getInstance();
    }

    /**
     * Calls this() first so the engine is in place before the tag is set.
     */
    public MineApiImpl(String requestTag) {
        this();
        this.requestTag = requestTag;
    }

    @Override
    public void getMineDetail(String token, int userId, IApiCallbackListener listener) {
        // userId goes out as text, so 15 becomes "15"; as in every method here, the token is put
        // in first.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("userId", String.valueOf(userId));
        Type type = new TypeToken<MineDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_MINEDETAIL, paramMap, type, listener);
    }

    @Override
    public void getAttentionList(String token, int page, int rp, String targetType, IApiCallbackListener listener) {
        // targetType is passed through unchanged; page and rp are sent as decimal strings with no
        // range check.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        paramMap.put("targetType", targetType);
        Type type = new TypeToken<MineAttentionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_ATTENTIONLIST, paramMap, type, listener);
    }

    @Override
    public void getAttentionListForSearch(String token, int page, int rp, String targetType, String searchContent, IApiCallbackListener listener) {
        // Same fields as getAttentionList plus searchContent, posted to the search path; both
        // calls parse into MineAttentionApiResponse.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        paramMap.put("targetType", targetType);
        paramMap.put("searchContent", searchContent);
        Type type = new TypeToken<MineAttentionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_ATTENTIONSEARCH, paramMap, type, listener);
    }

    @Override
    public void attentionOrCancelUser(String token, int targetUserId, IApiCallbackListener listener) {
        // targetUserId is the only field besides the token; nothing here knows whether the user is
        // already followed, and the reply reuses MineAttentionApiResponse.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("targetUserId", String.valueOf(targetUserId));
        Type type = new TypeToken<MineAttentionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_ATTENTIONUSER, paramMap, type, listener);
    }

    @Override
    public void getRecommendTalentList(String token, IApiCallbackListener listener) {
        // Token only; recommendations are parsed with the same MineAttentionApiResponse as the
        // follow lists.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        Type type = new TypeToken<MineAttentionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_RECOMMENDTALENT, paramMap, type, listener);
    }

    @Override
    public void getSearchTypeList(String token, String topicUrl, IApiCallbackListener listener) {
        // topicUrl is forwarded as given, for example EXPERT; no check against allowed values is
        // made.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("topicUrl", topicUrl);
        Type type = new TypeToken<MineTypeApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_SEARCHTYPE, paramMap, type, listener);
    }

    @Override
    public void getFindRelationList(String token, int rp, int page, String targetType, String searchId, IApiCallbackListener listener) {
        // The parameters arrive as rp then page but are stored under named keys, so their order in
        // the form is irrelevant; swapping the arguments at a call site silently swaps the values,
        // so calling with 1, 20 asks for page 20 with rp 1.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        paramMap.put("targetType", targetType);
        // searchId is a String, unlike the int ids elsewhere, and is sent untouched.
        paramMap.put("searchId", searchId);
        Type type = new TypeToken<MineAttentionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_FINDRELATION, paramMap, type, listener);
    }

    @Override
    public void getNoteList(String token, int page, int rp, String searchContent, IApiCallbackListener listener) {
        // searchContent is put into the map as given, null included.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        paramMap.put("searchContent", searchContent);
        Type type = new TypeToken<MineNoteApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_NOTELIST, paramMap, type, listener);
    }

    @Override
    public void getNoteDetail(String token, int noteId, IApiCallbackListener listener) {
        // noteId is sent as decimal text; the reply type is specific to note detail.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("noteId", String.valueOf(noteId));
        Type type = new TypeToken<MineNoteDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_NOTEDETAIL, paramMap, type, listener);
    }

    @Override
    public void saveNote(String token, int noteId, String title, String content, String summary, int cover, IApiCallbackListener listener) {
        // noteId and cover are sent as decimal strings; the same path serves any noteId value, and
        // nothing here branches on it.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("noteId", String.valueOf(noteId));
        paramMap.put("title", title);
        paramMap.put("content", content);
        paramMap.put("summary", summary);
        paramMap.put("cover", String.valueOf(cover));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_NOTESAVE, paramMap, type, listener);
    }

    @Override
    public void deleteNote(String token, int noteId, IApiCallbackListener listener) {
        // Only the token and noteId are sent; success or failure comes back as a plain
        // ApiResponse.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("noteId", String.valueOf(noteId));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_NOTEDELETE, paramMap, type, listener);
    }

    @Override
    public void getIntegralList(String token, int page, int rp, IApiCallbackListener listener) {
        // Standard page and rp paging; the reply is parsed into IntegralApiResponse.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<IntegralApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_INTEGRALLIST, paramMap, type, listener);
    }

    /**
     * 图片以 fileImg 分段上传
     */
    @Override
    public void saveMineHeadImg(String token, List<File> fileList, IApiCallbackListener listener) {
        // Only the token is a form field; the images travel in fileList through postImageHandle,
        // and the reply is a plain ApiResponse.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postImageHandle(requestTag, IMineApi.API_HEADIMG, paramMap, fileList, type, listener);
    }

    @Override
    public void saveMineBackgroundImg(String token, List<File> fileList, IApiCallbackListener listener) {
        // Identical to saveMineHeadImg except for the path, so both uploads send files the same
        // way.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postImageHandle(requestTag, IMineApi.API_BACKGROUNDIMG, paramMap, fileList, type, listener);
    }

    @Override
    public void saveMineNickname(String token, String nickName, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        // The form key is nickName, with a capital N, as the server path expects it here.
        paramMap.put("nickName", nickName);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_NICKNAME, paramMap, type, listener);
    }

    @Override
    public void saveMineSign(String token, String signature, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        // signature is copied as given; no length or content check happens in this method.
        paramMap.put("signature", signature);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_SIGN, paramMap, type, listener);
    }

    /**
     * 回复按调用方给的类解析 (问答/课程/笔记收藏各有一类)
     */
    @Override
    public void getMineCollectList(String token, String targetType, int id, String pageState, int page, int rp, Class<? extends ApiResponse> clazz, IApiCallbackListener listener) {
        // All six filter and paging fields are sent on every call, with id, page and rp as text
        // and pageState as given.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("targetType", targetType);
        paramMap.put("id", String.valueOf(id));
        paramMap.put("pageState", pageState);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        // TypeToken.get builds the Type from the caller's Class at run time, so the reply is
        // parsed into whatever ApiResponse subclass is passed, not a fixed one as in the other
        // methods.
        Type type = TypeToken.get(clazz).getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_COLLECTLIST, paramMap, type, listener);
    }

    @Override
    public void saveFeedback(String token, String content, String platform, String model, String firmwareVersion, String deviceManufacturer, IApiCallbackListener listener) {
        // Device details come from the caller; this method only copies the five strings into the
        // form beside the token.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("content", content);
        paramMap.put("platform", platform);
        paramMap.put("model", model);
        paramMap.put("firmwareVersion", firmwareVersion);
        paramMap.put("deviceManufacturer", deviceManufacturer);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_FEEDBACK, paramMap, type, listener);
    }

    @Override
    public void logout(String token, IApiCallbackListener listener) {
        // Token only; nothing held locally is cleared by this method.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_LOGOUT, paramMap, type, listener);
    }

    @Override
    public void updatePassword(String token, String oldPassword, String newPassword, IApiCallbackListener listener) {
        // Both passwords are copied into the form exactly as given; no hashing happens here.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("oldPassword", oldPassword);
        paramMap.put("newPassword", newPassword);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_PASSWORD, paramMap, type, listener);
    }

    @Override
    public void getZanUserList(String token, int page, int rp, IApiCallbackListener listener) {
        // The people who liked the user are parsed with the same MineAttentionApiResponse used for
        // follow lists.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<MineAttentionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_ZANUSERLIST, paramMap, type, listener);
    }

    @Override
    public void getStudyHistoryList(String token, int page, int rp, IApiCallbackListener listener) {
        // Study, test and train history share the same token, page and rp form and differ only in
        // path and reply type.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<MineStudyHistoryApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_STUDYHISTORY, paramMap, type, listener);
    }

    @Override
    public void getTestHistoryList(String token, int page, int rp, IApiCallbackListener listener) {
        // Same form as getStudyHistoryList; parsed into MineTestHistoryApiResponse.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<MineTestHistoryApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_TESTHISTORY, paramMap, type, listener);
    }

    @Override
    public void getTrainHistoryList(String token, int page, int rp, IApiCallbackListener listener) {
        // Same form again; parsed into MineTrainHistoryApiResponse.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<MineTrainHistoryApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_TRAINHISTORY, paramMap, type, listener);
    }

    @Override
    public void getPlayHistoryList(String token, boolean isStudy, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        // String.valueOf(boolean) sends isStudy as "true" or "false".
        paramMap.put("isStudy", String.valueOf(isStudy));
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<MineJoinLiveApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_PLAYHISTORY, paramMap, type, listener);
    }

    @Override
    public void myIncome(String token, String stTime, String endTime, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        // stTime and endTime are passed as strings with no parsing or ordering check.
        paramMap.put("token", token);
        paramMap.put("stTime", stTime);
        paramMap.put("endTime", endTime);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<MineIncomeApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_INCOME, paramMap, type, listener);
    }

    @Override
    public void myGratuity(String token, String stTime, String endTime, int page, int rp, IApiCallbackListener listener) {
        // myGratuity sends exactly the same fields as myIncome and parses into the same
        // MineIncomeApiResponse; only the path differs.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("stTime", stTime);
        paramMap.put("endTime", endTime);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<MineIncomeApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IMineApi.API_GRATUITY, paramMap, type, listener);
    }
}
