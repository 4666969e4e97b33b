/*
 * Backs the retry bottom sheet. It posts the retry-payment-methods request on creation and splits
 * the response into separate LiveData for the option list, header colour and image, title,
 * subtitle, footer text, button and loading flag. Responses flow from repo.responseLiveData
 * through the DispatchingCallback mapper into sheetState, whose own LiveData feed the mediators
 * below. Tapping an option whose action is select emits an ActionPayload, and trackFlowState
 * records sheet events tagged with the flow type.
 */
package payments.zomato.paymentkit.retry.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.application.zomato.red.screens.refundMembership.domain.DispatchingCallback
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.EventName
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.SuggestedFlowType
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import okhttp3.FormBody
import org.json.JSONArray
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.common.PaymentHeaders
import payments.zomato.paymentkit.paymentmethods.models.RetryPaymentResponse
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionPayload
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.addField
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.retry.recyclerview.RetryItem
import payments.zomato.paymentkit.retry.recyclerview.RetryStyle
import payments.zomato.paymentkit.retry.repository.RetryRepositoryHolder
import payments.zomato.paymentkit.tracking.PaymentTracker

/**
 * retryListCurator supplies the icon font, spacing, title and subtitle handed to sheetState.
 * flowType is both sent as flow_type and used to pick the tracked suggested flow type.
 */
