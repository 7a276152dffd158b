package apiserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The server replacement's table of actions: "entity!method" (or "module/entity!method" where two modules
 * share a name) to the handler that answers it.
 */
public class Routes {

    /** Answers one action; builds its reply with {@link Req#ok} or {@link Req#fail}. */
    public interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    /** An action whose token, when one is sent, must be live (else code -98). */
    public void add(String action, Handler handler) {
        handlers.put(action, handler);
    }

    /** An action served without the token check (it looks at the token itself, e.g. updateToken). */
    public void open(String action, Handler handler) {
        handlers.put(action, handler);
        open.add(action);
    }

    /** The key under which module/action is registered, or null. */
    String key(String module, String action) {
        if (handlers.containsKey(module + "/" + action)) {
            return module + "/" + action;
        }
        return handlers.containsKey(action) ? action : null;
    }

    Handler get(String key) {
        return handlers.get(key);
    }

    boolean isOpen(String key) {
        return open.contains(key);
    }
}
