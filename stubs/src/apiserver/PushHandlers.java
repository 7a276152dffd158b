package apiserver;

/**
 * The server replacement's answers for push messages (push/).
 */
public class PushHandlers {

    static void register(Routes r) {
    }
}
