package compose

/** String and hash helpers the shrinker outlined from the app's toString, hashCode and messages. */
object ComposeNodeHelper {
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    /** Appends [value] then [suffix] and returns the text. */
    @JvmStatic
    fun appendValue(builder: StringBuilder, suffix: String, value: Int): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendWithSuffix(builder: StringBuilder, suffix: String, value: Int): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: String?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun finishToString(builder: StringBuilder, value: Boolean, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /** [message] followed by [size]. */
    @JvmStatic
    fun formatNegative(size: Int, message: String): String = message + size

    /** Folds [value] into [hash], then multiplies by [factor]. */
    @JvmStatic
    fun hashBoolean(hash: Int, factor: Int, value: Boolean): Int = (hash + value.hashCode()) * factor
}