class RetryPaymentViewModel(
    private val paymentMethodRequest: PaymentMethodRequest,
    private val paymentInstrument: PaymentInstrument,
    private val retryId: String?,
    private val app: Application,
    private val retryListCurator: RetryStyle,
    private val repo: RetryRepositoryHolder,
    private val orderId: String?,
    val flowType: String? = null,
) : AndroidViewModel(app) {
    private val retryItems = MediatorLiveData<List<RetryItem>>()
    val retryItemsLiveData: LiveData<List<RetryItem>> = retryItems

    private val headerColor: MediatorLiveData<ColorData> = MediatorLiveData()
    val headerColorLiveData: LiveData<ColorData> = headerColor

    private val headerImage: MediatorLiveData<ImageData> = MediatorLiveData()
    val headerImageLiveData: LiveData<ImageData> = headerImage

    private val buttonData: MediatorLiveData<ButtonData> = MediatorLiveData()
    val buttonDataLiveData: LiveData<ButtonData> = buttonData

    private val titleText: MediatorLiveData<String> = MediatorLiveData()
    val titleTextLiveData: LiveData<String> = titleText

    private val subtitleText: MediatorLiveData<String> = MediatorLiveData()
    val subtitleTextLiveData: LiveData<String> = subtitleText

    private val footerText: MediatorLiveData<String> = MediatorLiveData()
    val footerTextLiveData: LiveData<String> = footerText

    private val amount: MutableLiveData<Double> = MutableLiveData()
    val amountLiveData: LiveData<Double> = amount

    /**
     * Holds the last selection; as a LiveData value it is also delivered to any observer that
     * subscribes later.
     */
    private val _actionEvent = MutableLiveData<ActionPayload?>()
    val actionEventLiveData: LiveData<ActionPayload?> = _actionEvent

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingStateLiveData: LiveData<Boolean> = _loadingState

    var selectedPaymentType: String? = null
    private var selectedPaymentId: String? = null

    /**
     * Whether the no-content view shows: true once the repository stream ends in an error. It is
     * active only while it is observed.
     */
    val resultLiveData: LiveData<Boolean> =
        repo.responseLiveData.map { it?.status == Resource.Status.ERROR }

    /** The retry response as the sheet shows it (DispatchingCallback kind 9 maps it in). */
    private val sheetState = PaymentRetryViewModel(
        orderId, paymentInstrument.paymentMethodType, retryId,
        PaymentRetryViewModel.OptionsCurator(
            retryListCurator.iconFont, retryListCurator.macroSpacing, null, retryListCurator.title, retryListCurator.subtitle,
        ),
    )

    init {
        val mapper = DispatchingCallback(sheetState, 9)
        // Mediator sources are observed only while retryItemsLiveData has an active observer, so
        // the mapper runs and the loading flag updates only while the list is observed. The
        // mapper's result is cast to Boolean to become the loading flag.
        retryItems.addSource(repo.responseLiveData) { _loadingState.value = mapper.apply(it) as Boolean }
        // Each emitted option list replaces the items wholesale, with one PaymentOptionItem per
        // option.
        retryItems.addSource(sheetState.paymentOptions) { options ->
            retryItems.value = options.map { RetryItem.PaymentOptionItem(it.option) }
        }
        // Each header and footer mediator mirrors the matching sheetState field, and likewise
        // updates only while it is observed.
        titleText.addSource(sheetState.title) { titleText.value = it }
        subtitleText.addSource(sheetState.subtitle) { subtitleText.value = it }
        footerText.addSource(sheetState.failureMessage) { footerText.value = it }
        headerImage.addSource(sheetState.leftImageData) { headerImage.value = it }
        buttonData.addSource(sheetState.footerButtonData) { buttonData.value = it }
        headerColor.addSource(sheetState.bgColorData) { headerColor.value = it }
    }

    /**
     * Kept after the wiring block so the sources are attached before the request sets loading;
     * Kotlin runs initialisers and init blocks in declaration order.
     */
    init {
        fetchRetryPaymentMethods(app)
    }

    /**
     * Builds the form from paymentMethodRequest plus the current instrument and flow type, then
     * hands it to the repository with the app headers. Calling it again starts a fresh request and
     * resets the stream to loading. application must be non-null, because the !! throws otherwise.
     */
    fun fetchRetryPaymentMethods(application: Application?) {
        val headers = PaymentHeaders.getHeaders(application!!)
        val body =
            FormBody.Builder().apply {
                with(paymentMethodRequest) {
                    addField("phone", phone)
                    addField("online_payments_flag", onlinePaymentsFlag)
                    addField("amount", amount)
                    addField("additional_params", additionalParams)
                    addField("subscription_support", subscriptionSupport)
                    addField("user_data", userData)
                    addField("email", email)
                    addField("city_id", cityId)
                    // Sent only when the list is non-empty, as JSON array text; a null or empty
                    // list omits the field.
                    if (businessS2SFeatures?.isNotEmpty() == true) {
                        addField("business_s2s_features", JSONArray(businessS2SFeatures).toString())
                    }
                }
                // These three fields are added only when their value is non-null, so a null
                // flowType sends no flow_type at all.
                paymentInstrument?.paymentMethodId?.let {
                    add("current_payment_method_id", it)
                }
                paymentInstrument?.paymentMethodType?.let {
                    add("current_payment_method_type", it)
                }
                flowType?.let {
                    add("flow_type", it)
                }
            }.build()

        repo.fetchRetryPaymentMethods(
            formBody = body,
            paymentMethodRequest = paymentMethodRequest,
            paymentInstrument = paymentInstrument,
            map = headers,
        )
    }

    fun onPaymentOptionSelected(paymentOption: PaymentOption) {
        // Options with any other action, or none, are ignored and emit nothing.
        if (paymentOption.action == "select") {
            _actionEvent.value =
                ActionPayload(
                    actionType = Actions.SELECT,
                    actionData = paymentOption,
                )
        }
    }

    /**
     * Records a retry-sheet event at the given state, with retryId as the log message. The
     * flowType string picks the suggested flow type: for example, retry_payment maps to
     * RETRY_PAYMENTS, and null or any unknown value maps to UNSPECIFIED.
     */
    fun trackFlowState(flowState: FlowState?) {
        val endPoint = "v2/sdk/get_retry_payment_methods"

        PaymentTracker.trackEvent(
            eventName = EventName.EVENT_RETRY_BOTTOMSHEET_FLOW,
            flowState = flowState,
            endPointUsed = endPoint,
            suggestedFlowType =
                when (flowType) {
                    "suggested_payments_options" -> {
                        SuggestedFlowType.SUGGESTED_FLOW_TYPE_SUGGESTED_PAYMENTS_OPTIONS
                    }
                    "retry_payment" -> {
                        SuggestedFlowType.SUGGESTED_FLOW_TYPE_RETRY_PAYMENTS
                    }
                    else -> {
                        SuggestedFlowType.SUGGESTED_FLOW_TYPE_UNSPECIFIED
                    }
                },
            orderId = orderId,
            logMessage = retryId,
        )
    }
}
