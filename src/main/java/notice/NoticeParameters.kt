/*
 * Carries a notice id and type, printed under the name Parameters.
 */
package notice

data class NoticeParameters(val noticeId: String, val type: Int) {
    override fun toString(): String {
        return "Parameters(noticeId=$noticeId, type=$type)"
    }
}
