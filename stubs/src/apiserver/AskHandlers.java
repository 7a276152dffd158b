package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The server replacement's answers for questions and answers (ask/, core.ask.AskActionImpl): question lists,
 * a question's detail with its answers, asking, adding text, answering, accepting and deleting, categories
 * and the people one can ask.
 * Tables: knowCatalogs {catelogId, catelogName, parentId}; knowQuestions {knowQuestionId, userId, title,
 * createDate, goldCoins, catalogId, knowStatus PENDING|SOLVED|FAQ, knowImgList, memberList (invited user ids),
 * addText, addTextCreateDate, bestAnswerId, isDelete}; knowAnswers {knowAnswerId, knowQuestionId, userId,
 * answerText, createDate, answerImgList}. Points: the credits table of MineHandlers; people: its attentions,
 * userDeparts, userPositions, userFindTypes.
 * Likes (type "Q" on an answer), collections and shares (type "Q" on a question) are read from the common
 * tables zans, collects and shares that AppHandlers keeps ("Q" is not registered there as a target, since its
 * likes and collections point at different tables).
 */
public class AskHandlers {

    static void register(Routes r) {
        r.add("knowmgt/question!getKnowQuestionList", AskHandlers::questionList);
        r.add("knowmgt/question!getKnowQuestionDetails", AskHandlers::questionDetails);
        r.add("knowmgt/question!preSaveQuestion", AskHandlers::preSaveQuestion);
        r.add("knowmgt/question!saveQuestion", AskHandlers::saveQuestion);
        r.add("knowmgt/question!saveAddText", AskHandlers::saveAddText);
        r.add("knowmgt/question!deleteQuestion", AskHandlers::deleteQuestion);
        r.add("knowmgt/question!getAskWhoList", AskHandlers::askWhoList);
        r.add("knowmgt/catalog!getQuestionCatalog", AskHandlers::questionCatalog);
        r.add("knowmgt/answer!saveAnswer", AskHandlers::saveAnswer);
        r.add("knowmgt/answer!setBestAnswer", AskHandlers::setBestAnswer);
        r.add("knowmgt/answer!deleteAnswer", AskHandlers::deleteAnswer);
    }

