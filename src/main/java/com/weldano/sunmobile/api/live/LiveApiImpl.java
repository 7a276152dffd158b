/*
 * Turns each live-streaming, playback, comment, application and payment request into a parameter
 * map of strings. It hands that map to the shared HttpEngine along with a relative action path, a
 * Gson type for the expected reply and the caller's listener. Every method is void, so results
 * only come back through the IApiCallbackListener passed to the engine. Every request carries the
 * same requestTag fixed at construction, and every map starts with the session token. Only
 * getRtmpUrl can attach a file, through postImageHandle; every other call goes through postHandle.
 */
package com.weldano.sunmobile.api.live;

import com.google.gson.reflect.TypeToken;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.net.HttpEngine;
import com.weldano.sunmobile.model.api.AlipayAuthInfo;
import com.weldano.sunmobile.model.api.AnchorAccountApiResponse;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.AppAliPayApiResponse;
import com.weldano.sunmobile.model.api.AppWechatPayApiResponse;
import com.weldano.sunmobile.model.api.CommentApiResponse;
import com.weldano.sunmobile.model.api.CurrentNeedLiveApiResponse;
import com.weldano.sunmobile.model.api.LiveAnchorApiResponse;
import com.weldano.sunmobile.model.api.LiveApplyResultApiResponse;
import com.weldano.sunmobile.model.api.LiveApplyStatusApiResponse;
import com.weldano.sunmobile.model.api.LiveApplyerMsgApiResponse;
import com.weldano.sunmobile.model.api.LiveBackOfficeApiResponse;
import com.weldano.sunmobile.model.api.LiveCommentListApiResponse;
import com.weldano.sunmobile.model.api.LiveGetRtmpUrlApiResponse;
import com.weldano.sunmobile.model.api.LiveListApiResponse;
import com.weldano.sunmobile.model.api.LivePlayBackListApiResponse;
import com.weldano.sunmobile.model.api.LivePlaybackDetailApiResponse;
import com.weldano.sunmobile.model.api.LiveQcAccountApiResponse;
import com.weldano.sunmobile.model.api.LiveReplyApiResponse;
import com.weldano.sunmobile.model.api.LiveStartRecordApiResponse;
import com.weldano.sunmobile.model.api.LiveTrailerDetailApiResponse;
import com.weldano.sunmobile.model.api.LiveTrailerListApiResponse;
import com.weldano.sunmobile.model.api.LiveUpdateLearningApiResponse;
import com.weldano.sunmobile.model.api.PayAccountApiResponse;
import com.weldano.sunmobile.model.api.liveEyesApiResponse;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-request state. Each method builds a fresh HashMap, so calls never share parameters
 * and one instance can issue any number of requests in any order.
 */
public class LiveApiImpl implements ILiveApi {

    /**
     * Set once from HttpEngine.getInstance() in the no-argument constructor. Every method
     * delegates the actual POST to this engine.
     */
    private HttpEngine mHttpEngine;//请求网络引擎

    /**
     * Passed as the first argument of every postHandle and postImageHandle call. It stays null
     * when the no-argument constructor is used, because only the tagged constructor assigns it.
     */
    private String requestTag;//请求标记

    public LiveApiImpl() {
        mHttpEngine = HttpEngine.getInstance();
    }


    /**
     * Calls this() first so mHttpEngine is set before the tag is stored. No other code writes the
     * tag, so it cannot change for the life of the instance.
     */
    public LiveApiImpl(String tag) {
        this();
        this.requestTag = tag;
    }

    @Override
    public void getLiveTrailerList(String token, int page, int rp, String keywords, IApiCallbackListener<? extends ApiResponse> iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        // page and rp travel as decimal strings. For example, page 3 and rp 20 become "3" and
        // "20".
        paramMap.put("page", Integer.toString(page));
        paramMap.put("rp", Integer.toString(rp));
        // keywords is added only when StrUtil.isEmpty rejects it as empty. A blank search
        // therefore leaves the key out of the request instead of sending an empty value.
        if (!StrUtil.isEmpty(keywords)) {
            paramMap.put("keywords", keywords);
        }
        // The anonymous TypeToken subclass captures LiveTrailerListApiResponse as a
        // java.lang.reflect.Type. The engine receives it as the class the reply is meant to be
        // read into. Each method below follows the same pattern with its own reply class.
        Type type = new TypeToken<LiveTrailerListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveannouncements/liveannouncements!list.action?", paramMap, type, iApiCallbackListener);

    }

