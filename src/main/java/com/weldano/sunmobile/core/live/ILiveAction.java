/*
 * Declares the asynchronous operations for the live-streaming feature: room and group control,
 * recording, authorization, payments, anchor applications and comments. Every method returns void
 * and takes a callback listener as its last parameter, so results arrive through that listener
 * instead of a return value. Most methods use the untyped IActionCallbackListener. The playback
 * list and detail and the trailer list and detail calls use IApiCallbackListener with a specific
 * response model.
 */
package com.weldano.sunmobile.core.live;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.model.api.LivePlayBackListApiResponse;
import com.weldano.sunmobile.model.api.LivePlaybackDetailApiResponse;
import com.weldano.sunmobile.model.api.LiveTrailerDetailApiResponse;
import com.weldano.sunmobile.model.api.LiveTrailerListApiResponse;

/**
 * 直播接口
 */

public interface ILiveAction {

    /**
     * Identifies what to interrupt only by a title string, not by a group or live id.
     */
    public void interruptVideo(String title, IActionCallbackListener actionCallbackListener);

    /**
     * 关闭group
     */
    public void closeGroup(String groupId, IActionCallbackListener actionCallbackListener);


    /**
     * 直播记录列表
     */
    public void getLiveList(IActionCallbackListener actionCallbackListener);


    /**
     * 拉取后台管理员数据
     */
    public void getBackOfficeList(String groupId, IActionCallbackListener actionCallbackListener);

    /**
     * 获取回放列表
     */
    void getLivePlaybackList(String liveId, IApiCallbackListener<LivePlayBackListApiResponse> actionCallbackListener);

    /**
     * 获取预告片详情
     */
    void getLiveTrailerDetail(int id, IApiCallbackListener<LiveTrailerDetailApiResponse> actionCallbackListener);

    /**
     * Takes a String id, while getLiveTrailerDetail takes an int id, so callers convert between
     * the two forms.
     */
    void getLiveTrailerList(String id, IApiCallbackListener<LiveTrailerListApiResponse> actionCallbackListener);

    /**
     * Keyed by an int playback id, whereas getLivePlaybackList takes a String live id.
     */
    void getLivePlaybackDetail(int id, IApiCallbackListener<LivePlaybackDetailApiResponse> actionCallbackListener);

    /**
     * 登录授权
     */
    public void loginAuth(String uuid, IActionCallbackListener actionCallbackListener);

    /**
     * 更新直播状态
     *
     * @param liveId 直播间ID
     * @param status 状态
     */
    public void updateLearningStatus(int liveId, String status, IActionCallbackListener actionCallbackListener);


    /**
     * 拉直播间观众
     *
     * @param groupId groupId
     * @param index   index
     * @param size    limit
     */
    public void audenceOut(String groupId, int index, int size, IActionCallbackListener actionCallbackListener);

    /**
     * 向群组中发送系统通知:
     *
     * @param groupId    groupId
     * @param notifyInfo notifyInfo
     */
    public void sendSysMsg(String groupId, String notifyInfo, IActionCallbackListener actionCallbackListener);


    /**
     * 禁言全体
     *
     * @param groupId     groupId
     * @param forbidAll   forbidAll
     * @param talkMaxTime talkMaxTime
     */
    public void forbidAll(String groupId, int forbidAll, int talkMaxTime, IActionCallbackListener actionCallbackListener);

    /**
     * Takes no inputs besides the listener, so it carries no caller-supplied context.
     */
    public void currentNeedLive(IActionCallbackListener actionCallbackListener);


    /**
     * 生成rtmpUrl
     */
    public void getRtmpUrl(String groupId, String channelId, int visiting, String pushId, String hlsUrl, String snapshotUrl, IActionCallbackListener actionCallbackListener);

    /**
     * 开始录制
     */
    void startRecord(String groupId, IActionCallbackListener actionCallbackListener);

    /**
     * Needs a channel id as well as the group id, while startRecord takes only the group id, so
     * the channel id must be at hand when stopping.
     */
    void stopRecord(String channelId, String groupId, IActionCallbackListener actionCallbackListener);

    /**
     * wechat授权
     */
    void wechatAuth(String authcode, IActionCallbackListener actionCallbackListener);

    /**
     * 获取主播账户
     */
    void getPayAccount(IActionCallbackListener actionCallbackListener);


    /**
     * Takes groupId as an int, while the other group methods here take it as a String.
     */
    void anchoraAccount(int groupId, IActionCallbackListener actionCallbackListener);


    /**
     * Pages by page and pageSize, and filters by accountId and a numeric type.
     */
    void getAnchorIntroduce(int page, int pageSize, int accountId, int type, IActionCallbackListener actionCallbackListener);

    /**
     * The amount is passed as a String rather than a number, and the Subject parameter is
     * capitalized as declared.
     */
    void aliPay(int payType, int userId, String amount, String Subject, String body, IActionCallbackListener actionCallbackListener);


    void getApplyerMsg(IActionCallbackListener actionCallbackListener);

    void getLiveApplyStatus(IActionCallbackListener actionCallbackListener);

    void signUp(int userId, IActionCallbackListener actionCallbackListener);

    /**
     * Has the same parameter list as aliPay, so both payment calls are filled from the same
     * inputs.
     */
    void wechatPay(int payType, int userId, String amount, String Subject, String body, IActionCallbackListener actionCallbackListener);

    /**
     * The images travel as one String, not as a list.
     */
    void applySubmit(String openId, String teacherName, String intro, String imgs, String learningGroupPlan, IActionCallbackListener actionCallbackListener);

    void applyResult(int groupId, IActionCallbackListener actionCallbackListener);


    /**
     * Takes only a page number, with no page size, unlike LivePlaybackComment.
     */
    void getLiveCommentList(int page, IActionCallbackListener actionCallbackListener);

    void LiveCommentZan(int id, IActionCallbackListener actionCallbackListener);

    void liveSave(String accountId, String coverUrl, String liveTitle, int recordNo, IActionCallbackListener actionCallbackListener);

    void getQcAccount(IActionCallbackListener actionCallbackListener);

    void liveEyes(int liveId, IActionCallbackListener actionCallbackListener);

    /**
     * Combines the comment content and parent id with paging values in one call; parentId links a
     * reply to an earlier comment.
     */
    void LivePlaybackComment(int pbId, String content, int parentId, int pageIndex, int pageSize, IActionCallbackListener actionCallbackListener);

    void getMoreReplyList(int pbId, int parentId, IActionCallbackListener actionCallbackListener);

    void deleteComment(int id, IActionCallbackListener actionCallbackListener);

    void getAlipayAuthInfo(IActionCallbackListener actionCallbackListener);

}
