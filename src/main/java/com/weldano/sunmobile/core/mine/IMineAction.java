/*
 * Declares the personal-area actions: profile and following, discovery lists, notes, points,
 * profile image and text updates, saved questions, courses and notes, feedback, logout, password
 * change, likes, history lists, income and rewards. Every method takes an IApiCallbackListener
 * from the API layer, not the action-level listener used by the map actions, so replies arrive in
 * API-layer form. The three saved-item methods take IApiCallbackListener<? extends ApiResponse>,
 * which lets callers pass a listener typed for one specific response class. Many methods take no
 * page argument, so any paging is left to the implementing class. Methods take plain ids, strings,
 * file lists and flags and return nothing; each result comes only through its listener.
 */
package com.weldano.sunmobile.core.mine;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.model.api.ApiResponse;

import java.io.File;
import java.util.List;

/**
 * Implementations get the user's token themselves, so no method here takes one.
 */
public interface IMineAction {
    /**
     * 我的主页<br></br>
     */
    void getMineDetail(int userId, IApiCallbackListener listener);
    /**
     * 关注的人员列表<br></br>
     */
    void getAttentionList(String targetType, IApiCallbackListener listener);
    /**
     * Same list as getAttentionList, narrowed by searchContent.
     */
    void getAttentionListForSearch(String targetType,String searchContent, IApiCallbackListener listener);
    /**
     * 关注/取消关注(人／专家)<br></br>
     */
    void attentionOrCancelUser(int targetUserId,IApiCallbackListener listener);
    /**
     * 发现企业
     */
    void getFindDepartList(IApiCallbackListener listener);
    /**
     * 发现专家
     */
    void getFindExpertList(String key,IApiCallbackListener listener);
    /**
     * 发现人才
     */
    void getFindTalentList(String key,IApiCallbackListener listener);
    /**
     * 发现岗位
     */
    void getFindPostList(IApiCallbackListener listener);
    /**
     * 推荐专家列表
     */
    void getRecommendTalentList(IApiCallbackListener listener);
    /**
     * 根据类型获取搜索列表
     */
    void getSearchTypeList(String topicUrl,IApiCallbackListener listener);
    /**
     * 获取笔记列表
     */
    void getNoteList(String searchType,IApiCallbackListener listener);
    /**
     * 获取笔记详情
     */
    void getNoteDetail(int noteId,IApiCallbackListener listener);
    /**
     * 保存笔记
     */
    void saveNote(int noteId,String title,String content,String summary,int cover,IApiCallbackListener listener);
    /**
     * 删除笔记
     */
    void deleteNote(int noteId,IApiCallbackListener listener);
    /**
     * 获取积分列表
     */
    void getIntegralList(IApiCallbackListener listener);
    /**
     * 保存头像
     */
    void saveMineHeadImg(List<File> mapFile,IApiCallbackListener listener);
    /**
     * 保存背景
     */
    void saveMineBackgroundImg(List<File> mapFile,IApiCallbackListener listener);
    /**
     * 保存昵称
     */
    void saveMineNickname(String niceName,IApiCallbackListener listener);
    /**
     * 保存签名
     */
    void saveMineSign(String signature,IApiCallbackListener listener);
    /**
     * 获取我收藏的问题
     */
    void getCollectAskList(int id,String pageState,IApiCallbackListener<? extends ApiResponse> listener);
    /**
     * 获取我收藏的课程
     */
    void getCollectCourseList(int id,String pageState,IApiCallbackListener<? extends ApiResponse> listener);
    /**
     * 获取我收藏的笔记
     */
    void getCollectNoteList(int id,String pageState,IApiCallbackListener<? extends ApiResponse> listener);
    /**
     * 意见反馈
     */
    void saveFeedback(String content,IApiCallbackListener listener);
    /*
    * 退出登录
    * */
    void logout(IApiCallbackListener listener);
    /*
    * 修改密码
    * */
    void updatePassword(String yPwd,String nPwd,IApiCallbackListener listener);
    /*
    * 赞的人列表
    * */
    void getZanUserList(IApiCallbackListener listener);

    /*
* 学习记录列表
* */
    void getStudyHistoryList(IApiCallbackListener listener);

    /*
* 测试记录列表
* */
    void getTestHistoryList(IApiCallbackListener listener);

    /*
* 实战记录列表
* */
    public void getTrainHistoryList(IApiCallbackListener listener);

    /*
     * 播放记录列表
	 * */
    void getPlayHistoryList(boolean isStudy,IApiCallbackListener listener);

    /*
   * 我的收入
   * */
    void myIncome(String stTime,String endTime,IApiCallbackListener listener);

    /*
  * 我的打赏
  * */
    void myGratuity(String stTime,String endTime,IApiCallbackListener listener);
}
