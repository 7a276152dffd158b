/*
 * Registers handlers for exam and survey requests that read and write rows of the Store through
 * Req and answer in JSON objects built with Req.obj. Exam handlers look up the exam by moduleId,
 * find or create the user's enrolment row, and work out the button status, attempts left and
 * policy score from the user's attempts sorted by id. saveSubmit marks choice and fill-in
 * questions against the keys kept in examQuestions, and any typed-answer category leaves the
 * attempt ASSESSING. Surveys keep one answer row per user, which each submit replaces, and paper
 * gives each option's share of all rows.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server replacement's answers for exams and surveys (examine/, core.examine.ExamineActionImpl).
 * Tables: exams (one per moduleId, its paper is testId), examCategories and examQuestions (the papers, with
 * the keys), examAtts (a user's enrolment in an exam), examHistories (submitted attempts, scored here),
 * surveys and surveyAnswers.
 */
public class ExamineHandlers {

    /** A submitted answer's key: question type, categoryId, questionId (ExamineCategoryEntity.getSubmitUserAnswer). */
    private static final Pattern ANSWER_KEY = Pattern.compile("(sin_que|multi_que|unmu_que|fill_que|jurge_que|word_que)_(\\d+)_(\\d+)");
    private static final String ASSESSING = "ASSESSING";

    static void register(Routes r) {
        r.add("exam!getExamList", ExamineHandlers::getExamList);
        r.add("exam!getExamDetail", ExamineHandlers::getExamDetail);
        r.add("exam!enrollExam", ExamineHandlers::enrollExam);
        r.add("exam!startTest", ExamineHandlers::startTest);
        r.add("exam!getAnswerList", ExamineHandlers::getAnswerList);
        r.add("exam!monitorTest", ExamineHandlers::monitorTest);
        r.add("exam!saveSubmit", ExamineHandlers::saveSubmit);
        r.add("exam!getTestResultList", ExamineHandlers::getTestResultList);
        r.add("exam!getTestHistoryList", ExamineHandlers::getTestHistoryList);
        r.add("survey!getSurveyList", ExamineHandlers::getSurveyList);
        r.add("survey!getSurveyAnswerList", ExamineHandlers::getSurveyAnswerList);
        r.add("survey!saveSurveySubmit", ExamineHandlers::saveSurveySubmit);
    }

    // ---- exams ----

