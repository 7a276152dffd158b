package apiserver;

/**
 * The server replacement's answers for training classes (train/).
 */
public class TrainHandlers {

    static void register(Routes r) {
    }
}
