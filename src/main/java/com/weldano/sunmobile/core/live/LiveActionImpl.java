/*
 * Wraps the live-streaming, comment, payment and third-party login requests of LiveApiImpl behind
 * the ILiveAction interface, adding the session token and paging values to each call. Public
 * methods pass their arguments on to the matching method of the single LiveApiImpl created in the
 * constructor, and only loginAuth first parses its input. The list requests also send the shared
 * page and rp fields, so callers set those before a list call. Four methods take a typed
 * IApiCallbackListener and hand it straight to the API after a null check and a token lookup
 * through getToken, which falls back to SharedPreferences. The rest take an
 * IActionCallbackListener, read the static CoreConstants.TOKEN directly and wrap the listener in
 * an anonymous adapter that relays either the typed response or the error pair.
 */
package com.weldano.sunmobile.core.live;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.live.LiveApiImpl;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.utils.CoreConstants;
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
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;

/**
 * Holds no per-request state besides the paging fields, and every method returns void, so results
 * reach callers only through the listeners they pass in.
 */
public class LiveActionImpl implements ILiveAction {
    /**
     * Used only by getToken to read SharedPreferences. The Activity constructor stores the
     * application context, the Fragment constructor stores the fragment's context, and the Context
     * constructor stores whatever it is given.
     */
    private Context mContext;
    /**
     * The one API object that every request goes through. It is created once per instance and
     * never replaced.
     */
    private LiveApiImpl mIApi;

    /**
     * Page number sent by getLiveTrailerList, getLivePlaybackList, getLiveList, getBackOfficeList,
     * getLiveCommentList and getMoreReplyList. It starts at 1 and is public, so a caller pages
     * forward by setting it before the next list call. The value persists across all calls on the
     * same instance.
     */
    public int page = 1;
    /**
     * Page size sent with page in those same six list requests. It defaults to 10 and is never
     * checked, so a zero or negative value reaches the API unchanged.
     */
    public int rp = 10;

    public LiveActionImpl(Fragment context){
        // Fragment.getContext returns null while the fragment is not attached, and that null would
        // be stored and later reach getToken, so build this only from an attached fragment.
        mContext = context.getContext();
        // The fragment's simple class name is handed to LiveApiImpl as its constructor argument.
        mIApi = new LiveApiImpl(context.getClass().getSimpleName());
    }

    public LiveActionImpl(Activity context){
        // Keeping the application context instead of the activity means this object does not hold
        // on to the activity after it is destroyed.
        mContext = context.getApplicationContext();
        mIApi = new LiveApiImpl(context.getClass().getSimpleName());
    }

    public LiveActionImpl(Context context){
        mContext = context;
        // No caller class name is available here, so the no-argument LiveApiImpl constructor is
        // used.
        mIApi = new LiveApiImpl();
    }

    /**
     * 获取token
     */
    private String getToken(){
        // Reads SharedPreferences only when the static copy is null or empty. Once read, the value
        // is cached in CoreConstants.TOKEN and shared by every instance and every later call,
        // including the methods that read that field directly.
        if(TextUtils.isEmpty(CoreConstants.TOKEN))
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext,
                    "SP_TOKEN", "SP_TOKEN_NAME");

