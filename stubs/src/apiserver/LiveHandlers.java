package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * The server replacement's answers for live trailers, playbacks, comments and anchors (live/, api.live.LiveApiImpl).
 * Tables: lives (the trailers) {liveid, title, starttime, endtime, coverimg, datailsimg, teacherName, introduction,
 * primaryid (the anchor), liveclass [{title, livestarttime, liveendtime}], teacherlist [{img, teacherName, title,
 * introduction}]}; liveSignups {liveid, userId, signDate}; playbacks {playbackid, title, chapter, participate,
 * coverimg, detailsimg, teacherName, introduction}; playbackChapters {chapterId, playbackid, title, downurl, duration
 * (s)}; chapterLearns {chapterId, userId, learnSeconds, status 0 studying | 1 finished}; liveRooms (live now)
 * {imVideoId, userId (anchor), title, coverimg, flvPlayUrl, groupId (its chat group), streamId (what the anchor
 * pushes), eyes, forbidSendMsg, recording 0/1, interrupted 0/1 (the stream broke: not listed live now)};
 * liveSysMsgs {id, groupId, userId, title, createDate} (system messages to a room's chat); payAccounts {userId,
 * alipayAccount, webchatAccount}; backoffices {id, username, nickName} (the staff who vouch for an anchor);
 * liveApplies {applyId, userId, realname, phone, idnum, backofficeId, status 1 submitted | 2 approved | 3 refused,
 * createDate} (real-name identifications, decided by the staff); liveAudits {id, userId, title, livestarttime,
 * liveendtime, phone, idcard, status 1 approved | 2 refused | 3 under review, createDate} (applications for a live).
 * Setting rewardAnchorShare: the part of a reward that goes to the anchor.
 * Playback comments are rows of the common table comments with targetType LB; their likes are the common zans of
 * comments. Joining a playback and rewards are written to MineHandlers' playbackUsers and rewards.
 */
public class LiveHandlers {

    /** Comment target type of a playback. */
    private static final String PLAYBACK = "LB";
    /** Replies shown under a comment in the comment list; the rest come with "more replies". */
    private static final int REPLIES_SHOWN = 2;
    /** Key of the server's signatures. */
    private static final String SIGN_KEY = "sunmobile-live";

    static void register(Routes r) {
        r.add("liveannouncements!list", LiveHandlers::trailerList);
        r.add("liveannouncements!details", LiveHandlers::trailerDetails);
        r.add("liveannouncements!signup", LiveHandlers::signup);
        r.add("liveannouncements!currentNeedLive", LiveHandlers::currentNeedLive);
        r.add("playback!list", LiveHandlers::playbackList);
        r.add("playback!details", LiveHandlers::playbackDetails);
        r.add("playback!updateLearningStatus", LiveHandlers::updateLearningStatus);
        r.add("playback!commentList", LiveHandlers::commentList);
        r.add("playback!replyList", LiveHandlers::replyList);
        r.add("playback!comment", LiveHandlers::comment);
        r.add("playback!praiseOrCancel", LiveHandlers::praiseOrCancel);
        r.add("playback!deleteComment", LiveHandlers::deleteComment);
        r.add("userim!livelist", LiveHandlers::liveList);
        r.add("userim!eyes", LiveHandlers::eyes);
        r.add("userim!getqcAccount", LiveHandlers::qcAccount);
        r.add("userim!getAnchorAccount", LiveHandlers::anchorAccount);
        r.add("anchor!getAccount", LiveHandlers::payAccount);
        r.add("audience!appaliPay", r2 -> reward(r2, 2));
        r.add("audience!appWctPay", r2 -> reward(r2, 1));
        r.add("liveapply!getLiveApplyStatus", LiveHandlers::applyStatus);
        r.add("liveapply!backofficeList", LiveHandlers::backofficeList);
        r.add("liveapply!save", LiveHandlers::saveIdentification);
        r.add("liveaudit!getApplyerMsg", LiveHandlers::applyerMsg);
        r.add("liveaudit!submitApply", LiveHandlers::submitApply);
        r.add("liveaudit!getCheckResult", LiveHandlers::checkResult);
        r.add("audience!anchorIntroduce", LiveHandlers::anchorIntroduce);
        r.add("userim!getRtmpurl", LiveHandlers::publish);
        r.add("userim!audenceOut", LiveHandlers::audienceOut);
        r.add("userim!closegroup", r2 -> myRoom(r2, "groupId",
                room -> r2.store.remove("liveRooms", "imVideoId", room.get("imVideoId"))));
        r.add("userim!forbidAll", r2 -> myRoom(r2, "imVideoId",
                room -> room.addProperty("forbidSendMsg", r2.getInt("forbidFlag", 0) == 1 ? 1 : 0)));
        r.add("userim!interruptVideo", r2 -> myRoom(r2, "streamId", room -> room.addProperty("interrupted", 1)));
        r.add("userim!startRecord", r2 -> myRoom(r2, "streamId", room -> room.addProperty("recording", 1)));
        r.add("userim!stopRecord", r2 -> myRoom(r2, "streamId", room -> room.addProperty("recording", 0)));
        r.add("userim!sendSysmsg", r2 -> myRoom(r2, "groupId", room -> r2.store.insert("liveSysMsgs", "id", Req.obj(
                "groupId", room.get("groupId"), "userId", r2.userId(), "title", r2.get("title", ""), "createDate", Req.now()))));
        r.add("anchor!getAlipayAuthInfo", LiveHandlers::authRefused);
        r.add("alipay!loginauth", LiveHandlers::authRefused);
        r.add("wechat!loginauth", LiveHandlers::authRefused);
    }

