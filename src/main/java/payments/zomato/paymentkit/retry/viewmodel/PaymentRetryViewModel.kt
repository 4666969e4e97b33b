package payments.zomato.paymentkit.retry.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import payments.zomato.paymentkit.retry.recyclerview.RetryPaymentItem

/**
 * State of the retry-payment sheet. The retry-methods resource is mapped into it by
 * DispatchingCallback (kind 9): header, footer, colours, failure message and the payment options.
 */
class PaymentRetryViewModel(
    /** Transaction the failure is tracked against. */
    val merchantTransactionId: String? = null,
    /** Type of the payment method that failed, sent with the failure-message event. */
    val paymentMethodType: String? = null,
    /** Failure message from the failed payment; when empty the response's backup message is shown. */
    var errorMessage: String? = null,
    /** Style of the listed payment options. */
    val optionsCurator: OptionsCurator = OptionsCurator(),
) : ViewModel() {

    /**
     * How each retry option row is drawn and tracked: the right icon (tag), the corner radius and
     * padding of the row, and the tracking id/description of the "option shown" events.
     */
    class OptionsCurator(
        val optionTag: String? = null,
        val cornerRadius: Float? = null,
        val itemPadding: LayoutConfigData? = null,
        val trackingId: String? = null,
        val trackingDescription: String? = null,
    )

    val leftImageData = MutableLiveData<ImageData?>()
    val footerButtonData = MutableLiveData<ButtonData?>()
    val bgColorData = MutableLiveData<ColorData?>()
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String?>()
    val failureMessage = MutableLiveData<String?>()
    val paymentOptions = MutableLiveData<List<RetryPaymentItem.PaymentOptionItem>>()
    val isLoading = MutableLiveData<Boolean>()

    /** Height of the sheet as a ratio of the screen, within (0, 1]; null keeps the default height. */
    val bottomSheetHeight: LiveData<Number?> = MutableLiveData<Number?>()

    /** Image and text of the trailing "select another method" option. */
    var selectMethodImage: String? = null
    var selectMethodText: String? = null

    private val _flowState = MutableLiveData<FlowState>()
    /** The last flow state of the retry fetch (success, failed or unspecified). */
    val flowState: LiveData<FlowState> = _flowState

    fun updateFlowState(flowState: FlowState) {
        _flowState.value = flowState
    }
}
