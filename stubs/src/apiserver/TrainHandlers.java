package apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The server replacement's answers for training classes (train/, api.train.TrainApiImpl).
 * Tables: trainCatalogs {catalogId, parentId, catalogName, catalogImg, catalogCreateDate}; trainClasses (a class
 * is a course of like type "C": courseId, catalogId, names, place, dates, enrollOpen 0/1, needApprove 0/1,
 * surveyModuleId = the exams row of its in-class test or 0); trainEnrolls {actAttId, courseId, userId,
 * enrollStatus APPROVING / ENROLLED / REJECTED}; trainResources (CourseResEntity fields and courseId);
 * trainSessions {traningId, courseId, topic, times, teacher, place}; trainSigns {signId, traningId, courseId,
 * userId, userName, userImg, signTime, type I / N / D, signAddress (where a sign-in by code was made)}.
 */
public class TrainHandlers {

    private static final String ZAN_TYPE = "C";

    static void register(Routes r) {
        r.add("class!getClassList", TrainHandlers::getClassList);
        r.add("class!getClassListForCatalog", TrainHandlers::getClassListForCatalog);
        r.add("class!getClassIntro", TrainHandlers::getClassIntro);
        r.add("class!enrollClass", TrainHandlers::enrollClass);
        r.add("class!getClassDetailById", TrainHandlers::getClassDetailById);
        r.add("class!signCount", TrainHandlers::signCount);
        r.add("class!signCaseList", TrainHandlers::signCaseList);
        r.add("class!signClass", TrainHandlers::signClass);
    }

