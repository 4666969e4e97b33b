package payments.zomato.wallet

import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveDataProvider

/**
 * Adds cart-specific state and events on top of the generic payment helper.
 */
interface CartPaymentHelper: PaymentHelper, PaymentLiveDataProvider {

    fun getPaymentFlowId() : String

    /**
     * Single-shot event, so a message is delivered once, not replayed.
     */
    fun getMessageEvent() : SingleLiveEvent<String>

    fun setScope(scope: CoroutineScope)

    fun getCartButtonDataLD(): LiveData<GenericCartButton.GenericCartButtonData>

    /**
     * Carries no payload; only the firing matters.
     */
    fun getNavigationEvent() : SingleLiveEvent<Void>

    /**
     * Null when no instrument is selected.
     */
    fun getSelectedInstrument() : PaymentInstrument?

    fun setExtraParams(params: HashMap<String, String?>)
}
