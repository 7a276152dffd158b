/*
 * Wraps the app's general server endpoints: login and registration, token refresh, app version,
 * home page, announcements, study projects, likes, collections, shares, comments and tags. Every
 * method takes the same path: it builds a fresh String-to-String form map, turns int and long
 * arguments into text with String.valueOf, and picks the Gson Type that the reply should be parsed
 * into. It then hands the map, one of the relative paths below, the optional request tag and the
 * caller's listener to the HttpEngine obtained in the constructor. The fields are set only in the
 * constructors, so the object keeps no per-call state and an instance can be reused for any number
 * of requests.
 */
package com.weldano.sunmobile.api.app;

import com.google.gson.reflect.TypeToken;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.net.HttpEngine;
import com.weldano.sunmobile.model.api.AnnounceDetailApiResponse;
import com.weldano.sunmobile.model.api.AnnounceListApiResponse;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.ApkVersionApiResponse;
import com.weldano.sunmobile.model.api.AppUpdateTokenApiResponse;
import com.weldano.sunmobile.model.api.CollectApiResponse;
import com.weldano.sunmobile.model.api.CommentApiResponse;
import com.weldano.sunmobile.model.api.CommentListApiResponse;
import com.weldano.sunmobile.model.api.HomeApiResponse;
import com.weldano.sunmobile.model.api.HomeLiveApiResponse;
import com.weldano.sunmobile.model.api.LoginApiResponse;
import com.weldano.sunmobile.model.api.ProjectListApiResponse;
import com.weldano.sunmobile.model.api.ShareApiResponse;
import com.weldano.sunmobile.model.api.TagApiResponse;
import com.weldano.sunmobile.model.api.ZanApiResponse;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 应用公共接口: 登录注册, token, 首页, 公告, 学习项目, 点赞收藏分享, 评论, 标签, 版本
 */
public class AppApiImpl {

    /**
     * Relative endpoint paths, each ending in '?'; how they are joined to a host is left to
     * HttpEngine. They are public, so code can read them directly as well as through the three
     * getters below, and editing a string here changes the endpoint for every caller.
     */
    public static final String API_LOGIN = "interfaceapi/usermgt/user!login.action?";
    public static final String API_REGISTER = "interfaceapi/usermgt/user!register.action?";
    public static final String API_UPDATETOKEN = "interfaceapi/usermgt/user!updateToken.action?";
    public static final String API_MONITORINGTIME = "interfaceapi/usermgt/user!saveMonitoringTime.action?";
    public static final String API_NEWESTAPK = "interfaceapi/appmgt/apk!getNewestApk.action?";
    public static final String API_HOME = "interfaceapi/homemgt/home!getHome.action?";
    public static final String API_HOMELIVE = "interfaceapi/homemgt/home!getHomeLive.action?";
    public static final String API_PROJECTLIST = "interfaceapi/projectmgt/project!getProjectList.action?";
    public static final String API_PROJECTUPDATE = "interfaceapi/projectmgt/project!updateProjectList.action?";
    public static final String API_ANNOUNCELIST = "interfaceapi/announcemgt/announce!getAnnounceList.action?";
    public static final String API_ANNOUNCEDETAIL = "interfaceapi/announcemgt/announce!getAnnounceDetail.action?";
    public static final String API_ZAN = "interfaceapi/commonmgt/zan!zan.action?";
    public static final String API_COLLECT = "interfaceapi/commonmgt/collect!collect.action?";
    public static final String API_COLLECTCANCEL = "interfaceapi/commonmgt/collect!cancelCollect.action?";
    public static final String API_SHARE = "interfaceapi/commonmgt/share!saveShare.action?";
    public static final String API_SHAREDELETE = "interfaceapi/commonmgt/share!deleteShare.action?";
    public static final String API_COMMENTLIST = "interfaceapi/commonmgt/comment!getCommentReplyList.action?";
    public static final String API_RESTREPLYLIST = "interfaceapi/commonmgt/comment!getRestReplyList.action?";
    public static final String API_COMMENTSAVE = "interfaceapi/commonmgt/comment!saveCommentReply.action?";
    public static final String API_COMMENTDELETE = "interfaceapi/commonmgt/comment!deleteCommentReply.action?";
    public static final String API_TAGLIST = "interfaceapi/commonmgt/tag!getTagList.action?";
    public static final String API_TAGSAVE = "interfaceapi/commonmgt/tag!saveTag.action?";
    public static final String API_TAGDELETE = "interfaceapi/commonmgt/tag!deleteTag.action?";

