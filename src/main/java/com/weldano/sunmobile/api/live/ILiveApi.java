/*
 * Declares the contract for the live-streaming module's server calls. The string constants hold
 * relative action paths, grouped by the block comments into live rooms and playback,
 * certification, the cloud IM and streaming group, and withdrawal authorization. Each method names
 * one server operation and takes the requesting user's id first and an IApiCallbackListener last.
 * Every method returns void, so callers receive any result through that listener rather than a
 * return value.
 */
package com.weldano.sunmobile.api.live;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.model.api.ApiResponse;

/**
 * 直播
 */
public interface ILiveApi {
    /**
     * Interface fields are implicitly public static final, so this and every path below are
     * compile-time constants that each implementation shares.
     */
    String API_VERSION = "1.0.1";

    /**
     * Each path carries no host and no leading slash and ends with '?', so it names only an action
     * relative to a server base and leaves room for a query string to follow.
     */
    String API_LIVELIST = "interfaceapi/im/userim!livelist.action?";//直播间列表
    String API_ANCHORINTRODUCE = "interfaceapi/im/audience!anchorIntroduce.action?";//主播简介
    String API_ALIPAY = "interfaceapi/im/audience!appaliPay.action?";//观众支付
    String API_WECHATPAY = "interfaceapi/im/audience!appWctPay.action?";//微信支付
    String API_AUDENCEOUT = "interfaceapi/im/userim!audenceOut.action?";//退出直播间
    String API_ANCHORACCOUNT = "interfaceapi/im/userim!getAnchorAccount.action?";//获取直播主播的统计信息
    String API_LIVESAVE = "interfaceapi/liveapply/liveapply!save.action?";//发起直播申请
    /**
     * The endpoint name covers both praising and cancelling, which matches the type values 1 and 2
     * documented on LivePlaybackComment.
     */
    String API_COMMENT_ZAN = "interfaceapi/liveannouncements/playback!praiseOrCancel.action?";//直播点赞
    String API_GET_LIVE_REPLY = "interfaceapi/liveannouncements/playback!replyList.action?";//获取多级回复评论列表
    String API_DELETE_COMMENT = "interfaceapi/liveannouncements/playback!deleteComment.action?";//删除评论
    String API_UPDATELEARNINGSTATUS = "interfaceapi/liveannouncements/playback!updateLearningStatus.action?";//更新直播回放的学习状态
    String API_GET_LIVE_APPLY_STATUS = "interfaceapi/liveapply/liveapply!getLiveApplyStatus.action?";//获取直播的申请状态
    String API_GET_LIVE_COMMENT = "interfaceapi/liveannouncements/playback!commentList.action?";//直播评论列表

    String API_APPLYSUBMIT = "interfaceapi/audit/liveaudit!submitApply.action?";//直播认证申请提交
    String API_APPLYRESULT = "interfaceapi/audit/liveaudit!getCheckResult.action?";//获取申请结果
    String API_APPLYERMSG = "interfaceapi/audit/liveaudit!getApplyerMsg.action?";//直播认证申请详情
    /**
     * This comment endpoint lives under the playback controller, the same one as the comment list,
     * reply list and delete paths.
     */
    String API_LIVE_COMMENT = "interfaceapi/liveannouncements/playback!comment.action?";	//直播评论

    String API_SIGNUP = "interfaceapi/liveannouncements/liveannouncements!signup.action?";	//签到

    String API_LIVE_TRAILER_LIST = "interfaceapi/liveannouncements/liveannouncements!list.action?";//直播预告列表
    String API_LIVE_TRAILER_DETAIL = "interfaceapi/liveannouncements/liveannouncements!details.action?";//直播预告详情
    String API_LIVE_PLAYBACK_LIST = "interfaceapi/liveannouncements/playback!list.action?";			//直播回放列表
    String API_LIVE_PALYBACK_DETAIL = "interfaceapi/liveannouncements/playback!details.action?";		//直播回放详情
    String API_CURRENTNEEDLIVE = "interfaceapi/liveannouncements/liveannouncements!currentNeedLive.action?";//获取当前正在直播的信息

