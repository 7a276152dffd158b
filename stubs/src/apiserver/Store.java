package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The server replacement's data: the tables of one seed file (a JSON object whose array members are tables of
 * rows, its other members settings), held in memory; changes last while the server runs.
 */
public class Store {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject data;
    private String path;

    public Store(JsonObject data) {
        this.data = data;
    }

    public static Store load(String path) throws IOException {
        Store store = new Store(read(path));
        store.path = path;
        return store;
    }

    private static JsonObject read(String path) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Puts the store back to the seed file's contents (tests start from it). */
    public synchronized void reload() {
        try {
            JsonObject fresh = read(path);
            for (String key : new ArrayList<>(data.keySet())) {
                data.remove(key);
            }
            for (String key : fresh.keySet()) {
                data.add(key, fresh.get(key));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The table itself (created empty when absent); its rows are live. */
    public JsonArray table(String name) {
        JsonElement table = data.get(name);
        if (table == null || !table.isJsonArray()) {
            table = new JsonArray();
            data.add(name, table);
        }
        return table.getAsJsonArray();
    }

    /** The rows of a table, in order, as a new list of the live rows. */
    public List<JsonObject> list(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** The rows whose field equals value (numbers compare by value, others as strings). */
    public List<JsonObject> list(String table, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : list(table)) {
            if (same(row.get(field), value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose field equals value, or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject row : list(table)) {
            if (same(row.get(field), value)) {
                return row;
            }
        }
        return null;
    }

    /** Adds row (a JsonObject, Map or plain object) with idField set to the next id; returns the stored row. */
    public JsonObject insert(String table, String idField, Object row) {
        JsonObject obj = row instanceof JsonObject ? (JsonObject) row : GSON.toJsonTree(row).getAsJsonObject();
        if (idField != null) {
            obj.addProperty(idField, nextId(table, idField));
        }
        table(table).add(obj);
        return obj;
    }

    /** One more than the largest id in idField (1 for an empty table). */
    public int nextId(String table, String idField) {
        int max = 0;
        for (JsonObject row : list(table)) {
            JsonElement id = row.get(idField);
            if (id != null && id.isJsonPrimitive()) {
                max = Math.max(max, id.getAsInt());
            }
        }
        return max + 1;
    }

    /** Removes the rows whose field equals value; returns how many went. */
    public int remove(String table, String field, Object value) {
        int count = 0;
        Iterator<JsonElement> it = table(table).iterator();
        while (it.hasNext()) {
            if (same(it.next().getAsJsonObject().get(field), value)) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    /** A top-level member that is not a table, or null. */
    public JsonElement setting(String name) {
        return data.get(name);
    }

    public int settingInt(String name, int def) {
        JsonElement e = data.get(name);
        return e == null || !e.isJsonPrimitive() ? def : e.getAsInt();
    }

    /** A users row as the app's UserEntity: the row without its password; null when no such user. */
    public JsonObject userEntity(int userId) {
        JsonObject user = find("users", "userId", userId);
        if (user == null) {
            return null;
        }
        JsonObject entity = user.deepCopy();
        entity.remove("password");
        return entity;
    }

    /** The whole data as one JSON object (live). */
    public JsonObject data() {
        return data;
    }

    static boolean same(JsonElement e, Object value) {
        if (e == null || e.isJsonNull() || value == null) {
            return (e == null || e.isJsonNull()) && value == null;
        }
        if (!e.isJsonPrimitive()) {
            return false;
        }
        String a = e.getAsString();
        String b = value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
        if (a.equals(b)) {
            return true;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
