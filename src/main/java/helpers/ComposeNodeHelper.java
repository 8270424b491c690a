package helpers;

/** String helpers the shrinker merged under this name (the members the built code calls). */
public final class ComposeNodeHelper {
    private ComposeNodeHelper() {
    }

    /** prefix followed by value, e.g. "search_result_" and "jazz" give "search_result_jazz". */
    public static String concat(String prefix, String value) {
        return prefix + value;
    }
}
