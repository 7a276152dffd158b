package apiserver;

/**
 * The server replacement's answers for the profile, notes, collections, relations, downloads, points and settings (mine/).
 */
public class MineHandlers {

    static void register(Routes r) {
    }
}
