package dk.velrilia.projects.dmm.common.checks;

/**
 * Argument checks that fail fast with a message supplied by the caller.
 */
public class Preconditions {

    /**
     * Throws NullPointerException if reference is null.
     *
     * @param reference    The object reference to check
     * @param errorMessage The error message
     */
    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }
}