    /** listType ALL (not FAQ), MYPROVIDE, MYANSWER, SOLVED, PENDING or FAQ; searchContent filters titles; newest first. */
    private static JsonObject questionList(Req r) {
        int me = r.userId();
        String listType = r.get("listType", "ALL");
        String search = r.get("searchContent", "").trim().toLowerCase();
        Set<Integer> answered = new HashSet<>();
        for (JsonObject a : r.store.list("knowAnswers", "userId", me)) {
            answered.add(a.get("knowQuestionId").getAsInt());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : r.store.list("knowQuestions")) {
            String status = q.get("knowStatus").getAsString();
            boolean keep;
            switch (listType) {
                case "MYPROVIDE":
                    keep = q.get("userId").getAsInt() == me && !"FAQ".equals(status);
                    break;
                case "MYANSWER":
                    keep = answered.contains(q.get("knowQuestionId").getAsInt());
                    break;
                case "SOLVED":
                case "PENDING":
                case "FAQ":
                    keep = listType.equals(status);
                    break;
                default:
                    keep = !"FAQ".equals(status);
            }
            if (keep && q.get("isDelete").getAsInt() != 1
                    && (search.isEmpty() || q.get("title").getAsString().toLowerCase().contains(search))) {
                rows.add(q);
            }
        }
        rows.sort(Comparator.comparing((JsonObject q) -> q.get("createDate").getAsString())
                .thenComparingInt(q -> q.get("knowQuestionId").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject q : r.page(rows)) {
            int id = q.get("knowQuestionId").getAsInt();
            list.add(Req.obj(
                    "knowQuestionId", id,
                    "title", q.get("title"),
                    "createDate", q.get("createDate"),
                    "goldCoins", q.get("goldCoins"),
                    "answerTotal", r.store.list("knowAnswers", "knowQuestionId", id).size(),
                    "knowStatus", q.get("knowStatus"),
                    "userEntity", r.store.userEntity(q.get("userId").getAsInt()),
                    "shareId", shareId(r, id),
                    "collectId", AppHandlers.collectId(r.store, "Q", id, r.userId()),
                    "isDelete", q.get("isDelete").getAsInt()));
        }
        return r.ok(Req.obj("knowQuestionList", list));
    }

    /** The question with the page ("page", "rp") of its answers other than the best one, oldest first. */
    private static JsonObject questionDetails(Req r) {
        int me = r.userId();
        JsonObject q = question(r);
        if (q == null) {
            return Req.fail(1, "This question has been deleted");
        }
        int id = q.get("knowQuestionId").getAsInt();
        int bestId = q.get("bestAnswerId").getAsInt();
        JsonObject best = null;
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject a : r.store.list("knowAnswers", "knowQuestionId", id)) {
            if (a.get("knowAnswerId").getAsInt() == bestId) {
                best = answerEntity(r, a, true);
            } else {
                others.add(a);
            }
        }
        others.sort(Comparator.comparingInt((JsonObject a) -> a.get("knowAnswerId").getAsInt()));
        JsonArray answers = new JsonArray();
        for (JsonObject a : r.page(others)) {
            answers.add(answerEntity(r, a, false));
        }
        int shareId = shareId(r, id);
        return r.ok(Req.obj(
                "knowQuestionId", id,
                "title", q.get("title"),
                "createDate", q.get("createDate"),
                "goldCoins", q.get("goldCoins"),
                "knowStatus", q.get("knowStatus"),
                "isAuthor", q.get("userId").getAsInt() == me ? 1 : 0,
                "userEntity", r.store.userEntity(q.get("userId").getAsInt()),
                "knowImgList", q.get("knowImgList"),
                "addText", q.get("addText"),
                "addTextCreateDate", q.get("addTextCreateDate"),
                "bestAnswerEntity", best,
                "knowAnswerList", answers,
                "collectId", AppHandlers.collectId(r.store, "Q", id, me),
                "shareId", shareId,
                "alreadyShare", shareId > 0 ? 1 : 0));
    }

    private static JsonObject answerEntity(Req r, JsonObject a, boolean best) {
        int me = r.userId();
        int id = a.get("knowAnswerId").getAsInt();
        int zanId = AppHandlers.zanId(r.store, "Q", id, me);
        JsonArray zanUsers = new JsonArray();
        for (JsonObject z : r.store.list("zans", "targetId", id)) {
            if ("Q".equals(z.get("type").getAsString())) {
                zanUsers.add(r.store.userEntity(z.get("userId").getAsInt()));
            }
        }
        return Req.obj(
                "knowAnswerId", id,
                "answerText", a.get("answerText"),
                "createDate", a.get("createDate"),
                "userEntity", r.store.userEntity(a.get("userId").getAsInt()),
                "isAuthor", a.get("userId").getAsInt() == me ? 1 : 0,
                "isBestAnswer", best,
                "answerImgList", a.get("answerImgList"),
                "zanId", zanId,
                "alreadyZan", zanId > 0 ? 1 : 0,
                "zanTotal", zanUsers.size(),
                "zanList", zanUsers);
    }

    private static JsonObject preSaveQuestion(Req r) {
        return r.ok(Req.obj("userCreditPoint", points(r.store, r.userId())));
    }

    /** A new PENDING question; its reward is taken from the asker's points until an answer is accepted. */
    private static JsonObject saveQuestion(Req r) {
        int me = r.userId();
        String title = r.get("title", "").trim();
        int gold = r.getInt("goldCoins", -1);
        int catalogId = r.getInt("catalogId", 0);
        if (title.isEmpty()) {
            return Req.fail(1, "Please describe your question");
        }
        if (r.store.find("knowCatalogs", "catelogId", catalogId) == null) {
            return Req.fail(1, "Please choose a category");
        }
        if (gold < 0 || gold > points(r.store, me)) {
            return Req.fail(1, "The reward is more than your points");
        }
        addPoints(r.store, me, -gold);
        JsonArray members = new JsonArray();
        for (String member : r.get("memberList", "").split(",")) {
            if (!member.trim().isEmpty()) {
                members.add(Integer.parseInt(member.trim()));
            }
        }
        r.store.insert("knowQuestions", "knowQuestionId", Req.obj(
                "userId", me,
                "title", title,
                "createDate", Req.now(),
                "goldCoins", gold,
                "catalogId", catalogId,
                "knowStatus", "PENDING",
                "knowImgList", images(r, "question"),
                "memberList", members,
                "addText", "",
                "addTextCreateDate", "",
                "bestAnswerId", 0,
                "isDelete", 0));
        return r.ok();
    }

