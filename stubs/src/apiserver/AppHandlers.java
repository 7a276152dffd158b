package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server replacement's answers to the app's own API (api.app.AppApiImpl): log-in, register, tokens, time in
 * the app, newest apk, home page, projects, announcements, and for every target type likes, collections, shares,
 * comments and collection tags.
 * Common tables (any part reads them): zans {zanId, type, targetId, userId}; collects {collectId, type, targetId,
 * userId, tagId, createDate}; shares {shareId, targetType, targetId, userId, content, imgList, createDate};
 * comments {commentId, targetType, targetId, rootId (0 for a comment, else the comment replied under), parentId,
 * userId, beReplyUserId, content, createDate}; tags {tagId, userId, tagName}; announceReads {announceId, userId}.
 * A user's project order is the users row's projectOrder ("2,1,").
 */
public class AppHandlers {

    /** The app's Des3 key and IV (utils.util.Des3). */
    private static final String DES3_KEY = "sunmobile-des3-key-24chr";
    private static final String DES3_IV = "01234567";
    private static final String WRONG_LOGIN = "Wrong account or password";
    /** The like type of a comment (main.adapter.PublicCommentAdapter). */
    static final String ZAN_TYPE_COMMENT = "CR";

    /** Like and comment target types whose rows are known here: type -> {table, id field}. */
    private static final Map<String, String[]> TARGETS = new HashMap<>();

    static {
        target("I", "announces", "announceId");
        target("C", "courses", "courseId");
        target(ZAN_TYPE_COMMENT, "comments", "commentId");
    }

    /**
     * Names the table of a like / comment target type, so that a like or comment on a missing row is refused and
     * the row's zanTotal / commentTotal (when it has them) follow the likes and comments. For other parts' types.
     */
    public static void target(String type, String table, String idField) {
        TARGETS.put(type, new String[]{table, idField});
    }

    static void register(Routes r) {
        r.add("user!login", AppHandlers::login);
        r.add("user!register", AppHandlers::register);
        r.open("user!updateToken", AppHandlers::updateToken);
        r.add("user!saveMonitoringTime", AppHandlers::saveMonitoringTime);
        r.add("apk!getNewestApk", AppHandlers::getNewestApk);
        r.add("home!getHome", AppHandlers::getHome);
        r.add("home!getHomeLive", AppHandlers::getHomeLive);
        r.add("project!getProjectList", AppHandlers::getProjectList);
        r.add("project!updateProjectList", AppHandlers::updateProjectList);
        r.add("announce!getAnnounceList", AppHandlers::getAnnounceList);
        r.add("announce!getAnnounceDetail", AppHandlers::getAnnounceDetail);
        r.add("zan!zan", AppHandlers::zan);
        r.add("collect!collect", AppHandlers::collect);
        r.add("collect!cancelCollect", AppHandlers::cancelCollect);
        r.add("share!saveShare", AppHandlers::saveShare);
        r.add("share!deleteShare", AppHandlers::deleteShare);
        r.add("comment!getCommentReplyList", AppHandlers::getCommentReplyList);
        r.add("comment!getRestReplyList", AppHandlers::getRestReplyList);
        r.add("comment!saveCommentReply", AppHandlers::saveCommentReply);
        r.add("comment!deleteCommentReply", AppHandlers::deleteCommentReply);
        r.add("tag!getTagList", AppHandlers::getTagList);
        r.add("tag!saveTag", AppHandlers::saveTag);
        r.add("tag!deleteTag", AppHandlers::deleteTag);
    }