    /**
     * 腾讯云接口
     */
    String API_CLOSEGROUOP = "interfaceapi/im/userim!closegroup.action?";//关闭直播间
    /**
     * The paths in this block share the userim and liveapply controllers with the live-room paths
     * above, so their prefixes alone do not mark them as cloud calls.
     */
    String API_INTERRUPVIDEO = "interfaceapi/im/userim!interruptVideo.action?";//打断直播
    String API_LIVEEYES = "interfaceapi/im/userim!eyes.action?";//直播间观看人数
    String API_BACKOFFICELIST = "interfaceapi/liveapply/liveapply!backofficeList.action?";//后台直播管理
    String API_GETRTMPURL = "interfaceapi/im/userim!getRtmpurl.action?";//获取rtmp地址
    String API_STARTRECORD = "interfaceapi/im/userim!startRecord.action?";//录制视频
    String API_STOPRECORD = "interfaceapi/im/userim!stopRecord.action?";//停止录制
    String API_SENDSYSMSG = "interfaceapi/im/userim!sendSysmsg.action?";//发送系统消息
    String API_FORBIDALL = "interfaceapi/im/userim!forbidAll.action?";//封号与解禁
    String API_GETQCACCOUNT = "interfaceapi/im/userim!getqcAccount.action?";//获取腾讯云信息

    /**
     * 提现接口
     */
    String API_ALIPAYAUTHINFO = "interfaceapi/im/anchor!getAlipayAuthInfo.action?";//获取alipay授权信息
    String API_LOGINAUTH = "interfaceapi/alipayment/alipay!loginauth.action?";//客户端的授权密钥信息
    /**
     * Backs the available-balance and account lookup used before withdrawing; see getPayAccount.
     */
    String API_PAYACCOUNT = "interfaceapi/im/anchor!getAccount.action?";    //用于提币时可用账户余额及提币账号信息
    String API_WECHATAUTH = "interfaceapi/wechatpay/wechat!loginauth.action?";//微信授权

    /**
     * @param keyword      关键字
     * @param type         直播间类别
     */
    void getLiveList(String userId, int pageIndex, int pageSize, String keyword, String type, IApiCallbackListener listener);

    /**
     * 获取主播简介
     */
    void getAnchorIntroduce(String userId, int pageIndex, int pageSize, int sort, IApiCallbackListener listener);

    /**
     * @param payType 支付类型(ALIPAY 支付宝 ,ADMIN 后台充值)
     */
    void aliPay(String userId, int payType, int liveId, String price, int num, String trade_no, String sign, IApiCallbackListener listener);

    /**
     * The int parameters are ordered liveId then payType, the reverse of aliPay. Because both are
     * int, swapping them between the two calls still compiles.
     */
    void wechatPay(String userId, int liveId, int payType, String price, int num, String trade_no, String sign, IApiCallbackListener listener);

    /**
     * 退出直播间
     */
    void audenceOut(String userId, String user_id, String fromId, String createtime, IApiCallbackListener listener);

    /**
     * userId and anchorId are both Strings, so passing them in the wrong order is not caught at
     * compile time.
     */
    void anchoraAccount(String userId, String anchorId, IApiCallbackListener listener);

    /**
     * create_date is passed as a String, so the code does not enforce any date format.
     */
    void liveSave(String userId, String title, String create_date, String coverimg, int liveId, IApiCallbackListener listener);

    /**
     * 评论及赞
     * 1.评论时type=0 reply_id为被回复评论的id, reply_user为被回复用户的id
     * 2.赞type=1(取消:type=2)
     */
    void LivePlaybackComment(String userId, int id, String content, int type, int cid, int replyId, IApiCallbackListener listener);

    /**
     * Takes no type argument, unlike LivePlaybackComment, where type distinguishes liking from
     * cancelling.
     */
    void LiveCommentZan(String userId, int id, IApiCallbackListener listener);

    /**
     * Takes a page index but no page size, unlike the other paged calls in this interface.
     */
    void liveEyes(String userId, int pageIndex, IApiCallbackListener listener);

