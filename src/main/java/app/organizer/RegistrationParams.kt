/*
 * Holds a sender's name, contact details and message for an organizer; eventId defaults to empty.
 */
package app.organizer

data class RegistrationParams(
    val oId: String,
    val eventId: String = "",
    val name: String,
    val email: String,
    val phone: String,
    val content: String
) {
    override fun toString(): String =
        "Parameters(oId=$oId, eventId=$eventId, name=$name, email=$email, phone=$phone, content=$content)"
}