    /**
     * Assigned once in the no-argument constructor, which both constructors run, and used by every
     * request method; nothing here reassigns it.
     */
    private HttpEngine mHttpEngine;
    /**
     * Passed as the first argument of every HttpEngine call; it stays null when the no-argument
     * constructor is used.
     */
    private String requestTag;

    public AppApiImpl() {
        mHttpEngine = HttpEngine.getInstance();
    }

    /**
     * Calls this() first so the engine is already set before the tag is stored.
     */
    public AppApiImpl(String requestTag) {
        this();
        this.requestTag = requestTag;
    }

    /**
     * Returns the same engine instance that all methods in this class post through.
     */
    public HttpEngine getHttpEngine() {
        return mHttpEngine;
    }

    /**
     * Returns the constant unchanged, as do the next two getters; they add nothing beyond read
     * access to the path.
     */
    public String getApiRegister() {
        return API_REGISTER;
    }

    public String getApiLogin() {
        return API_LOGIN;
    }

    public String getApiNewestapk() {
        return API_NEWESTAPK;
    }

    /**
     * 刷新token (同步, 给 token 拦截器使用)
     */
    public Response updateToken(String token, String refreshToken) {
        // Unlike the listener-based overload further down, this one passes no Type and hands back
        // whatever Response postHandle returns, so status checks and body parsing fall to the
        // caller. It uses the same path and the same keys, token and refresh_token with its
        // underscore; keep both overloads in step if either changes.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("refresh_token", refreshToken);
        return mHttpEngine.postHandle(requestTag, API_UPDATETOKEN, paramMap);
    }

    /**
     * 分享 (可带图片)
     */
    public void saveShare(String token, String content, String targetType, List<File> fileList, int targetId, IApiCallbackListener listener) {
        // targetId goes out as decimal text, so 42 becomes "42"; a null token, content or
        // targetType is stored as a null map value, and what is then sent depends on HttpEngine.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("content", content);
        paramMap.put("targetType", targetType);
        paramMap.put("targetId", String.valueOf(targetId));
        // An anonymous TypeToken subclass yields the Type for parsing; for a non-generic class
        // like ShareApiResponse this is the same as the class itself.
        Type type = new TypeToken<ShareApiResponse>() {
        }.getType();
        // Uses the image-upload variant so fileList travels with the form fields, unlike every
        // other method here, which calls postHandle.
        mHttpEngine.postImageHandle(requestTag, API_SHARE, paramMap, fileList, type, listener);
    }