    // ---- trailers ----

    /** Trailers whose title or teacher holds the keywords, latest first, with my enrolment. */
    private static JsonObject trailerList(Req r) {
        int me = r.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject live : r.store.list("lives")) {
            if (matches(r.get("keywords"), live, "title", "teacherName")) {
                rows.add(live);
            }
        }
        rows.sort(Comparator.comparing((JsonObject l) -> l.get("starttime").getAsString()).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject live : r.page(rows)) {
            list.add(Req.obj("id", live.get("liveid"), "title", live.get("title"), "coverimg", live.get("coverimg"),
                    "starttime", live.get("starttime"), "introduction", live.get("introduction"),
                    "teacherName", live.get("teacherName"), "signUp", signUp(r.store, live.get("liveid").getAsInt(), me)));
        }
        return r.ok(Req.obj("liveAnnouncementsList", list));
    }

    private static JsonObject trailerDetails(Req r) {
        JsonObject live = r.store.find("lives", "liveid", r.getInt("id", 0));
        if (live == null) {
            return Req.fail(1, "No such live");
        }
        return r.ok(Req.obj("details", Req.obj("title", live.get("title"), "datailsimg", live.get("datailsimg"),
                "introduction", live.get("introduction"), "liveclass", live.get("liveclass"),
                "teacherlist", live.get("teacherlist"), "signUp", signUp(r.store, live.get("liveid").getAsInt(), r.userId()),
                "primaryid", live.get("primaryid"))));
    }

    private static int signUp(Store store, int liveId, int userId) {
        return rowOf(store, "liveSignups", "liveid", liveId, userId) == null ? 0 : 1;
    }

    /** The row of a user's table whose field is value, or null. */
    private static JsonObject rowOf(Store store, String table, String field, int value, int userId) {
        for (JsonObject row : store.list(table, field, value)) {
            if (row.get("userId").getAsInt() == userId) {
                return row;
            }
        }
        return null;
    }

    /** Enrols me in a trailer (once; its anchor can't). */
    private static JsonObject signup(Req r) {
        int me = r.userId();
        JsonObject live = r.store.find("lives", "liveid", r.getInt("id", 0));
        if (live == null) {
            return Req.fail(1, "No such live");
        }
        int liveId = live.get("liveid").getAsInt();
        if (live.get("primaryid").getAsInt() == me) {
            return Req.fail(1, "You give this live");
        }
        if (signUp(r.store, liveId, me) == 0) {
            r.store.insert("liveSignups", null, Req.obj("liveid", liveId, "userId", me, "signDate", Req.now()));
        }
        return r.ok();
    }

    /**
     * The lives I may start now or later: my trailers (videoType 1) and my applications (videoType 2) that are not
     * over yet.
     */
    private static JsonObject currentNeedLive(Req r) {
        int me = r.userId();
        String now = Req.now();
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject live : r.store.list("lives", "primaryid", me)) {
            if (live.get("endtime").getAsString().compareTo(now) > 0) {
                data.add(Req.obj("liveId", live.get("liveid"), "videoType", 1, "title", live.get("title"),
                        "liveStartTime", live.get("starttime"), "liveEndTime", live.get("endtime"), "status", 1));
            }
        }
        for (JsonObject audit : r.store.list("liveAudits", "userId", me)) {
            if (audit.get("liveendtime").getAsString().compareTo(now) > 0) {
                data.add(Req.obj("liveId", audit.get("id"), "videoType", 2, "title", audit.get("title"),
                        "liveStartTime", audit.get("livestarttime"), "liveEndTime", audit.get("liveendtime"),
                        "status", audit.get("status")));
            }
        }
        return r.ok(Req.obj("data", data));
    }

    // ---- playbacks ----

    private static JsonObject playbackList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.store.list("playbacks")) {
            if (matches(r.get("keywords"), p, "title", "teacherName")) {
                rows.add(p);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject p) -> p.get("playbackid").getAsInt()).reversed());
        return r.ok(Req.obj("playbackList", r.page(rows)));
    }

    /** A playback with its chapters and my study status of each (-1 not started). */
    private static JsonObject playbackDetails(Req r) {
        int me = r.userId();
        JsonObject p = r.store.find("playbacks", "playbackid", r.getInt("id", 0));
        if (p == null) {
            return Req.fail(1, "No such playback");
        }
        JsonArray chapters = new JsonArray();
        for (JsonObject c : r.store.list("playbackChapters", "playbackid", p.get("playbackid"))) {
            JsonObject learn = rowOf(r.store, "chapterLearns", "chapterId", c.get("chapterId").getAsInt(), me);
            chapters.add(Req.obj("chapterId", c.get("chapterId"), "title", c.get("title"), "downurl", c.get("downurl"),
                    "duration", c.get("duration"), "status", learn == null ? -1 : learn.get("status").getAsInt()));
        }
        JsonObject details = p.deepCopy();
        details.add("chapterList", chapters);
        return r.ok(Req.obj("details", details));
    }

    /**
     * Without learnperiod: I start a chapter (studying, and I join the playback); the reply's learnperiod is the
     * start (ms), which the app sends back when I leave the chapter. With it: the seconds since then are added to
     * my time on the chapter, which is finished once that time reaches its length.
     */
    private static JsonObject updateLearningStatus(Req r) {
        int me = r.userId();
        JsonObject chapter = r.store.find("playbackChapters", "chapterId", r.getInt("id", 0));
        if (chapter == null) {
            return Req.fail(1, "No such chapter");
        }
        int chapterId = chapter.get("chapterId").getAsInt();
        JsonObject learn = rowOf(r.store, "chapterLearns", "chapterId", chapterId, me);
        if (learn == null) {
            learn = r.store.insert("chapterLearns", null, Req.obj("chapterId", chapterId, "userId", me,
                    "learnSeconds", 0, "status", 0));
        }
        long start = r.getLong("learnperiod", -1);
        if (start < 0) {
            joinPlayback(r.store, chapter.get("playbackid").getAsInt(), me);
            return r.ok(Req.obj("learnperiod", String.valueOf(System.currentTimeMillis())));
        }
        long seconds = learn.get("learnSeconds").getAsLong() + Math.max(0, (System.currentTimeMillis() - start) / 1000);
        learn.addProperty("learnSeconds", seconds);
        if (seconds >= chapter.get("duration").getAsInt()) {
            learn.addProperty("status", 1);
        }
        return r.ok(Req.obj("learnperiod", String.valueOf(seconds)));
    }

    /** The first time I watch a playback I join it (MineHandlers' playbackUsers) and count as a participant. */
    private static void joinPlayback(Store store, int playbackId, int userId) {
        if (rowOf(store, "playbackUsers", "playbackid", playbackId, userId) != null) {
            return;
        }
        store.insert("playbackUsers", null, Req.obj("playbackid", playbackId, "userId", userId, "anchor", 0,
                "joinDate", Req.now()));
        JsonObject p = store.find("playbacks", "playbackid", playbackId);
        p.addProperty("participate", p.get("participate").getAsInt() + 1);
    }

    // ---- playback comments ----

    /** The comments on a playback, newest first, each with its first replies and their total. */
    private static JsonObject commentList(Req r) {
        int me = r.userId();
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : r.store.list("comments", "targetId", r.getInt("id", 0))) {
            if (PLAYBACK.equals(c.get("targetType").getAsString()) && c.get("rootId").getAsInt() == 0) {
                comments.add(c);
            }
        }
        comments.sort(Comparator.comparingInt((JsonObject c) -> c.get("commentId").getAsInt()).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : r.page(comments)) {
            JsonObject entity = AppHandlers.commentEntity(r.store, c, me);
            JsonArray replies = entity.getAsJsonArray("replyList");
            while (replies.size() > REPLIES_SHOWN) {
                replies.remove(replies.size() - 1);
            }
            list.add(entity);
        }
        return r.ok(Req.obj("commentList", list));
    }

    /** A page of the replies under comment id. */
    private static JsonObject replyList(Req r) {
        JsonObject comment = r.store.find("comments", "commentId", r.getInt("id", 0));
        if (comment == null || comment.get("targetId").getAsInt() != r.getInt("parentId", 0)) {
            return Req.fail(1, "No such comment");
        }
        List<JsonElement> replies = new ArrayList<>();
        AppHandlers.commentEntity(r.store, comment, r.userId()).getAsJsonArray("replyList").forEach(replies::add);
        return r.ok(Req.obj("replyList", r.page(replies)));
    }

    /** A comment on playback id (rootId 0) or a reply under rootId to parentId; parentUserId 0 is myself. */
    private static JsonObject comment(Req r) {
        int me = r.userId();
        int playbackId = r.getInt("id", 0);
        int rootId = r.getInt("rootId", 0);
        if (r.store.find("playbacks", "playbackid", playbackId) == null
                || rootId != 0 && r.store.find("comments", "commentId", rootId) == null) {
            return Req.fail(1, "No such item");
        }
        int parentUserId = r.getInt("parentUserId", 0);
        String now = Req.now();
        JsonObject comment = r.store.insert("comments", "commentId", Req.obj(
                "targetType", PLAYBACK,
                "targetId", playbackId,
                "rootId", rootId,
                "parentId", r.getInt("parentId", 0),
                "userId", me,
                "beReplyUserId", rootId == 0 ? 0 : parentUserId == 0 ? me : parentUserId,
                "content", r.get("content", ""),
                "createDate", now));
        return r.ok(Req.obj("commentId", comment.get("commentId"), "commentTime", now));
    }

    /** Likes a comment, or takes the like back. */
    private static JsonObject praiseOrCancel(Req r) {
        int me = r.userId();
        int commentId = r.getInt("id", 0);
        if (r.store.find("comments", "commentId", commentId) == null) {
            return Req.fail(1, "No such comment");
        }
        int zanId = AppHandlers.zanId(r.store, AppHandlers.ZAN_TYPE_COMMENT, commentId, me);
        if (zanId > 0) {
            r.store.remove("zans", "zanId", zanId);
        } else {
            r.store.insert("zans", "zanId", Req.obj("type", AppHandlers.ZAN_TYPE_COMMENT, "targetId", commentId, "userId", me));
        }
        return r.ok();
    }

    /** Deletes my own comment (with its replies) or reply. */
    private static JsonObject deleteComment(Req r) {
        JsonObject comment = r.store.find("comments", "commentId", r.getInt("id", 0));
        if (comment == null || comment.get("userId").getAsInt() != r.userId()) {
            return Req.fail(1, "No such comment");
        }
        r.store.remove("comments", "commentId", comment.get("commentId"));
        r.store.remove("comments", "rootId", comment.get("commentId"));
        return r.ok();
    }

    // ---- live now, chat accounts, rewards ----

    /** The rooms live now, with their anchor's name and avatar. */
    private static JsonObject liveList(Req r) {
        r.user();
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject room : r.page(r.store.list("liveRooms", "interrupted", 0))) {
            JsonObject anchor = r.store.find("users", "userId", room.get("userId"));
            JsonObject row = room.deepCopy();
            row.add("userName", anchor.get("userName"));
            row.add("backImg", anchor.get("userImg"));
            data.add(row);
        }
        return r.ok(Req.obj("data", data));
    }

    /** A viewer enters a room: it counts one more viewer. */
    private static JsonObject eyes(Req r) {
        r.user();
        JsonObject room = r.store.find("liveRooms", "imVideoId", r.getInt("imVideoId", 0));
        if (room == null) {
            return Req.fail(1, "The live is over");
        }
        room.addProperty("eyes", room.get("eyes").getAsInt() + 1);
        return r.ok(Req.obj("currentOnline", room.get("eyes"), "forbidSendMsg", room.get("forbidSendMsg")));
    }

    /** My chat account: its id and its signature. */
    private static JsonObject qcAccount(Req r) throws NoSuchAlgorithmException {
        String imId = "sunmobile_" + r.userId();
        return r.ok(Req.obj("imId", imId, "sign", sign(imId)));
    }

    /** The server's signature of a text (chat accounts, pay orders). */
    private static String sign(String text) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((SIGN_KEY + text).getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (byte b : hash) {
            sign.append(String.format("%02x", b));
        }
        return sign.toString();
    }

    private static JsonObject accountOf(Req r, int userId) {
        JsonObject account = r.store.find("payAccounts", "userId", userId);
        return r.ok(Req.obj("alipayAccount", account == null ? "" : account.get("alipayAccount"),
                "webchatAccount", account == null ? "" : account.get("webchatAccount")));
    }

    /** My own accounts that rewards are paid into. */
    private static JsonObject payAccount(Req r) {
        return accountOf(r, r.userId());
    }

    /** An anchor's accounts: which channels a viewer can reward them by. */
    private static JsonObject anchorAccount(Req r) {
        r.user();
        return accountOf(r, r.getInt("userId", 0));
    }

    /**
     * A reward order to the anchor toUserId (payType 1 WeChat, 2 Alipay): an unpaid rewards row, and what the
     * channel's SDK takes to pay it.
     */
    private static JsonObject reward(Req r, int payType) throws NoSuchAlgorithmException {
        int me = r.userId();
        int anchor = r.getInt("toUserId", 0);
        double total;
        try {
            total = Double.parseDouble(r.get("totalAmount"));
        } catch (RuntimeException e) {
            total = 0;
        }
        if (r.store.find("users", "userId", anchor) == null || total <= 0) {
            return Req.fail(1, "No such reward");
        }
        double share = r.store.setting("rewardAnchorShare").getAsDouble();
        JsonObject reward = r.store.insert("rewards", "rewardId", Req.obj("fromUserId", me, "toUserId", anchor,
                "payMoney", Math.round(total * share * 100) / 100.0, "totalPrice", total, "payTime", Req.now(),
                "payType", payType, "status", 1, "payToAnchor", 0, "subjectId", r.getInt("subjectId", 0)));
        String tradeNo = "R" + reward.get("rewardId").getAsInt();
        String amount = String.format(Locale.ROOT, "%.2f", total);
        if (payType == 2) {
            String order = "out_trade_no=" + tradeNo + "&total_amount=" + amount + "&subject=" + r.get("subject", "")
                    + "&body=" + r.get("body", "");
            return r.ok(Req.obj("body", order + "&sign=" + sign(order)));
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return r.ok(Req.obj("data", Req.obj("appid", "sunmobile", "partnerid", "sunmobile-pay", "prepayid", tradeNo,
                "package", "Sign=WXPay", "noncestr", tradeNo, "timestamp", timestamp, "sign", sign(tradeNo + amount + timestamp))));
    }

    /**
     * The anchor (anchorId) of a trailer (videoType 1, liveId) or of a room live now (liveId = imVideoId): name,
     * picture and introduction (their profile's signature).
     */
    private static JsonObject anchorIntroduce(Req r) {
        r.user();
        boolean trailer = r.getInt("videoType", 0) == 1;
        JsonObject live = r.store.find(trailer ? "lives" : "liveRooms", trailer ? "liveid" : "imVideoId",
                r.getInt("liveId", 0));
        JsonObject anchor = r.store.userEntity(r.getInt("anchorId", 0));
        if (live == null || anchor == null
                || live.get(trailer ? "primaryid" : "userId").getAsInt() != anchor.get("userId").getAsInt()) {
            return Req.fail(1, "No such anchor");
        }
        return r.ok(Req.obj("userName", anchor.get("userName"), "userImg", anchor.get("userImg"),
                "introduction", anchor.get("sign")));
    }

    /**
     * I give my trailer (videoType 1) or approved application (2, liveannouncementsId) in chat group groupId: its
     * room goes live now (made, or resumed after a break) with the title and cover uploaded. The reply has the
     * address to push to and the one viewers play.
     */
    private static JsonObject publish(Req r) {
        int me = r.userId();
        boolean trailer = r.getInt("videoType", 0) == 1;
        JsonObject live = r.store.find(trailer ? "lives" : "liveAudits", trailer ? "liveid" : "id",
                r.getInt("liveannouncementsId", 0));
        JsonObject room = r.store.find("liveRooms", "groupId", r.get("groupId"));
        if (live == null || live.get(trailer ? "primaryid" : "userId").getAsInt() != me
                || !trailer && live.get("status").getAsInt() != 1
                || r.get("groupId", "").isEmpty() || room != null && room.get("userId").getAsInt() != me) {
            return Req.fail(1, "You have no such live to give");
        }
        if (room == null) {
            String stream = "room" + r.store.nextId("liveRooms", "imVideoId");
            room = r.store.insert("liveRooms", "imVideoId", Req.obj("userId", me, "coverimg", "", "flvPlayUrl",
                    "http://live.example/live/" + stream + ".flv", "groupId", r.get("groupId"), "streamId", stream,
                    "recording", 0, "eyes", 0, "forbidSendMsg", 0));
        }
        room.addProperty("title", r.get("title", live.get("title").getAsString()));
        room.addProperty("interrupted", 0);
        if (!r.files().isEmpty()) {
            room.addProperty("coverimg", ApiServer.keep(r.files().get(0), "live"));
        }
        return r.ok(Req.obj("imVideoId", room.get("imVideoId"), "flvPlayUrl", room.get("flvPlayUrl"),
                "pushUrl", "rtmp://live.example/live/" + room.get("streamId").getAsString()));
    }

    /** A viewer leaves the room of chat group groupId: it counts one viewer less. */
    private static JsonObject audienceOut(Req r) {
        r.user();
        JsonObject room = r.store.find("liveRooms", "groupId", r.get("groupId"));
        if (room == null) {
            return Req.fail(1, "The live is over");
        }
        room.addProperty("eyes", Math.max(0, room.get("eyes").getAsInt() - 1));
        return r.ok();
    }

    /**
     * What the anchor does to their room, found by the request's field (its value in the parameter of that name):
     * end it (closegroup), forbid or allow the viewers' messages, report the stream broken, start or stop
     * recording, send a system message to its chat.
     */
    private static JsonObject myRoom(Req r, String field, Consumer<JsonObject> change) {
        JsonObject room = r.store.find("liveRooms", field, r.get(field));
        if (room == null || room.get("userId").getAsInt() != r.userId()) {
            return Req.fail(1, "This is not your live");
        }
        change.accept(room);
        return r.ok();
    }

    /** Linking an anchor's Alipay or WeChat account needs the payment services, whose stand-ins answer unpaid. */
    private static JsonObject authRefused(Req r) {
        r.user();
        return Req.fail(1, "Payment accounts can't be authorised here: the payment services answer unpaid");
    }

    // ---- becoming an anchor ----

    private static JsonObject latestApply(Store store, int userId) {
        List<JsonObject> applies = store.list("liveApplies", "userId", userId);
        return applies.isEmpty() ? null : applies.get(applies.size() - 1);
    }

    /** My identification's status (0 none); I may give lives once it is approved. */
    private static JsonObject applyStatus(Req r) {
        JsonObject user = r.user();
        JsonObject apply = latestApply(r.store, r.userId());
        int status = apply == null ? 0 : apply.get("status").getAsInt();
        JsonElement superAnnouncer = user.get("rolesSuperAnnouncer");
        return r.ok(Req.obj("applyStatus", status, "rolesAnnouncer", status == 2 ? 1 : 0,
                "rolesSuperAnnouncer", superAnnouncer == null ? 0 : superAnnouncer.getAsInt()));
    }

    /** The staff whose name or nickname holds keyCode. */
    private static JsonObject backofficeList(Req r) {
        r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : r.store.list("backoffices")) {
            if (matches(r.get("keyCode"), b, "username", "nickName")) {
                rows.add(b);
            }
        }
        return r.ok(Req.obj("backofficeList", r.page(rows)));
    }

    /** My real-name identification, vouched for by a staff member; it waits for their decision. */
    private static JsonObject saveIdentification(Req r) {
        int me = r.userId();
        int backofficeId = r.getInt("backofficeId", 0);
        if (r.store.find("backoffices", "id", backofficeId) == null) {
            return Req.fail(1, "No such staff member");
        }
        r.store.insert("liveApplies", "applyId", Req.obj("userId", me, "realname", r.get("realname", ""),
                "phone", r.get("phone", ""), "idnum", r.get("idnum", ""), "backofficeId", backofficeId,
                "status", 1, "createDate", Req.now()));
        return r.ok();
    }

    /** What a new application starts from: my account and identification (the real name is shown as employeenumber). */
    private static JsonObject applyerMsg(Req r) {
        JsonObject user = r.user();
        JsonObject apply = latestApply(r.store, r.userId());
        return r.ok(Req.obj("data", Req.obj("username", user.get("loginName"),
                "employeenumber", apply == null ? "" : apply.get("realname"),
                "phone", apply == null ? "" : apply.get("phone"),
                "idcard", apply == null ? "" : apply.get("idnum"))));
    }

    /** An application for a live in the given period; it waits for review (status 3). */
    private static JsonObject submitApply(Req r) {
        int me = r.userId();
        String start = seconds(r.get("livestarttime", ""));
        String end = seconds(r.get("liveendtime", ""));
        if (start.isEmpty() || end.compareTo(start) <= 0) {
            return Req.fail(1, "The live must end after it starts");
        }
        r.store.insert("liveAudits", "id", Req.obj("userId", me, "title", r.get("title", ""), "livestarttime", start,
                "liveendtime", end, "phone", r.get("phone", ""), "idcard", r.get("idcard", ""), "status", 3,
                "createDate", Req.now()));
        return r.ok();
    }

    /** The app picks "yyyy-MM-dd HH:mm"; applications keep "yyyy-MM-dd HH:mm:ss". */
    private static String seconds(String time) {
        return time.length() == 16 ? time + ":00" : time;
    }

    /** One of my applications with its review result and the server's time. */
    private static JsonObject checkResult(Req r) {
        JsonObject user = r.user();
        JsonObject audit = r.store.find("liveAudits", "id", r.getInt("id", 0));
        if (audit == null || audit.get("userId").getAsInt() != r.userId()) {
            return Req.fail(1, "No such application");
        }
        JsonObject apply = latestApply(r.store, r.userId());
        JsonObject data = audit.deepCopy();
        data.add("username", user.get("loginName"));
        data.add("employeenumber", apply == null ? null : apply.get("realname"));
        data.addProperty("currenttime", Req.now());
        return r.ok(Req.obj("data", data));
    }

    /** Whether one of the fields holds the keyword (no keyword: every row). */
    private static boolean matches(String keyword, JsonObject row, String... fields) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            JsonElement value = row.get(field);
            if (value != null && value.getAsString().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
