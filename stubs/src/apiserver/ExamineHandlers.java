package apiserver;

/**
 * The server replacement's answers for exams and surveys (examine/).
 */
public class ExamineHandlers {

    static void register(Routes r) {
    }
}
