package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server replacement's answers for push messages (push/): the message centre (one row per message group),
 * one group's messages by day, and reading a message.
 * Table messages {id, userId, messageGroup (I, C, T, Q, S, M, A), messageType (what a tap opens: I, RQ, D, GT, ...),
 * messageId (the id of what it opens), title, messageContent, createTime, read (0/1), moduleId (EPASS only)}.
 */
public class PushHandlers {

    /** Message types whose targets are rows here: type -> {table, id field}. */
    private static final Map<String, String[]> TARGETS = new HashMap<>();

    static {
        TARGETS.put("I", new String[]{"announces", "announceId"});
        TARGETS.put("RQ", new String[]{"courses", "courseId"});
    }

    static void register(Routes r) {
        r.add("message!getMessageList", PushHandlers::getMessageList);
        r.add("message!getMessageListByGroup", PushHandlers::getMessageListByGroup);
        r.add("message!readMessage", PushHandlers::readMessage);
    }

    /** The user's messages, newest first. */
    private static List<JsonObject> messages(Req r) {
        List<JsonObject> messages = r.store.list("messages", "userId", r.userId());
        messages.sort(Comparator.comparing((JsonObject m) -> m.get("createTime").getAsString()).reversed());
        return messages;
    }

    /** Each group with its newest message and the number of unread ones, newest group first. */
    private static JsonObject getMessageList(Req r) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject m : messages(r)) {
            String group = m.get("messageGroup").getAsString();
            JsonObject entity = groups.get(group);
            if (entity == null) {
                entity = Req.obj(
                        "messageId", m.get("messageId"),
                        "title", m.get("title"),
                        "messageGroup", group,
                        "createTime", m.get("createTime"),
                        "messageTotal", 0);
                groups.put(group, entity);
            }
            if (m.get("read").getAsInt() == 0) {
                entity.addProperty("messageTotal", entity.get("messageTotal").getAsInt() + 1);
            }
        }
        return r.ok(Req.obj("messageList", new ArrayList<>(groups.values())));
    }

    /** One group's messages, newest first, in a list per day. */
    private static JsonObject getMessageListByGroup(Req r) {
        String group = r.get("messageGroup", "");
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject m : messages(r)) {
            if (!group.equals(m.get("messageGroup").getAsString())) {
                continue;
            }
            String day = m.get("createTime").getAsString().substring(0, 10);
            days.computeIfAbsent(day, d -> new JsonArray()).add(Req.obj(
                    "messageId", m.get("messageId"),
                    "messageType", m.get("messageType"),
                    "title", m.get("title"),
                    "messageContent", m.get("messageContent"),
                    "createTime", m.get("createTime")));
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            list.add(Req.obj("groupDate", day.getKey(), "messageList", day.getValue()));
        }
        return r.ok(Req.obj("messageGroupList", list));
    }

    /** Marks the user's messages pointing at messageType/messageId read; read=false when what they point at is gone. */
    private static JsonObject readMessage(Req r) {
        String type = r.get("messageType", "");
        int messageId = r.getInt("messageId", 0);
        JsonObject message = null;
        for (JsonObject m : r.store.list("messages", "userId", r.userId())) {
            if (type.equals(m.get("messageType").getAsString()) && m.get("messageId").getAsInt() == messageId) {
                m.addProperty("read", 1);
                message = m;
            }
        }
        String[] target = TARGETS.get(type);
        boolean exists = message != null && (target == null || r.store.find(target[0], target[1], messageId) != null);
        return r.ok(Req.obj(
                "read", exists,
                "moduleId", message != null && message.has("moduleId") ? message.get("moduleId").getAsInt() : 0));
    }
}
