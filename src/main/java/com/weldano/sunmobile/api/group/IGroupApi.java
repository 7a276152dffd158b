package com.weldano.sunmobile.api.group;

import com.weldano.sunmobile.api.IApiCallbackListener;

import java.io.File;
import java.util.List;

/**
 * 群组接口
 */
public interface IGroupApi {

    /**
     * 我的群组列表
     */
    void getGroupList(String token, String searchContent, IApiCallbackListener callbackListener);

    /**
     * 群组操作 (置顶, 取消置顶, 退出, 删除)
     */
    void operateGroup(String token, int groupId, int operateType, IApiCallbackListener callbackListener);

    /**
     * 创建或修改群组, 可带群头像
     */
    void saveOrModifiedGroup(String token, int groupId, String title, String groupDesc, String openingDegree, int modifiedType, List<File> mapFile, IApiCallbackListener callbackListener);

    /**
     * 待审批列表
     */
    void getGroupPendingList(String token, IApiCallbackListener callbackListener);

    /**
     * 审批入群申请
     */
    void approvalGroup(String token, int groupId, int memberUserId, int approvalType, String reason, IApiCallbackListener callbackListener);

    /**
     * 群组信息
     */
    void getGroupInfo(String token, int groupId, IApiCallbackListener callbackListener);

    /**
     * 申请加入群组
     */
    void joinGroup(String token, int groupId, String reason, IApiCallbackListener callbackListener);

    /**
     * 发现群组列表
     */
    void getDiscoverList(String token, int page, int rp, String searchContent, IApiCallbackListener callbackListener);

    /**
     * 群成员列表
     */
    void getMemberList(String token, int groupId, IApiCallbackListener callbackListener);

    /**
     * 群组详情 (公告和话题)
     */
    void getGroupDetail(String token, int groupId, int page, int rp, IApiCallbackListener callbackListener);

    /**
     * 删除话题
     */
    void deleteTopic(String token, int topicId, IApiCallbackListener callbackListener);

    /**
     * 设置管理员
     */
    void setGroupAdmin(String token, int groupId, int memberUserId, IApiCallbackListener callbackListener);

    /**
     * 删除群成员
     */
    void deleteGroupMember(String token, int groupId, String memberList, IApiCallbackListener callbackListener);

    /**
     * 发表话题, 可带图片
     */
    void saveTopic(String token, int groupId, String topicTitle, String topicContent, List<File> mapFile, IApiCallbackListener callbackListener);

    /**
     * 可添加的成员列表
     */
    void getAddMemberList(String token, int groupId, IApiCallbackListener callbackListener);

    /**
     * 添加群成员
     */
    void saveMember(String token, int groupId, String memberList, IApiCallbackListener callbackListener);

    /**
     * 话题详情
     */
    void getTopicDetail(String token, int groupId, int topicId, int page, int rp, IApiCallbackListener callbackListener);

    /**
     * 保存群公告
     */
    void saveGroupNotice(String token, int groupId, String announceContent, IApiCallbackListener callbackListener);
}