    private static JsonObject getExamList(Req r) {
        int userId = r.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject exam : r.page(r.store.list("exams", "projectId", r.getInt("projectId", 0)))) {
            List<JsonObject> histories = histories(r.store, userId, exam);
            rows.add(Req.obj(
                    "moduleId", exam.get("moduleId"),
                    "examActivityName", exam.get("examActivityName"),
                    "examStartDate", exam.get("examStartDate"),
                    "examEndDate", exam.get("examEndDate"),
                    "examStatus", histories.isEmpty() ? "NOTSTART" : examStatus(exam, histories),
                    "appointStatus", exam.get("appointStatus")));
        }
        return r.ok(Req.obj("testList", rows));
    }

    private static JsonObject getExamDetail(Req r) {
        JsonObject exam = exam(r);
        if (exam == null) {
            return Req.fail(1, "No such test");
        }
        return r.ok(Req.obj("examActivityEntity", detail(r.store, r.userId(), exam, null)));
    }

    /** Enrols the user: straight in, or awaiting approval when the exam asks for it. */
    private static JsonObject enrollExam(Req r) {
        int userId = r.userId();
        JsonObject exam = exam(r);
        if (exam == null) {
            return Req.fail(1, "No such test");
        }
        String tip = "You are already enrolled";
        if (att(r.store, userId, exam) == null) {
            boolean approve = exam.get("approve").getAsInt() == 1;
            newAtt(r.store, userId, exam, approve ? "APPROVING" : "PASS");
            tip = approve ? "Enrolment sent for approval" : "Enrolled";
        }
        return r.ok(Req.obj("examActivityEntity", detail(r.store, userId, exam, tip)));
    }

    /** Allows a start when the user may take the exam, it is open now and attempts are left. */
    private static JsonObject startTest(Req r) {
        int userId = r.userId();
        JsonObject exam = exam(r);
        if (exam == null) {
            return Req.fail(1, "No such test");
        }
        String status = buttonStatus(r.store, userId, exam);
        String now = Req.now();
        String tip = null;
        if ("SIGNUP".equals(status)) {
            tip = "Please enrol in this test first";
        } else if ("APPROVING".equals(status)) {
            tip = "Your enrolment is awaiting approval";
        } else if ("REJECTED".equals(status)) {
            tip = "Your enrolment was rejected";
        } else if ("ASSESSING_HISTORY".equals(status)) {
            tip = "Your last attempt is still being marked";
        } else if (now.compareTo(exam.get("examStartDate").getAsString()) < 0 || now.compareTo(exam.get("examEndDate").getAsString()) > 0) {
            tip = "This test is not open now";
        } else if (restAttempts(exam, histories(r.store, userId, exam)) == 0) {
            tip = "No attempts left";
        }
        JsonObject att = att(r.store, userId, exam);
        if (tip == null && att == null) {
            att = newAtt(r.store, userId, exam, "PASS");
        }
        return r.ok(Req.obj("examActivityEntity", Req.obj(
                "allowTest", tip == null,
                "tip", tip,
                "answerTime", exam.get("answerTime"),
                "examActivityId", exam.get("examActivityId"),
                "moduleId", exam.get("moduleId"),
                "actTestAttId", att == null ? 0 : att.get("actTestAttId").getAsInt(),
                "actTestHistoryId", 0,
                "startTimestamp", String.valueOf(System.currentTimeMillis()))));
    }

    /** A fresh paper without keys (actTestHistoryId 0), or one of the user's attempts with its answers. */
    private static JsonObject getAnswerList(Req r) {
        int userId = r.userId();
        JsonObject exam = exam(r);
        if (exam == null) {
            return Req.fail(1, "No such test");
        }
        int historyId = r.getInt("actTestHistoryId", 0);
        JsonObject reply = Req.obj("startTimestamp", String.valueOf(System.currentTimeMillis()));
        if (historyId == 0) {
            reply.add("categoryList", paper(r.store, exam.get("testId").getAsInt(), null, false, null));
        } else {
            JsonObject history = history(r.store, userId, historyId);
            if (history == null) {
                return Req.fail(1, "No such attempt");
            }
            boolean display = exam.get("displayAnswer").getAsBoolean();
            reply.add("categoryList", paper(r.store, exam.get("testId").getAsInt(), history.getAsJsonObject("questions"), display, null));
            reply.add("testHistoryEntity", Req.obj("displayAnswer", display));
        }
        return r.ok(reply);
    }

    /** Records that an online-course exam was opened. */
    private static JsonObject monitorTest(Req r) {
        r.store.insert("examMonitors", "id", Req.obj("userId", r.userId(), "moduleId", r.getInt("moduleId", 0), "date", Req.now()));
        return r.ok();
    }

    /** Scores the submitted answers against the paper's keys and keeps the attempt. */
    private static JsonObject saveSubmit(Req r) {
        int userId = r.userId();
        JsonObject exam = exam(r);
        if (exam == null) {
            return Req.fail(1, "No such test");
        }
        JsonObject att = att(r.store, userId, exam);
        if (att == null) {
            att = newAtt(r.store, userId, exam, "PASS");
        }
        Map<Integer, String> answers = answers(r);
        JsonObject questions = new JsonObject();
        double total = 0;
        boolean assessing = false;
        for (JsonObject category : categories(r.store, exam.get("testId").getAsInt())) {
            String type = category.get("categoryType").getAsString();
            double each = category.get("categoryScore").getAsDouble();
            for (JsonObject q : r.store.list("examQuestions", "categoryId", category.get("categoryId"))) {
                String answer = answers.getOrDefault(q.get("questionId").getAsInt(), "");
                double score = 0;
                boolean correct = false;
                if ("Q".equals(type)) {
                    // typed answers are marked by a person
                    assessing = true;
                } else if ("F".equals(type)) {
                    Map<Integer, String> blanks = blanks(answer);
                    JsonArray chops = q.getAsJsonArray("chopOptionList");
                    int right = 0;
                    for (JsonElement e : chops) {
                        JsonObject chop = e.getAsJsonObject();
                        String given = blanks.get(chop.get("chopId").getAsInt());
                        String key = chop.get("chopCorrectAnswer").getAsString().trim();
                        boolean matchCase = chop.has("chopMatchCase") && chop.get("chopMatchCase").getAsBoolean();
                        if (given != null && (matchCase ? key.equals(given.trim()) : key.equalsIgnoreCase(given.trim()))) {
                            right++;
                        }
                    }
                    correct = right == chops.size();
                    score = chops.size() == 0 ? 0 : each * right / chops.size();
                } else {
                    Set<Integer> keys = new HashSet<>();
                    for (JsonElement e : q.getAsJsonArray("chopOptionList")) {
                        if (e.getAsJsonObject().get("chopCorrect").getAsBoolean()) {
                            keys.add(e.getAsJsonObject().get("chopId").getAsInt());
                        }
                    }
                    correct = chosen(answer).equals(keys);
                    score = correct ? each : 0;
                }
                total += score;
                questions.add(q.get("questionId").getAsString(), Req.obj("answer", answer, "correct", correct, "score", score));
            }
        }
        String status = assessing ? ASSESSING : total >= exam.get("passingScore").getAsDouble() ? "P" : "F";
        JsonObject history = r.store.insert("examHistories", "actTestHistoryId", Req.obj(
                "userId", userId,
                "moduleId", exam.get("moduleId"),
                "actTestAttId", att.get("actTestAttId"),
                "startTimestamp", r.get("startTimestamp"),
                "submitDate", Req.now(),
                "isSubmit", 1,
                "historyFinalScore", total,
                "historyStatus", status,
                "questions", questions));
        JsonObject result = result(r.store, userId, exam);
        result.add("actTestHistoryId", history.get("actTestHistoryId"));
        JsonObject reply = r.ok(Req.obj("examResultEntity", result));
        reply.addProperty("codeDesc", assessing ? "Test submitted; it will be marked"
                : String.format("Test submitted: %.1f points", total));
        return reply;
    }

    /** Right or wrong per question of one attempt, in paper order (the answer sheet). */
    private static JsonObject getTestResultList(Req r) {
        JsonObject history = history(r.store, r.userId(), r.getInt("actTestHistoryId", 0));
        if (history == null) {
            return Req.fail(1, "No such attempt");
        }
        JsonObject exam = r.store.find("exams", "moduleId", history.get("moduleId"));
        JsonObject questions = history.getAsJsonObject("questions");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject category : categories(r.store, exam.get("testId").getAsInt())) {
            for (JsonObject q : r.store.list("examQuestions", "categoryId", category.get("categoryId"))) {
                JsonObject done = questions.getAsJsonObject(q.get("questionId").getAsString());
                rows.add(Req.obj("questionId", q.get("questionId"), "isCorrect", done != null && done.get("correct").getAsBoolean() ? 1 : 0));
            }
        }
        return r.ok(Req.obj("questionResultList", rows));
    }

    /** The user's attempts at the exam, newest first, and the score its policy gives. */
    private static JsonObject getTestHistoryList(Req r) {
        int userId = r.userId();
        JsonObject exam = r.store.find("exams", "moduleId", r.getInt("moduleId", -1));
        if (exam == null) {
            JsonObject att = r.store.find("examAtts", "actTestAttId", r.getInt("actTestAttId", -1));
            exam = att == null ? null : r.store.find("exams", "moduleId", att.get("moduleId"));
        }
        if (exam == null) {
            return Req.fail(1, "No such test");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : histories(r.store, userId, exam)) {
            rows.add(Req.obj(
                    "actTestHistoryId", h.get("actTestHistoryId"),
                    "submitDate", h.get("submitDate"),
                    "historyFinalScore", h.get("historyFinalScore"),
                    "historyStatus", h.get("historyStatus"),
                    "isSubmit", h.get("isSubmit")));
        }
        Collections.reverse(rows);
        return r.ok(Req.obj("examResultEntity", result(r.store, userId, exam), "historyList", r.page(rows)));
    }

    // ---- surveys ----

    private static JsonObject getSurveyList(Req r) {
        int userId = r.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject survey : r.page(r.store.list("surveys"))) {
            rows.add(surveyEntity(r.store, userId, survey));
        }
        return r.ok(Req.obj("qnList", rows));
    }

    /** The survey, its questions, the user's own answers and each option's share of all answers. */
    private static JsonObject getSurveyAnswerList(Req r) {
        int userId = r.userId();
        JsonObject survey = r.store.find("surveys", "qnId", r.getInt("qnId", 0));
        if (survey == null) {
            return Req.fail(1, "No such survey");
        }
        List<JsonObject> all = r.store.list("surveyAnswers", "qnId", survey.get("qnId"));
        JsonObject mine = null;
        for (JsonObject a : all) {
            if (a.get("userId").getAsInt() == userId) {
                mine = a;
            }
        }
        return r.ok(Req.obj(
                "surveyEntity", surveyEntity(r.store, userId, survey),
                "startTimestamp", String.valueOf(System.currentTimeMillis()),
                "categoryList", paper(r.store, survey.get("testId").getAsInt(), mine == null ? null : mine.getAsJsonObject("questions"), false, all)));
    }

    /** Keeps the user's answers to the survey (a new submit replaces the earlier one). */
    private static JsonObject saveSurveySubmit(Req r) {
        int userId = r.userId();
        JsonObject survey = r.store.find("surveys", "qnId", r.getInt("qnId", 0));
        if (survey == null) {
            return Req.fail(1, "No such survey");
        }
        JsonObject questions = new JsonObject();
        for (Map.Entry<Integer, String> a : answers(r).entrySet()) {
            questions.add(String.valueOf(a.getKey()), Req.obj("answer", a.getValue()));
        }
        for (JsonObject old : r.store.list("surveyAnswers", "qnId", survey.get("qnId"))) {
            if (old.get("userId").getAsInt() == userId) {
                r.store.remove("surveyAnswers", "actTestHistoryId", old.get("actTestHistoryId"));
            }
        }
        JsonObject row = r.store.insert("surveyAnswers", "actTestHistoryId", Req.obj(
                "userId", userId,
                "qnId", survey.get("qnId"),
                "testId", survey.get("testId"),
                "startTimestamp", r.get("startTimestamp"),
                "submitDate", Req.now(),
                "questions", questions));
        return r.ok(Req.obj("actTestHistoryId", row.get("actTestHistoryId")));
    }

    private static JsonObject surveyEntity(Store store, int userId, JsonObject survey) {
        boolean done = false;
        for (JsonObject a : store.list("surveyAnswers", "qnId", survey.get("qnId"))) {
            done |= a.get("userId").getAsInt() == userId;
        }
        return Req.obj(
                "testId", survey.get("testId"),
                "qnId", survey.get("qnId"),
                "qnName", survey.get("qnName"),
                "endDate", survey.get("endDate"),
                "qnStatus", done ? "C" : "NOTSTART");
    }

    // ---- helpers ----

    /** The exam of the request's moduleId, or null. */
    private static JsonObject exam(Req r) {
        return r.store.find("exams", "moduleId", r.getInt("moduleId", 0));
    }

    private static JsonObject att(Store store, int userId, JsonObject exam) {
        for (JsonObject att : store.list("examAtts", "moduleId", exam.get("moduleId"))) {
            if (att.get("userId").getAsInt() == userId) {
                return att;
            }
        }
        return null;
    }

    private static JsonObject newAtt(Store store, int userId, JsonObject exam, String status) {
        return store.insert("examAtts", "actTestAttId", Req.obj("userId", userId, "moduleId", exam.get("moduleId"), "status", status));
    }

    /** The user's attempts at the exam, oldest first. */
    private static List<JsonObject> histories(Store store, int userId, JsonObject exam) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : store.list("examHistories", "moduleId", exam.get("moduleId"))) {
            if (h.get("userId").getAsInt() == userId) {
                rows.add(h);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject h) -> h.get("actTestHistoryId").getAsInt()));
        return rows;
    }

    private static JsonObject history(Store store, int userId, int historyId) {
        JsonObject h = store.find("examHistories", "actTestHistoryId", historyId);
        return h == null || h.get("userId").getAsInt() != userId ? null : h;
    }

    /** 99 means unlimited. */
    private static int restAttempts(JsonObject exam, List<JsonObject> histories) {
        int counts = exam.get("attemptCounts").getAsInt();
        return counts == 99 ? 99 : Math.max(0, counts - histories.size());
    }

    /** What the user can do next: SIGNUP, APPROVING, REJECTED, STARTTEST, TESTAGIN or ASSESSING_HISTORY. */
    private static String buttonStatus(Store store, int userId, JsonObject exam) {
        JsonObject att = att(store, userId, exam);
        if (att == null && exam.get("signUp").getAsInt() == 1) {
            return "SIGNUP";
        }
        if (att != null && !"PASS".equals(att.get("status").getAsString())) {
            return att.get("status").getAsString();
        }
        List<JsonObject> histories = histories(store, userId, exam);
        if (histories.isEmpty()) {
            return "STARTTEST";
        }
        return ASSESSING.equals(histories.get(histories.size() - 1).get("historyStatus").getAsString()) ? "ASSESSING_HISTORY" : "TESTAGIN";
    }

    private static JsonObject detail(Store store, int userId, JsonObject exam, String tip) {
        JsonObject att = att(store, userId, exam);
        List<JsonObject> histories = histories(store, userId, exam);
        return Req.obj(
                "examActivityId", exam.get("examActivityId"),
                "examActivityName", exam.get("examActivityName"),
                "actTestAttId", att == null ? 0 : att.get("actTestAttId").getAsInt(),
                "examType", exam.get("examType"),
                "answerTime", exam.get("answerTime"),
                "buttonStatus", buttonStatus(store, userId, exam),
                "finalScore", finalScore(exam, histories),
                "restAttemptCounts", restAttempts(exam, histories),
                "examDesc", exam.get("examDesc"),
                "examStartDate", exam.get("examStartDate"),
                "examEndDate", exam.get("examEndDate"),
                "passingScore", exam.get("passingScore"),
                "score", fullScore(store, exam),
                "examObjective", exam.get("examObjective"),
                "tip", tip);
    }

    /** The score the exam's policy takes from the marked attempts: F first, L last, A average, M best. */
    private static double finalScore(JsonObject exam, List<JsonObject> histories) {
        List<Double> scores = new ArrayList<>();
        for (JsonObject h : histories) {
            if (!ASSESSING.equals(h.get("historyStatus").getAsString())) {
                scores.add(h.get("historyFinalScore").getAsDouble());
            }
        }
        if (scores.isEmpty()) {
            return 0;
        }
        switch (exam.get("scorePolicy").getAsString()) {
            case "F":
                return scores.get(0);
            case "L":
                return scores.get(scores.size() - 1);
            case "A":
                double sum = 0;
                for (double s : scores) {
                    sum += s;
                }
                return sum / scores.size();
            default:
                return Collections.max(scores);
        }
    }

    /** P or F by the policy's score; ASSESSING while no attempt is marked yet. */
    private static String examStatus(JsonObject exam, List<JsonObject> histories) {
        boolean marked = false;
        for (JsonObject h : histories) {
            marked |= !ASSESSING.equals(h.get("historyStatus").getAsString());
        }
        if (!marked) {
            return ASSESSING;
        }
        return finalScore(exam, histories) >= exam.get("passingScore").getAsDouble() ? "P" : "F";
    }

    private static JsonObject result(Store store, int userId, JsonObject exam) {
        JsonObject att = att(store, userId, exam);
        List<JsonObject> histories = histories(store, userId, exam);
        return Req.obj(
                "actTestHistoryId", histories.isEmpty() ? 0 : histories.get(histories.size() - 1).get("actTestHistoryId").getAsInt(),
                "actTestAttId", att == null ? 0 : att.get("actTestAttId").getAsInt(),
                "moduleId", exam.get("moduleId"),
                "examStatus", histories.isEmpty() ? "NOTSTART" : examStatus(exam, histories),
                "finalScore", finalScore(exam, histories),
                "passingScore", exam.get("passingScore"),
                "score", fullScore(store, exam),
                "scorePolicy", exam.get("scorePolicy"));
    }

    private static double fullScore(Store store, JsonObject exam) {
        double score = 0;
        for (JsonObject category : categories(store, exam.get("testId").getAsInt())) {
            score += category.get("categoryScore").getAsDouble() * store.list("examQuestions", "categoryId", category.get("categoryId")).size();
        }
        return score;
    }

    private static List<JsonObject> categories(Store store, int testId) {
        List<JsonObject> rows = store.list("examCategories", "testId", testId);
        rows.sort(Comparator.comparingInt((JsonObject c) -> c.get("categoryId").getAsInt()));
        return rows;
    }

    /**
     * The paper as the app reads it (ExamineCategoryEntity with its questions). done: the attempt's answers by
     * questionId (chosen options checked, blanks and typed text filled in), or null for a fresh paper; keys: show
     * the correct options and answers; responses: all answers to a survey, to give each option's share.
     */
    private static JsonArray paper(Store store, int testId, JsonObject done, boolean keys, List<JsonObject> responses) {
        JsonArray list = new JsonArray();
        for (JsonObject category : categories(store, testId)) {
            String type = category.get("categoryType").getAsString();
            double each = category.get("categoryScore").getAsDouble();
            JsonArray questions = new JsonArray();
            for (JsonObject row : store.list("examQuestions", "categoryId", category.get("categoryId"))) {
                String questionId = row.get("questionId").getAsString();
                JsonObject answer = done == null ? null : done.getAsJsonObject(questionId);
                JsonObject q = Req.obj(
                        "questionId", row.get("questionId"),
                        "questionText", row.get("questionText"),
                        "questionType", type,
                        "questionScore", each,
                        "questionImgList", new JsonArray());
                if (answer != null && answer.has("correct")) {
                    q.add("questionCorrect", answer.get("correct"));
                    q.add("questionFinalScore", answer.get("score"));
                }
                if (answer != null && "Q".equals(type)) {
                    q.add("userAnswerText", answer.get("answer"));
                }
                if (keys) {
                    q.add("questionAnswer", row.get("questionAnswer"));
                    q.add("viewPoint", row.get("viewPoint"));
                }
                String given = answer == null ? "" : answer.get("answer").getAsString();
                Set<Integer> chosen = "F".equals(type) ? Collections.<Integer>emptySet() : chosen(given);
                Map<Integer, String> blanks = "F".equals(type) ? blanks(given) : Collections.<Integer, String>emptyMap();
                JsonArray chops = new JsonArray();
                for (JsonElement e : row.getAsJsonArray("chopOptionList")) {
                    JsonObject key = e.getAsJsonObject();
                    int chopId = key.get("chopId").getAsInt();
                    JsonObject chop = Req.obj(
                            "chopId", chopId,
                            "chopLabel", key.get("chopLabel"),
                            "chopText", key.get("chopText"),
                            "chopChecked", chosen.contains(chopId),
                            "chopUserAnswer", blanks.get(chopId));
                    if (keys) {
                        chop.add("chopCorrect", key.get("chopCorrect"));
                        chop.add("chopCorrectAnswer", key.get("chopCorrectAnswer"));
                    }
                    if (responses != null) {
                        int count = 0;
                        for (JsonObject response : responses) {
                            JsonObject a = response.getAsJsonObject("questions").getAsJsonObject(questionId);
                            if (a != null && chosen(a.get("answer").getAsString()).contains(chopId)) {
                                count++;
                            }
                        }
                        chop.addProperty("chopRatio", String.format(Locale.ROOT, "%.1f", responses.isEmpty() ? 0.0 : count * 100.0 / responses.size()));
                    }
                    chops.add(chop);
                }
                q.add("chopOptionList", chops);
                questions.add(q);
            }
            list.add(Req.obj(
                    "categoryId", category.get("categoryId"),
                    "categoryType", type,
                    "categoryTitle", category.get("categoryTitle"),
                    "categoryScore", each,
                    "categoryFinalScore", each * questions.size(),
                    "displayTitle", true,
                    "questionNumber", questions.size(),
                    "questionList", questions));
        }
        return list;
    }

    /**
     * The answers of a submit by questionId. A value is "number~answer", or "number~optionIds~answer" for a
     * question with options (ExamineQuestionEntity.submitUserAnswer).
     */
    private static Map<Integer, String> answers(Req r) {
        Map<Integer, String> answers = new HashMap<>();
        for (Map.Entry<String, String> p : r.params().entrySet()) {
            Matcher m = ANSWER_KEY.matcher(p.getKey());
            if (!m.matches()) {
                continue;
            }
            int questionId = Integer.parseInt(m.group(3));
            JsonObject q = r.store.find("examQuestions", "questionId", questionId);
            boolean options = q != null && q.getAsJsonArray("chopOptionList").size() > 0;
            String[] parts = p.getValue().split("~", options ? 3 : 2);
            answers.put(questionId, parts.length == (options ? 3 : 2) ? parts[parts.length - 1] : "");
        }
        return answers;
    }

    /** Chosen option ids from "3,5". */
    private static Set<Integer> chosen(String answer) {
        Set<Integer> ids = new HashSet<>();
        for (String id : answer.split(",")) {
            try {
                ids.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                // not an option id (a blank or typed answer)
            }
        }
        return ids;
    }

    /** Filled blanks from "3@text||4@text", by option id. */
    private static Map<Integer, String> blanks(String answer) {
        Map<Integer, String> blanks = new HashMap<>();
        for (String blank : answer.split("\\|\\|")) {
            String[] pair = blank.split("@", 2);
            if (pair.length == 2) {
                try {
                    blanks.put(Integer.parseInt(pair[0].trim()), pair[1]);
                } catch (NumberFormatException e) {
                    // not a blank
                }
            }
        }
        return blanks;
    }
}