    /**
     * Looks up one trailer by its numeric id. Besides the token, the id is the only key sent.
     */
    @Override
    public void getLiveTrailerDetail(String token, int id, IApiCallbackListener<? extends ApiResponse> iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("id", Integer.toString(id));
        Type type = new TypeToken<LiveTrailerDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveannouncements/liveannouncements!details.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Follows the same rules as getLiveTrailerList, including leaving out empty keywords. It
     * differs only in posting to the playback list action and expecting
     * LivePlayBackListApiResponse.
     */
    @Override
    public void getLivePlayBackList(String token, int page, int rp, String keywords, IApiCallbackListener<? extends ApiResponse> iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("page", Integer.toString(page));
        paramMap.put("rp", Integer.toString(rp));
        if (!StrUtil.isEmpty(keywords)) {
            paramMap.put("keywords", keywords);
        }
        Type type = new TypeToken<LivePlayBackListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveannouncements/playback!list.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Builds the same token-plus-id request as getLiveTrailerDetail, but sends it to the playback
     * details action with its own reply class.
     */
    @Override
    public void getLivePlayBackDetail(String token, int id, IApiCallbackListener<? extends ApiResponse> iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("id", Integer.toString(id));
        Type type = new TypeToken<LivePlaybackDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveannouncements/playback!details.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Sends only the token. The listener is a raw IApiCallbackListener here, unlike the
     * wildcard-typed listeners of the four methods above.
     */
    @Override
    public void getQcAccount(String token, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        Type type = new TypeToken<LiveQcAccountApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/userim!getqcAccount.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void getRtmpUrl(String token, String imId, String groupId, int videoType, String liveannouncementsId, String title, String imgFilePath, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        // All string arguments are put into the map unconditionally. A HashMap accepts null
        // values, so a null imId, groupId or title reaches the engine as a null entry.
        paramMap.put("token", token);
        paramMap.put("imId", imId);
        paramMap.put("groupId", groupId);
        paramMap.put("videoType", String.valueOf(videoType));
        paramMap.put("liveannouncementsId", liveannouncementsId);
        paramMap.put("title", title);
        List<File> files = new ArrayList<File>();
        // imgFilePath must not be null, because the File(String) constructor throws
        // NullPointerException on null. A path to a file that does not exist is allowed and just
        // sends no image.
        File imageFile = new File(imgFilePath);
        // The file and its name go together: imgName is set only when the file is attached. For
        // example, /sdcard/cover.jpg adds imgName "cover.jpg" and one file, while a missing file
        // adds neither.
        if (imageFile.exists()) {
            paramMap.put("imgName", imageFile.getName());
            files.add(imageFile);
        }
        Type type = new TypeToken<LiveGetRtmpUrlApiResponse>() {
        }.getType();
        // The files list may be empty, so postImageHandle is called even when no cover image
        // exists. This is the only method in the class that uses the image upload path.
        mHttpEngine.postImageHandle(requestTag, "interfaceapi/im/userim!getRtmpurl.action?", paramMap, files, type, iApiCallbackListener);
    }

    @Override
    public void getLiveList(String token, int page, int rp, String title, String lecturer, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("page", Integer.toString(page));
        paramMap.put("rp", Integer.toString(rp));
        // Unlike the keywords filter in the trailer and playback lists, title and lecturer are
        // added without an emptiness check. Empty strings or nulls are therefore sent as given.
        paramMap.put("title", title);
        paramMap.put("lecturer", lecturer);
        Type type = new TypeToken<LiveListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/userim!livelist.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Sends the video id as a decimal string together with the token, and expects
     * liveEyesApiResponse.
     */
    @Override
    public void liveEyes(String token, int imVideoId, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("imVideoId", Integer.toString(imVideoId));
        Type type = new TypeToken<liveEyesApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/userim!eyes.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * All three ids are ints converted with Integer.toString. The same anchorId, liveId and
     * videoType values are passed through unchanged.
     */
    @Override
    public void getAnchorIntroduce(String token, int anchorId, int liveId, int videoType, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("anchorId", Integer.toString(anchorId));
        paramMap.put("liveId", Integer.toString(liveId));
        paramMap.put("videoType", Integer.toString(videoType));
        Type type = new TypeToken<LiveAnchorApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/audience!anchorIntroduce.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void getBackOfficeList(String token, String keyCode, int page, int rp, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        // keyCode is a String put as given, with no emptiness check. page and rp are converted
        // like the other list calls.
        paramMap.put("keyCode", keyCode);
        paramMap.put("page", Integer.toString(page));
        paramMap.put("rp", Integer.toString(rp));
        Type type = new TypeToken<LiveBackOfficeApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveapply/liveapply!backofficeList.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void signUp(String token, int id, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("id", Integer.toString(id));
        // Uses the base ApiResponse type because this call expects no specific payload class. The
        // same choice applies to the other action-style calls below that reply with ApiResponse.
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveannouncements/liveannouncements!signup.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void getLiveCommentList(String token, int id, int page, int rp, IApiCallbackListener iApiCallbackListener) {
        // Key order does not matter, since HashMap keeps none. The id, page and rp values are
        // converted with String.valueOf, which gives the same text as Integer.toString for an int.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        paramMap.put("id", String.valueOf(id));
        Type type = new TypeToken<LiveCommentListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveannouncements/playback!commentList.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void getMoreReplyList(String token, int id, int parentId, int page, int rp, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("id", String.valueOf(id));
        paramMap.put("page", String.valueOf(page));
        // parentId selects which comment's replies are paged. It is sent alongside the page and rp
        // values, so later pages need the same parentId.
        paramMap.put("parentId", String.valueOf(parentId));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<LiveReplyApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveannouncements/playback!replyList.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Sends only the comment id and no on or off flag. The single praiseOrCancel action therefore
     * serves both outcomes, and the listener receives a plain ApiResponse.
     */
    @Override
    public void LiveCommentZan(String token, int id, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("id", String.valueOf(id));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveannouncements/playback!praiseOrCancel.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void LivePlaybackComment(String token, int id, String content,
                                    int rootId, int parentId, int parentUserId, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("id", String.valueOf(id));
        paramMap.put("content", content);
        // rootId, parentId and parentUserId are always sent, each as a decimal string. None of
        // them is optional in this method, so callers must supply a value even for a top-level
        // comment.
        paramMap.put("rootId", String.valueOf(rootId));
        paramMap.put("parentId", String.valueOf(parentId));
        paramMap.put("parentUserId", String.valueOf(parentUserId));
        Type type = new TypeToken<CommentApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveannouncements/playback!comment.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Removes a comment by id. Like LiveCommentZan, it sends only the token and id and reads the
     * reply as ApiResponse.
     */
    @Override
    public void deleteComment(String token, int id, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("id", String.valueOf(id));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveannouncements/playback!deleteComment.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void liveSave(String token, String realname, String phone, String idnum, int backofficeId, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        // realname, phone and idnum are passed through verbatim with no formatting or validation
        // here. backofficeId is the only numeric field.
        paramMap.put("realname", realname);
        paramMap.put("phone", phone);
        paramMap.put("idnum", idnum);
        paramMap.put("backofficeId", Integer.toString(backofficeId));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveapply/liveapply!save.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void forbidAll(String token, String groupId, int imVideoId, int forbidFlag, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", groupId);
        paramMap.put("imVideoId", Integer.toString(imVideoId));
        // forbidFlag is forwarded as its decimal text, so whatever int the caller passes is what
        // the action receives.
        paramMap.put("forbidFlag", Integer.toString(forbidFlag));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/userim!forbidAll.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Identifies the stream only by streamId. No group or video id is sent with it.
     */
    @Override
    public void interruptVideo(String token, String streamId, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("streamId", streamId);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/userim!interruptVideo.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Sends only the token. The user's application status is read into LiveApplyStatusApiResponse.
     */
    @Override
    public void getLiveApplyStatus(String token, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        Type type = new TypeToken<LiveApplyStatusApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveapply/liveapply!getLiveApplyStatus.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * startRecord is the only recording call with its own reply class, LiveStartRecordApiResponse.
     * stopRecord replies with plain ApiResponse.
     */
    @Override
    public void startRecord(String token, String streamId, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("streamId", streamId);
        Type type = new TypeToken<LiveStartRecordApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/userim!startRecord.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Takes the same streamId as startRecord plus a taskId, and both strings are passed through
     * untouched.
     */
    @Override
    public void stopRecord(String token, String streamId, String taskId, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("streamId", streamId);
        paramMap.put("taskId", taskId);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/userim!stopRecord.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void getAlipayAuthInfo(String token, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        // The reply type here is AlipayAuthInfo itself, not a class named like the other
        // ...ApiResponse types.
        Type type = new TypeToken<AlipayAuthInfo>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/anchor!getAlipayAuthInfo.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Sends only the token and reads the account details into PayAccountApiResponse.
     */
    @Override
    public void getPayAccount(String token, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        Type type = new TypeToken<PayAccountApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/anchor!getAccount.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void loginAuth(String token, String app_auth_code, String state, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        // The parameter names app_auth_code and state are used directly as map keys, with no
        // renaming.
        paramMap.put("app_auth_code", app_auth_code);
        paramMap.put("state", state);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/alipayment/alipay!loginauth.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void aliPay(String token, int subjectId, int toUserId,
                       String totalAmount, int payType, String subject, String body, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("subjectId", String.valueOf(subjectId));
        paramMap.put("toUserId", String.valueOf(toUserId));
        // totalAmount is a String sent verbatim, so formatting is the caller's job. For example,
        // "12.50" goes out exactly as "12.50". subjectId, toUserId and payType are converted from
        // ints.
        paramMap.put("totalAmount", totalAmount);
        paramMap.put("payType", String.valueOf(payType));
        paramMap.put("subject", subject);
        paramMap.put("body", body);
        Type type = new TypeToken<AppAliPayApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/audience!appaliPay.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Builds a map identical to aliPay, key for key. The two methods differ only in the action
     * path and in reading the reply as AppWechatPayApiResponse.
     */
    @Override
    public void wechatPay(String token, int subjectId, int toUserId, String totalAmount,
                          int payType, String subject, String body, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("subjectId", String.valueOf(subjectId));
        paramMap.put("toUserId", String.valueOf(toUserId));
        paramMap.put("totalAmount", totalAmount);
        paramMap.put("payType", String.valueOf(payType));
        paramMap.put("subject", subject);
        paramMap.put("body", body);
        Type type = new TypeToken<AppWechatPayApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/audience!appWctPay.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Sends only the token and reads the result into CurrentNeedLiveApiResponse.
     */
    @Override
    public void currentNeedLive(String token, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        Type type = new TypeToken<CurrentNeedLiveApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveannouncements/liveannouncements!currentNeedLive.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Identifies the group by its string groupId, sent together with the token.
     */
    @Override
    public void closeGroup(String token, String groupId, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", groupId);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/userim!closegroup.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void sendSysMsg(String token, String groupId, String title, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", groupId);
        // The title goes into the map under the key "title", just as the caller passed it.
        paramMap.put("title", title);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/userim!sendSysmsg.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void audenceOut(String token, String groupId, String videoType, String liveannouncementsId, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", groupId);
        // videoType is a String here, while getRtmpUrl and getAnchorIntroduce take it as an int.
        // The value is put into the map exactly as received.
        paramMap.put("videoType", videoType);
        paramMap.put("liveannouncementsId", liveannouncementsId);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/userim!audenceOut.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void wechatAuth(String token, String authCode, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        // The argument is named authCode, but it is sent under the key "code".
        paramMap.put("code", authCode);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/wechatpay/wechat!loginauth.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void updateLearningStatus(String token, int id, String learnperiod, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("id", String.valueOf(id));
        // learnperiod is a String forwarded as given, and id is converted with String.valueOf. The
        // reply is read into LiveUpdateLearningApiResponse.
        paramMap.put("learnperiod", learnperiod);
        Type type = new TypeToken<LiveUpdateLearningApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/liveannouncements/playback!updateLearningStatus.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void anchoraAccount(String token, String userId, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        // userId is a String here, so it is put in as given rather than converted from an int.
        paramMap.put("userId", userId);
        Type type = new TypeToken<AnchorAccountApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/im/userim!getAnchorAccount.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Sends only the token and reads the applicant details into LiveApplyerMsgApiResponse.
     */
    @Override
    public void getApplyerMsg(String token, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        Type type = new TypeToken<LiveApplyerMsgApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/audit/liveaudit!getApplyerMsg.action?", paramMap, type, iApiCallbackListener);
    }

    @Override
    public void applySubmit(String token, String title, String livestarttime, String liveendtime, String phone,
                            String idcard, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("title", title);
        // livestarttime and liveendtime are plain strings with no parsing or ordering check here.
        // Any format the caller chooses is sent unchanged, and so are phone and idcard.
        paramMap.put("livestarttime", livestarttime);
        paramMap.put("liveendtime", liveendtime);
        paramMap.put("phone", phone);
        paramMap.put("idcard", idcard);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/audit/liveaudit!submitApply.action?", paramMap, type, iApiCallbackListener);
    }

    /**
     * Queries one application's result by its numeric id, read into LiveApplyResultApiResponse.
     */
    @Override
    public void applyResult(String token, int id, IApiCallbackListener iApiCallbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("id", String.valueOf(id));
        Type type = new TypeToken<LiveApplyResultApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/audit/liveaudit!getCheckResult.action?", paramMap, type, iApiCallbackListener);
    }
}
