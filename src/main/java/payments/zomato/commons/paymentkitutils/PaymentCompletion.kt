/*
 * Pairs a completion status with an optional message and Intent, and is handed to
 * PaymentNavigationListener.onNavigate.
 */
package payments.zomato.commons.paymentkitutils

import android.content.Intent

class PaymentCompletion (

    val status: PaymentCompleteStatus,

    val message: String? = null,

    val intent: Intent? = null
)
