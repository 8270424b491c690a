package helpers;

/** String helpers the shrinker merged under this name (the members the built code calls). */
public final class ComposeNodeHelper {
    private ComposeNodeHelper() {
    }

    /** prefix followed by value, e.g. "search_result_" and "jazz" give "search_result_jazz". */
    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    /** One step of a data class hash: (hash + the hash of value) * factor. */
    public static int hashBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    /** Appends the last value and the closing suffix to a data class's text and returns it. */
    public static String finishToString(StringBuilder builder, boolean value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
