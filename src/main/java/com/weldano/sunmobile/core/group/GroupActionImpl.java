/*
 * Thin business layer over the group API: each method reads the token and passes it, with its own
 * arguments and the caller's listener, to IGroupApi, a GroupApiImpl made in the constructor. The
 * discover list, group detail and topic detail also pass the public page field and the fixed rp of
 * 10, so callers set page before each paged call. Agreeing and refusing a join request map to
 * approval codes 1 and 2 on one approvalGroup call.
 */
package com.weldano.sunmobile.core.group;

import android.content.Context;
import android.text.TextUtils;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.group.GroupApiImpl;
import com.weldano.sunmobile.api.group.IGroupApi;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;

import java.io.File;
import java.util.List;

/**
 * Description：群组接口
 */
public class GroupActionImpl {

    /**
     * 审批类型: 同意 / 拒绝
     */
    private static final int APPROVAL_AGREE = 1;
    /**
     * Approval code sent for a refusal; approvalRefuse is the only method that passes a reason
     * with it.
     */
    private static final int APPROVAL_REFUSE = 2;

    private IGroupApi mIGroupApi;
    private Context mContext;
    /**
     * 分页列表 (发现群组, 群组详情, 话题评论) 的当前页, 由页面刷新时置 1, 加载更多时加 1
     */
    public int page = 1;
    /**
     * Private and never changed, so every paged group request asks for ten rows.
     */
    private int rp = 10;

    public GroupActionImpl(Context mContext) {
        this.mContext = mContext;
        mIGroupApi = new GroupApiImpl();
    }

    /**
     * Only when the static token is empty is it read from shared preferences; it is then stored in
     * CoreConstants.TOKEN for the other action classes as well.
     */
    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN", "SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }

    /**
     * 我的群组 (我管理的和我加入的)
     *
     * @param searchContent 搜索内容, 为空时不过滤
     */
    public void getGroupList(String searchContent, IApiCallbackListener listener) {
        // searchContent is passed as given, with no null check here.
        mIGroupApi.getGroupList(getToken(), searchContent, listener);
    }

    /**
     * 群组操作
     *
     * @param operateType 1置顶, 2取消置顶, 3退出, 4删除
     */
    public void operateGroup(int groupId, int operateType, IApiCallbackListener listener) {
        mIGroupApi.operateGroup(getToken(), groupId, operateType, listener);
    }

    /**
     * 创建 (groupId 0) 或修改群组
     *
     * @param modifiedType 0创建, 1头像, 2名称, 3简介, 4开放程度
     * @param files        群头像, 可为 null
     */
    public void saveOrModifiedGroup(int groupId, String title, String groupDesc, String openingDegree, int modifiedType, List<File> files, IApiCallbackListener listener) {
        mIGroupApi.saveOrModifiedGroup(getToken(), groupId, title, groupDesc, openingDegree, modifiedType, files, listener);
    }

    /**
     * 待我审批的入群申请
     */
    public void getGroupPendingList(IApiCallbackListener listener) {
        mIGroupApi.getGroupPendingList(getToken(), listener);
    }

    /**
     * 同意入群申请
     */
    public void approvalAgree(int groupId, int userId, IApiCallbackListener listener) {
        // An agreement carries no reason, so an empty string is sent in its place.
        mIGroupApi.approvalGroup(getToken(), groupId, userId, APPROVAL_AGREE, "", listener);
    }

    /**
     * 拒绝入群申请
     */
    public void approvalRefuse(int groupId, int userId, String reason, IApiCallbackListener listener) {
        // Same approvalGroup call as approvalAgree; only the code and the caller's reason differ.
        mIGroupApi.approvalGroup(getToken(), groupId, userId, APPROVAL_REFUSE, reason, listener);
    }

    /**
     * 群组资料
     */
    public void getGroupInfo(int groupId, IApiCallbackListener listener) {
        mIGroupApi.getGroupInfo(getToken(), groupId, listener);
    }

    /**
     * 申请加入群组
     */
    public void joinGroup(int groupId, String reason, IApiCallbackListener listener) {
        mIGroupApi.joinGroup(getToken(), groupId, reason, listener);
    }

    /**
     * 发现群组 (按页)
     */
    public void getDiscoverList(String searchContent, IApiCallbackListener listener) {
        // Passes the current page and rp of 10: page 3 asks for rows 21 to 30.
        mIGroupApi.getDiscoverList(getToken(), page, rp, searchContent, listener);
    }

    /**
     * 群成员列表
     */
    public void getMemberList(int groupId, IApiCallbackListener listener) {
        mIGroupApi.getMemberList(getToken(), groupId, listener);
    }

    /**
     * 群组公告和话题 (按页)
     */
    public void getGroupDetail(int groupId, IApiCallbackListener listener) {
        // Paged by the same shared page field as the discover list and topic comments, so reset it
        // when switching screens.
        mIGroupApi.getGroupDetail(getToken(), groupId, page, rp, listener);
    }

    /**
     * 话题详情和评论 (按页)
     */
    public void getTopicDetail(int groupId, int topicId, IApiCallbackListener listener) {
        // Topic comments are paged by the same page field, which callers set before each load.
        mIGroupApi.getTopicDetail(getToken(), groupId, topicId, page, rp, listener);
    }

    /**
     * 删除话题
     */
    public void deleteTopic(int topicId, IApiCallbackListener listener) {
        mIGroupApi.deleteTopic(getToken(), topicId, listener);
    }

    /**
     * 删除群成员
     *
     * @param memberList 用户id, 逗号分隔
     */
    public void deleteGroupMember(int groupId, String memberList, IApiCallbackListener listener) {
        // memberList is passed unchanged to the API, as one string.
        mIGroupApi.deleteGroupMember(getToken(), groupId, memberList, listener);
    }

    /**
     * 可添加到群的好友
     */
    public void getAddMemberList(int groupId, IApiCallbackListener listener) {
        mIGroupApi.getAddMemberList(getToken(), groupId, listener);
    }

    /**
     * 添加群成员
     *
     * @param memberList 用户id, 逗号分隔
     */
    public void saveMember(int groupId, String memberList, IApiCallbackListener listener) {
        // Passed unchanged, like deleteGroupMember; the ids usually come from getAddMemberList.
        mIGroupApi.saveMember(getToken(), groupId, memberList, listener);
    }
}