    /** Decodes a password the app sent through Des3.encode (Triple-DES CBC, Base64). */
    static String des3Decode(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES3_KEY.getBytes(StandardCharsets.UTF_8), "DESede"),
                new IvParameterSpec(DES3_IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static JsonObject login(Req r) throws Exception {
        JsonObject user = r.store.find("users", "loginName", r.get("loginName"));
        String password;
        try {
            password = des3Decode(r.get("password", ""));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            password = null;
        }
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return Req.fail(1, WRONG_LOGIN);
        }
        int userId = user.get("userId").getAsInt();
        JsonObject token = ApiServer.issueToken(r.store, userId, null);
        JsonObject reply = r.ok(tokenFields(token));
        reply.add("userEntity", MineHandlers.profile(r.store, userId));
        reply.add("defaultProject", r.store.find("projects", "id", user.get("projectId")));
        return reply;
    }

    private static JsonObject register(Req r) throws Exception {
        String loginName = r.get("loginName");
        if (r.store.find("users", "loginName", loginName) != null) {
            return Req.fail(1, "The account name is already taken");
        }
        List<JsonObject> projects = r.store.list("projects");
        r.store.insert("users", "userId", Req.obj(
                "loginName", loginName,
                "password", des3Decode(r.get("password", "")),
                "email", r.get("email"),
                "userName", loginName,
                "nickName", loginName,
                "sex", "",
                "sign", "",
                "userImg", "",
                "bgImg", "",
                "isGuest", 0,
                "talent", "",
                "talentImage", "",
                "zanTotal", 0,
                "projectId", projects.isEmpty() ? 0 : projects.get(0).get("id").getAsInt()));
        JsonObject reply = r.ok();
        reply.addProperty("codeDesc", "Registered");
        return reply;
    }

    private static JsonObject updateToken(Req r) {
        JsonObject row = r.store.find("tokens", "refresh_token", r.get("refresh_token"));
        if (row == null) {
            // Not -98: the app's TokenInterceptor would answer -98 with another refresh.
            return Req.fail(1, "Invalid refresh token");
        }
        ApiServer.issueToken(r.store, row.get("userId").getAsInt(), row);
        return r.ok(tokenFields(row));
    }

    private static JsonObject tokenFields(JsonObject token) {
        return Req.obj(
                "token", token.get("token"),
                "refresh_token", token.get("refresh_token"),
                "expires_in", token.get("expires_in"),
                "create_timestamp", token.get("create_timestamp"),
                "tokenTimeStamp", token.get("create_timestamp"));
    }

    private static JsonObject saveMonitoringTime(Req r) {
        r.store.insert("monitoringTimes", "id", Req.obj(
                "userId", r.userId(),
                "intoAppDate", r.getLong("intoAppDate", 0),
                "outAppDate", r.getLong("outAppDate", 0),
                "identification", r.get("identification")));
        return r.ok();
    }

    private static JsonObject getNewestApk(Req r) {
        List<JsonObject> versions = r.store.list("apkVersions");
        versions.sort(Comparator.comparingInt((JsonObject v) -> v.get("id").getAsInt()).reversed());
        return r.ok(Req.obj("apkversion", versions.isEmpty() ? null : versions.get(0)));
    }

    private static JsonObject getHome(Req r) {
        int userId = r.userId();
        List<JsonObject> announces = r.store.list("announces");
        announces.sort(Comparator.comparing((JsonObject a) -> a.get("modifiedDate").getAsString()).reversed());
        List<JsonObject> hot = r.store.list("courses");
        hot.sort(Comparator.comparingInt((JsonObject c) -> c.get("studyTotal").getAsInt()).reversed());
        List<JsonObject> newest = r.store.list("courses");
        newest.sort(Comparator.comparing((JsonObject c) -> c.get("createDate").getAsString()).reversed());
        return r.ok(Req.obj(
                "userEntity", MineHandlers.profile(r.store, userId),
                "posterList", r.store.list("posters"),
                "announceList", announces,
                "hostCourseList", hot.subList(0, Math.min(4, hot.size())),
                "newCourseList", newest.subList(0, Math.min(4, newest.size()))));
    }