        // Whatever readString produced is cached and returned without further checks, so an unset
        // preference leads to requests sent with that same value.
        return CoreConstants.TOKEN;
    }

    /**
     * 获取预告列表
     *
     * @param keywords 搜索关键字
     * @param listener 回调
     */
    @Override
    public void getLiveTrailerList(String keywords, IApiCallbackListener<LiveTrailerListApiResponse> listener){
        // A null listener stops the request before it is sent. The IActionCallbackListener methods
        // below behave differently: they still send the request and only drop its outcome.
        if(listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Goes through getToken rather than the static field, so this call still has a token when
        // no earlier call has loaded one. Paging comes from the shared page and rp fields.
        mIApi.getLiveTrailerList(getToken(), page, rp, keywords, listener);
    }

    /**
     * 获取预告详情
     *
     * @param id    live id
     * @param listener 回调
     */
    @Override
    public void getLiveTrailerDetail(int id,  IApiCallbackListener<LiveTrailerDetailApiResponse> listener){
        if(listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // The id is sent unchecked, and the caller's typed listener receives the result directly,
        // with no adapter in between.
        mIApi.getLiveTrailerDetail(getToken(), id, listener);
    }

    /**
     * 获取回放列表
     *
     * @param keywords 搜索关键字
     * @param listener 回调
     */
    @Override
    public void getLivePlaybackList(String keywords, IApiCallbackListener<LivePlayBackListApiResponse> listener){
        if(listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Shares page and rp with the trailer list and every other list call. Switching lists
        // without resetting page therefore carries the old page number over.
        mIApi.getLivePlayBackList(getToken(), page, rp, keywords, listener);
    }

    /**
     * 获取回放详情
     *
     * @param id    回放id
     * @param listener 回调
     */
    @Override
    public void getLivePlaybackDetail(int id,  IApiCallbackListener<LivePlaybackDetailApiResponse> listener){
        if(listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Same pattern as getLiveTrailerDetail: after the null check, the token from getToken and
        // the id go straight to the API with the caller's listener.
        mIApi.getLivePlayBackDetail(getToken(), id, listener);
    }

    /**
     * 获取Qc帐号信息
     *
     * @param listener 回调
     */
    @Override
    public void getQcAccount(final IActionCallbackListener listener){
        // Reads CoreConstants.TOKEN as it stands, without getToken's SharedPreferences fallback.
        // It therefore sends whatever token is cached at that moment, which stays null or empty
        // until some earlier call has loaded it.
        mIApi.getQcAccount(CoreConstants.TOKEN, new IApiCallbackListener<LiveQcAccountApiResponse>() {
            @Override
            public void onSuccess(LiveQcAccountApiResponse o) {
                // The adapter forwards the typed response object unchanged. The listener is
                // checked only at delivery time, so a null listener still lets the request run,
                // and the outcome is simply discarded.
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The error code and message pass through untouched; nothing is retried or logged
                // here.
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 发布直播房间并获取rtmp地址
     *
     * @param listener 回调
     */
    @Override
    public void getRtmpUrl(String imId, String groupId, int videoType, String liveannouncementsId, String title, String imgFilePath, final IActionCallbackListener listener){
        // All six request values are passed through unchanged after the token. Nothing is
        // validated here, so empty ids or a missing image path reach the API layer as given.
        mIApi.getRtmpUrl(CoreConstants.TOKEN, imId, groupId, videoType, liveannouncementsId, title, imgFilePath, new IApiCallbackListener<LiveGetRtmpUrlApiResponse>() {
            @Override
            public void onSuccess(LiveGetRtmpUrlApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取直播列表
     *
     * @param listener 回调
     */
    @Override
    public void getLiveList(final IActionCallbackListener listener){
        // The two empty strings fill the API's remaining string arguments, whereas the trailer and
        // playback lists pass a keyword. Only page and rp change what this call fetches.
        mIApi.getLiveList(CoreConstants.TOKEN, page, rp, "", "", new IApiCallbackListener<LiveListApiResponse>() {
            @Override
            public void onSuccess(LiveListApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取直播人数
     *
     * @param imVideoId 视频id
     * @param listener 回调
     */
    @Override
    public void liveEyes(int imVideoId, final IActionCallbackListener listener){
        // imVideoId is forwarded as an int, and the viewer count comes back inside the
        // liveEyesApiResponse handed to onSuccess.
        mIApi.liveEyes(CoreConstants.TOKEN, imVideoId, new IApiCallbackListener<liveEyesApiResponse>() {
            @Override
            public void onSuccess(liveEyesApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取讲师介绍
     *
     * @param anchorId 讲师id
     * @param imVideoId 视频id
     * @param liveId    直播id
     * @param videoType 直播类型
     * @param listener 回调
     */
    @Override
    public void getAnchorIntroduce(int anchorId, int imVideoId, int liveId, int videoType, final IActionCallbackListener listener){
        // The second id depends on videoType: liveId is sent when videoType is 1, otherwise
        // imVideoId. For example, videoType 1 with liveId 7 and imVideoId 3 sends 7, while
        // videoType 2 with the same ids sends 3. videoType itself is also passed along.
        mIApi.getAnchorIntroduce(CoreConstants.TOKEN, anchorId, videoType == 1 ? liveId : imVideoId, videoType, new IApiCallbackListener<LiveAnchorApiResponse>() {
            @Override
            public void onSuccess(LiveAnchorApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取后台配置
     *
     * @param keyCode 配置键
     * @param listener 回调
     */
    @Override
    public void getBackOfficeList(String keyCode, final IActionCallbackListener listener){
        // keyCode selects the configuration list, and the shared page and rp fields page through
        // it. Here keyCode comes before page in the argument order, unlike the comment list calls
        // where the id comes first.
        mIApi.getBackOfficeList(CoreConstants.TOKEN, keyCode, page, rp, new IApiCallbackListener<LiveBackOfficeApiResponse>() {
            @Override
            public void onSuccess(LiveBackOfficeApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 报名
     *
     * @param id 直播间id
     * @param listener 回调
     */
    @Override
    public void signUp(int id, final IActionCallbackListener listener){
        // Uses the plain ApiResponse type, so the listener receives only the generic response with
        // no typed payload.
        mIApi.signUp(CoreConstants.TOKEN, id, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取评论列表
     *
     * @param id 直播间id
     * @param listener 回调
     */
    @Override
    public void getLiveCommentList(int id, final IActionCallbackListener listener){
        // Comments for the given room are paged with the shared fields. Loading more means raising
        // page before calling again, which also shifts every other list call on this instance.
        mIApi.getLiveCommentList(CoreConstants.TOKEN, id, page, rp, new IApiCallbackListener<LiveCommentListApiResponse>() {
            @Override
            public void onSuccess(LiveCommentListApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取更多回复列表
     *
     * @param listener 回调
     */
    @Override
    public void getMoreReplyList(int id, int parentId, final IActionCallbackListener listener){
        // Replies use the same shared page value as the top-level comment list. Fetching replies
        // right after paging through comments therefore starts from that page, not from 1, unless
        // the caller resets it.
        mIApi.getMoreReplyList(CoreConstants.TOKEN, id, parentId, page, rp, new IApiCallbackListener<LiveReplyApiResponse>() {
            @Override
            public void onSuccess(LiveReplyApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 评论点赞
     *
     * @param listener 回调
     */
    @Override
    public void LiveCommentZan(int id, final IActionCallbackListener listener){
        // Nothing local records whether the comment was already liked, so each call sends a new
        // request.
        mIApi.LiveCommentZan(CoreConstants.TOKEN, id, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if(listener != null)
                    listener.onSuccess(apiResponse);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 删除评论
     *
     * @param id 评论ID
     * @param listener 回调
     */
    @Override
    public void deleteComment(int id, final IActionCallbackListener listener){
        // No check is made on the comment id here; any refusal reaches the caller only through
        // onFailure.
        mIApi.deleteComment(CoreConstants.TOKEN, id, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if(listener != null)
                    listener.onSuccess(apiResponse);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 发布回放评论
     *
     * @param listener 回调
     */
    @Override
    public void LivePlaybackComment(int id, String content, int rootId, int parentId, int parentUserId, final IActionCallbackListener listener){
        // The reply fields rootId, parentId and parentUserId are forwarded unchanged, with no
        // check that they are consistent with each other. The response type is CommentApiResponse
        // rather than the bare ApiResponse.
        mIApi.LivePlaybackComment(CoreConstants.TOKEN, id, content, rootId, parentId, parentUserId, new IApiCallbackListener<CommentApiResponse>() {
            @Override
            public void onSuccess(CommentApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 填写报名信息
     *
     * @param realname 姓名
     * @param phone 手机号码
     * @param backofficeId 配置id
     * @param listener 回调
     */
    @Override
    public void liveSave(String realname, String phone, String idnum, int backofficeId, final IActionCallbackListener listener){
        // idnum travels between phone and backofficeId in the API call. None of the text fields
        // are validated or trimmed here.
        mIApi.liveSave(CoreConstants.TOKEN, realname, phone, idnum, backofficeId, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 全体禁言/取消对应群组内全部禁言
     *
     * @param groupId 群组id
     * @param imVideoId 视频id
     * @param forbidFlag    禁言标志
     * @param listener 回调
     */
    @Override
    public void forbidAll(String groupId, int imVideoId, int forbidFlag, final IActionCallbackListener listener){
        // forbidFlag is passed through untouched, so which value mutes and which unmutes is not
        // checked at this level. Both groupId and imVideoId are sent.
        mIApi.forbidAll(CoreConstants.TOKEN, groupId, imVideoId, forbidFlag, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 主播断开直播间
     *
     * @param streamId 流id
     * @param listener 回调
     */
    @Override
    public void interruptVideo(String streamId, final IActionCallbackListener listener){
        // Only the stream id and the token identify the session to interrupt.
        mIApi.interruptVideo(CoreConstants.TOKEN, streamId, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取申请状态信息
     *
     * @param listener 回调
     */
    @Override
    public void getLiveApplyStatus(final IActionCallbackListener listener){
        // The token is the only value sent, and the result arrives as a
        // LiveApplyStatusApiResponse.
        mIApi.getLiveApplyStatus(CoreConstants.TOKEN, new IApiCallbackListener<LiveApplyStatusApiResponse>() {
            @Override
            public void onSuccess(LiveApplyStatusApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 开启录制
     *
     * @param streamId 流id
     * @param listener 回调
     */
    @Override
    public void startRecord(String streamId, final IActionCallbackListener listener){
        // stopRecord below takes this same streamId plus a taskId, so the caller keeps the
        // streamId used here for the later stop.
        mIApi.startRecord(CoreConstants.TOKEN, streamId, new IApiCallbackListener<LiveStartRecordApiResponse>() {
            @Override
            public void onSuccess(LiveStartRecordApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 停止录制
     *
     * @param streamId 流id
     * @param taskId   任务id
     * @param listener 回调
     */
    @Override
    public void stopRecord(String streamId, String taskId, final IActionCallbackListener listener){
        // This object keeps no record of a recording started through startRecord, so the caller
        // must supply both streamId and taskId.
        mIApi.stopRecord(CoreConstants.TOKEN, streamId, taskId, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取支付宝app签名
     *
     * @param listener 回调
     */
    @Override
    public void getAlipayAuthInfo(final IActionCallbackListener listener){
        // The signed information comes back as an AlipayAuthInfo object and is not cached, so each
        // call asks the API again.
        mIApi.getAlipayAuthInfo(CoreConstants.TOKEN, new IApiCallbackListener<AlipayAuthInfo>() {
            @Override
            public void onSuccess(AlipayAuthInfo o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取支付账号信息
     *
     * @param listener 回调
     */
    @Override
    public void getPayAccount(final IActionCallbackListener listener){
        // The token is the only value sent, and the PayAccountApiResponse is relayed unchanged.
        mIApi.getPayAccount(CoreConstants.TOKEN, new IApiCallbackListener<PayAccountApiResponse>() {
            @Override
            public void onSuccess(PayAccountApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 支付宝授权登录
     *
     * @param result 支付宝授权返回信息
     * @param listener 回调
     */
    @Override
    public void loginAuth(String result, final IActionCallbackListener listener){
        // Splits the returned text on '&' into key=value pairs. A null result throws
        // NullPointerException here, before any request is made.
        String[] paramArr = result.split("&");
        String auth_code = null;
        String state = null;
        for (int i = 0; i < paramArr.length; i++) {
            // Each pair is split on '=', and pairs without a value are skipped. For example,
            // "auth_code=" becomes a single element because String.split drops trailing empty
            // strings, so it counts as missing.
            String[] arr = paramArr[i].split("=");
            if (arr.length < 2) {
                continue;
            }
            // Only auth_code and user_id are read. Other keys are ignored, a repeated key keeps
            // its last value, and because only arr[1] is kept, a value containing '=' is cut at
            // that sign.
            if("auth_code".equals(arr[0])){
                auth_code = arr[1];
            }else if("user_id".equals(arr[0])){
                // The user_id value is held in the variable state and sent as the state argument
                // of the API call.
                state = arr[1];
            }
        }

        // Both values must be present before anything is sent. For example,
        // "auth_code=ab12&user_id=77" sends ab12 and 77, while "auth_code=ab12" alone sends
        // nothing, and the listener is never called either way.
        if(auth_code != null && state != null){
            mIApi.loginAuth(CoreConstants.TOKEN, auth_code, state, new IApiCallbackListener<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse o) {
                    if(listener != null)
                        listener.onSuccess(o);
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    if(listener != null)
                        listener.onFailure(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * 获取支付宝支付信息
     *
     * @param subjectId  表id
     * @param toUserId   收款人
     * @param totalAmount 支付数量
     * @param subject    描述
     * @param body       描述
     * @param listener   回调
     */
    @Override
    public void aliPay(int subjectId, int toUserId, String totalAmount, String subject, String body, final IActionCallbackListener listener){
        // The literal 2 is the payType, matching the Alipay code listed in wechatPay. totalAmount
        // stays a string, so the amount is neither converted nor rounded here.
        mIApi.aliPay(CoreConstants.TOKEN, subjectId, toUserId, totalAmount, 2, subject, body, new IApiCallbackListener<AppAliPayApiResponse>() {
            @Override
            public void onSuccess(AppAliPayApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取微信支付信息
     *
     * @param subjectId  表id
     * @param toUserId   收款人
     * @param totalAmount 支付数量
     * @param subject    描述
     * @param body       描述
     * @param listener   回调
     */
    @Override
    public void wechatPay(int subjectId, int toUserId, String totalAmount, String subject, String body, final IActionCallbackListener listener){
        // payType：(1:微信支付2:支付宝支付)
        mIApi.wechatPay(CoreConstants.TOKEN, subjectId, toUserId, totalAmount, 1, subject, body, new IApiCallbackListener<AppWechatPayApiResponse>() {
            @Override
            public void onSuccess(AppWechatPayApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 判断当前是否有要直播
     *
     * @param listener   回调
     */
    @Override
    public void currentNeedLive(final IActionCallbackListener listener){
        // The answer comes back in a CurrentNeedLiveApiResponse; this method adds no decision of
        // its own.
        mIApi.currentNeedLive(CoreConstants.TOKEN, new IApiCallbackListener<CurrentNeedLiveApiResponse>() {
            @Override
            public void onSuccess(CurrentNeedLiveApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 结束直播（关闭直播群组）
     *
     * @param groupId   群组id
     * @param listener   回调
     */
    @Override
    public void closeGroup(String groupId, final IActionCallbackListener listener){
        // Only the group is closed. A recording started through startRecord is not stopped here,
        // so stopRecord remains a separate call.
        mIApi.closeGroup(CoreConstants.TOKEN, groupId, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 发送系统消息到IM群组中
     *
     * @param groupId   群id
     * @param title     消息题目
     * @param listener   回调
     */
    @Override
    public void sendSysMsg(String groupId, String title, final IActionCallbackListener listener){
        // groupId and title are forwarded unchanged as the target group and message text.
        mIApi.sendSysMsg(CoreConstants.TOKEN, groupId, title, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 去除直播间IM群用户及用户播放历史
     *
     * @param groupId   群组id
     * @param listener   回调
     */
    @Override
    public void audenceOut(String groupId, int videoType, int liveannouncementsId,  final IActionCallbackListener listener){
        // videoType and liveannouncementsId are turned into strings because this API call takes
        // strings. For example, videoType 2 and id 15 are sent as "2" and "15".
        mIApi.audenceOut(CoreConstants.TOKEN, groupId, String.valueOf(videoType), String.valueOf(liveannouncementsId), new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 微信登录(获取用户信息,openId)
     *
     * @param authCode 权限码
     * @param listener 返回回调
     */
    @Override
    public void wechatAuth(String authCode, final IActionCallbackListener listener) {
        // authCode is forwarded as received; unlike loginAuth, nothing is parsed, so the caller
        // passes the bare code.
        mIApi.wechatAuth(CoreConstants.TOKEN, authCode, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 更新观看直播/回放状态
     *
     * @param id   直播/回放id
     * @param learnperiod    累计时间
     * @param listener   回调
     */
    @Override
    public void updateLearningStatus(int id, String learnperiod, final IActionCallbackListener listener){
        // learnperiod is a string sent without conversion, so its format is whatever the caller
        // builds.
        mIApi.updateLearningStatus(CoreConstants.TOKEN, id, learnperiod, new IApiCallbackListener<LiveUpdateLearningApiResponse>() {
            @Override
            public void onSuccess(LiveUpdateLearningApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取主播账户信息
     *
     * @param userId   当前userId
     * @param listener   回调
     */
    @Override
    public void anchoraAccount(int userId, final IActionCallbackListener listener){
        // userId is converted with String.valueOf, so 42 is sent as "42".
        mIApi.anchoraAccount(CoreConstants.TOKEN, String.valueOf(userId), new IApiCallbackListener<AnchorAccountApiResponse>() {
            @Override
            public void onSuccess(AnchorAccountApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取当前登录用户申请直播间信息
     *
     * @param listener   回调
     */
    @Override
    public void getApplyerMsg(final IActionCallbackListener listener){
        // The token is the only value sent, and the LiveApplyerMsgApiResponse is relayed
        // unchanged.
        mIApi.getApplyerMsg(CoreConstants.TOKEN, new IApiCallbackListener<LiveApplyerMsgApiResponse>() {
            @Override
            public void onSuccess(LiveApplyerMsgApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 提交申请资料
     *
     * @param title 标题
     * @param livestarttime 开始时间
     * @param liveendtime   结束时间
     * @param phone 绑定手机号
     * @param idcard    身份证
     * @param listener   回调
     */
    @Override
    public void applySubmit(String title, String livestarttime, String liveendtime, String phone, String idcard, final IActionCallbackListener listener){
        // All five fields are strings passed in this order. The start and end times are not parsed
        // or compared, so an end before the start is not caught here.
        mIApi.applySubmit(CoreConstants.TOKEN, title, livestarttime, liveendtime, phone, idcard, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取直播间申请结果
     *
     * @param id 申请id
     * @param listener   回调
     */
    @Override
    public void applyResult(int id, final IActionCallbackListener listener){
        // id names the application whose result is fetched, and the LiveApplyResultApiResponse is
        // relayed unchanged.
        mIApi.applyResult(CoreConstants.TOKEN, id, new IApiCallbackListener<LiveApplyResultApiResponse>() {
            @Override
            public void onSuccess(LiveApplyResultApiResponse o) {
                if(listener != null)
                    listener.onSuccess(o);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(listener != null)
                    listener.onFailure(errorCode, errorMessage);
            }
        });
    }
}
