package apiserver;

/**
 * The server replacement's answers for groups (group/).
 */
public class GroupHandlers {

    static void register(Routes r) {
    }
}
