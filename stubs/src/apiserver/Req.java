package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One request to the server replacement, as its handler sees it: the parameters (query string and form body),
 * the uploaded files, the current user from the token, the store, and the reply builders.
 */
public class Req {

    /** A file part of a multipart body (the app sends them as "fileImg"). */
    public static class FilePart {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        FilePart(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** Thrown by {@link #user()} when the request has no live token; answered with code -98. */
    static class TokenInvalid extends RuntimeException {
    }

    public final Store store;
    public final String action;
    private final Map<String, String> params;
    private final List<FilePart> files;
    private final String token;
    /** The tokens row of a live token, or null. */
    private final JsonObject session;

    Req(Store store, String action, Map<String, String> params, List<FilePart> files, String token, JsonObject session) {
        this.store = store;
        this.action = action;
        this.params = params;
        this.files = files;
        this.token = token;
        this.session = session;
    }

    /** A parameter, or null when absent. */
    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String def) {
        String value = params.get(name);
        return value == null ? def : value;
    }

    /** A number parameter; def when absent or not a number. */
    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public long getLong(String name, long def) {
        try {
            return Long.parseLong(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public Map<String, String> params() {
        return params;
    }

    /** The uploaded file parts, in order (empty for a plain form). */
    public List<FilePart> files() {
        return files;
    }

    /** The token sent (header "token", else parameter "token"), or null. */
    public String token() {
        return token;
    }

    /** The current user's users row; a request without a live token is answered with code -98. */
    public JsonObject user() {
        JsonObject user = session == null ? null : store.find("users", "userId", session.get("userId"));
        if (user == null) {
            throw new TokenInvalid();
        }
        return user;
    }

    public int userId() {
        return user().get("userId").getAsInt();
    }

    /** The current user's users row, or null when the request carries no live token. */
    public JsonObject userOrNull() {
        return session == null ? null : store.find("users", "userId", session.get("userId"));
    }

    /** The rows of the page asked for by "page" (1-based, default 1) and "rp" (rows per page, default 10). */
    public <T> List<T> page(List<T> rows) {
        int page = Math.max(1, getInt("page", 1));
        int rp = getInt("rp", 10);
        int from = Math.min(rows.size(), (page - 1) * rp);
        int to = Math.min(rows.size(), from + rp);
        return new ArrayList<>(rows.subList(from, to));
    }

    /** A code-0 reply carrying tokenTimeStamp (the token's create_timestamp) and the fields of payload. */
    public JsonObject ok(Object payload) {
        JsonObject reply = ok();
        if (payload != null) {
            JsonObject fields = payload instanceof JsonObject ? (JsonObject) payload : Store.GSON.toJsonTree(payload).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                reply.add(e.getKey(), e.getValue());
            }
        }
        return reply;
    }

    public JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("codeDesc", "Success");
        reply.addProperty("tokenTimeStamp", session == null ? 0 : session.get("create_timestamp").getAsLong());
        return reply;
    }

    /** An error reply: code (not 0) and message. */
    public static JsonObject fail(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("codeDesc", message);
        return reply;
    }

    /** A JSON object from key, value, key, value ... (values: strings, numbers, booleans, rows, lists, objects). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            obj.add((String) keyValues[i], value instanceof JsonElement ? (JsonElement) value : Store.GSON.toJsonTree(value));
        }
        return obj;
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss", the app's date form. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