    private static JsonObject getHomeLive(Req r) {
        r.user();
        List<JsonObject> lives = r.store.list("lives");
        lives.sort(Comparator.comparing((JsonObject l) -> l.get("starttime").getAsString()).reversed());
        List<JsonObject> playbacks = r.store.list("playbacks");
        playbacks.sort(Comparator.comparingInt((JsonObject p) -> p.get("playbackid").getAsInt()).reversed());
        return r.ok(Req.obj("newLiveList", lives, "playbackList", playbacks));
    }

    private static JsonObject getProjectList(Req r) {
        JsonObject user = r.user();
        List<String> order = Arrays.asList(user.has("projectOrder") ? user.get("projectOrder").getAsString().split(",") : new String[0]);
        List<JsonObject> projects = r.store.list("projects");
        projects.sort(Comparator.comparingInt((JsonObject p) -> {
            int i = order.indexOf(p.get("id").getAsString());
            return i < 0 ? Integer.MAX_VALUE : i;
        }).thenComparingInt(p -> p.get("id").getAsInt()));
        return r.ok(Req.obj("projectList", projects));
    }

    private static JsonObject updateProjectList(Req r) {
        r.user().addProperty("projectOrder", r.get("projectIds", ""));
        return r.ok();
    }

    private static JsonObject getAnnounceList(Req r) {
        int me = r.userId();
        List<JsonObject> announces = r.store.list("announces");
        announces.sort(Comparator.comparing((JsonObject a) -> a.get("modifiedDate").getAsString()).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : r.page(announces)) {
            list.add(announceEntity(r.store, a, me));
        }
        return r.ok(Req.obj("announceList", list));
    }

    /** One announcement; reading it marks it read for the user. */
    private static JsonObject getAnnounceDetail(Req r) {
        int me = r.userId();
        int announceId = r.getInt("announceId", 0);
        JsonObject a = r.store.find("announces", "announceId", announceId);
        if (a == null) {
            return Req.fail(1, "No such announcement");
        }
        if (readOf(r.store, announceId, me) == null) {
            r.store.insert("announceReads", null, Req.obj("announceId", announceId, "userId", me));
        }
        return r.ok(Req.obj("announceEntity", announceEntity(r.store, a, me)));
    }

    private static JsonObject announceEntity(Store store, JsonObject a, int userId) {
        JsonObject entity = a.deepCopy();
        int announceId = a.get("announceId").getAsInt();
        entity.addProperty("zanTotal", zanTotal(store, "I", announceId));
        entity.addProperty("alreadyZan", zanId(store, "I", announceId, userId) > 0 ? 1 : 0);
        entity.addProperty("commentTotal", commentTotal(store, "I", announceId));
        entity.addProperty("alreadyRead", readOf(store, announceId, userId) != null ? 1 : 0);
        return entity;
    }

    private static JsonObject readOf(Store store, int announceId, int userId) {
        for (JsonObject read : store.list("announceReads", "announceId", announceId)) {
            if (read.get("userId").getAsInt() == userId) {
                return read;
            }
        }
        return null;
    }

    /** The row of a known target type, or null (also for types not known here). */
    private static JsonObject targetRow(Store store, String type, int targetId) {
        String[] target = TARGETS.get(type);
        JsonObject row = target == null ? null : store.find(target[0], target[1], targetId);
        // training classes share the course type "C" (their ids don't clash with courses)
        if (row == null && "C".equals(type)) {
            row = store.find("trainClasses", "courseId", targetId);
        }
        return row;
    }

    /** Whether a target of this type and id can be liked, collected or commented on. */
    private static boolean targetExists(Store store, String type, int targetId) {
        return !TARGETS.containsKey(type) || targetRow(store, type, targetId) != null;
    }

    /** The row of a common table (zans, collects: field "type"; shares: "targetType") of the user on a target, or null. */
    private static JsonObject mine(Store store, String table, String typeField, String type, int targetId, int userId) {
        for (JsonObject row : store.list(table, "targetId", targetId)) {
            if (type.equals(row.get(typeField).getAsString()) && row.get("userId").getAsInt() == userId) {
                return row;
            }
        }
        return null;
    }

