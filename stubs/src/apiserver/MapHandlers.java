package apiserver;

/**
 * The server replacement's answers for study maps (map/).
 */
public class MapHandlers {

    static void register(Routes r) {
    }
}