    /** All classes, newest start first, whose name holds searchContent, with the user's status and likes. */
    private static JsonObject getClassList(Req r) {
        int userId = r.userId();
        String search = r.get("searchContent", "").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : classes(r.store)) {
            if (c.get("courseName").getAsString().toLowerCase().contains(search)) {
                rows.add(c);
            }
        }
        return r.ok(Req.obj("courseList", listEntities(r.store, r.page(rows), userId)));
    }

    /** The sub-catalogs of catalogId (0 = top level) on page 1, and the page's classes of that catalog. */
    private static JsonObject getClassListForCatalog(Req r) {
        int userId = r.userId();
        int catalogId = r.getInt("catalogId", 0);
        List<JsonObject> catalogs = new ArrayList<>();
        if (r.getInt("page", 1) <= 1) {
            for (JsonObject catalog : r.store.list("trainCatalogs", "parentId", catalogId)) {
                catalogs.add(catalog);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : classes(r.store)) {
            if (c.get("catalogId").getAsInt() == catalogId) {
                rows.add(c);
            }
        }
        return r.ok(Req.obj("catalogList", catalogs, "courseList", listEntities(r.store, r.page(rows), userId)));
    }

    private static JsonObject getClassIntro(Req r) {
        JsonObject c = r.store.find("trainClasses", "courseId", r.getInt("courseId", 0));
        if (c == null) {
            return Req.fail(1, "No such class");
        }
        return r.ok(Req.obj(
                "courseName", c.get("courseName"),
                "courseDesc", c.get("courseDesc"),
                "courseImg", c.get("courseImg"),
                "courseAddress", c.get("courseAddress"),
                "courseAddressDetail", c.get("courseAddressDetail"),
                "startDate", c.get("startDate"),
                "endDate", c.get("endDate"),
                "enrollStatus", enrollStatus(r.store, c.get("courseId").getAsInt(), r.userId()),
                "canEnrol", c.get("enrollOpen").getAsInt() == 1));
    }

    /** Enrols the user: ENROLLED at once, or APPROVING where the class needs approval. */
    private static JsonObject enrollClass(Req r) {
        int userId = r.userId();
        JsonObject c = r.store.find("trainClasses", "courseId", r.getInt("courseId", 0));
        if (c == null) {
            return Req.fail(1, "No such class");
        }
        int courseId = c.get("courseId").getAsInt();
        JsonObject enroll = enrollment(r.store, courseId, userId);
        if (enroll == null) {
            if (c.get("enrollOpen").getAsInt() != 1) {
                return Req.fail(1, "Enrolment for this class is closed");
            }
            String status = c.get("needApprove").getAsInt() == 1 ? "APPROVING" : "ENROLLED";
            enroll = r.store.insert("trainEnrolls", "actAttId", Req.obj("courseId", courseId, "userId", userId, "enrollStatus", status));
        }
        String status = enroll.get("enrollStatus").getAsString();
        JsonObject reply = r.ok(Req.obj("enrollStatus", status));
        reply.addProperty("codeDesc", "ENROLLED".equals(status) ? "Enrolled" : "Enrolment sent for approval");
        return reply;
    }

    /** An enrolled user's class: its resources, in-class test and schedule. */
    private static JsonObject getClassDetailById(Req r) {
        int userId = r.userId();
        int courseId = r.getInt("courseId", 0);
        JsonObject c = r.store.find("trainClasses", "courseId", courseId);
        JsonObject enroll = enrollment(r.store, courseId, userId);
        if (c == null || enroll == null || !"ENROLLED".equals(enroll.get("enrollStatus").getAsString())) {
            return Req.fail(1, "You are not enrolled in this class");
        }
        List<JsonObject> resources = new ArrayList<>();
        for (JsonObject res : r.store.list("trainResources", "courseId", courseId)) {
            JsonObject entity = res.deepCopy();
            entity.remove("courseId");
            resources.add(entity);
        }
        List<JsonObject> sessions = new ArrayList<>();
        for (JsonObject s : r.store.list("trainSessions", "courseId", courseId)) {
            List<JsonObject> signs = r.store.list("trainSigns", "traningId", s.get("traningId"));
            Set<Integer> signed = new HashSet<>();
            for (JsonObject sign : signs) {
                signed.add(sign.get("userId").getAsInt());
            }
            JsonObject entity = s.deepCopy();
            entity.remove("courseId");
            entity.addProperty("alreadySign", signed.contains(userId) ? 1 : 0);
            entity.addProperty("signTotal", signed.size());
            sessions.add(entity);
        }
        return r.ok(Req.obj(
                "courseId", courseId,
                "actAttId", enroll.get("actAttId"),
                "enrollTotal", enrolled(r.store, courseId),
                "resourceList", resources,
                "surveyEntity", survey(r.store, c.get("surveyModuleId").getAsInt(), userId),
                "traningList", sessions));
    }

    /** How many signed in per type (I regular, N new, D on duty) at a session. */
    private static JsonObject signCount(Req r) {
        List<JsonObject> signs = signs(r);
        return r.ok(Req.obj("signCount", Req.obj("NORA", ofType(signs, "I").size(), "NEW", ofType(signs, "N").size(),
                "DUTY", ofType(signs, "D").size())));
    }

    /** The page of sign-ins of one type at a session, earliest first. */
    private static JsonObject signCaseList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sign : ofType(signs(r), r.get("type", ""))) {
            rows.add(Req.obj("userName", sign.get("userName"), "userImg", sign.get("userImg"), "signTime", sign.get("signTime")));
        }
        rows.sort(Comparator.comparing((JsonObject s) -> s.get("signTime").getAsString()));
        return r.ok(Req.obj("caseList", r.page(rows)));
    }

    /**
     * Signs an enrolled user in at a session of class courseId, once: the code scanned there (scannResult) holds
     * the session's traningId. A sign-in by code counts as regular (I).
     */
    private static JsonObject signClass(Req r) {
        JsonObject user = r.user();
        int userId = user.get("userId").getAsInt();
        int courseId = r.getInt("courseId", 0);
        JsonObject enroll = enrollment(r.store, courseId, userId);
        JsonObject session = r.store.find("trainSessions", "traningId", r.get("scannResult", "").trim());
        if (enroll == null || !"ENROLLED".equals(enroll.get("enrollStatus").getAsString())
                || session == null || session.get("courseId").getAsInt() != courseId) {
            return Req.fail(1, "This code is not for a class you are enrolled in");
        }
        for (JsonObject sign : r.store.list("trainSigns", "traningId", session.get("traningId"))) {
            if (sign.get("userId").getAsInt() == userId) {
                return Req.fail(1, "You have signed in already");
            }
        }
        r.store.insert("trainSigns", "signId", Req.obj("traningId", session.get("traningId"), "courseId", courseId,
                "userId", userId, "userName", user.get("userName"), "userImg", user.get("userImg"),
                "signTime", Req.now().substring(0, 16), "type", "I", "signAddress", r.get("signAddress", "")));
        return r.ok();
    }

    private static List<JsonObject> ofType(List<JsonObject> signs, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sign : signs) {
            if (type.equals(sign.get("type").getAsString())) {
                rows.add(sign);
            }
        }
        return rows;
    }

    private static List<JsonObject> signs(Req r) {
        r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sign : r.store.list("trainSigns", "traningId", r.getInt("attId", 0))) {
            if (sign.get("courseId").getAsInt() == r.getInt("courseId", 0)) {
                rows.add(sign);
            }
        }
        return rows;
    }

    private static List<JsonObject> classes(Store store) {
        List<JsonObject> rows = store.list("trainClasses");
        rows.sort(Comparator.comparing((JsonObject c) -> c.get("startDate").getAsString()).reversed());
        return rows;
    }

    /** Rows as CourseListEntity: the class's card fields, the user's enrolment status and the likes. */
    private static List<JsonObject> listEntities(Store store, List<JsonObject> classes, int userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : classes) {
            int courseId = c.get("courseId").getAsInt();
            rows.add(Req.obj(
                    "courseId", courseId,
                    "courseName", c.get("courseName"),
                    "courseImg", c.get("courseImg"),
                    "startDate", c.get("startDate"),
                    "courseAddress", c.get("courseAddress"),
                    "zanTotal", AppHandlers.zanTotal(store, ZAN_TYPE, courseId),
                    "alreadyZan", AppHandlers.zanId(store, ZAN_TYPE, courseId, userId) > 0 ? 1 : 0,
                    "enrollStatus", enrollStatus(store, courseId, userId)));
        }
        return rows;
    }

    private static JsonObject enrollment(Store store, int courseId, int userId) {
        for (JsonObject e : store.list("trainEnrolls", "courseId", courseId)) {
            if (e.get("userId").getAsInt() == userId) {
                return e;
            }
        }
        return null;
    }

    /** NOTAPP when the user has not enrolled. */
    private static String enrollStatus(Store store, int courseId, int userId) {
        JsonObject e = enrollment(store, courseId, userId);
        return e == null ? "NOTAPP" : e.get("enrollStatus").getAsString();
    }

    private static int enrolled(Store store, int courseId) {
        int count = 0;
        for (JsonObject e : store.list("trainEnrolls", "courseId", courseId)) {
            if ("ENROLLED".equals(e.get("enrollStatus").getAsString())) {
                count++;
            }
        }
        return count;
    }

    /** The in-class test as TrainSurveyEntity, with the user's latest attempt; moduleId 0 when the class has none. */
    private static JsonObject survey(Store store, int moduleId, int userId) {
        JsonObject exam = store.find("exams", "moduleId", moduleId);
        if (exam == null) {
            return Req.obj("moduleId", 0);
        }
        int historyId = 0;
        for (JsonObject h : store.list("examHistories", "moduleId", moduleId)) {
            if (h.get("userId").getAsInt() == userId) {
                historyId = Math.max(historyId, h.get("actTestHistoryId").getAsInt());
            }
        }
        return Req.obj(
                "moduleId", moduleId,
                "moduleName", exam.get("examActivityName"),
                "allowEnter", 1,
                "errorInfo", "",
                "actTestHistoryId", historyId);
    }
}
