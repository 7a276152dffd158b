package com.weldano.sunmobile.api.mine;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.model.api.ApiResponse;

import java.io.File;
import java.util.List;

/**
 * 我的 接口: 个人资料, 关注, 找人, 笔记, 积分, 收藏, 反馈, 密码, 各类记录, 收入打赏
 */
public interface IMineApi {

    /**
     * 我的详情
     */
    String API_MINEDETAIL = "interfaceapi/usermgt/mine!getMineDetail.action?";

    /**
     * 关注列表
     */
    String API_ATTENTIONLIST = "interfaceapi/usermgt/mine!getAttentionList.action?";

    /**
     * 关注列表搜索
     */
    String API_ATTENTIONSEARCH = "interfaceapi/usermgt/mine!getAttentionListForSearch.action?";

    /**
     * 关注/取消关注用户
     */
    String API_ATTENTIONUSER = "interfaceapi/usermgt/mine!attentionOrCancelUser.action?";

    /**
     * 推荐人才列表
     */
    String API_RECOMMENDTALENT = "interfaceapi/usermgt/mine!getRecommendTalentList.action?";

    /**
     * 找人分类列表
     */
    String API_SEARCHTYPE = "interfaceapi/usermgt/mine!getSearchTypeList.action?";

    /**
     * 找人列表(部门, 专家, 人才, 岗位)
     */
    String API_FINDRELATION = "interfaceapi/usermgt/mine!getFindRelationList.action?";

    /**
     * 笔记列表
     */
    String API_NOTELIST = "interfaceapi/usermgt/mine!getNoteList.action?";

    /**
     * 笔记详情
     */
    String API_NOTEDETAIL = "interfaceapi/usermgt/mine!getNoteDetail.action?";

    /**
     * 保存笔记
     */
    String API_NOTESAVE = "interfaceapi/usermgt/mine!saveNote.action?";

    /**
     * 删除笔记
     */
    String API_NOTEDELETE = "interfaceapi/usermgt/mine!deleteNote.action?";

    /**
     * 积分列表
     */
    String API_INTEGRALLIST = "interfaceapi/usermgt/mine!getIntegralList.action?";

    /**
     * 上传头像
     */
    String API_HEADIMG = "interfaceapi/usermgt/mine!saveMineHeadImg.action?";

    /**
     * 上传背景图
     */
    String API_BACKGROUNDIMG = "interfaceapi/usermgt/mine!saveMineBackgroundImg.action?";

    /**
     * 修改昵称
     */
    String API_NICKNAME = "interfaceapi/usermgt/mine!saveMineNickname.action?";

    /**
     * 修改签名
     */
    String API_SIGN = "interfaceapi/usermgt/mine!saveMineSign.action?";

    /**
     * 我的收藏列表
     */
    String API_COLLECTLIST = "interfaceapi/usermgt/mine!getMineCollectList.action?";

    /**
     * 意见反馈
     */
    String API_FEEDBACK = "interfaceapi/usermgt/mine!saveFeedback.action?";

    /**
     * 退出登录
     */
    String API_LOGOUT = "interfaceapi/usermgt/mine!logout.action?";

    /**
     * 修改密码
     */
    String API_PASSWORD = "interfaceapi/usermgt/mine!updatePassword.action?";

    /**
     * 赞我的人列表
     */
    String API_ZANUSERLIST = "interfaceapi/usermgt/mine!getZanUserList.action?";

    /**
     * 学习记录
     */
    String API_STUDYHISTORY = "interfaceapi/usermgt/mine!getStudyHistoryList.action?";

    /**
     * 测试记录
     */
    String API_TESTHISTORY = "interfaceapi/usermgt/mine!getTestHistoryList.action?";

    /**
     * 实战记录
     */
    String API_TRAINHISTORY = "interfaceapi/usermgt/mine!getTrainHistoryList.action?";

    /**
     * 播放记录(直播回放)
     */
    String API_PLAYHISTORY = "interfaceapi/usermgt/mine!getPlayHistoryList.action?";

    /**
     * 我的收入
     */
    String API_INCOME = "interfaceapi/usermgt/mine!myIncome.action?";

    /**
     * 我的打赏
     */
    String API_GRATUITY = "interfaceapi/usermgt/mine!myGratuity.action?";

