package app.api

/** Marks an API call that takes its own timeout, in minutes, instead of the client's default. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeout(val timeOut: Int)
