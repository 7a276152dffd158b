package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The server replacement's answers for the profile, notes, collections, relations, points and settings (mine/,
 * api.mine.MineApiImpl: interfaceapi/usermgt/mine!*).
 * Tables: departs {departId, departName}; positions {positionId, positionName}; userDeparts {userId, departId};
 * userPositions {userId, positionId}; findTypes {typeId, topic EXPERT | TALENT, typeName}; userFindTypes {userId,
 * typeId, recommend 0/1} (who is an expert or talent of a type); attentions {attentionId, userId, targetUserId}
 * (userId follows targetUserId); notes {noteId, userId, title, content, summary, cover, noteType COURSE | "",
 * targetId (the course of a course note), createDate, isDelete}; feedbacks; credits {userId, creditPoint};
 * playbackUsers {playbackid, userId, anchor 1 (gave the live) | 0 (joined it), joinDate}; rewards {rewardId,
 * fromUserId, toUserId, payMoney (to the anchor), totalPrice (paid), payTime, payType 1 WeChat | 2 Alipay,
 * status 1 unpaid | 2 paying | 3 paid | 4 failed, payToAnchor 0 transferring | 1 done | 2 failed}.
 * Read from other parts: the common zans / collects, courses, knowQuestions, resourceAttendances, exams with
 * examHistories, trainClasses with trainEnrolls, playbacks.
 */
public class MineHandlers {

    /** Like, collect and share type of a note. */
    private static final String NOTE = "N";

    static void register(Routes r) {
        AppHandlers.target(NOTE, "notes", "noteId");
        r.add("mine!getMineDetail", MineHandlers::getMineDetail);
        r.add("mine!saveMineHeadImg", r2 -> savePicture(r2, "head", "userImg"));
        r.add("mine!saveMineBackgroundImg", r2 -> savePicture(r2, "background", "bgImg"));
        r.add("mine!saveMineNickname", MineHandlers::saveMineNickname);
        r.add("mine!saveMineSign", MineHandlers::saveMineSign);
        r.add("mine!saveFeedback", MineHandlers::saveFeedback);
        r.add("mine!updatePassword", MineHandlers::updatePassword);
        r.add("mine!logout", MineHandlers::logout);
        r.add("mine!getAttentionList", MineHandlers::getAttentionList);
        r.add("mine!getAttentionListForSearch", MineHandlers::getAttentionList);
        r.add("mine!attentionOrCancelUser", MineHandlers::attentionOrCancelUser);
        r.add("mine!getZanUserList", MineHandlers::getZanUserList);
        r.add("mine!getSearchTypeList", MineHandlers::getSearchTypeList);
        r.add("mine!getRecommendTalentList", MineHandlers::getRecommendTalentList);
        r.add("mine!getFindRelationList", MineHandlers::getFindRelationList);
        r.add("mine!getNoteList", MineHandlers::getNoteList);
        r.add("mine!getNoteDetail", MineHandlers::getNoteDetail);
        r.add("mine!saveNote", MineHandlers::saveNote);
        r.add("mine!deleteNote", MineHandlers::deleteNote);
        r.add("mine!getMineCollectList", MineHandlers::getMineCollectList);
        r.add("mine!getIntegralList", MineHandlers::getIntegralList);
        r.add("mine!getStudyHistoryList", MineHandlers::getStudyHistoryList);
        r.add("mine!getTestHistoryList", MineHandlers::getTestHistoryList);
        r.add("mine!getTrainHistoryList", MineHandlers::getTrainHistoryList);
        r.add("mine!getPlayHistoryList", MineHandlers::getPlayHistoryList);
        r.add("mine!myIncome", MineHandlers::myIncome);
        r.add("mine!myGratuity", MineHandlers::myGratuity);
    }

    // ---- profile and settings ----