    /**
     * 我的详情
     *
     * @param token
     * @param userId 用户id
     * @param listener
     */
    void getMineDetail(String token, int userId, IApiCallbackListener listener);

    /**
     * 关注列表
     *
     * @param targetType 关注类型
     */
    void getAttentionList(String token, int page, int rp, String targetType, IApiCallbackListener listener);

    /**
     * 关注列表搜索
     */
    void getAttentionListForSearch(String token, int page, int rp, String targetType, String searchContent, IApiCallbackListener listener);

    /**
     * 关注或取消关注用户
     */
    void attentionOrCancelUser(String token, int targetUserId, IApiCallbackListener listener);

    /**
     * 推荐人才列表
     */
    void getRecommendTalentList(String token, IApiCallbackListener listener);

    /**
     * 找人分类列表
     *
     * @param topicUrl 找人类型, 如 EXPERT, TALENT
     */
    void getSearchTypeList(String token, String topicUrl, IApiCallbackListener listener);

    /**
     * 找人列表, 注意 rp 在 page 前
     *
     * @param targetType DEPART, EXPERT, TALENT, POSIT
     * @param searchId   分类id
     */
    void getFindRelationList(String token, int rp, int page, String targetType, String searchId, IApiCallbackListener listener);

    /**
     * 笔记列表
     */
    void getNoteList(String token, int page, int rp, String searchContent, IApiCallbackListener listener);

    /**
     * 笔记详情
     */
    void getNoteDetail(String token, int noteId, IApiCallbackListener listener);

    /**
     * 保存笔记
     */
    void saveNote(String token, int noteId, String title, String content, String summary, int cover, IApiCallbackListener listener);

    /**
     * 删除笔记
     */
    void deleteNote(String token, int noteId, IApiCallbackListener listener);

    /**
     * 积分列表
     */
    void getIntegralList(String token, int page, int rp, IApiCallbackListener listener);

    /**
     * 上传头像
     */
    void saveMineHeadImg(String token, List<File> fileList, IApiCallbackListener listener);

    /**
     * 上传背景图
     */
    void saveMineBackgroundImg(String token, List<File> fileList, IApiCallbackListener listener);

    /**
     * 修改昵称
     */
    void saveMineNickname(String token, String nickName, IApiCallbackListener listener);

    /**
     * 修改签名
     */
    void saveMineSign(String token, String signature, IApiCallbackListener listener);

    /**
     * 我的收藏列表
     *
     * @param targetType Q 问答, C 课程, N 笔记
     * @param id         标签id
     * @param pageState  分页状态
     * @param clazz      回复解析成的类
     */
    void getMineCollectList(String token, String targetType, int id, String pageState, int page, int rp, Class<? extends ApiResponse> clazz, IApiCallbackListener listener);

    /**
     * 意见反馈
     */
    void saveFeedback(String token, String content, String platform, String model, String firmwareVersion, String deviceManufacturer, IApiCallbackListener listener);

    /**
     * 退出登录
     */
    void logout(String token, IApiCallbackListener listener);

    /**
     * 修改密码, 新旧密码已加密
     */
    void updatePassword(String token, String oldPassword, String newPassword, IApiCallbackListener listener);

    /**
     * 赞我的人列表
     */
    void getZanUserList(String token, int page, int rp, IApiCallbackListener listener);

    /**
     * 学习记录列表
     */
    void getStudyHistoryList(String token, int page, int rp, IApiCallbackListener listener);

    /**
     * 测试记录列表
     */
    void getTestHistoryList(String token, int page, int rp, IApiCallbackListener listener);

    /**
     * 实战记录列表
     */
    void getTrainHistoryList(String token, int page, int rp, IApiCallbackListener listener);

    /**
     * 播放记录列表
     *
     * @param isStudy true 我的直播回放, false 我参加的直播
     */
    void getPlayHistoryList(String token, boolean isStudy, int page, int rp, IApiCallbackListener listener);

    /**
     * 我的收入
     */
    void myIncome(String token, String stTime, String endTime, int page, int rp, IApiCallbackListener listener);

    /**
     * 我的打赏
     */
    void myGratuity(String token, String stTime, String endTime, int page, int rp, IApiCallbackListener listener);
}
