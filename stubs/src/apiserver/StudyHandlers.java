package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server replacement's answers for the study part (study/, api.study.StudyApiImpl): course lists (read,
 * required, recommended, search), catalogs, a course's introduction and detail, enrolment, and the study records
 * (attendance of a resource and the study time after it).
 * Tables: courses (shared with the home page) {courseId, projectId, catalogId, courseName, courseDesc, objective,
 * courseImg, startDate, endDate, modifiedDate, creditHours, score, viewTotal, isRequired, isRecommend,
 * enrollType NOTAPP (no enrolment needed) | ENROLL | APPROVE (enrolment waits for approval), allowDownload (1 may
 * download), knowledgeList, completedConditionList, preModuleId / afterModuleId / surveyModuleId (moduleIds of the
 * examine part's exams), isDelete}; catalogs {catalogId, parentId (0 top level), projectId (0 every project), catalogName,
 * catalogImg, catalogCreateDate}; courseResources {resId, courseId, moduleId, moduleName, resType, resPath, resUrl,
 * androidFilePath, filePath, resContent, allowEnter (1 may open)}; courseEnrolls {actAttId, courseId, userId,
 * enrollStatus APPROVING|ENROLLED|REJECTED, enrollDate}; resourceAttendances {attendId, userId, courseId,
 * courseResourceId, courseModuleId, courseActAttendId, startTimestamp, createDate}; studyPeriods {periodId, userId,
 * courseId, courseActAttendId, courseModuleId, courseResourceId, startTimestamp, endTimestamp, studySeconds}.
 */
public class StudyHandlers {

    static void register(Routes r) {
        r.add("studymgt/course!getCourseListForRead", StudyHandlers::readList);
        r.add("studymgt/course!getCourseListForRequired", StudyHandlers::requiredList);
        r.add("studymgt/course!getCourseListForRecommend", StudyHandlers::recommendList);
        r.add("studymgt/course!getCourseListForSearch", StudyHandlers::searchList);
        r.add("studymgt/catalog!getCourseListForCatalog", StudyHandlers::catalogList);
        r.add("studymgt/course!getCourseIntro", StudyHandlers::intro);
        r.add("studymgt/course!getCourseDetailById", StudyHandlers::detail);
        r.add("studymgt/course!enrollCourse", StudyHandlers::enroll);
        r.add("studymgt/course!saveResourceAttendance", StudyHandlers::saveAttendance);
        r.add("studymgt/course!saveStudyPeriod", StudyHandlers::saveStudyPeriod);
    }

    /** The courses whose resources the user opened in the project, the latest opened first. */
    private static JsonObject readList(Req r) {
        int me = r.userId();
        List<JsonObject> attendances = r.store.list("resourceAttendances", "userId", me);
        attendances.sort(Comparator.comparingLong((JsonObject a) -> Long.parseLong(a.get("startTimestamp").getAsString())).reversed());
        Map<Integer, JsonObject> read = new LinkedHashMap<>();
        for (JsonObject a : attendances) {
            JsonObject course = course(r, a.get("courseId").getAsInt());
            if (course != null && inProject(r, course) && !read.containsKey(a.get("courseId").getAsInt())) {
                read.put(a.get("courseId").getAsInt(), course);
            }
        }
        return courseListReply(r, new ArrayList<>(read.values()));
    }

    /** The project's required courses, the latest changed first. */
    private static JsonObject requiredList(Req r) {
        return courseListReply(r, byModified(courses(r, "isRequired")));
    }

    /** The project's recommended courses, the most viewed first. */
    private static JsonObject recommendList(Req r) {
        List<JsonObject> rows = courses(r, "isRecommend");
        rows.sort(Comparator.comparingInt((JsonObject c) -> c.get("viewTotal").getAsInt()).reversed());
        return courseListReply(r, rows);
    }

    /** Courses whose name or description holds searchContent (any case); projectId 0 searches every project. */
    private static JsonObject searchList(Req r) {
        String search = r.get("searchContent", "").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : courses(r, null)) {
            if (c.get("courseName").getAsString().toLowerCase().contains(search)
                    || c.get("courseDesc").getAsString().toLowerCase().contains(search)) {
                rows.add(c);
            }
        }
        return courseListReply(r, byModified(rows));
    }

    /** The sub-catalogs of catalogId (0: the top level) seen in the project, and a page of its courses. */
    private static JsonObject catalogList(Req r) {
        r.user();
        int catalogId = r.getInt("catalogId", 0);
        int projectId = r.getInt("projectId", 0);
        List<JsonObject> catalogs = new ArrayList<>();
        for (JsonObject c : r.store.list("catalogs", "parentId", catalogId)) {
            int owner = c.get("projectId").getAsInt();
            if (owner == 0 || owner == projectId) {
                catalogs.add(c);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : courses(r, null)) {
            if (c.get("catalogId").getAsInt() == catalogId) {
                rows.add(c);
            }
        }
        return r.ok(Req.obj("catalogList", catalogs, "courseList", entities(r, r.page(byModified(rows)))));
    }

    /** A course with the user's enrolment status; each opening counts as a view. */
    private static JsonObject intro(Req r) {
        JsonObject course = course(r, r.getInt("courseId", 0));
        if (course == null) {
            return Req.fail(1, "This course does not exist");
        }
        course.addProperty("viewTotal", course.get("viewTotal").getAsInt() + 1);
        return r.ok(Req.obj("courseList", entity(r, course)));
    }

    /** The course, its resources, its pre- and after-test and its survey (with the user's last answer sheet). */
    private static JsonObject detail(Req r) {
        JsonObject course = course(r, r.getInt("courseId", 0));
        if (course == null) {
            return Req.fail(1, "This course does not exist");
        }
        int courseId = course.get("courseId").getAsInt();
        List<JsonObject> resources = r.store.list("courseResources", "courseId", courseId);
        resources.sort(Comparator.comparingInt((JsonObject res) -> res.get("resId").getAsInt()));
        JsonObject survey = module(r, intOf(course, "surveyModuleId"));
        if (survey != null) {
            survey.addProperty("allowEnter", 1);
            survey.addProperty("actTestHistoryId", lastTestHistoryId(r, survey.get("moduleId").getAsInt()));
        }
        return r.ok(Req.obj(
                "courseEntity", entity(r, course),
                "resourceList", resources,
                "coursePREntity", module(r, intOf(course, "preModuleId")),
                "courseAFEntity", module(r, intOf(course, "afterModuleId")),
                "surveyEntity", survey));
    }

    /** An exam of the examine part (exams) as {moduleId, moduleName}, or null when there is none. */
    private static JsonObject module(Req r, int moduleId) {
        JsonObject exam = r.store.find("exams", "moduleId", moduleId);
        return exam == null ? null : Req.obj("moduleId", moduleId, "moduleName", exam.get("examActivityName"));
    }

    /**
     * Enrols the user: courses of enrollType APPROVE wait for approval (APPROVING), the others are ENROLLED at
     * once. An existing enrolment is answered with its status.
     */
    private static JsonObject enroll(Req r) {
        int me = r.userId();
        JsonObject course = course(r, r.getInt("courseId", 0));
        if (course == null) {
            return Req.fail(1, "This course does not exist");
        }
        JsonObject enrol = enrolment(r, course.get("courseId").getAsInt(), me);
        if (enrol == null) {
            boolean approve = "APPROVE".equals(course.get("enrollType").getAsString());
            enrol = r.store.insert("courseEnrolls", "actAttId", Req.obj(
                    "courseId", course.get("courseId"),
                    "userId", me,
                    "enrollStatus", approve ? "APPROVING" : "ENROLLED",
                    "enrollDate", Req.now()));
        }
        String status = enrol.get("enrollStatus").getAsString();
        JsonObject reply = r.ok(Req.obj("enrollStatus", status));
        if ("APPROVING".equals(status)) {
            reply.addProperty("codeDesc", "Your enrolment is waiting for approval");
        } else if ("REJECTED".equals(status)) {
            reply.addProperty("codeDesc", "Your enrolment was refused");
        }
        return reply;
    }

    /** Records that the user opens a resource; the reply's startTimestamp comes back with the study time. */
    private static JsonObject saveAttendance(Req r) {
        int me = r.userId();
        String start = String.valueOf(System.currentTimeMillis());
        r.store.insert("resourceAttendances", "attendId", Req.obj(
                "userId", me,
                "courseId", r.getInt("courseId", 0),
                "courseResourceId", r.getInt("courseResourceId", 0),
                "courseModuleId", r.getInt("courseModuleId", 0),
                "courseActAttendId", r.getInt("courseActAttendId", 0),
                "startTimestamp", start,
                "createDate", Req.now()));
        return r.ok(Req.obj("startTimestamp", start));
    }

    /** Records the time from an attendance's start until now, for the attendance the ids and startTimestamp name. */
    private static JsonObject saveStudyPeriod(Req r) {
        int me = r.userId();
        int actAttId = r.getInt("courseActAttendId", 0);
        int resId = r.getInt("courseResourceId", 0);
        String start = r.get("startTimestamp", "");
        JsonObject attendance = null;
        for (JsonObject a : r.store.list("resourceAttendances", "userId", me)) {
            if (a.get("courseActAttendId").getAsInt() == actAttId && a.get("courseResourceId").getAsInt() == resId
                    && a.get("startTimestamp").getAsString().equals(start)) {
                attendance = a;
            }
        }
        if (attendance == null) {
            return Req.fail(1, "No such study record");
        }
        long end = System.currentTimeMillis();
        r.store.insert("studyPeriods", "periodId", Req.obj(
                "userId", me,
                "courseId", attendance.get("courseId"),
                "courseActAttendId", actAttId,
                "courseModuleId", r.getInt("courseModuleId", 0),
                "courseResourceId", resId,
                "startTimestamp", start,
                "endTimestamp", String.valueOf(end),
                "studySeconds", (end - Long.parseLong(start)) / 1000));
        return r.ok();
    }

    /** A page of courses as the app's CourseEntity, under courseList. */
    private static JsonObject courseListReply(Req r, List<JsonObject> rows) {
        return r.ok(Req.obj("courseList", entities(r, r.page(rows))));
    }

    /** The courses not deleted in the request's project (projectId 0: every project), with flag set when given. */
    private static List<JsonObject> courses(Req r, String flag) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.store.list("courses")) {
            if (intOf(c, "isDelete") != 1 && inProject(r, c) && (flag == null || intOf(c, flag) == 1)) {
                rows.add(c);
            }
        }
        return rows;
    }

    private static boolean inProject(Req r, JsonObject course) {
        int projectId = r.getInt("projectId", 0);
        return projectId == 0 || course.get("projectId").getAsInt() == projectId;
    }

    private static List<JsonObject> byModified(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject c) -> c.get("modifiedDate").getAsString()).reversed());
        return rows;
    }

    private static JsonObject course(Req r, int courseId) {
        JsonObject course = r.store.find("courses", "courseId", courseId);
        return course == null || intOf(course, "isDelete") == 1 ? null : course;
    }

    private static JsonObject enrolment(Req r, int courseId, int userId) {
        for (JsonObject e : r.store.list("courseEnrolls", "courseId", courseId)) {
            if (e.get("userId").getAsInt() == userId) {
                return e;
            }
        }
        return null;
    }

    private static JsonArray entities(Req r, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject c : rows) {
            list.add(entity(r, c));
        }
        return list;
    }

    /**
     * A courses row as the app's CourseEntity: the objective under both of its names, and the user's enrolment
     * (actAttId, enrollStatus; NOTAPP for a course that needs none, "" before enrolling).
     */
    private static JsonObject entity(Req r, JsonObject course) {
        JsonObject entity = course.deepCopy();
        entity.add("courseObjec", course.get("objective"));
        JsonObject enrol = enrolment(r, course.get("courseId").getAsInt(), r.userId());
        String status = "NOTAPP".equals(course.get("enrollType").getAsString()) ? "NOTAPP" : "";
        entity.addProperty("actAttId", enrol == null ? 0 : enrol.get("actAttId").getAsInt());
        entity.addProperty("enrollStatus", enrol == null ? status : enrol.get("enrollStatus").getAsString());
        return entity;
    }

    /** The user's latest attempt on an exam (the examine part's examHistories), or 0. */
    private static int lastTestHistoryId(Req r, int moduleId) {
        int id = 0;
        for (JsonObject h : r.store.list("examHistories", "moduleId", moduleId)) {
            if (h.get("userId").getAsInt() == r.userId()) {
                id = Math.max(id, h.get("actTestHistoryId").getAsInt());
            }
        }
        return id;
    }

    private static int intOf(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