    /** Text added once by the asker to an unsolved question. */
    private static JsonObject saveAddText(Req r) {
        JsonObject q = question(r);
        String text = r.get("addText", "").trim();
        if (q == null || q.get("userId").getAsInt() != r.userId()) {
            return Req.fail(1, "Only the asker can add to this question");
        }
        if (!"PENDING".equals(q.get("knowStatus").getAsString()) || !q.get("addText").getAsString().isEmpty() || text.isEmpty()) {
            return Req.fail(1, "Nothing can be added to this question");
        }
        q.addProperty("addText", text);
        q.addProperty("addTextCreateDate", Req.now());
        return r.ok();
    }

    /** The asker deletes the question (marked deleted, so collections and shares of it can tell). */
    private static JsonObject deleteQuestion(Req r) {
        JsonObject q = question(r);
        if (q == null || q.get("userId").getAsInt() != r.userId() || "FAQ".equals(q.get("knowStatus").getAsString())) {
            return Req.fail(1, "Only the asker can delete this question");
        }
        q.addProperty("isDelete", 1);
        JsonObject reply = r.ok();
        reply.addProperty("codeDesc", "Question deleted");
        return reply;
    }

    private static JsonObject saveAnswer(Req r) {
        JsonObject q = question(r);
        String text = r.get("answerText", "").trim();
        if (q == null || !"PENDING".equals(q.get("knowStatus").getAsString())) {
            return Req.fail(1, "This question takes no more answers");
        }
        if (text.isEmpty()) {
            return Req.fail(1, "Please write your answer");
        }
        r.store.insert("knowAnswers", "knowAnswerId", Req.obj(
                "knowQuestionId", q.get("knowQuestionId"),
                "userId", r.userId(),
                "answerText", text,
                "createDate", Req.now(),
                "answerImgList", images(r, "answer")));
        return r.ok();
    }

    /** The asker accepts one answer: the question is solved and the answerer gets the reward. */
    private static JsonObject setBestAnswer(Req r) {
        JsonObject q = question(r);
        JsonObject a = r.store.find("knowAnswers", "knowAnswerId", r.getInt("knowAnswerId", 0));
        if (q == null || q.get("userId").getAsInt() != r.userId()) {
            return Req.fail(1, "Only the asker can accept an answer");
        }
        if (!"PENDING".equals(q.get("knowStatus").getAsString()) || a == null
                || a.get("knowQuestionId").getAsInt() != q.get("knowQuestionId").getAsInt()) {
            return Req.fail(1, "This answer can't be accepted");
        }
        q.addProperty("bestAnswerId", a.get("knowAnswerId").getAsInt());
        q.addProperty("knowStatus", "SOLVED");
        addPoints(r.store, a.get("userId").getAsInt(), q.get("goldCoins").getAsInt());
        return r.ok();
    }

    /** The answerer deletes an answer while the question is unsolved. */
    private static JsonObject deleteAnswer(Req r) {
        JsonObject q = question(r);
        JsonObject a = r.store.find("knowAnswers", "knowAnswerId", r.getInt("knowAnswerId", 0));
        if (q == null || a == null || a.get("userId").getAsInt() != r.userId()
                || !"PENDING".equals(q.get("knowStatus").getAsString())) {
            return Req.fail(1, "This answer can't be deleted");
        }
        r.store.remove("knowAnswers", "knowAnswerId", a.get("knowAnswerId"));
        JsonObject reply = r.ok();
        reply.addProperty("codeDesc", "Answer deleted");
        return reply;
    }

    private static JsonObject questionCatalog(Req r) {
        r.user();
        return r.ok(Req.obj("childCatalogList", r.store.list("knowCatalogs", "parentId", r.getInt("parentId", 0))));
    }

