package apiserver;

/**
 * The server replacement's answers for the study part (study/: course lists, course detail, enrolment, catalogues).
 */
public class StudyHandlers {

    static void register(Routes r) {
    }
}
