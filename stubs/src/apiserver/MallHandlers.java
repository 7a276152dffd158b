package apiserver;

/**
 * The server replacement's answers for the points mall (mall/).
 */
public class MallHandlers {

    static void register(Routes r) {
    }
}
