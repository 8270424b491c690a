package app.api

/**
 * The backend addresses. The JVM system property `app.api.baseUrl`, when set, points all of them
 * at one server (the backend stand-in in runs and tests); otherwise each keeps the address it was
 * given.
 */
class ApiUrls {
    var appBaseUrl: String = ""
        get() = override ?: field
    var apiBaseUrl: String = ""
        get() = override ?: field
    var trackingBaseUrl: String = ""
        get() = override ?: field

    /** The raw OkHttp calls of app/remote3 build their URLs on this one. */
    val baseUrl: String get() = apiBaseUrl

    private val override: String? get() = System.getProperty("app.api.baseUrl")
}
