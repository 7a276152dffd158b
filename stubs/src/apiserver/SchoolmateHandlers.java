package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The server replacement's answers for schoolmates' posts (schoolmate/, api.schoolmate.SchoolmateApiImpl). A post is
 * a row of the common table shares (see AppHandlers): an original post ("D", its own pictures) or a shared course,
 * question or note ("C", "Q", "N", shown with the source's title and cover). Its likes and comments are the common
 * zans and comments of type "D" on the shareId; a comment's parentId is the comment it answers.
 */
public class SchoolmateHandlers {

    /** The share types a post can have. */
    private static final List<String> POST_TYPES = Arrays.asList("D", "C", "Q", "N");

    static void register(Routes r) {
        r.add("schoolmate!getSchoolmateList", SchoolmateHandlers::getSchoolmateList);
        r.add("schoolmate!getDynamicDetail", SchoolmateHandlers::getDynamicDetail);
        r.add("schoolmate!getShareList", SchoolmateHandlers::getShareList);
        r.add("schoolmate!getSelfCommentList", SchoolmateHandlers::getSelfCommentList);
    }

    /** Everyone's posts, newest first, a page of them. */
    private static JsonObject getSchoolmateList(Req r) {
        int me = r.userId();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject share : r.page(posts(r.store, 0))) {
            list.add(dynamicEntity(r.store, share, me));
        }
        return r.ok(Req.obj("shareList", list));
    }

    private static JsonObject getDynamicDetail(Req r) {
        JsonObject share = r.store.find("shares", "shareId", r.getInt("dynamicId", 0));
        if (share == null || !POST_TYPES.contains(share.get("targetType").getAsString())) {
            return Req.fail(1, "This post has been deleted");
        }
        return r.ok(Req.obj("shareEntity", dynamicEntity(r.store, share, r.userId())));
    }

    /** One user's posts (form key "shareId" carries the user's id), with the user. */
    private static JsonObject getShareList(Req r) {
        int me = r.userId();
        int userId = r.getInt("shareId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject share : r.page(posts(r.store, userId))) {
            list.add(dynamicEntity(r.store, share, me));
        }
        return r.ok(Req.obj("userEntity", r.store.userEntity(userId), "shareList", list));
    }

    /** Others' comments on my posts, newest first, each with the post it is on. */
    private static JsonObject getSelfCommentList(Req r) {
        int me = r.userId();
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : r.store.list("comments", "targetType", "D")) {
            JsonObject share = r.store.find("shares", "shareId", comment.get("targetId"));
            if (share != null && share.get("userId").getAsInt() == me && comment.get("userId").getAsInt() != me) {
                comments.add(comment);
            }
        }
        comments.sort(Comparator.comparingInt((JsonObject c) -> c.get("commentId").getAsInt()).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : r.page(comments)) {
            JsonObject post = dynamicEntity(r.store, r.store.find("shares", "shareId", comment.get("targetId")), me);
            JsonArray imgs = post.getAsJsonArray("shareImgList");
            String title = post.get("title").getAsString();
            list.add(Req.obj(
                    "commentContent", comment.get("content"),
                    "createDate", comment.get("createDate"),
                    "shareEntity", Req.obj(
                            "shareId", post.get("shareId"),
                            "shareTitle", title.isEmpty() ? post.get("content") : title,
                            "shareImg", imgs.size() > 0 ? imgs.get(0) : "")));
        }
        return r.ok(Req.obj("commentList", list));
    }

    /** The posts (of one user, or of all when userId is 0), newest first. */
    private static List<JsonObject> posts(Store store, int userId) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject share : store.list("shares")) {
            if (POST_TYPES.contains(share.get("targetType").getAsString())
                    && (userId == 0 || share.get("userId").getAsInt() == userId)) {
                posts.add(share);
            }
        }
        posts.sort(Comparator.comparingInt((JsonObject s) -> s.get("shareId").getAsInt()).reversed());
        return posts;
    }

    /** A shares row as the app's SchoolmateDynamicEntity, seen by user me. */
    private static JsonObject dynamicEntity(Store store, JsonObject share, int me) {
        int shareId = share.get("shareId").getAsInt();
        String type = share.get("targetType").getAsString();
        JsonObject post = Req.obj(
                "shareId", shareId,
                "userEntity", store.userEntity(share.get("userId").getAsInt()),
                "content", share.get("content"),
                "createDate", share.get("createDate"),
                "targetType", type,
                "targetId", share.get("targetId"),
                "title", "",
                "shareImgList", share.has("imgList") ? share.get("imgList") : new JsonArray(),
                "isAuthor", share.get("userId").getAsInt() == me ? 1 : 0,
                "isDelete", 0,
                "isPublic", 1,
                "isAllowLearn", 1);
        addSource(store, post, type, share.get("targetId").getAsInt());

        JsonArray zanList = new JsonArray();
        for (JsonObject zan : store.list("zans", "targetId", shareId)) {
            if ("D".equals(zan.get("type").getAsString())) {
                zanList.add(store.userEntity(zan.get("userId").getAsInt()));
            }
        }
        int zanId = AppHandlers.zanId(store, "D", shareId, me);
        post.add("zanList", zanList);
        post.addProperty("zanTotal", zanList.size());
        post.addProperty("zanId", zanId);
        post.addProperty("alreadyZan", zanId > 0 ? 1 : 0);

        JsonArray replyList = new JsonArray();
        for (JsonObject comment : store.list("comments", "targetId", shareId)) {
            if ("D".equals(comment.get("targetType").getAsString())) {
                JsonObject user = store.userEntity(comment.get("userId").getAsInt());
                JsonObject parent = store.find("comments", "commentId", comment.get("parentId"));
                JsonObject beReplied = parent == null ? null : store.userEntity(parent.get("userId").getAsInt());
                replyList.add(Req.obj(
                        "replyId", comment.get("commentId"),
                        "replyUserId", comment.get("userId"),
                        "replyUserName", user == null ? "" : user.get("userName"),
                        "replyContent", comment.get("content"),
                        "createDate", comment.get("createDate"),
                        "isAuthor", comment.get("userId").getAsInt() == me ? 1 : 0,
                        "beReplyUserId", beReplied == null ? 0 : beReplied.get("userId").getAsInt(),
                        "beReplyUserName", beReplied == null ? "" : beReplied.get("userName")));
            }
        }
        post.add("replyList", replyList);
        post.addProperty("commentTotal", replyList.size());
        return post;
    }

    /** A shared course, question or note: its title and cover, and whether it still exists. */
    private static void addSource(Store store, JsonObject post, String type, int targetId) {
        JsonObject source;
        if ("C".equals(type)) {
            post.addProperty("activityType", "ONLINE");
            source = store.find("courses", "courseId", targetId);
        } else if ("Q".equals(type)) {
            source = store.find("knowQuestions", "knowQuestionId", targetId);
        } else if ("N".equals(type)) {
            source = store.find("notes", "noteId", targetId);
        } else {
            return;
        }
        if (source == null) {
            post.addProperty("isDelete", 1);
            return;
        }
        post.add("title", source.has("courseName") ? source.get("courseName") : source.get("title"));
        post.add("isDelete", source.get("isDelete"));
        JsonArray cover = new JsonArray();
        if (source.has("courseImg")) {
            cover.add(source.get("courseImg"));
            post.add("isPublic", source.get("isPublic"));
            post.add("isAllowLearn", source.get("isAllowLearn"));
        } else if (source.has("knowImgList") && source.getAsJsonArray("knowImgList").size() > 0) {
            cover.add(source.getAsJsonArray("knowImgList").get(0));
        }
        post.add("shareImgList", cover);
    }
}