    /**
     * 注册
     */
    public void register(String loginName, String email, String password, IApiCallbackListener listener) {
        // Registration sends no token, and the password is put into the form exactly as given; no
        // hashing or encoding is applied in this method.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("loginName", loginName);
        paramMap.put("email", email);
        paramMap.put("password", password);
        // Plain ApiResponse is the reply type here, as for the other calls in this class that only
        // need to report success or failure.
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_REGISTER, paramMap, type, listener);
    }

    /**
     * 上传在应用内的时间段
     */
    public void saveMonitoringTime(String token, long intoAppDate, long outAppDate, String identification, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        // Both longs are converted with String.valueOf, so 1234567 is sent as "1234567"; there is
        // no unit conversion and no check that intoAppDate comes before outAppDate.
        paramMap.put("intoAppDate", String.valueOf(intoAppDate));
        paramMap.put("outAppDate", String.valueOf(outAppDate));
        paramMap.put("identification", identification);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MONITORINGTIME, paramMap, type, listener);
    }

    /**
     * 获取最新版本
     */
    public void getNewestAPK(IApiCallbackListener listener) {
        // The form map is left empty: this is the only request in the class that sends no fields
        // at all, not even a token.
        Map<String, String> paramMap = new HashMap<String, String>();
        Type type = new TypeToken<ApkVersionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_NEWESTAPK, paramMap, type, listener);
    }

    /**
     * 登录
     */
    public void login(String loginName, String password, String identification, String system, String version, String models, String brand, String deviceToken, String pushUserId, IApiCallbackListener listener) {
        // Along with register and getNewestAPK this call sends no token; all nine strings go into
        // the form unchanged, under keys spelled the same as the parameters.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("loginName", loginName);
        paramMap.put("password", password);
        paramMap.put("identification", identification);
        paramMap.put("system", system);
        paramMap.put("version", version);
        paramMap.put("models", models);
        paramMap.put("brand", brand);
        paramMap.put("deviceToken", deviceToken);
        paramMap.put("pushUserId", pushUserId);
        Type type = new TypeToken<LoginApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_LOGIN, paramMap, type, listener);
    }

    /**
     * 首页
     */
    public void getHome(String token, IApiCallbackListener listener) {
        // Home and home-live both send only the token and differ just in path and reply type.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        Type type = new TypeToken<HomeApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_HOME, paramMap, type, listener);
    }

    /**
     * 首页直播
     */
    public void homeLiveList(String token, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        Type type = new TypeToken<HomeLiveApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_HOMELIVE, paramMap, type, listener);
    }

    /**
     * 学习项目列表
     */
    public void getProjectList(String token, IApiCallbackListener listener) {
        // Token only; the reply is parsed into ProjectListApiResponse.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        Type type = new TypeToken<ProjectListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_PROJECTLIST, paramMap, type, listener);
    }

    /**
     * 保存选择的学习项目 (逗号分隔的项目id)
     */
    public void updateProjectList(String token, String projectIds, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        // projectIds is forwarded as one string, so joining the ids, for example into "3,7,12", is
        // done by the caller.
        paramMap.put("projectIds", projectIds);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_PROJECTUPDATE, paramMap, type, listener);
    }

    /**
     * 公告列表
     */
    public void getAnnounceList(String token, int page, int rp, IApiCallbackListener listener) {
        // Paging uses a page number plus rp; page 2 with rp 10 is sent as page="2", rp="10". No
        // range check is made, so zero or negative values pass through unchanged.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<AnnounceListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_ANNOUNCELIST, paramMap, type, listener);
    }

    /**
     * 公告详情
     */
    public void getAnnounceDetail(String token, int announceId, IApiCallbackListener listener) {
        // announceId goes out as decimal text, and the reply type differs from the list call's.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("announceId", String.valueOf(announceId));
        Type type = new TypeToken<AnnounceDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_ANNOUNCEDETAIL, paramMap, type, listener);
    }

    /**
     * 刷新token
     */
    public void updateToken(String token, String refreshToken, IApiCallbackListener listener) {
        // Listener version of the refresh above: same path and same token and refresh_token keys,
        // but a Type is supplied so the body is parsed into AppUpdateTokenApiResponse and passed
        // with the listener to HttpEngine.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("refresh_token", refreshToken);
        Type type = new TypeToken<AppUpdateTokenApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_UPDATETOKEN, paramMap, type, listener);
    }

    /**
     * 点赞 / 取消点赞
     */
    public void zan(String token, String zanType, int id, IApiCallbackListener listener) {
        // zanType is stored under the key type and id under targetId, so parameter names and form
        // keys differ; nothing here tracks whether the item is already liked.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("type", zanType);
        paramMap.put("targetId", String.valueOf(id));
        Type type = new TypeToken<ZanApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_ZAN, paramMap, type, listener);
    }

    /**
     * 收藏
     */
    public void collect(String token, String collectType, int id, IApiCallbackListener listener) {
        // Same key mapping as zan: collectType under type, id under targetId.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("type", collectType);
        paramMap.put("targetId", String.valueOf(id));
        Type type = new TypeToken<CollectApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_COLLECT, paramMap, type, listener);
    }

    /**
     * 取消收藏
     */
    public void collectCancel(String token, int collectId, IApiCallbackListener listener) {
        // Cancelling is keyed by the collection record's own collectId, not by the targetId that
        // collect sends, and reuses CollectApiResponse as the reply type.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("collectId", String.valueOf(collectId));
        Type type = new TypeToken<CollectApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_COLLECTCANCEL, paramMap, type, listener);
    }

    /**
     * 取消分享
     */
    public void deleteShare(String token, int shareId, IApiCallbackListener listener) {
        // shareId is sent as decimal text; the reply is a plain ApiResponse.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("shareId", String.valueOf(shareId));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_SHAREDELETE, paramMap, type, listener);
    }

    /**
     * 删除评论或回复
     */
    public void deleteCommentReply(String token, int deleteId, String targetType, IApiCallbackListener listener) {
        // The same path serves comments and replies; targetType is sent alongside deleteId.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("deleteId", String.valueOf(deleteId));
        paramMap.put("targetType", targetType);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_COMMENTDELETE, paramMap, type, listener);
    }

    /**
     * 发表评论或回复
     */
    public void saveCommentReply(String token, int targetId, int rootId, int parentId, int parentUserId, String targetType, String content, IApiCallbackListener listener) {
        // rootId, parentId and parentUserId are always sent, whatever their value; any int the
        // caller passes, including 0, goes out as its decimal text.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("targetId", String.valueOf(targetId));
        paramMap.put("rootId", String.valueOf(rootId));
        paramMap.put("parentId", String.valueOf(parentId));
        paramMap.put("parentUserId", String.valueOf(parentUserId));
        paramMap.put("targetType", targetType);
        paramMap.put("content", content);
        Type type = new TypeToken<CommentApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_COMMENTSAVE, paramMap, type, listener);
    }

    /**
     * 评论下的其余回复
     */
    public void getRestReplyList(String token, int commentId, int targetId, String targetType, int firstResult, int maxResult, IApiCallbackListener listener) {
        // Unlike the page and rp lists, this call pages with firstResult and maxResult; 5 and 10
        // are sent as "5" and "10" with no range check.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("commentId", String.valueOf(commentId));
        paramMap.put("targetId", String.valueOf(targetId));
        paramMap.put("targetType", targetType);
        paramMap.put("firstResult", String.valueOf(firstResult));
        paramMap.put("maxResult", String.valueOf(maxResult));
        Type type = new TypeToken<CommentListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_RESTREPLYLIST, paramMap, type, listener);
    }

    /**
     * 评论列表
     */
    public void getCommentReplyList(String token, int targetId, String targetType, int page, int rp, IApiCallbackListener listener) {
        // Same page and rp scheme as the announcement list, narrowed by targetId and targetType;
        // the reply type is shared with getRestReplyList.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("targetId", String.valueOf(targetId));
        paramMap.put("targetType", targetType);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<CommentListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_COMMENTLIST, paramMap, type, listener);
    }

    /**
     * 收藏标签列表
     */
    public void getTagList(String token, IApiCallbackListener listener) {
        // Token only; the reply is parsed into TagApiResponse.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        Type type = new TypeToken<TagApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_TAGLIST, paramMap, type, listener);
    }

    /**
     * 给收藏打标签
     */
    public void saveTag(String token, String tagName, int collectId, IApiCallbackListener listener) {
        // The tag is given by its text name, not an id, and is sent together with the collectId it
        // should attach to.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("tagName", tagName);
        paramMap.put("collectId", String.valueOf(collectId));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_TAGSAVE, paramMap, type, listener);
    }

    /**
     * 删除标签
     */
    public void deleteTag(String token, int tagId, IApiCallbackListener listener) {
        // Deletion, in contrast to saveTag, identifies the tag by its numeric tagId.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("tagId", String.valueOf(tagId));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_TAGDELETE, paramMap, type, listener);
    }
}