    /** The user's like of a target: its zanId, 0 when not liked. */
    public static int zanId(Store store, String type, int targetId, int userId) {
        JsonObject zan = mine(store, "zans", "type", type, targetId, userId);
        return zan == null ? 0 : zan.get("zanId").getAsInt();
    }

    public static int zanTotal(Store store, String type, int targetId) {
        int count = 0;
        for (JsonObject zan : store.list("zans", "targetId", targetId)) {
            if (type.equals(zan.get("type").getAsString())) {
                count++;
            }
        }
        return count;
    }

    /** The user's collection of a target: its collectId, 0 when not collected. */
    public static int collectId(Store store, String type, int targetId, int userId) {
        JsonObject collect = mine(store, "collects", "type", type, targetId, userId);
        return collect == null ? 0 : collect.get("collectId").getAsInt();
    }

    /** Comments and replies on a target. */
    public static int commentTotal(Store store, String targetType, int targetId) {
        int count = 0;
        for (JsonObject comment : store.list("comments", "targetId", targetId)) {
            if (targetType.equals(comment.get("targetType").getAsString())) {
                count++;
            }
        }
        return count;
    }

    /** Likes or, when already liked, un-likes: zanId of the new like, 0 after un-liking, -1 for a missing target. */
    private static JsonObject zan(Req r) {
        int me = r.userId();
        String type = r.get("type", "");
        int targetId = r.getInt("targetId", 0);
        if (!targetExists(r.store, type, targetId)) {
            JsonObject reply = r.ok(Req.obj("zanId", -1));
            reply.addProperty("codeDesc", "No such item");
            return reply;
        }
        int zanId = zanId(r.store, type, targetId, me);
        if (zanId > 0) {
            r.store.remove("zans", "zanId", zanId);
            zanId = 0;
        } else {
            zanId = r.store.insert("zans", "zanId", Req.obj("type", type, "targetId", targetId, "userId", me))
                    .get("zanId").getAsInt();
        }
        JsonObject target = targetRow(r.store, type, targetId);
        if (target != null && target.has("zanTotal")) {
            target.addProperty("zanTotal", zanTotal(r.store, type, targetId));
        }
        return r.ok(Req.obj("zanId", zanId));
    }

    /** Collects a target (again: the same collection). */
    private static JsonObject collect(Req r) {
        int me = r.userId();
        String type = r.get("type", "");
        int targetId = r.getInt("targetId", 0);
        if (!targetExists(r.store, type, targetId)) {
            return Req.fail(1, "No such item");
        }
        int collectId = collectId(r.store, type, targetId, me);
        if (collectId == 0) {
            collectId = r.store.insert("collects", "collectId", Req.obj("type", type, "targetId", targetId, "userId", me,
                    "tagId", 0, "createDate", Req.now())).get("collectId").getAsInt();
        }
        return r.ok(Req.obj("collectId", collectId));
    }

    private static JsonObject cancelCollect(Req r) {
        JsonObject collect = r.store.find("collects", "collectId", r.getInt("collectId", 0));
        if (collect == null || collect.get("userId").getAsInt() != r.userId()) {
            return Req.fail(1, "No such collection");
        }
        r.store.remove("collects", "collectId", collect.get("collectId"));
        return r.ok();
    }

    /** Shares a target with the class, with a comment and the uploaded pictures. */
    private static JsonObject saveShare(Req r) {
        int me = r.userId();
        String targetType = r.get("targetType", "");
        int targetId = r.getInt("targetId", 0);
        if (!targetExists(r.store, targetType, targetId)) {
            return Req.fail(1, "No such item");
        }
        JsonArray imgList = new JsonArray();
        for (Req.FilePart f : r.files()) {
            imgList.add(ApiServer.keep(f, "share"));
        }
        JsonObject share = r.store.insert("shares", "shareId", Req.obj("targetType", targetType, "targetId", targetId,
                "userId", me, "content", r.get("content", ""), "imgList", imgList, "createDate", Req.now()));
        return r.ok(Req.obj("shareId", share.get("shareId")));
    }

