/*
 * Sealed choice between navigating with an Android Intent and navigating with a PaymentInstrument,
 * so a when expression needs only these two branches.
 */
package payments.zomato.commons.model

import android.content.Intent
import payments.zomato.commons.paymentkitutils.PaymentInstrument

sealed class PaymentNavigation {
    class IntentNavigation(val intent: Intent) : PaymentNavigation()

    class InstrumentNavigation(val instrument: PaymentInstrument) : PaymentNavigation()
}
