package apiserver;

/**
 * The server replacement's answers for schoolmates' posts (schoolmate/).
 */
public class SchoolmateHandlers {

    static void register(Routes r) {
    }
}