    private static JsonObject deleteShare(Req r) {
        JsonObject share = r.store.find("shares", "shareId", r.getInt("shareId", 0));
        if (share == null || share.get("userId").getAsInt() != r.userId()) {
            return Req.fail(1, "No such share");
        }
        r.store.remove("shares", "shareId", share.get("shareId"));
        return r.ok();
    }

    /** The comments on a target, newest first, a page of them, each with all its replies. */
    private static JsonObject getCommentReplyList(Req r) {
        int me = r.userId();
        String targetType = r.get("targetType", "");
        int targetId = r.getInt("targetId", 0);
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : r.store.list("comments", "targetId", targetId)) {
            if (targetType.equals(c.get("targetType").getAsString()) && c.get("rootId").getAsInt() == 0) {
                comments.add(c);
            }
        }
        comments.sort(Comparator.comparingInt((JsonObject c) -> c.get("commentId").getAsInt()).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : r.page(comments)) {
            list.add(commentEntity(r.store, c, me));
        }
        return r.ok(Req.obj("commentList", list));
    }

    /** A comment on targetType / targetId as commentList's one row, with maxResult replies from firstResult on. */
    private static JsonObject getRestReplyList(Req r) {
        JsonObject c = r.store.find("comments", "commentId", r.getInt("commentId", 0));
        if (c == null || c.get("rootId").getAsInt() != 0 || c.get("targetId").getAsInt() != r.getInt("targetId", 0)
                || !c.get("targetType").getAsString().equals(r.get("targetType"))) {
            return Req.fail(1, "No such comment");
        }
        JsonObject entity = commentEntity(r.store, c, r.userId());
        JsonArray replies = entity.getAsJsonArray("replyList");
        JsonArray rest = new JsonArray();
        int from = Math.max(0, r.getInt("firstResult", 0));
        for (int i = from; i < replies.size() && i < from + r.getInt("maxResult", 10); i++) {
            rest.add(replies.get(i));
        }
        entity.add("replyList", rest);
        return r.ok(Req.obj("commentList", Arrays.asList(entity)));
    }

    /** A comment as the app's CommentEntity, with all its replies (other parts' comment lists use it too). */
    static JsonObject commentEntity(Store store, JsonObject c, int userId) {
        int commentId = c.get("commentId").getAsInt();
        JsonArray replyList = new JsonArray();
        for (JsonObject reply : store.list("comments", "rootId", commentId)) {
            JsonObject replier = store.find("users", "userId", reply.get("userId"));
            JsonObject beReplied = store.find("users", "userId", reply.get("beReplyUserId"));
            replyList.add(Req.obj(
                    "replyId", reply.get("commentId"),
                    "replyUserId", reply.get("userId"),
                    "replyUserName", replier == null ? "" : replier.get("userName"),
                    "replyContent", reply.get("content"),
                    "createDate", reply.get("createDate"),
                    "isAuthor", reply.get("userId").getAsInt() == userId ? 1 : 0,
                    "beReplyUserId", reply.get("beReplyUserId"),
                    "beReplyUserName", beReplied == null ? "" : beReplied.get("userName")));
        }
        return Req.obj(
                "commentId", commentId,
                "userEntity", store.userEntity(c.get("userId").getAsInt()),
                "content", c.get("content"),
                "createDate", c.get("createDate"),
                "zanTotal", zanTotal(store, ZAN_TYPE_COMMENT, commentId),
                "alreadyZan", zanId(store, ZAN_TYPE_COMMENT, commentId, userId) > 0 ? 1 : 0,
                "replyTotal", replyList.size(),
                "replyList", replyList);
    }

    /**
     * A comment (rootId 0) or a reply under comment rootId to parentId; parentUserId is the user replied to,
     * 0 for oneself.
     */
    private static JsonObject saveCommentReply(Req r) {
        int me = r.userId();
        String targetType = r.get("targetType", "");
        int targetId = r.getInt("targetId", 0);
        int rootId = r.getInt("rootId", 0);
        if (!targetExists(r.store, targetType, targetId)
                || rootId != 0 && r.store.find("comments", "commentId", rootId) == null) {
            return Req.fail(1, "No such item");
        }
        int parentUserId = r.getInt("parentUserId", 0);
        String now = Req.now();
        JsonObject comment = r.store.insert("comments", "commentId", Req.obj(
                "targetType", targetType,
                "targetId", targetId,
                "rootId", rootId,
                "parentId", r.getInt("parentId", 0),
                "userId", me,
                "beReplyUserId", rootId == 0 ? 0 : parentUserId == 0 ? me : parentUserId,
                "content", r.get("content", ""),
                "createDate", now));
        countComments(r.store, targetType, targetId);
        return r.ok(Req.obj("commentId", comment.get("commentId"), "commentTime", now));
    }

    /** Deletes one's own comment (with its replies) or reply. */
    private static JsonObject deleteCommentReply(Req r) {
        JsonObject comment = r.store.find("comments", "commentId", r.getInt("deleteId", 0));
        if (comment == null || comment.get("userId").getAsInt() != r.userId()) {
            return Req.fail(1, "No such comment");
        }
        int commentId = comment.get("commentId").getAsInt();
        r.store.remove("comments", "commentId", commentId);
        r.store.remove("comments", "rootId", commentId);
        countComments(r.store, comment.get("targetType").getAsString(), comment.get("targetId").getAsInt());
        return r.ok();
    }

    private static void countComments(Store store, String targetType, int targetId) {
        JsonObject target = targetRow(store, targetType, targetId);
        if (target != null && target.has("commentTotal")) {
            target.addProperty("commentTotal", commentTotal(store, targetType, targetId));
        }
    }

    private static JsonObject getTagList(Req r) {
        List<JsonObject> tags = new ArrayList<>();
        for (JsonObject tag : r.store.list("tags", "userId", r.userId())) {
            tags.add(Req.obj("tagId", tag.get("tagId"), "tagName", tag.get("tagName")));
        }
        return r.ok(Req.obj("tagList", tags));
    }

    /** Puts the tag of this name (made when the user has none) on one of the user's collections. */
    private static JsonObject saveTag(Req r) {
        int me = r.userId();
        JsonObject collect = r.store.find("collects", "collectId", r.getInt("collectId", 0));
        if (collect == null || collect.get("userId").getAsInt() != me) {
            return Req.fail(1, "No such collection");
        }
        String tagName = r.get("tagName", "");
        JsonObject tag = null;
        for (JsonObject t : r.store.list("tags", "userId", me)) {
            if (t.get("tagName").getAsString().equals(tagName)) {
                tag = t;
            }
        }
        if (tag == null) {
            tag = r.store.insert("tags", "tagId", Req.obj("userId", me, "tagName", tagName));
        }
        collect.add("tagId", tag.get("tagId"));
        return r.ok();
    }

    /** Deletes one of the user's tags; its collections keep no tag. */
    private static JsonObject deleteTag(Req r) {
        JsonObject tag = r.store.find("tags", "tagId", r.getInt("tagId", 0));
        if (tag == null || tag.get("userId").getAsInt() != r.userId()) {
            return Req.fail(1, "No such tag");
        }
        r.store.remove("tags", "tagId", tag.get("tagId"));
        for (JsonObject collect : r.store.list("collects", "tagId", tag.get("tagId"))) {
            collect.addProperty("tagId", 0);
        }
        return r.ok();
    }
}