    /**
     * People to ask, other than me: ALL; FRIEND (we follow each other: attentions); EXPERT and TALENT (of a
     * findTypes type of that topic: userFindTypes); DEPART (sharing a department with me: userDeparts).
     */
    private static JsonObject askWhoList(Req r) {
        int me = r.userId();
        String type = r.get("searchType", "ALL");
        Set<Integer> myDeparts = linked(r.store, "userDeparts", "departId", me);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : r.store.list("users")) {
            int id = u.get("userId").getAsInt();
            boolean keep;
            switch (type) {
                case "FRIEND":
                    keep = follows(r.store, me, id) && follows(r.store, id, me);
                    break;
                case "EXPERT":
                case "TALENT":
                    keep = false;
                    for (int typeId : linked(r.store, "userFindTypes", "typeId", id)) {
                        keep |= type.equals(r.store.find("findTypes", "typeId", typeId).get("topic").getAsString());
                    }
                    break;
                case "DEPART":
                    Set<Integer> departs = linked(r.store, "userDeparts", "departId", id);
                    departs.retainAll(myDeparts);
                    keep = !departs.isEmpty();
                    break;
                default:
                    keep = true;
            }
            if (keep && id != me) {
                rows.add(u);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : r.page(rows)) {
            int id = u.get("userId").getAsInt();
            List<String> org = new ArrayList<>();
            for (int departId : linked(r.store, "userDeparts", "departId", id)) {
                org.add(r.store.find("departs", "departId", departId).get("departName").getAsString());
            }
            for (int positionId : linked(r.store, "userPositions", "positionId", id)) {
                org.add(r.store.find("positions", "positionId", positionId).get("positionName").getAsString());
            }
            list.add(Req.obj(
                    "userId", id,
                    "userName", u.get("userName"),
                    "userImg", u.get("userImg"),
                    "departPosition", String.join(" / ", org)));
        }
        return r.ok(Req.obj("relationList", list));
    }

    private static boolean follows(Store store, int userId, int targetUserId) {
        for (JsonObject a : store.list("attentions", "userId", userId)) {
            if (a.get("targetUserId").getAsInt() == targetUserId) {
                return true;
            }
        }
        return false;
    }

    /** The ids in field of a user's rows of a link table (e.g. the departIds of userDeparts). */
    private static Set<Integer> linked(Store store, String table, String field, int userId) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject row : store.list(table, "userId", userId)) {
            ids.add(row.get(field).getAsInt());
        }
        return ids;
    }

    /** A user's points (table credits), 0 when the user has no row. */
    private static int points(Store store, int userId) {
        JsonObject row = store.find("credits", "userId", userId);
        return row == null ? 0 : row.get("creditPoint").getAsInt();
    }

    /** Adds points (or takes them, when negative) to a user's credits row. */
    private static void addPoints(Store store, int userId, int points) {
        JsonObject row = store.find("credits", "userId", userId);
        if (row == null) {
            row = store.insert("credits", null, Req.obj("userId", userId, "creditPoint", 0));
        }
        row.addProperty("creditPoint", row.get("creditPoint").getAsInt() + points);
    }

    /** The question named by "knowQuestionId", or null when there is none or it was deleted. */
    private static JsonObject question(Req r) {
        JsonObject q = r.store.find("knowQuestions", "knowQuestionId", r.getInt("knowQuestionId", 0));
        return q == null || q.get("isDelete").getAsInt() == 1 ? null : q;
    }

    /** The current user's share of the question (common table shares), 0 when not shared. */
    private static int shareId(Req r, int knowQuestionId) {
        for (JsonObject row : r.store.list("shares", "targetId", knowQuestionId)) {
            if ("Q".equals(row.get("targetType").getAsString()) && row.get("userId").getAsInt() == r.userId()) {
                return row.get("shareId").getAsInt();
            }
        }
        return 0;
    }

    /** Keeps the uploaded "fileImg" parts of this request; returns their paths. */
    private static JsonArray images(Req r, String kind) {
        JsonArray paths = new JsonArray();
        for (Req.FilePart f : r.files()) {
            paths.add(ApiServer.keep(f, "ask/" + kind));
        }
        return paths;
    }
}
