/*
 * Static argument checks that throw IllegalArgumentException or NullPointerException with a
 * message, plus two shared ThreadExecutor instances in modes 0 and 1.
 */
package app.stream;

public abstract class Preconditions {
    public static final ThreadExecutor MAIN_THREAD = new ThreadExecutor(0);
    public static final ThreadExecutor DIRECT_EXECUTOR = new ThreadExecutor(1);

    /**
     * The message comes first and the condition second, the reverse of many similar helpers.
     */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object obj) {
        checkNotNullWithMessage(obj, "Argument must not be null");
    }

    public static void checkNotNullWithMessage(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }
}
