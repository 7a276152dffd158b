package apiserver;

/**
 * The server replacement's answers for live trailers, playbacks, comments and anchors (live/).
 */
public class LiveHandlers {

    static void register(Routes r) {
    }
}
