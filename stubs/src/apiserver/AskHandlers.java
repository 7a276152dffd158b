package apiserver;

/**
 * The server replacement's answers for questions and answers (ask/).
 */
public class AskHandlers {

    static void register(Routes r) {
    }
}