    /** A user as UserEntity: account, departments, positions, likes received, and whether I follow them. */
    private static JsonObject getMineDetail(Req r) {
        int me = r.userId();
        int userId = r.getInt("userId", me);
        JsonObject user = profile(r.store, userId);
        if (user == null) {
            return Req.fail(1, "No such user");
        }
        JsonArray departs = new JsonArray();
        for (String name : names(r.store, "userDeparts", "departs", "departId", "departName", userId)) {
            departs.add(Req.obj("departName", name));
        }
        JsonArray posts = new JsonArray();
        for (String name : names(r.store, "userPositions", "positions", "positionId", "positionName", userId)) {
            posts.add(Req.obj("positionName", name));
        }
        user.add("userDepartList", departs);
        user.add("userPostList", posts);
        user.addProperty("attentionStatus", attentionStatus(r.store, me, userId));
        return r.ok(Req.obj("userEntity", user));
    }

    /** A user as UserEntity with the account and the likes received (the profile, log-in and home replies). */
    static JsonObject profile(Store store, int userId) {
        JsonObject user = store.userEntity(userId);
        if (user != null) {
            user.add("userAccount", user.get("loginName"));
            user.addProperty("zanTotal", likers(store, userId).size());
        }
        return user;
    }

    /** Keeps the uploaded picture (under resources/upload/folder) as the user's avatar or background. */
    private static JsonObject savePicture(Req r, String folder, String field) {
        JsonObject user = r.user();
        if (r.files().isEmpty()) {
            return Req.fail(1, "No picture");
        }
        String img = ApiServer.keep(r.files().get(0), folder);
        user.addProperty(field, img);
        return r.ok(Req.obj(field, img));
    }

    private static JsonObject saveMineNickname(Req r) {
        r.user().addProperty("nickName", r.get("nickName", ""));
        return r.ok();
    }

    private static JsonObject saveMineSign(Req r) {
        r.user().addProperty("sign", r.get("signature", ""));
        return r.ok();
    }

    private static JsonObject saveFeedback(Req r) {
        r.store.insert("feedbacks", "feedbackId", Req.obj(
                "userId", r.userId(),
                "content", r.get("content", ""),
                "platform", r.get("platform"),
                "model", r.get("model"),
                "firmwareVersion", r.get("firmwareVersion"),
                "deviceManufacturer", r.get("deviceManufacturer"),
                "createDate", Req.now()));
        JsonObject reply = r.ok();
        reply.addProperty("codeDesc", "Thank you for your feedback");
        return reply;
    }

    /** Both passwords come Des3-encoded; the old one must match. */
    private static JsonObject updatePassword(Req r) throws Exception {
        JsonObject user = r.user();
        String oldPassword;
        String newPassword;
        try {
            oldPassword = AppHandlers.des3Decode(r.get("oldPassword", ""));
            newPassword = AppHandlers.des3Decode(r.get("newPassword", ""));
        } catch (Exception e) {
            return Req.fail(1, "Unreadable password");
        }
        if (!user.get("password").getAsString().equals(oldPassword)) {
            return Req.fail(1, "The current password is wrong");
        }
        user.addProperty("password", newPassword);
        return r.ok();
    }

    /** Ends the token's session. */
    private static JsonObject logout(Req r) {
        r.user();
        r.store.remove("tokens", "token", r.token());
        return r.ok();
    }

    // ---- relations ----

