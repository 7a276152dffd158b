/*
 * Turns each group, member, topic and announcement operation into a POST to a fixed server action
 * path. Each method builds a string-to-string parameter map that always starts with the token,
 * with numeric ids formatted in decimal. It hands the path, the map, a Gson Type for the expected
 * response class and the caller's listener to the shared HttpEngine, which is the only route by
 * which results reach the listener. Plain calls go through postHandle with the instance's
 * requestTag, while the two calls carrying files go through postImageHandle, which receives no
 * tag. Instances keep no per-call state, so one instance can issue any number of requests in any
 * order.
 */
package com.weldano.sunmobile.api.group;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.net.HttpEngine;
import com.weldano.sunmobile.model.api.AddMemberApiResponse;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.GroupCreateApiResponse;
import com.weldano.sunmobile.model.api.GroupDetailApiResponse;
import com.weldano.sunmobile.model.api.GroupDiscoverApiResponse;
import com.weldano.sunmobile.model.api.GroupInfoAipResponse;
import com.weldano.sunmobile.model.api.GroupListApiResponse;
import com.weldano.sunmobile.model.api.GroupPendingApiResponse;
import com.weldano.sunmobile.model.api.GroupTopicApiResponse;
import com.weldano.sunmobile.model.api.MemberApiResponse;
import com.weldano.sunmobile.model.api.TopicDetailApiResponse;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupApiImpl implements IGroupApi {
    /**
     * Holds the engine returned by HttpEngine.getInstance() when the object is built; every
     * request from this instance goes through it.
     */
    private HttpEngine mHttpEngine = HttpEngine.getInstance();
    /**
     * Passed unchanged as the first argument of every postHandle call; stays null when the
     * no-argument constructor is used, and is never given to postImageHandle.
     */
    private String requestTag;

    public GroupApiImpl() {
    }

    /**
     * Stores the tag that every postHandle request from this instance will carry.
     */
    public GroupApiImpl(String requestTag) {
        this();
        this.requestTag = requestTag;
    }

    @Override
    public void getGroupList(String token, String searchContent, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        // searchContent is left out of the map entirely when null or empty, so "" sends only the
        // token, whereas getDiscoverList always sends the key.
        if (!TextUtils.isEmpty(searchContent)) {
            paramMap.put("searchContent", searchContent);
        }
        // The anonymous TypeToken subclass keeps the generic argument at run time, so getType()
        // yields GroupListApiResponse for Gson to parse the reply into; every method here uses the
        // same pattern with its own response class.
        Type type = new TypeToken<GroupListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!getMyGroupList.action?", paramMap, type, callbackListener);
    }

    @Override
    public void operateGroup(String token, int groupId, int operateType, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        // Ids and flags are sent as decimal text, e.g. groupId 42 becomes "42"; operateType is not
        // checked here and is forwarded as given.
        paramMap.put("groupId", Integer.toString(groupId));
        paramMap.put("operateType", Integer.toString(operateType));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!operateGroup.action?", paramMap, type, callbackListener);
    }

    @Override
    public void saveOrModifiedGroup(String token, int groupId, String title, String groupDesc, String openingDegree, int modifiedType, List<File> mapFile, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", Integer.toString(groupId));
        // Null text fields are replaced by empty strings so each of these keys carries a non-null
        // string; groupId and modifiedType are sent without checks.
        paramMap.put("title", title == null ? "" : title);
        paramMap.put("groupDesc", groupDesc == null ? "" : groupDesc);
        paramMap.put("openingDegree", openingDegree == null ? "" : openingDegree);
        paramMap.put("modifiedType", Integer.toString(modifiedType));
        Type type = new TypeToken<GroupCreateApiResponse>() {
        }.getType();
        // Goes through postImageHandle with the file list instead of postHandle, and without
        // requestTag; mapFile is handed over unchanged, so handling of an empty or null list is
        // left to HttpEngine.
        mHttpEngine.postImageHandle("interfaceapi/groupintmgt/group!saveOrUpdateGroup.action?", paramMap, mapFile, type, callbackListener);
    }

    @Override
    public void getGroupPendingList(String token, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        Type type = new TypeToken<GroupPendingApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!getGroupPendingList.action?", paramMap, type, callbackListener);
    }

    @Override
    public void approvalGroup(String token, int groupId, int memberUserId, int approvalType, String reason, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", Integer.toString(groupId));
        paramMap.put("memberUserId", Integer.toString(memberUserId));
        paramMap.put("approvalType", Integer.toString(approvalType));
        // A null reason is sent as an empty string, unlike joinGroup, which puts its reason in
        // unchanged.
        paramMap.put("reason", reason == null ? "" : reason);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!updateGroupMemberStatus.action?", paramMap, type, callbackListener);
    }

    @Override
    public void getGroupInfo(String token, int groupId, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", Integer.toString(groupId));
        Type type = new TypeToken<GroupInfoAipResponse>() {
        }.getType();
        // Despite the method name, this posts to the getGroupDetail action, while getGroupDetail
        // below posts to getGroupAnnounceAndTopicList.
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!getGroupDetail.action?", paramMap, type, callbackListener);
    }

    @Override
    public void joinGroup(String token, int groupId, String reason, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", Integer.toString(groupId));
        // reason is stored as given, so a null here stays null in the map.
        paramMap.put("reason", reason);
        // The reply is parsed as GroupDiscoverApiResponse, the same class getDiscoverList uses.
        Type type = new TypeToken<GroupDiscoverApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!joinGroup.action?", paramMap, type, callbackListener);
    }

    @Override
    public void getDiscoverList(String token, int page, int rp, String searchContent, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        // page and rp are forwarded as decimal text with no range check, e.g. page 1 and rp 20
        // give "1" and "20"; a null searchContent is sent as "".
        paramMap.put("page", Integer.toString(page));
        paramMap.put("rp", Integer.toString(rp));
        paramMap.put("searchContent", searchContent == null ? "" : searchContent);
        Type type = new TypeToken<GroupDiscoverApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!searchGroupList.action?", paramMap, type, callbackListener);
    }

    @Override
    public void getMemberList(String token, int groupId, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", Integer.toString(groupId));
        Type type = new TypeToken<MemberApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!getGroupMemberList.action?", paramMap, type, callbackListener);
    }

    @Override
    public void getGroupDetail(String token, int groupId, int page, int rp, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", Integer.toString(groupId));
        // Paged like getDiscoverList, with page and rp sent as text alongside groupId.
        paramMap.put("page", Integer.toString(page));
        paramMap.put("rp", Integer.toString(rp));
        Type type = new TypeToken<GroupDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!getGroupAnnounceAndTopicList.action?", paramMap, type, callbackListener);
    }

    @Override
    public void deleteTopic(String token, int topicId, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        // Only the topic id identifies the target; no group id is sent.
        paramMap.put("topicId", Integer.toString(topicId));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!deleteTopic.action?", paramMap, type, callbackListener);
    }

    @Override
    public void setGroupAdmin(String token, int groupId, int memberUserId, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", Integer.toString(groupId));
        paramMap.put("memberUserId", Integer.toString(memberUserId));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!updateGroupAdminRole.action?", paramMap, type, callbackListener);
    }

    @Override
    public void deleteGroupMember(String token, int groupId, String memberList, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", Integer.toString(groupId));
        // memberList is one preformatted string put in unchanged; this class neither builds nor
        // checks its format, and saveMember sends it the same way.
        paramMap.put("memberList", memberList);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!deleteGroupMemberList.action?", paramMap, type, callbackListener);
    }

    @Override
    public void saveTopic(String token, int groupId, String topicTitle, String topicContent, List<File> mapFile, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", Integer.toString(groupId));
        // Title and content go in unchanged, null included, unlike saveOrModifiedGroup, which
        // replaces null with "".
        paramMap.put("topicTitle", topicTitle);
        paramMap.put("topicContent", topicContent);
        Type type = new TypeToken<GroupTopicApiResponse>() {
        }.getType();
        // Like saveOrModifiedGroup, the files travel through postImageHandle without requestTag.
        mHttpEngine.postImageHandle("interfaceapi/groupintmgt/group!saveOrUpdateTopic.action?", paramMap, mapFile, type, callbackListener);
    }

    @Override
    public void getAddMemberList(String token, int groupId, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", Integer.toString(groupId));
        Type type = new TypeToken<AddMemberApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!getFriendListForGroup.action?", paramMap, type, callbackListener);
    }

    @Override
    public void saveMember(String token, int groupId, String memberList, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", Integer.toString(groupId));
        paramMap.put("memberList", memberList);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!saveGroupMemberList.action?", paramMap, type, callbackListener);
    }

    @Override
    public void getTopicDetail(String token, int groupId, int topicId, int page, int rp, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", Integer.toString(groupId));
        // Both groupId and topicId are sent, together with the page and rp pair.
        paramMap.put("topicId", Integer.toString(topicId));
        paramMap.put("page", Integer.toString(page));
        paramMap.put("rp", Integer.toString(rp));
        Type type = new TypeToken<TopicDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!getTopicDetail.action?", paramMap, type, callbackListener);
    }

    @Override
    public void saveGroupNotice(String token, int groupId, String announceContent, IApiCallbackListener callbackListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("groupId", Integer.toString(groupId));
        // announceContent is put in unchanged, so a null stays null in the map.
        paramMap.put("announceContent", announceContent);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, "interfaceapi/groupintmgt/group!saveOrUpdateAnnounce.action?", paramMap, type, callbackListener);
    }
}
