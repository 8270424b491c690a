/*
 * Carries the refund check outcome; fields other than isRefundable default to null or 0 when a
 * branch of RefundCheckUseCase leaves them unset.
 */
package app.account

import com.syletro.core.model.RefundType
import com.syletro.core.service.OrganizerInitiatedRefundInfoModel

// ✅ 退款資格結果
data class RefundEligibility(
    val isRefundable: Boolean,
    val refundType: RefundType? = null,
    val contactMethod: OrganizerInitiatedRefundInfoModel? = null,
    val refundDays: Int = 0
) {
    override fun toString(): String =
        "Result(isRefundable=$isRefundable, refundType=$refundType, contactMethod=$contactMethod, refundDays=$refundDays)"
}