    /**
     * The user's relations of targetType: ALL (following or followed by), CARE (I follow), ATTENTION (follow me),
     * FRIEND (both), STRANGE (every other user); searchContent, when given, filters the names.
     */
    private static JsonObject getAttentionList(Req r) {
        int me = r.userId();
        String type = r.get("targetType", "ALL");
        String search = r.get("searchContent", "").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : r.store.list("users")) {
            int userId = user.get("userId").getAsInt();
            boolean iFollow = follows(r.store, me, userId);
            boolean followsMe = follows(r.store, userId, me);
            boolean keep;
            switch (type) {
                case "CARE":
                    keep = iFollow;
                    break;
                case "ATTENTION":
                    keep = followsMe;
                    break;
                case "FRIEND":
                    keep = iFollow && followsMe;
                    break;
                case "STRANGE":
                    keep = true;
                    break;
                default:
                    keep = iFollow || followsMe;
            }
            if (keep && userId != me && (search.isEmpty() || (str(user, "userName") + " " + str(user, "nickName")).toLowerCase().contains(search))) {
                rows.add(user);
            }
        }
        return relationReply(r, r.page(rows));
    }

    /** Follows, or unfollows when already following; replies the new status. */
    private static JsonObject attentionOrCancelUser(Req r) {
        int me = r.userId();
        int target = r.getInt("targetUserId", 0);
        if (target == me || r.store.find("users", "userId", target) == null) {
            return Req.fail(1, "No such user");
        }
        JsonObject row = attention(r.store, me, target);
        if (row != null) {
            r.store.remove("attentions", "attentionId", row.get("attentionId"));
        } else {
            r.store.insert("attentions", "attentionId", Req.obj("userId", me, "targetUserId", target));
        }
        return r.ok(Req.obj("attentionStatus", attentionStatus(r.store, me, target)));
    }

    /** The users who liked the user's notes, posts, questions, topics or comments, latest like first. */
    private static JsonObject getZanUserList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (int userId : likers(r.store, r.userId())) {
            rows.add(r.store.find("users", "userId", userId));
        }
        return relationReply(r, r.page(rows));
    }

    private static JsonObject getSearchTypeList(Req r) {
        JsonArray types = new JsonArray();
        for (JsonObject t : r.store.list("findTypes", "topic", r.get("topicUrl", ""))) {
            types.add(Req.obj("typeId", t.get("typeId"), "typeName", t.get("typeName")));
        }
        return r.ok(Req.obj("typeList", types));
    }

    private static JsonObject getRecommendTalentList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : r.store.list("users")) {
            for (JsonObject f : r.store.list("userFindTypes", "userId", user.get("userId"))) {
                JsonObject type = r.store.find("findTypes", "typeId", f.get("typeId"));
                if (f.get("recommend").getAsInt() == 1 && "TALENT".equals(type.get("topic").getAsString()) && !rows.contains(user)) {
                    rows.add(user);
                }
            }
        }
        return relationReply(r, rows);
    }

    /**
     * People to discover: DEPART those sharing a department with me, POSIT a position, EXPERT / TALENT those of
     * the type searchId (any type of that topic when 0 or empty).
     */
    private static JsonObject getFindRelationList(Req r) {
        int me = r.userId();
        String type = r.get("targetType", "");
        int searchId = r.getInt("searchId", 0);
        List<String> myDeparts = names(r.store, "userDeparts", "departs", "departId", "departName", me);
        List<String> myPosts = names(r.store, "userPositions", "positions", "positionId", "positionName", me);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : r.store.list("users")) {
            int userId = user.get("userId").getAsInt();
            boolean keep = false;
            if ("DEPART".equals(type)) {
                keep = shares(myDeparts, names(r.store, "userDeparts", "departs", "departId", "departName", userId));
            } else if ("POSIT".equals(type)) {
                keep = shares(myPosts, names(r.store, "userPositions", "positions", "positionId", "positionName", userId));
            } else {
                for (JsonObject f : r.store.list("userFindTypes", "userId", userId)) {
                    JsonObject t = r.store.find("findTypes", "typeId", f.get("typeId"));
                    keep |= type.equals(t.get("topic").getAsString()) && (searchId == 0 || searchId == t.get("typeId").getAsInt());
                }
            }
            if (keep && userId != me) {
                rows.add(user);
            }
        }
        return relationReply(r, r.page(rows));
    }

    private static JsonObject relationReply(Req r, List<JsonObject> users) {
        int me = r.userId();
        JsonArray list = new JsonArray();
        for (JsonObject user : users) {
            int userId = user.get("userId").getAsInt();
            List<String> org = names(r.store, "userDeparts", "departs", "departId", "departName", userId);
            org.addAll(names(r.store, "userPositions", "positions", "positionId", "positionName", userId));
            list.add(Req.obj(
                    "userId", userId,
                    "userName", user.get("userName"),
                    "userImg", user.get("userImg"),
                    "departPosition", String.join(" / ", org),
                    "attentionStatus", attentionStatus(r.store, me, userId)));
        }
        return r.ok(Req.obj("relationList", list));
    }

    private static JsonObject attention(Store store, int userId, int targetUserId) {
        for (JsonObject a : store.list("attentions", "userId", userId)) {
            if (a.get("targetUserId").getAsInt() == targetUserId) {
                return a;
            }
        }
        return null;
    }

    private static boolean follows(Store store, int userId, int targetUserId) {
        return attention(store, userId, targetUserId) != null;
    }

    /** 0 not following, 1 following, 2 following each other (friends). */
    private static int attentionStatus(Store store, int me, int userId) {
        return !follows(store, me, userId) ? 0 : follows(store, userId, me) ? 2 : 1;
    }

    /** Who liked something of the user's, latest like first, each once. */
    private static Set<Integer> likers(Store store, int userId) {
        List<JsonObject> zans = store.list("zans");
        zans.sort(Comparator.comparingInt((JsonObject z) -> z.get("zanId").getAsInt()).reversed());
        Set<Integer> users = new LinkedHashSet<>();
        for (JsonObject z : zans) {
            if (ownerOf(store, z.get("type").getAsString(), z.get("targetId").getAsInt()) == userId) {
                users.add(z.get("userId").getAsInt());
            }
        }
        return users;
    }

    /** The author of a liked item (notes, posts, answers, group topics, comments), 0 when not known. */
    private static int ownerOf(Store store, String type, int targetId) {
        JsonObject row;
        switch (type) {
            case NOTE:
                row = store.find("notes", "noteId", targetId);
                break;
            case "D":
                row = store.find("shares", "shareId", targetId);
                break;
            case "Q":
                // a like of type Q is on an answer
                row = store.find("knowAnswers", "knowAnswerId", targetId);
                break;
            case "T":
                row = store.find("groupTopics", "topicId", targetId);
                break;
            case AppHandlers.ZAN_TYPE_COMMENT:
                row = store.find("comments", "commentId", targetId);
                break;
            default:
                row = null;
        }
        return row == null ? 0 : row.get("userId").getAsInt();
    }

    /** The names of a user's departments or positions (link table -> name table). */
    private static List<String> names(Store store, String linkTable, String nameTable, String idField, String nameField, int userId) {
        List<String> names = new ArrayList<>();
        for (JsonObject link : store.list(linkTable, "userId", userId)) {
            JsonObject row = store.find(nameTable, idField, link.get(idField));
            if (row != null) {
                names.add(row.get(nameField).getAsString());
            }
        }
        return names;
    }

    private static boolean shares(List<String> a, List<String> b) {
        for (String s : a) {
            if (b.contains(s)) {
                return true;
            }
        }
        return false;
    }

    // ---- notes ----

    /** My notes, newest first, whose title or content holds searchContent. */
    private static JsonObject getNoteList(Req r) {
        int me = r.userId();
        String search = r.get("searchContent", "").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject note : r.store.list("notes", "userId", me)) {
            if (note.get("isDelete").getAsInt() != 1 && (search.isEmpty()
                    || (str(note, "title") + " " + str(note, "content")).toLowerCase().contains(search))) {
                rows.add(note);
            }
        }
        rows.sort(Comparator.comparing((JsonObject n) -> n.get("createDate").getAsString())
                .thenComparingInt(n -> n.get("noteId").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject note : r.page(rows)) {
            list.add(noteEntity(r.store, note, me));
        }
        return r.ok(Req.obj("noteList", list));
    }

    /** A note with my like, collection and share of it; for a course note the course's state. */
    private static JsonObject getNoteDetail(Req r) {
        int me = r.userId();
        JsonObject note = r.store.find("notes", "noteId", r.getInt("noteId", 0));
        if (note == null || note.get("isDelete").getAsInt() == 1) {
            return Req.fail(1, "This note has been deleted");
        }
        int noteId = note.get("noteId").getAsInt();
        JsonObject reply = r.ok(noteEntity(r.store, note, me));
        int collectId = AppHandlers.collectId(r.store, NOTE, noteId, me);
        int shareId = 0;
        for (JsonObject share : r.store.list("shares", "targetId", noteId)) {
            if (NOTE.equals(share.get("targetType").getAsString()) && share.get("userId").getAsInt() == me) {
                shareId = share.get("shareId").getAsInt();
            }
        }
        reply.addProperty("alreadyCollect", collectId > 0 ? 1 : 0);
        reply.addProperty("collectId", collectId);
        reply.addProperty("alreadyShare", shareId > 0 ? 1 : 0);
        reply.addProperty("shareId", shareId);
        JsonObject course = "COURSE".equals(str(note, "noteType")) ? r.store.find("courses", "courseId", note.get("targetId")) : null;
        reply.addProperty("isDelete", course == null ? 0 : intOf(course, "isDelete"));
        reply.addProperty("isPublic", course == null ? 1 : intOf(course, "isPublic"));
        reply.addProperty("isAllowLearn", course == null ? 1 : intOf(course, "isAllowLearn"));
        return reply;
    }

    /** noteId 0 writes a new note, else changes one of mine. */
    private static JsonObject saveNote(Req r) {
        int me = r.userId();
        int noteId = r.getInt("noteId", 0);
        JsonObject note;
        if (noteId == 0) {
            note = r.store.insert("notes", "noteId", Req.obj("userId", me, "noteType", "", "targetId", 0,
                    "createDate", Req.now(), "isDelete", 0));
        } else {
            note = r.store.find("notes", "noteId", noteId);
            if (note == null || note.get("userId").getAsInt() != me || note.get("isDelete").getAsInt() == 1) {
                return Req.fail(1, "No such note");
            }
        }
        note.addProperty("title", r.get("title", ""));
        note.addProperty("content", r.get("content", ""));
        note.addProperty("summary", r.get("summary", ""));
        note.addProperty("cover", r.getInt("cover", 0));
        return r.ok(Req.obj("noteId", note.get("noteId")));
    }

    /** Deletes one of my notes: it leaves my notes, and a collection of it shows it deleted. */
    private static JsonObject deleteNote(Req r) {
        JsonObject note = r.store.find("notes", "noteId", r.getInt("noteId", 0));
        if (note == null || note.get("userId").getAsInt() != r.userId() || note.get("isDelete").getAsInt() == 1) {
            return Req.fail(1, "No such note");
        }
        note.addProperty("isDelete", 1);
        return r.ok();
    }

    /** A notes row as MineNoteEntity (and the fields MineNoteDetailApiResponse shares with it). */
    private static JsonObject noteEntity(Store store, JsonObject note, int userId) {
        int noteId = note.get("noteId").getAsInt();
        int zanId = AppHandlers.zanId(store, NOTE, noteId, userId);
        return Req.obj(
                "noteId", noteId,
                "title", note.get("title"),
                "content", note.get("content"),
                "noteType", note.get("noteType"),
                "targetId", note.get("targetId"),
                "createDate", note.get("createDate"),
                "zanTotal", AppHandlers.zanTotal(store, NOTE, noteId),
                "alreadyZan", zanId > 0 ? 1 : 0,
                "zanId", zanId,
                "isAuthor", note.get("userId").getAsInt() == userId ? 1 : 0,
                "isDelete", note.get("isDelete"));
    }

    // ---- collections ----

    /**
     * My collections of targetType (C courses, Q questions, N notes) with the tag id (0: all), newest first;
     * an item deleted since comes with isDelete 1.
     */
    private static JsonObject getMineCollectList(Req r) {
        int me = r.userId();
        String type = r.get("targetType", "");
        int tagId = r.getInt("id", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.store.list("collects", "userId", me)) {
            if (type.equals(c.get("type").getAsString()) && (tagId == 0 || tagId == c.get("tagId").getAsInt())) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject c) -> c.get("collectId").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject c : r.page(rows)) {
            JsonObject item = collected(r.store, type, c.get("targetId").getAsInt(), me);
            if (item != null) {
                list.add(item);
            }
        }
        String field = "C".equals(type) ? "courseList" : "Q".equals(type) ? "knowQuestionList" : "noteList";
        return r.ok(Req.obj(field, list));
    }

    private static JsonObject collected(Store store, String type, int targetId, int userId) {
        switch (type) {
            case "C":
                JsonObject course = store.find("courses", "courseId", targetId);
                return course == null ? null : course.deepCopy();
            case "Q":
                JsonObject q = store.find("knowQuestions", "knowQuestionId", targetId);
                return q == null ? null : Req.obj(
                        "knowQuestionId", targetId,
                        "title", q.get("title"),
                        "createDate", q.get("createDate"),
                        "goldCoins", q.get("goldCoins"),
                        "answerTotal", store.list("knowAnswers", "knowQuestionId", targetId).size(),
                        "knowStatus", q.get("knowStatus"),
                        "userEntity", store.userEntity(q.get("userId").getAsInt()),
                        "collectId", AppHandlers.collectId(store, "Q", targetId, userId),
                        "isDelete", intOf(q, "isDelete"));
            case NOTE:
                JsonObject note = store.find("notes", "noteId", targetId);
                return note == null ? null : noteEntity(store, note, userId);
            default:
                return null;
        }
    }

    // ---- points and history ----

    /** My points and rank, and a page of the ranking (most points first). */
    private static JsonObject getIntegralList(Req r) {
        int me = r.userId();
        List<JsonObject> credits = r.store.list("credits");
        credits.sort(Comparator.comparingInt((JsonObject c) -> c.get("creditPoint").getAsInt()).reversed());
        int myPoint = 0;
        int myRank = 0;
        JsonArray ranking = new JsonArray();
        for (int i = 0; i < credits.size(); i++) {
            JsonObject c = credits.get(i);
            if (c.get("userId").getAsInt() == me) {
                myPoint = c.get("creditPoint").getAsInt();
                myRank = i + 1;
            }
        }
        int from = (Math.max(1, r.getInt("page", 1)) - 1) * r.getInt("rp", 10);
        List<JsonObject> page = r.page(credits);
        for (int i = 0; i < page.size(); i++) {
            JsonObject user = r.store.find("users", "userId", page.get(i).get("userId"));
            ranking.add(Req.obj(
                    "ranking", from + i + 1,
                    "name", user.get("userName"),
                    "img", user.get("userImg"),
                    "totalIntegral", page.get(i).get("creditPoint")));
        }
        return r.ok(Req.obj("totalIntegral", Req.obj("creditPoint", myPoint, "creditRank", myRank), "rankingList", ranking));
    }

    /** The courses whose resources I opened, the latest opened first, as CourseEntity with my enrolment. */
    private static JsonObject getStudyHistoryList(Req r) {
        int me = r.userId();
        List<JsonObject> attendances = r.store.list("resourceAttendances", "userId", me);
        attendances.sort(Comparator.comparingInt((JsonObject a) -> a.get("attendId").getAsInt()).reversed());
        Set<Integer> courseIds = new LinkedHashSet<>();
        for (JsonObject a : attendances) {
            courseIds.add(a.get("courseId").getAsInt());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int courseId : courseIds) {
            JsonObject course = r.store.find("courses", "courseId", courseId);
            if (course != null) {
                JsonObject entity = course.deepCopy();
                for (JsonObject e : r.store.list("courseEnrolls", "courseId", courseId)) {
                    if (e.get("userId").getAsInt() == me) {
                        entity.add("actAttId", e.get("actAttId"));
                        entity.add("enrollStatus", e.get("enrollStatus"));
                    }
                }
                rows.add(entity);
            }
        }
        return r.ok(Req.obj("courseList", r.page(rows)));
    }

    /** The exams I submitted, the latest submitted first, each with the state of my latest attempt. */
    private static JsonObject getTestHistoryList(Req r) {
        List<JsonObject> histories = r.store.list("examHistories", "userId", r.userId());
        histories.sort(Comparator.comparingInt((JsonObject h) -> h.get("actTestHistoryId").getAsInt()).reversed());
        List<JsonObject> rows = new ArrayList<>();
        Set<Integer> seen = new LinkedHashSet<>();
        for (JsonObject h : histories) {
            JsonObject exam = r.store.find("exams", "moduleId", h.get("moduleId"));
            if (exam != null && seen.add(h.get("moduleId").getAsInt())) {
                rows.add(Req.obj(
                        "moduleId", exam.get("moduleId"),
                        "examActivityName", exam.get("examActivityName"),
                        "examStartDate", exam.get("examStartDate"),
                        "examEndDate", exam.get("examEndDate"),
                        "examStatus", h.get("historyStatus"),
                        "appointStatus", exam.get("appointStatus")));
            }
        }
        return r.ok(Req.obj("testList", r.page(rows)));
    }

    /** The training classes I applied for, the latest application first, as CourseListEntity. */
    private static JsonObject getTrainHistoryList(Req r) {
        int me = r.userId();
        List<JsonObject> enrolls = r.store.list("trainEnrolls", "userId", me);
        enrolls.sort(Comparator.comparingInt((JsonObject e) -> e.get("actAttId").getAsInt()).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : enrolls) {
            JsonObject c = r.store.find("trainClasses", "courseId", e.get("courseId"));
            if (c != null) {
                int courseId = c.get("courseId").getAsInt();
                rows.add(Req.obj(
                        "courseId", courseId,
                        "courseName", c.get("courseName"),
                        "courseImg", c.get("courseImg"),
                        "startDate", c.get("startDate"),
                        "courseAddress", c.get("courseAddress"),
                        "zanTotal", AppHandlers.zanTotal(r.store, "C", courseId),
                        "alreadyZan", AppHandlers.zanId(r.store, "C", courseId, me) > 0 ? 1 : 0,
                        "enrollStatus", e.get("enrollStatus")));
            }
        }
        return r.ok(Req.obj("courseList", r.page(rows)));
    }

    /** isStudy true: the playbacks of the lives I gave; false: of the lives I joined; latest first. */
    private static JsonObject getPlayHistoryList(Req r) {
        int me = r.userId();
        int anchor = Boolean.parseBoolean(r.get("isStudy", "false")) ? 1 : 0;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : r.store.list("playbackUsers", "userId", me)) {
            if (p.get("anchor").getAsInt() == anchor) {
                mine.add(p);
            }
        }
        mine.sort(Comparator.comparing((JsonObject p) -> p.get("joinDate").getAsString()).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.page(mine)) {
            JsonObject playback = r.store.find("playbacks", "playbackid", p.get("playbackid"));
            if (playback != null) {
                rows.add(playback);
            }
        }
        return r.ok(Req.obj("playbackList", rows));
    }

    /** The paid rewards given to me between stTime and endTime (days, inclusive), with their sum. */
    private static JsonObject myIncome(Req r) {
        int me = r.userId();
        return accountReply(r, true, reward -> reward.get("toUserId").getAsInt() == me && reward.get("status").getAsInt() == 3);
    }

    /** The rewards I gave between stTime and endTime, whatever their state, with the sum paid. */
    private static JsonObject myGratuity(Req r) {
        int me = r.userId();
        return accountReply(r, false, reward -> reward.get("fromUserId").getAsInt() == me);
    }

    /**
     * Rewards as AccountEntity rows, newest first, with the other side's avatar; total sums over all of them (not
     * one page) what the anchor got (income) or what was paid.
     */
    private static JsonObject accountReply(Req r, boolean income, java.util.function.Predicate<JsonObject> mine) {
        String amountField = income ? "payMoney" : "totalPrice";
        String from = r.get("stTime", "");
        String to = r.get("endTime", "");
        from = from.substring(0, Math.min(10, from.length()));
        to = to.substring(0, Math.min(10, to.length()));
        List<JsonObject> rewards = new ArrayList<>();
        double total = 0;
        for (JsonObject reward : r.store.list("rewards")) {
            String day = reward.get("payTime").getAsString().substring(0, 10);
            if (mine.test(reward) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                rewards.add(reward);
                total += reward.get(amountField).getAsDouble();
            }
        }
        rewards.sort(Comparator.comparing((JsonObject w) -> w.get("payTime").getAsString()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject reward : r.page(rewards)) {
            JsonObject giver = r.store.find("users", "userId", reward.get("fromUserId"));
            JsonObject anchor = r.store.find("users", "userId", reward.get("toUserId"));
            data.add(Req.obj(
                    "toImgUrl", (income ? giver : anchor).get("userImg"),
                    "fromUserName", giver.get("userName"),
                    "toUserName", anchor.get("userName"),
                    "payMoney", reward.get("payMoney"),
                    "totalPrice", reward.get("totalPrice"),
                    "payTime", reward.get("payTime"),
                    "payType", reward.get("payType"),
                    "status", reward.get("status"),
                    "payToAnchor", reward.get("payToAnchor")));
        }
        return r.ok(Req.obj("total", total, "data", data));
    }

    private static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