    /**
     * 获取多级回复列表
     */
    void getMoreReplyList(String userId, int id, int cid, int pageIndex, int pageSize, IApiCallbackListener listener);

    /**
     * Identifies the comment only by its int id together with the user.
     */
    void deleteComment(String userId, int id, IApiCallbackListener listener);

    /**
     * @param learningstatus 用户学习状态(COMPLETE 完成 ,INCOMPLETE 未完成)
     */
    void updateLearningStatus(String userId, int id, String learningstatus, IApiCallbackListener listener);

    /**
     * Needs only the user id, so the caller's identity alone selects the application.
     */
    void getLiveApplyStatus(String userId, IApiCallbackListener listener);

    void getLiveCommentList(String userId, int id, int pageIndex, int pageSize, IApiCallbackListener listener);

    /**
     * All six arguments are Strings, so their order is the only guard against mixing up the
     * username, ID card, photo, reason and real name.
     */
    void applySubmit(String userId, String username, String idcard, String idcardPhoto, String audit_reason, String realname, IApiCallbackListener listener);

    void applyResult(String userId, int id, IApiCallbackListener listener);

    void getApplyerMsg(String userId, IApiCallbackListener listener);

    /**
     * This listener and the three that follow use a bounded wildcard, so a caller can pass a
     * listener typed to a specific ApiResponse subclass. The raw-typed listeners elsewhere skip
     * generic checks altogether.
     */
    void getLiveTrailerList(String userId, int pageIndex, int pageSize, String orderBy, IApiCallbackListener<? extends ApiResponse> listener);

    void getLiveTrailerDetail(String userId, int id, IApiCallbackListener<? extends ApiResponse> listener);

    void getLivePlayBackList(String userId, int pageIndex, int pageSize, String orderBy, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * Mirrors getLiveTrailerDetail but addresses a playback record by its int id.
     */
    void getLivePlayBackDetail(String userId, int id, IApiCallbackListener<? extends ApiResponse> listener);

    void currentNeedLive(String userId, IApiCallbackListener listener);

    void signUp(String userId, int id, IApiCallbackListener listener);

    /**
     * The group-related calls from here on identify the live room by a String groupId rather than
     * an int id.
     */
    void closeGroup(String userId, String groupId, IApiCallbackListener listener);

    void interruptVideo(String userId, String groupId, IApiCallbackListener listener);

    /**
     * status and disable are adjacent ints, so the compiler cannot catch them being swapped.
     */
    void forbidAll(String userId, String groupId, int status, int disable, IApiCallbackListener listener);

    void sendSysMsg(String userId, String ruleList, String groupId, IApiCallbackListener listener);

    /**
     * Unlike getLiveList, this paged call puts the keyword before the paging arguments.
     */
    void getBackOfficeList(String userId, String keyword, int pageIndex, int pageSize, IApiCallbackListener listener);

    /**
     * @param groupId 视频id
     */
    void stopRecord(String userId, String groupId, String recordId, IApiCallbackListener listener);

    /**
     * Takes only the group, while stopRecord additionally takes a recordId.
     */
    void startRecord(String userId, String groupId, IApiCallbackListener listener);

    void getQcAccount(String userId, IApiCallbackListener listener);

    void getAlipayAuthInfo(String userId, IApiCallbackListener listener);

    /**
     * authType and authCode are both Strings passed straight through, with no enum limiting the
     * type.
     */
    void loginAuth(String userId, String authType, String authCode, IApiCallbackListener listener);

    /**
     * liveId is a String here, while the payment and save methods take liveId as an int. Only
     * duration is numeric among the stream settings.
     */
    void getRtmpUrl(String userId, String liveId, String format, int duration, String nbps, String channelId
            , String securityMode, IApiCallbackListener listener);

    /**
     * Pairs with the withdrawal block's API_PAYACCOUNT path, which is described as giving the
     * available balance and payout account.
     */
    void getPayAccount(String userId, IApiCallbackListener listener);

    /**
     * 微信授权回调
     */
    void wechatAuth(String userId, String code, IApiCallbackListener listener);

}
