/*
 * Registers group handlers that keep groups, membership rows and topics in the Store, and
 * registers topic likes and comments with AppHandlers under target type "T". A membership row's
 * status separates members (APPROVAL) from applicants (PENDING), and its role decides who may edit
 * the group, handle applications, remove members or name admins. Group and member rows are changed
 * with addProperty on the objects the Store returns, with no separate save call.
 */
package apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The server replacement's answers for groups (group/, api.group.GroupApiImpl, module groupintmgt).
 * Tables: groups {groupId, title, groupDesc, groupImg, openingDegree (PUBLIC / PRIVATE), announceContent, createDate};
 * groupMembers {id, groupId, userId, groupRole (HARMAST owner / ADMIN / MEMBER), status (APPROVAL member / PENDING
 * applied), reason, alreadyTop}; groupTopics {topicId, groupId, userId, topicContent, topicImgList, modifiedDate}.
 * A topic's likes and comments are the common zans and comments of type "T".
 */
public class GroupHandlers {

    private static final String APPROVAL = "APPROVAL";
    private static final String PENDING = "PENDING";
    private static final String NOT_ALLOWED = "Only the group's owner or admins can do this";

    static void register(Routes r) {
        AppHandlers.target("T", "groupTopics", "topicId");
        r.add("group!getMyGroupList", GroupHandlers::getMyGroupList);
        r.add("group!operateGroup", GroupHandlers::operateGroup);
        r.add("group!saveOrUpdateGroup", GroupHandlers::saveOrUpdateGroup);
        r.add("group!getGroupPendingList", GroupHandlers::getGroupPendingList);
        r.add("group!updateGroupMemberStatus", GroupHandlers::updateGroupMemberStatus);
        r.add("group!getGroupDetail", GroupHandlers::getGroupDetail);
        r.add("group!joinGroup", GroupHandlers::joinGroup);
        r.add("group!searchGroupList", GroupHandlers::searchGroupList);
        r.add("group!getGroupMemberList", GroupHandlers::getGroupMemberList);
        r.add("group!getGroupAnnounceAndTopicList", GroupHandlers::getGroupAnnounceAndTopicList);
        r.add("group!getTopicDetail", GroupHandlers::getTopicDetail);
        r.add("group!deleteTopic", GroupHandlers::deleteTopic);
        r.add("group!deleteGroupMemberList", GroupHandlers::deleteGroupMemberList);
        r.add("group!getFriendListForGroup", GroupHandlers::getFriendListForGroup);
        r.add("group!saveGroupMemberList", GroupHandlers::saveGroupMemberList);
        r.add("group!saveOrUpdateTopic", GroupHandlers::saveOrUpdateTopic);
        r.add("group!saveOrUpdateAnnounce", GroupHandlers::saveOrUpdateAnnounce);
        r.add("group!updateGroupAdminRole", GroupHandlers::updateGroupAdminRole);
    }

