/*
 * Holds the autopay bottom sheet's state as LiveData and feeds repository results into it. At
 * creation the payment-methods stream and the cancel-autopay stream are both attached as sources
 * of one mediator, each routed to its own observer class built with this view model. Option clicks
 * come in through onPaymentOptionSelected, which tracks the click and may publish a SELECT action.
 */
package payments.zomato.paymentkit.autopay

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsV2Response
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionPayload
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsListCurator
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.RecyclerItem
import payments.zomato.paymentkit.paymentmethodsv2.response.Header
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.tracking.PaymentTracker

class AutoPayBottomSheetViewModel(
    internal val repository: AutoPayRepository,
    internal val curator: PaymentOptionsListCurator
) : ViewModel() {

    /**
     * Its sources are observed only while this mediator has an active observer, so repository
     * results are not handled until something observes it.
     */
    val paymentMethodsLiveData: MediatorLiveData<List<RecyclerItem>> = MediatorLiveData()
    /**
     * Each getter returns the same backing instance, typed as MutableLiveData, so readers get the
     * live object itself.
     */
    val header: MutableLiveData<Header> get() = mutableHeader
    val action: MutableLiveData<ActionPayload> get() = mutableAction
    val showLoader: MutableLiveData<Boolean> get() = mutableShowLoader
    val showError: MutableLiveData<Boolean> get() = mutableShowError
    val popup: MutableLiveData<Popup> get() = mutablePopup
    val dismissEnabled: MutableLiveData<Boolean> get() = mutableDismissEnabled
    val message: MutableLiveData<String> get() = mutableMessage

    internal val mutableHeader = MutableLiveData<Header>()
    private val mutableAction = MutableLiveData<ActionPayload>()
    internal val mutableShowLoader = MutableLiveData<Boolean>()
    internal val mutableShowError = MutableLiveData<Boolean>()
    internal val mutablePopup = MutableLiveData<Popup>()
    internal val mutableDismissEnabled = MutableLiveData<Boolean>()
    internal val mutableMessage = MutableLiveData<String>()

    fun onPaymentOptionSelected(paymentMethod: PaymentOption) {
        PaymentTracker.trackEvent("SDKPaymentMethodsBottomSheetOptionSelected", paymentMethod.title)
        // Tracking happens for every option; only action "select" publishes. Setting value must
        // run on the main thread, as LiveData requires.
        if (paymentMethod.action == "select") {
            mutableAction.value = ActionPayload(Actions.SELECT, paymentMethod)
        }
    }

    private fun getPaymentData(): MutableLiveData<Any?> = repository.getPaymentMethodsData()

    private fun getCancelAutoPayData(): MutableLiveData<Any?> = repository.getCancelAutoPayData()

    /**
     * The getter builds a fresh lambda and observer on each read. The cast does not check the
     * generic arguments, and a null or non-Resource value makes it throw.
     */
    @Suppress("UNCHECKED_CAST")
    private val observerLDForCancelAutoPay: (Any?) -> Unit
        get() = { AutoPayCancelObserver(this)(it as Resource<ApiResponse2<CancelAutoPayResponse>>) }

    @Suppress("UNCHECKED_CAST")
    private val observerLDForPaymentMethods: (Any?) -> Unit
        get() = { AutoPayPaymentMethodsObserver(this)(it as Resource<ApiResponse2<PaymentMethodsV2Response>>) }

    /**
     * Both repository streams are attached once when the view model is created.
     */
    init {
        paymentMethodsLiveData.addSource(getPaymentData(), Observer(observerLDForPaymentMethods))
        // If both repository methods returned the same LiveData, this second addSource would
        // throw, since a mediator allows only one observer per source.
        paymentMethodsLiveData.addSource(getCancelAutoPayData(), Observer(observerLDForCancelAutoPay))
    }
}
