package payments.zomato.paymentkit.paymentszomato.utils

import android.content.Intent

/**
 * Whether a payment can go ahead as it is. When it cannot, pendingAction may carry the screen the
 * user has to go through first.
 */
class EligibilityResult(
    val isEligible: Boolean,
    val pendingAction: PendingAction? = null
) {

    class PendingAction(val intent: Intent, val message: String = "")
}