    /** The groups I belong to, those I own or administer apart from those I joined; pinned ones first. */
    private static JsonObject getMyGroupList(Req r) {
        String search = r.get("searchContent", "").toLowerCase();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject member : r.store.list("groupMembers", "userId", r.userId())) {
            JsonObject group = r.store.find("groups", "groupId", member.get("groupId"));
            if (APPROVAL.equals(member.get("status").getAsString()) && group.get("title").getAsString().toLowerCase().contains(search)) {
                mine.add(member);
            }
        }
        mine.sort(Comparator.comparingInt((JsonObject m) -> -m.get("alreadyTop").getAsInt())
                .thenComparingInt(m -> m.get("groupId").getAsInt()));
        List<JsonObject> admin = new ArrayList<>();
        List<JsonObject> joined = new ArrayList<>();
        for (JsonObject member : mine) {
            JsonObject group = r.store.find("groups", "groupId", member.get("groupId"));
            JsonObject entity = Req.obj(
                    "groupId", group.get("groupId"),
                    "title", group.get("title"),
                    "groupImg", group.get("groupImg"),
                    "openingDegree", group.get("openingDegree"),
                    "groupRole", member.get("groupRole"),
                    "alreadyTop", member.get("alreadyTop"));
            (isManager(member) ? admin : joined).add(entity);
        }
        return r.ok(Req.obj("adminGroupList", admin, "memberGroupList", joined));
    }

    /** 1 pin, 2 unpin, 3 leave (not the owner), 4 delete the group (the owner only). */
    private static JsonObject operateGroup(Req r) {
        int groupId = r.getInt("groupId", 0);
        JsonObject member = approved(r.store, groupId, r.userId());
        if (member == null) {
            return Req.fail(1, "You are not in this group");
        }
        boolean owner = "HARMAST".equals(member.get("groupRole").getAsString());
        switch (r.getInt("operateType", 0)) {
            case 1:
            case 2:
                member.addProperty("alreadyTop", r.getInt("operateType", 0) == 1 ? 1 : 0);
                break;
            case 3:
                if (owner) {
                    return Req.fail(1, "The owner cannot leave the group");
                }
                r.store.remove("groupMembers", "id", member.get("id"));
                break;
            case 4:
                if (!owner) {
                    return Req.fail(1, "Only the owner can delete the group");
                }
                r.store.remove("groups", "groupId", groupId);
                r.store.remove("groupMembers", "groupId", groupId);
                r.store.remove("groupTopics", "groupId", groupId);
                break;
            default:
                return Req.fail(1, "Unknown operation");
        }
        return r.ok();
    }

    /**
     * Creates a group (groupId 0; I become its owner) or changes one: modifiedType 1 picture, 2 name, 3 introduction,
     * 4 opening degree.
     */
    private static JsonObject saveOrUpdateGroup(Req r) {
        int me = r.userId();
        int groupId = r.getInt("groupId", 0);
        String img = r.files().isEmpty() ? null : ApiServer.keep(r.files().get(0), "group");
        if (groupId == 0) {
            String title = r.get("title", "").trim();
            if (title.isEmpty()) {
                return Req.fail(1, "Please enter a group name");
            }
            JsonObject group = r.store.insert("groups", "groupId", Req.obj(
                    "title", title,
                    "groupDesc", r.get("groupDesc", ""),
                    "groupImg", img == null ? "" : img,
                    "openingDegree", "PRIVATE".equals(r.get("openingDegree")) ? "PRIVATE" : "PUBLIC",
                    "announceContent", "",
                    "createDate", Req.now()));
            groupId = group.get("groupId").getAsInt();
            addMember(r.store, groupId, me, "HARMAST");
            return r.ok(Req.obj("groupId", groupId));
        }
        JsonObject group = r.store.find("groups", "groupId", groupId);
        JsonObject member = approved(r.store, groupId, me);
        if (group == null || member == null || !isManager(member)) {
            return Req.fail(1, NOT_ALLOWED);
        }
        switch (r.getInt("modifiedType", 0)) {
            case 1:
                if (img != null) {
                    group.addProperty("groupImg", img);
                }
                break;
            case 2:
                group.addProperty("title", r.get("title", ""));
                break;
            case 3:
                group.addProperty("groupDesc", r.get("groupDesc", ""));
                break;
            case 4:
                group.addProperty("openingDegree", r.get("openingDegree", ""));
                break;
            default:
                return Req.fail(1, "Unknown change");
        }
        return r.ok(Req.obj("groupId", groupId));
    }

    /** The applications to join the groups I own or administer. */
    private static JsonObject getGroupPendingList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject manager : r.store.list("groupMembers", "userId", r.userId())) {
            if (!APPROVAL.equals(manager.get("status").getAsString()) || !isManager(manager)) {
                continue;
            }
            JsonObject group = r.store.find("groups", "groupId", manager.get("groupId"));
            for (JsonObject member : r.store.list("groupMembers", "groupId", manager.get("groupId"))) {
                if (PENDING.equals(member.get("status").getAsString())) {
                    JsonObject user = r.store.userEntity(member.get("userId").getAsInt());
                    list.add(Req.obj(
                            "groupId", group.get("groupId"),
                            "title", group.get("title"),
                            "userId", user.get("userId"),
                            "userName", user.get("userName"),
                            "userImg", user.get("userImg"),
                            "reason", member.get("reason")));
                }
            }
        }
        return r.ok(Req.obj("pendingList", list));
    }

    /** Agrees to (approvalType 1) or refuses (2) an application. */
    private static JsonObject updateGroupMemberStatus(Req r) {
        int groupId = r.getInt("groupId", 0);
        JsonObject manager = approved(r.store, groupId, r.userId());
        if (manager == null || !isManager(manager)) {
            return Req.fail(1, NOT_ALLOWED);
        }
        JsonObject member = memberRow(r.store, groupId, r.getInt("memberUserId", 0));
        if (member == null || !PENDING.equals(member.get("status").getAsString())) {
            return Req.fail(1, "No such application");
        }
        if (r.getInt("approvalType", 0) == 1) {
            member.addProperty("status", APPROVAL);
        } else {
            r.store.remove("groupMembers", "id", member.get("id"));
        }
        return r.ok();
    }

    /** A group's information, with my status in it (APPROVAL, PENDING or "") and its members. */
    private static JsonObject getGroupDetail(Req r) {
        JsonObject group = r.store.find("groups", "groupId", r.getInt("groupId", 0));
        if (group == null) {
            return Req.fail(1, "This group has been deleted");
        }
        JsonObject mine = memberRow(r.store, group.get("groupId").getAsInt(), r.userId());
        List<JsonObject> members = members(r.store, group.get("groupId").getAsInt());
        JsonObject reply = r.ok(group.deepCopy());
        reply.addProperty("groupStatus", mine == null ? "" : mine.get("status").getAsString());
        reply.addProperty("memberTotal", members.size());
        reply.add("memberList", Store.GSON.toJsonTree(members));
        return reply;
    }

    /** Joins a public group at once; for a private one the application waits for the owner or an admin. */
    private static JsonObject joinGroup(Req r) {
        int me = r.userId();
        JsonObject group = r.store.find("groups", "groupId", r.getInt("groupId", 0));
        if (group == null) {
            return Req.fail(1, "This group has been deleted");
        }
        int groupId = group.get("groupId").getAsInt();
        JsonObject member = memberRow(r.store, groupId, me);
        if (member == null) {
            member = addMember(r.store, groupId, me, "MEMBER");
            if ("PRIVATE".equals(group.get("openingDegree").getAsString())) {
                member.addProperty("status", PENDING);
                member.addProperty("reason", r.get("reason", ""));
            }
        }
        return r.ok(Req.obj("groupStatus", member.get("status")));
    }

    /** The groups I am not in whose name holds searchContent, a page of them. */
    private static JsonObject searchGroupList(Req r) {
        int me = r.userId();
        String search = r.get("searchContent", "").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject group : r.store.list("groups")) {
            int groupId = group.get("groupId").getAsInt();
            JsonObject mine = memberRow(r.store, groupId, me);
            if ((mine == null || PENDING.equals(mine.get("status").getAsString()))
                    && group.get("title").getAsString().toLowerCase().contains(search)) {
                JsonObject entity = group.deepCopy();
                entity.addProperty("groupStatus", mine == null ? "" : PENDING);
                entity.addProperty("memberTotal", members(r.store, groupId).size());
                found.add(entity);
            }
        }
        return r.ok(Req.obj("groupList", r.page(found)));
    }

    private static JsonObject getGroupMemberList(Req r) {
        return r.ok(Req.obj("memberList", members(r.store, r.getInt("groupId", 0))));
    }

    /** A group's name and announcement, and a page of its topics, newest first. */
    private static JsonObject getGroupAnnounceAndTopicList(Req r) {
        int me = r.userId();
        JsonObject group = r.store.find("groups", "groupId", r.getInt("groupId", 0));
        if (group == null) {
            return Req.fail(1, "This group has been deleted");
        }
        List<JsonObject> topics = r.store.list("groupTopics", "groupId", group.get("groupId"));
        topics.sort(Comparator.comparingInt((JsonObject t) -> t.get("topicId").getAsInt()).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject topic : r.page(topics)) {
            list.add(topicEntity(r.store, topic, me));
        }
        return r.ok(Req.obj("title", group.get("title"), "announceContent", group.get("announceContent"), "topicList", list));
    }

    /** One topic (any group's: the push message gives no group) with a page of its comments, newest first. */
    private static JsonObject getTopicDetail(Req r) {
        int me = r.userId();
        JsonObject topic = r.store.find("groupTopics", "topicId", r.getInt("topicId", 0));
        if (topic == null) {
            return Req.fail(1, "This topic has been deleted");
        }
        int topicId = topic.get("topicId").getAsInt();
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : r.store.list("comments", "targetId", topicId)) {
            if ("T".equals(comment.get("targetType").getAsString()) && comment.get("rootId").getAsInt() == 0) {
                comments.add(comment);
            }
        }
        comments.sort(Comparator.comparingInt((JsonObject c) -> c.get("commentId").getAsInt()).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : r.page(comments)) {
            list.add(AppHandlers.commentEntity(r.store, comment, me));
        }
        JsonObject reply = r.ok(topicEntity(r.store, topic, me));
        reply.addProperty("isAuthor", topic.get("userId").getAsInt() == me ? 1 : 0);
        reply.add("commentList", Store.GSON.toJsonTree(list));
        return reply;
    }

    /** Deletes my own topic with its comments. */
    private static JsonObject deleteTopic(Req r) {
        JsonObject topic = r.store.find("groupTopics", "topicId", r.getInt("topicId", 0));
        if (topic == null || topic.get("userId").getAsInt() != r.userId()) {
            return Req.fail(1, "No such topic");
        }
        r.store.remove("groupTopics", "topicId", topic.get("topicId"));
        for (JsonObject comment : r.store.list("comments", "targetId", topic.get("topicId"))) {
            if ("T".equals(comment.get("targetType").getAsString())) {
                r.store.remove("comments", "commentId", comment.get("commentId"));
            }
        }
        return r.ok();
    }

    /** Removes members (ids comma-separated); never the owner, and an admin removes no other admin. */
    private static JsonObject deleteGroupMemberList(Req r) {
        int groupId = r.getInt("groupId", 0);
        JsonObject manager = approved(r.store, groupId, r.userId());
        if (manager == null || !isManager(manager)) {
            return Req.fail(1, NOT_ALLOWED);
        }
        boolean owner = "HARMAST".equals(manager.get("groupRole").getAsString());
        for (int userId : ids(r.get("memberList", ""))) {
            JsonObject member = memberRow(r.store, groupId, userId);
            if (member != null && ("MEMBER".equals(member.get("groupRole").getAsString())
                    || owner && "ADMIN".equals(member.get("groupRole").getAsString()))) {
                r.store.remove("groupMembers", "id", member.get("id"));
            }
        }
        return r.ok();
    }

    /** The colleagues who are not yet members of the group. */
    private static JsonObject getFriendListForGroup(Req r) {
        int groupId = r.getInt("groupId", 0);
        List<JsonObject> friends = new ArrayList<>();
        for (JsonObject user : r.store.list("users")) {
            JsonObject member = memberRow(r.store, groupId, user.get("userId").getAsInt());
            if (member == null || PENDING.equals(member.get("status").getAsString())) {
                friends.add(Req.obj("userId", user.get("userId"), "userName", user.get("userName"), "userImg", user.get("userImg")));
            }
        }
        return r.ok(Req.obj("friendList", friends));
    }

    /** Adds colleagues (ids comma-separated) as members; a pending applicant is taken in. */
    private static JsonObject saveGroupMemberList(Req r) {
        int groupId = r.getInt("groupId", 0);
        JsonObject manager = approved(r.store, groupId, r.userId());
        if (manager == null || !isManager(manager)) {
            return Req.fail(1, NOT_ALLOWED);
        }
        for (int userId : ids(r.get("memberList", ""))) {
            JsonObject member = memberRow(r.store, groupId, userId);
            if (member == null && r.store.find("users", "userId", userId) != null) {
                addMember(r.store, groupId, userId, "MEMBER");
            } else if (member != null) {
                member.addProperty("status", APPROVAL);
            }
        }
        return r.ok();
    }

    /** A member posts a topic: its text (topicContent) and the pictures uploaded; it heads the group's topics. */
    private static JsonObject saveOrUpdateTopic(Req r) {
        int groupId = r.getInt("groupId", 0);
        if (approved(r.store, groupId, r.userId()) == null) {
            return Req.fail(1, "You are not in this group");
        }
        String content = r.get("topicContent", "").trim();
        if (content.isEmpty() && r.files().isEmpty()) {
            return Req.fail(1, "Please enter the topic");
        }
        List<String> imgs = new ArrayList<>();
        for (Req.FilePart file : r.files()) {
            imgs.add(ApiServer.keep(file, "topic"));
        }
        JsonObject topic = r.store.insert("groupTopics", "topicId", Req.obj("groupId", groupId, "userId", r.userId(),
                "topicContent", content, "topicImgList", imgs, "modifiedDate", Req.now()));
        return r.ok(Req.obj("topicId", topic.get("topicId")));
    }

    /** The owner or an admin changes the group's announcement. */
    private static JsonObject saveOrUpdateAnnounce(Req r) {
        JsonObject group = r.store.find("groups", "groupId", r.getInt("groupId", 0));
        JsonObject manager = approved(r.store, r.getInt("groupId", 0), r.userId());
        if (group == null || manager == null || !isManager(manager)) {
            return Req.fail(1, NOT_ALLOWED);
        }
        group.addProperty("announceContent", r.get("announceContent", ""));
        return r.ok();
    }

    /** The owner names a member (memberUserId) an admin, or makes an admin a member again. */
    private static JsonObject updateGroupAdminRole(Req r) {
        int groupId = r.getInt("groupId", 0);
        JsonObject owner = approved(r.store, groupId, r.userId());
        JsonObject member = approved(r.store, groupId, r.getInt("memberUserId", 0));
        if (owner == null || !"HARMAST".equals(owner.get("groupRole").getAsString())
                || member == null || member == owner) {
            return Req.fail(1, "Only the group's owner names its admins");
        }
        member.addProperty("groupRole", "ADMIN".equals(member.get("groupRole").getAsString()) ? "MEMBER" : "ADMIN");
        return r.ok();
    }

    private static JsonObject topicEntity(Store store, JsonObject topic, int me) {
        int topicId = topic.get("topicId").getAsInt();
        int zanId = AppHandlers.zanId(store, "T", topicId, me);
        return Req.obj(
                "topicId", topicId,
                "userEntity", store.userEntity(topic.get("userId").getAsInt()),
                "topicContent", topic.get("topicContent"),
                "topicImgList", topic.get("topicImgList"),
                "modifiedDate", topic.get("modifiedDate"),
                "zanTotal", AppHandlers.zanTotal(store, "T", topicId),
                "alreadyZan", zanId > 0 ? 1 : 0,
                "commentTotal", AppHandlers.commentTotal(store, "T", topicId));
    }

    /** The members of a group as the app's MemberListEntity: the owner, the admins, then the others. */
    private static List<JsonObject> members(Store store, int groupId) {
        List<String> roles = Arrays.asList("HARMAST", "ADMIN", "MEMBER");
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject member : store.list("groupMembers", "groupId", groupId)) {
            if (APPROVAL.equals(member.get("status").getAsString())) {
                members.add(member);
            }
        }
        members.sort(Comparator.comparingInt((JsonObject m) -> roles.indexOf(m.get("groupRole").getAsString())));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject member : members) {
            JsonObject user = store.userEntity(member.get("userId").getAsInt());
            list.add(Req.obj("userId", user.get("userId"), "userName", user.get("userName"), "userImg", user.get("userImg"),
                    "groupRole", member.get("groupRole")));
        }
        return list;
    }

    /** A user's row in a group (a member or an applicant), or null. */
    private static JsonObject memberRow(Store store, int groupId, int userId) {
        for (JsonObject member : store.list("groupMembers", "groupId", groupId)) {
            if (member.get("userId").getAsInt() == userId) {
                return member;
            }
        }
        return null;
    }

    /** A user's row in a group when the user is a member, else null. */
    private static JsonObject approved(Store store, int groupId, int userId) {
        JsonObject member = memberRow(store, groupId, userId);
        return member != null && APPROVAL.equals(member.get("status").getAsString()) ? member : null;
    }

    private static boolean isManager(JsonObject member) {
        String role = member.get("groupRole").getAsString();
        return "HARMAST".equals(role) || "ADMIN".equals(role);
    }

    private static JsonObject addMember(Store store, int groupId, int userId, String role) {
        return store.insert("groupMembers", "id", Req.obj("groupId", groupId, "userId", userId, "groupRole", role,
                "status", APPROVAL, "reason", "", "alreadyTop", 0));
    }

    private static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }
}
