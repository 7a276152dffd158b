package com.weldano.sunmobile.core.app;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.model.app.ProjectEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface IAppAction {
    /**
     * 用户注册
     *
     * @param loginName
     * @param email
     * @param password
     * @param listener
     */
    void register(String loginName, String email, String password, IActionCallbackListener listener);

    /**
     * 保存监控时间
     *
     * @param intoAppDate
     * @param outAppDate
     * @param listener
     */
    void saveMonitoringTime(long intoAppDate, long outAppDate, IActionCallbackListener listener);

    /**
    * 获取最新apk */
    void getNewestAPK(IActionCallbackListener listener);

    /**
     * 获取已登录用户信息
     *
     * @param listener
     */
    void getLoggedInUser(IActionCallbackListener listener);

    /**
     * 设置已登录项目
     *
     * @param projectEntity
     */
    void setLoggedInProject(ProjectEntity projectEntity);

    /**
     * 用户登录
     *
     * @param loginName
     * @param password
     * @param deviceToken
     * @param pushUserId
     * @param listener
     */
    void login(String loginName, String password, String deviceToken, String pushUserId, IActionCallbackListener listener);

    /**
     * 加载首页信息
     *
     * @param listener
     */
    void getHome(IActionCallbackListener listener);

    /**
     * 获取项目列表
     *
     * @param listener
     */
    void getProjectList(IActionCallbackListener listener);

    /**
     * 获取公告列表
     *
     * @param listener
     */
    void getAnnounceList(IApiCallbackListener listener);

    /**
     * 获取公告详情
     *
     * @param announceId
     * @param listener
     */
    void getAnnounceDetail(int announceId, IApiCallbackListener listener);

    /**
     * 更新项目列表
     *
     * @param projectEntityList
     * @param listener
     */
    void updateProjectList(ArrayList<ProjectEntity> projectEntityList, IApiCallbackListener listener);

    /**
     * 更新Token
     *
     * @param listener
     */
    void updateToken(IActionCallbackListener listener);

    /**
     * 点赞
     *
     * @param type
     * @param id
     * @param listener
     */
    void zan(String type, int id, IActionCallbackListener listener);

    /**
     * 课程点赞
     *
     * @param id
     * @param listener
     */
    void zanCourse(int id, IActionCallbackListener listener);

    /**
     * 提问点赞
     *
     * @param id
     * @param listener
     */
    void zanQuestion(int id, IActionCallbackListener listener);

    /**
     * 收藏
     *
     * @param type
     * @param id
     * @param listener
     */
    void collect(String type, int id, IActionCallbackListener listener);

    /**
     * 课程收藏
     *
     * @param id
     * @param listener
     */
    void collectCourse(int id, IActionCallbackListener listener);

    /**
     * 提问收藏
     *
     * @param id
     * @param listener
     */
    void collectQuestion(int id, IActionCallbackListener listener);

    /**
     * 收藏取消
     *
     * @param collectId
     * @param listener
     */
    void collectCancel(int collectId, IActionCallbackListener listener);

    /**
     * 删除分享
     *
     * @param shareId
     * @param listener
     */
    void deleteShare(int shareId, IApiCallbackListener listener);

    /**
     * 保存分享
     *
     * @param content
     * @param targetType
     * @param fileList
     * @param targetId
     * @param listener
     */
    void saveShare(String content, String targetType, List<File> fileList, int targetId, IApiCallbackListener listener);

    /**
     * 删除评论回复
     *
     * @param deleteId
     * @param targetType
     * @param listener
     */
    void deleteCommentReply(int deleteId, String targetType, IApiCallbackListener listener);

    /**
     * 保存评论回复
     *
     * @param targetId
     * @param rootId
     * @param parentId
     * @param parentUserId
     * @param targetType
     * @param content
     * @param listener
     */
    void saveCommentReply(int targetId, int rootId, int parentId, int parentUserId, String targetType, String content, IApiCallbackListener listener);

    /**
     * 获取剩余回复列表
     *
     * @param commentId
     * @param targetId
     * @param targetType
     * @param firstResult
     * @param maxResult
     * @param listener
     */
    void getRestReplyList(int commentId, int targetId, String targetType, int firstResult, int maxResult, IApiCallbackListener listener);

    /**
     * 获取评论回复列表
     *
     * @param targetId
     * @param targetType
     * @param listener
     */
    void getCommentReplyList(int targetId, String targetType, IApiCallbackListener listener);

    /**
     * 获取标签列表
     *
     * @param listener
     */
    void getTagList(IApiCallbackListener listener);

    /**
     * 保存标签
     *
     * @param tagName
     * @param collectId
     * @param listener
     */
    void saveTag(String tagName, int collectId, IApiCallbackListener listener);

    /**
     * 删除标签
     *
     * @param tagId
     * @param listener 
     */
    void deleteTag(int tagId, IApiCallbackListener listener);

    /**
     * 获取首页直播列表
     *
     * @param listener
     */
    void homeLiveList(IActionCallbackListener listener);
}
