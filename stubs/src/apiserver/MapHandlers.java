package apiserver;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The server replacement's answers for study maps (map/, api.map.MapApiImpl).
 * Tables: studyMaps {id, name, img, desc, gameday (days to finish, 0 = no limit), stargametime, endgametime
 * (enrolment window, yyyy-MM-dd or ""), pageview}; mapCards {studyMapId, indexs, img}; mapCheckpoints
 * {checkpointid, studyMapId, indexs (its card), activityid (its course in the study part's courses), pointimg,
 * smallimgx, smallimgy}, in play order; mapEnrolls {id, studyMapId, userId, enrollDate,
 * finishDate}; mapPasses {checkpointid, userId, passDate}.
 * A checkpoint is locked (0), open (1: the first one, or the one after a passed one) or passed (2); an open one
 * passes once its course is done: its after-test (courses.afterModuleId) passed, or, without one, study time
 * recorded in it (studyPeriods).
 */
public class MapHandlers {

    private static final String DAY = "yyyy-MM-dd";

    static void register(Routes r) {
        r.add("study-map!list", MapHandlers::list);
        r.add("study-map!getMyMapList", MapHandlers::getMyMapList);
        r.add("study-enroll!enrollCourse", MapHandlers::enrollCourse);
        r.add("study-map!getCheckpointList", MapHandlers::getCheckpointList);
        r.add("study-map!getCheckPointState", MapHandlers::getCheckPointState);
    }

    /** The maps the user has not joined yet. */
    private static JsonObject list(Req r) {
        int userId = r.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject map : r.store.list("studyMaps")) {
            if (enrollment(r.store, map.get("id").getAsInt(), userId) == null) {
                String end = map.get("endgametime").getAsString();
                rows.add(entity(map, end.isEmpty() ? 0 : Math.max(0, daysLeft(end)), ""));
            }
        }
        return r.ok(Req.obj("studyMapList", r.page(rows)));
    }

    /** The user's maps in one state: LOADING (under way), OVER (all checkpoints passed), FAIL (time is up). */
    private static JsonObject getMyMapList(Req r) {
        int userId = r.userId();
        String choiseType = r.get("choiseType", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject enroll : r.store.list("mapEnrolls", "userId", userId)) {
            JsonObject map = r.store.find("studyMaps", "id", enroll.get("studyMapId"));
            String deadline = deadline(map, enroll);
            String state;
            String finished;
            if (enroll.has("finishDate")) {
                state = "OVER";
                finished = enroll.get("finishDate").getAsString();
            } else {
                state = !deadline.isEmpty() && daysLeft(deadline) < 0 ? "FAIL" : "LOADING";
                finished = deadline;
            }
            if (state.equals(choiseType)) {
                rows.add(entity(map, deadline.isEmpty() ? 0 : Math.max(0, daysLeft(deadline)), finished));
            }
        }
        return r.ok(Req.obj("studyMapList", r.page(rows)));
    }

    private static JsonObject enrollCourse(Req r) {
        int userId = r.userId();
        JsonObject map = r.store.find("studyMaps", "id", r.getInt("studymapid", 0));
        if (map == null) {
            return Req.fail(1, "No such study map");
        }
        if (enrollment(r.store, map.get("id").getAsInt(), userId) != null) {
            return Req.fail(1, "You have already joined this study map");
        }
        r.store.insert("mapEnrolls", "id", Req.obj("studyMapId", map.get("id"), "userId", userId,
                "enrollDate", new SimpleDateFormat(DAY).format(new Date())));
        return r.ok();
    }

    /** A page of the map's cards (total = all cards), each with its checkpoints in the user's states. */
    private static JsonObject getCheckpointList(Req r) {
        int userId = r.userId();
        int mapId = r.getInt("studyMapId", 0);
        JsonObject map = r.store.find("studyMaps", "id", mapId);
        if (map == null) {
            return Req.fail(1, "No such study map");
        }
        if (r.getInt("page", 1) <= 1) {
            map.addProperty("pageview", map.get("pageview").getAsInt() + 1);
        }
        List<JsonObject> cards = r.store.list("mapCards", "studyMapId", mapId);
        cards.sort(Comparator.comparingInt((JsonObject c) -> c.get("indexs").getAsInt()));
        List<JsonObject> points = checkpoints(r.store, mapId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject card : r.page(cards)) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject point : points) {
                if (point.get("indexs").getAsInt() == card.get("indexs").getAsInt()) {
                    list.add(Req.obj(
                            "checkpointid", point.get("checkpointid"),
                            "activityid", point.get("activityid"),
                            "pointimg", point.get("pointimg"),
                            "smallimgx", point.get("smallimgx"),
                            "smallimgy", point.get("smallimgy"),
                            "state", state(r.store, points, point, userId)));
                }
            }
            rows.add(Req.obj("indexs", card.get("indexs"), "img", card.get("img"), "checkpointList", list));
        }
        return r.ok(Req.obj("total", cards.size(), "mapList", rows));
    }

    /** The checkpoint's state now: an open one whose course is done passes here, which opens the next; the last finishes the map. */
    private static JsonObject getCheckPointState(Req r) {
        int userId = r.userId();
        JsonObject point = r.store.find("mapCheckpoints", "checkpointid", r.getInt("checkpointId", 0));
        if (point == null) {
            return Req.fail(1, "No such checkpoint");
        }
        int mapId = point.get("studyMapId").getAsInt();
        List<JsonObject> points = checkpoints(r.store, mapId);
        int state = state(r.store, points, point, userId);
        if (state == 1 && courseDone(r.store, point.get("activityid").getAsInt(), userId)) {
            String today = new SimpleDateFormat(DAY).format(new Date());
            r.store.insert("mapPasses", null, Req.obj("checkpointid", point.get("checkpointid"), "userId", userId, "passDate", today));
            state = 2;
            if (points.indexOf(point) == points.size() - 1) {
                enrollment(r.store, mapId, userId).addProperty("finishDate", today);
            }
        }
        return r.ok(Req.obj("state", state));
    }

    /** The map's checkpoints in play order: by card, then as listed. */
    private static List<JsonObject> checkpoints(Store store, int mapId) {
        List<JsonObject> points = store.list("mapCheckpoints", "studyMapId", mapId);
        points.sort(Comparator.comparingInt((JsonObject p) -> p.get("indexs").getAsInt()));
        return points;
    }

    /** 0 locked (also for a user who has not joined the map), 1 open, 2 passed. */
    private static int state(Store store, List<JsonObject> points, JsonObject point, int userId) {
        if (enrollment(store, point.get("studyMapId").getAsInt(), userId) == null) {
            return 0;
        }
        if (passed(store, point, userId)) {
            return 2;
        }
        int i = points.indexOf(point);
        return i == 0 || passed(store, points.get(i - 1), userId) ? 1 : 0;
    }

    private static boolean passed(Store store, JsonObject point, int userId) {
        for (JsonObject pass : store.list("mapPasses", "checkpointid", point.get("checkpointid"))) {
            if (pass.get("userId").getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user passed the course's after-test or, when it has none, has study time in it. */
    private static boolean courseDone(Store store, int courseId, int userId) {
        JsonObject course = store.find("courses", "courseId", courseId);
        int afterModuleId = course != null && course.has("afterModuleId") ? course.get("afterModuleId").getAsInt() : 0;
        if (afterModuleId > 0) {
            for (JsonObject h : store.list("examHistories", "moduleId", afterModuleId)) {
                if (h.get("userId").getAsInt() == userId && "P".equals(h.get("historyStatus").getAsString())) {
                    return true;
                }
            }
            return false;
        }
        for (JsonObject period : store.list("studyPeriods", "courseId", courseId)) {
            if (period.get("userId").getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject enrollment(Store store, int mapId, int userId) {
        for (JsonObject enroll : store.list("mapEnrolls", "studyMapId", mapId)) {
            if (enroll.get("userId").getAsInt() == userId) {
                return enroll;
            }
        }
        return null;
    }

    /** The last day to finish the map (enrolment day + gameday), "" when it has no limit. */
    private static String deadline(JsonObject map, JsonObject enroll) {
        int gameday = map.get("gameday").getAsInt();
        if (gameday == 0) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.setTime(parse(enroll.get("enrollDate").getAsString()));
        day.add(Calendar.DAY_OF_MONTH, gameday);
        return new SimpleDateFormat(DAY).format(day.getTime());
    }

    /** Whole days from today to date (negative once it is past). */
    private static int daysLeft(String date) {
        Date today = parse(new SimpleDateFormat(DAY).format(new Date()));
        return (int) Math.round((parse(date).getTime() - today.getTime()) / 86400000.0);
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat(DAY).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A studyMaps row as StudyMapListEntity. */
    private static JsonObject entity(JsonObject map, int lastday, String finisheddate) {
        return Req.obj(
                "id", map.get("id"),
                "name", map.get("name"),
                "img", map.get("img"),
                "desc", map.get("desc"),
                "gameday", map.get("gameday"),
                "lastday", lastday,
                "stargametime", map.get("stargametime"),
                "endgametime", map.get("endgametime"),
                "pageview", map.get("pageview"),
                "finisheddate", finisheddate);
    }
}
