/*
 * Contract for the cart's payment helper, extending PaymentHelper and PaymentLiveDataProvider. It
 * exposes observable button data and one-shot error and refresh events, plus the current
 * instrument, and takes its coroutine scope and key-value payment parameters from the caller.
 */
package payments.zomato.wallet

import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveDataProvider

interface CartPaymentHelper: PaymentHelper, PaymentLiveDataProvider {

    val paymentActionName: String

    val errorMessageLD: SingleLiveEvent<String>

    fun setScope(scope: CoroutineScope)

    val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData>

    val refreshEvent: SingleLiveEvent<Void>

    val paymentInstrument: PaymentInstrument?

    fun setPaymentParams(map: HashMap<String, String>)
}
