/*
 * Drives the Gold cart screen. It turns cart responses into the shared GoldCartModel, records a
 * numeric state code through showError for data binding, builds the checkout button, and hands
 * payment to PaymentKit. A cart response fills cartModel and, when it carries button data, creates
 * paymentSdk and paymentSdkHandler. updateCartButton then derives nextAction from the payment
 * instrument and button data, and onPrimaryButtonClicked acts on it by opening payment options or
 * refreshing the cart, optionally after a confirmation countdown. A placed-order response starts
 * the payment flow, and finished payments are reported back through Interaction.onPaymentResult.
 */
package com.application.zomato.gold.newgold.cart.viewmodels

import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.CartController
import com.application.zomato.gold.newgold.cart.models.GoldCartData
import com.application.zomato.gold.newgold.cart.models.GoldCartDataContainer
import com.application.zomato.gold.newgold.cart.models.GoldCartModel
import com.application.zomato.gold.newgold.cart.models.GoldCartResponseContainer
import com.application.zomato.gold.newgold.cart.models.GoldPaymentActionHandler
import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.application.zomato.gold.newgold.cart.models.GoldPlaceOrderResponse
import com.application.zomato.gold.newgold.cart.repositories.GoldCartRepository
import com.application.zomato.gold.newgold.cart.repositories.PaymentStatusCallback
import com.application.zomato.gold.newgold.cart.tracking.GoldCartTrackingImpl
import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.library.paymentskit.models.PaymentKitConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payments.zomato.commons.model.PaymentNavigation
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompletion
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener
import payments.zomato.commons.paymentkitutils.PaymentSelectionListener
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.basePaymentHelper.PaymentMethodData
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.GenericCartViewImpl
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.PaymentViewImpl
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

/**
 * All UI work goes through interaction; lifecycleOwner is only passed to the repository. Extending
 * ObservableViewModel lets showError push binding updates with notifyPropertyChanged.
 */
class GoldCartViewModel constructor(
    val interaction: GoldCartViewModel.Interaction,
    lifecycleOwner: LifecycleOwner
) : ObservableViewModel() {

    companion object {
        /**
         * The starting errorCode. While errorCode equals it, updateCartButton builds the button
         * disabled, and showError skips rebuilding the button for it. It is also reused as
         * maxProgress of the confirmation countdown.
         */
        const val DEFAULT_CODE = 100
        /**
         * Fallback countdown length when confirmationData has no time; it is multiplied by 1000 to
         * give 3000 ms.
         */
        const val DEFAULT_CONFIRM_TIME_SECONDS: Long = 3
    }

    val tracking = GoldCartTrackingImpl()


    /**
     * Replaced with response.response on every successful cart response that gets this far,
     * including responses whose status is "failed".
     */
    var responseContainer: GoldCartResponseContainer? = null
    /**
     * Posted by updateCartButton; it is posted as null when the cart has no cartButtonNetworkData.
     */
    val cartButtonData: MutableLiveData<NewCartButton.CartButtonData> = MutableLiveData()
    /**
     * Set to true by showError(600) and back to false when leaving 600, and posted true just
     * before default payment processing; updateCartButton copies its value into the button's
     * loader flag.
     */
    val loadingEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val progressEvent: SingleLiveEvent<DineActionProgressData> = SingleLiveEvent()
    val loadingData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The same LiveData object as loadingData, so a post to one is seen through the other.
     */
    val loading: MutableLiveData<Boolean> = loadingData
    /**
     * Carries a payment intent with request code 903 for the screen to launch; it is set only by
     * the payment-method promo flow.
     */
    val activityResultEvent: SingleLiveEvent<Pair<Intent, Int>> = SingleLiveEvent()
    /**
     * Added to the voucher coroutine so its failures turn into showError(400) instead of crashing.
     */
    val exceptionHandler = ExceptionHandler(this)

    /**
     * Stays null until a cart response carries cartButtonNetworkData while interaction.context is
     * non-null; until then the ?. calls in startPayment and startPaymentFlow do nothing.
     */
    var paymentSdk: PaymentKit? = null

    /**
     * Passed to startPayment by handleOrderResponse; an empty map is used when this is null.
     */
    var extraParams: HashMap<String, String>? = null
    var errorCode = DEFAULT_CODE
    var errorSubtitle: String = ""
    /**
     * Reset to 1 by every showError call.
     */
    var currentStep = 1
    /**
     * Written by updateCartButton and by the countdown's finish lambda, and read by
     * onPrimaryButtonClicked to choose what a tap does.
     */
    var nextAction: NextActionType = NextActionType.NONE
    /**
     * Cleared after each fully handled cart response. It gates trackPageSuccess and is one of the
     * two flags shouldStartPaymentSelection accepts.
     */
    var isActive = true
    /**
     * In this class it is only read, as the alternative to isActive in
     * shouldStartPaymentSelection.
     */
    var isEnabled = true
    val cartModel = GoldCartModel()
    val repository = GoldCartRepository(lifecycleOwner)
    var errorTitle: String = ""
    /**
     * Rebuilt from paymentSdk on each cart response with button data; while it is null,
     * forwardToPaymentSdkForPaymentMethodBasedPromos does nothing.
     */
    var paymentSdkHandler: GoldPaymentActionHandler? = null
    /** Checked before payment starts; a redirection it returns is launched instead of the payment. */
    var paymentPreChecker: GoldPaymentPreChecker? = GoldPaymentPreChecker.Default

    /**
     * Runs once per view model instance, so GoldCartPageOpen is logged each time the factory
     * creates one.
     */
    init {
        CartController(
            GenericCartViewImpl(),
            PaymentViewImpl()
        )

        val eventRecordBuilder = EventRecord.EventRecordBuilder()
        eventRecordBuilder.eventName = "GoldCartPageOpen"
        eventRecordBuilder.var1 = "Gold Cart Payment SDK Page"
        Jumbo.logEvent(eventRecordBuilder.build())
    }

    /**
     * Central state setter. It swaps the loading flag on entering or leaving code 600, stores
     * code, title and subtitle, resets currentStep, fires the binding updates, then rebuilds the
     * button. For example, showError(600) then showError(200) sets loadingEvent to true, then to
     * false, and only the second call rebuilds the button.
     */
    fun showError(code: Int, subtitle: String = "", title: String = ResourceUtils.getString(R.string.error_generic)) {
        // Must run before errorCode is overwritten below, because the else branch compares against
        // the previous code.
        if (code == 600) {
            loadingEvent.value = true
        } else if (errorCode == 600) {
            loadingEvent.value = false
        }
        errorCode = code
        errorTitle = title
        errorSubtitle = subtitle
        currentStep = 1
        // data-binding property ids
        notifyPropertyChanged(324)
        // Every call fires the same fixed set of property ids, whatever the code.
        notifyPropertyChanged(323)
        notifyPropertyChanged(325)
        notifyPropertyChanged(411)
        notifyPropertyChanged(435)
        notifyPropertyChanged(607)
        notifyPropertyChanged(326)
        notifyPropertyChanged(375)
        // Codes 100 and 600 leave the last posted button untouched; any other code rebuilds it so
        // its enabled state follows the new errorCode.
        if (errorCode != DEFAULT_CODE && errorCode != 600) {
            updateCartButton()
        }
    }

    /**
     * Does nothing without a context or before paymentSdk exists. The listener maps each
     * completion status onto either a final result or another activity.
     */
    fun startPayment(
        instrument: PaymentInstrument,
        request: PreOrderPaymentRequest,
        postOrderRequest: PostOrderPaymentRequest,
        extraParams: HashMap<String, String>
    ) {
        val context = interaction.context
        if (context != null) {
            paymentSdk?.startPaymentFlow(
                context, instrument, request, postOrderRequest,
                object : PaymentNavigationListener {
                    override fun onStart() {
                        // Puts the screen back to DEFAULT_CODE when the SDK starts. showError does
                        // not rebuild the button for that code.
                        showError(DEFAULT_CODE)
                    }

                    override fun onNavigate(paymentCompletedInfo: PaymentCompletion) {
                        when (paymentCompletedInfo.status) {
                            // These three statuses are all final and go straight to
                            // onPaymentResult with the order id.
                            PaymentCompleteStatus.success, PaymentCompleteStatus.unknown, PaymentCompleteStatus.failed -> {
                                handlePaymentResult(postOrderRequest, paymentCompletedInfo)
                            }
                            PaymentCompleteStatus.pending -> {
                                val intent = paymentCompletedInfo.intent
                                // A pending payment that needs another screen is launched with
                                // request code 902; without an intent, the pending status is
                                // reported like a final one.
                                if (intent != null) {
                                    interaction.startActivityForResult(902, intent)
                                } else {
                                    handlePaymentResult(postOrderRequest, paymentCompletedInfo)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                },
                extraParams
            )
        }
    }

    /**
     * Copies a successful cart response into cartModel. With isRefresh the LOADING and SUCCESS
     * branches pass different codes to showError.
     */
    fun handleCartResponse(parsedData: Resource<GoldCartDataContainer>?, isRefresh: Boolean) {
        // A null resource is ignored; any status other than LOADING, SUCCESS and ERROR is ignored
        // too.
        parsedData?.let {
            when (it.status) {
                // A first load reports 100 and a refresh reports 600, so only a refresh turns
                // loadingEvent on.
                Resource.Status.LOADING -> {
                    if (!isRefresh) {
                        showError(100)
                    } else {
                        showError(600)
                    }
                }
                Resource.Status.SUCCESS -> {
                    // On a first load the state is set from the model as it stood before this
                    // response is copied in; it is checked again after the copy.
                    if (!isRefresh) {
                        if (!shouldStartPaymentSelection()) {
                            showError(200)
                        } else if (!shouldStartPaymentSelection()) {
                            showError(300)
                        }
                    }

                    // Nothing below runs when data or its response is null, so cartModel keeps its
                    // previous content.
                    it.data?.let { parsedData ->
                        parsedData.response?.let { response ->
                            val model = this
                            model.responseContainer = response.response
                            // trackPageSuccess runs only while isActive is true, and isActive
                            // is cleared at the end of a successful pass, so it runs once until
                            // something sets the flag again.
                            if (model.isActive) {
                                model.trackPageSuccess(
                                    response.response,
                                    model.cartModel.paymentInstrument?.paymentMethodType ?: ""
                                )
                            }

                            // A failed response shows the server's dialog and code 500, then
                            // returns early. cartModel, paymentSdk and isActive are left as they
                            // were, so the next good response still tracks page success.
                            if (response.status == "failed") {
                                val failureData = response.response?.failureData
                                val title = failureData?.titleData?.text ?: ""
                                val subtitle = failureData?.subtitleData?.text ?: ""
                                model.interaction.showDialog(
                                    failureData?.buttonData,
                                    failureData?.button2Data,
                                    title,
                                    subtitle
                                )
                                model.showError(500)
                                return
                            }

                            // The copy rules differ by field. Amount, SDK data, terms, VAT, button
                            // data and postback params are overwritten even with null. The user
                            // details, additional params, flag, criteria and promo code use ?.let,
                            // and cartPromoCode, promoKey, promoState and planId use an elvis
                            // fallback, so those keep their old values when the response lacks
                            // them.
                            val cartModel = model.cartModel
                            val container = response.response
                            cartModel.amount = container?.paymentSdkData?.amount
                            cartModel.finalAmount = container?.paymentSdkData?.amount
                            cartModel.amountValue = container?.paymentSdkData?.amount?.toDouble()
                            cartModel.paymentSdkData = container?.paymentSdkData
                            container?.paymentSdkData?.userDetails?.phoneNumber?.let { cartModel.phoneNumber = it }
                            container?.paymentSdkData?.userDetails?.userEmail?.let { cartModel.userEmail = it }
                            container?.paymentSdkData?.userDetails?.userName?.let { cartModel.userName = it }
                            container?.paymentSdkData?.additonalParams?.let { cartModel.additionalParams = it }
                            container?.cartState?.promoStatusContainer?.promoCode?.let { cartModel.promoCode = it }
                            container?.paymentSdkData?.onlinePaymentFlag?.let { cartModel.onlinePaymentFlag = it }
                            container?.paymentSdkData?.criteria?.let { cartModel.criteria = it }

                            cartModel.tncText = container?.cartState?.termsConditionContainer?.tncKey?.let {
                                ListUtils2.resolveString(it)
                            }
                            cartModel.tncDefault = container?.cartState?.termsConditionContainer?.default ?: 0
                            cartModel.isTncRequired = container?.cartState?.termsConditionContainer?.required ?: false
                            // The terms box starts checked exactly when terms are required.
                            cartModel.isTncChecked = cartModel.isTncRequired ?: false
                            cartModel.isVatRequired = container?.cartState?.vatInfoContainer?.required ?: false
                            cartModel.vatText = ListUtils2.resolveString(container?.cartState?.vatInfoContainer?.vatKey)

                            cartModel.cartPromoCode = container?.cartState?.promoStatusContainer?.promoCode
                                ?: cartModel.cartPromoCode
                            cartModel.promoKey = container?.cartState?.promoStatusContainer?.promoKey
                                ?: cartModel.promoKey
                            cartModel.promoState = container?.cartState?.promoStatusContainer?.promoState
                                ?: cartModel.promoState
                            cartModel.cartButtonNetworkData = container?.cartButtonNetworkData
                            cartModel.postbackParams = container?.postbackParams
                            cartModel.paymentDataRequestString =
                                container?.cartState?.promoStatusContainer?.paymentDataRequestString ?: ""

                            val appliedPromoCode = container?.cartState?.promoStatusContainer?.promoCode
                            // An empty promo code is stored as null, so "" and a missing code look
                            // the same to readers of appliedPromoCode.
                            cartModel.appliedPromoCode = if (appliedPromoCode.isNullOrEmpty()) null else appliedPromoCode
                            cartModel.isProcessing = false
                            cartModel.cartResponse = container
                            cartModel.toastData = container?.toastData
                            cartModel.planId = container?.cartState?.planId ?: cartModel.planId

                            // The UI is updated only after cartModel is filled, so it reads the
                            // new values.
                            model.interaction.updateCart(response, isRefresh)
                            // Re-checked with the freshly copied model. On a first load where
                            // selection should not start, this is the second showError(200).
                            if (!model.shouldStartPaymentSelection()) {
                                if (!isRefresh)
                                    model.showError(200)
                                else
                                    model.showError(300)
                            }

                            // Without button network data there is no PaymentKit or handler for
                            // this response, and the state ends at 300.
                            if (container?.cartButtonNetworkData != null) {
                                // The PaymentKit is created only with a live context; otherwise
                                // paymentSdk keeps any earlier instance, and the calls below act
                                // on that instance or on nothing.
                                model.interaction.context?.let { context ->
                                    model.paymentSdk = PaymentKit(
                                        context,
                                        PaymentKitConfig("RED", container.paymentSdkData?.countryID.toString())
                                    )
                                }
                                val cityId = LocationHelper.getCityId()
                                // This overrides the 200 or 300 set just above. A first load that
                                // should not start selection therefore goes 200, 200, 600 and ends
                                // with the loading flag on.
                                if (!model.shouldStartPaymentSelection()) {
                                    model.showError(600)
                                }
                                // postValue is used here, unlike the direct assignment in
                                // showError.
                                model.loadingEvent.postValue(true)
                                // The default payment method is resolved by PaymentKit, and its
                                // answer goes to GoldCartPaymentCallback with this model and
                                // response. A city id of 0 is sent as null.
                                model.paymentSdk?.processDefaultPayment(
                                    GoldCartPaymentCallback(model, response),
                                    DefaultPaymentMethodRequest(
                                        model.cartModel.amountValue?.toString(),
                                        model.cartModel.onlinePaymentFlag,
                                        model.cartModel.paymentInstrument?.paymentMethodId,
                                        model.cartModel.paymentInstrument?.paymentMethodType,
                                        model.cartModel.criteria,
                                        model.cartModel.phoneNumber,
                                        cityId = if (cityId != 0) cityId.toString() else null,
                                        additionalParams = model.cartModel.additionalParams
                                    )
                                )

                                model.paymentSdkHandler = model.paymentSdk?.let {
                                    GoldPaymentActionHandler(model.cartModel, it)
                                }
                            } else {
                                model.showError(300)
                            }

                            // The comparison can only be true when container is non-null, and
                            // container is response.response, so the !! below cannot throw.
                            if (container?.cartState?.promoStatusContainer?.promoState == "applied") {
                                val trackingDataProvider = response.response!!
                                UiTrackingProvider.TrackingProviderHelper.trackEvent(
                                    UIKitTrackingDispatcher.tracker,
                                    trackingDataProvider,
                                    "promo_applied"
                                )
                            }

                            // The next successful result skips trackPageSuccess unless isActive
                            // is set again.
                            model.isActive = false
                        }
                    }
                }
                // The resource message becomes the error subtitle, with "" when it is absent.
                Resource.Status.ERROR -> {
                    showError(400, it.message ?: "")
                }
                else -> {
                }
            }
        }
    }

    fun handlePaymentResult(
        request: PostOrderPaymentRequest,
        paymentCompletedInfo: PaymentCompletion
    ) {
        // The status is sent as the enum's string form, and a blank message is sent as null.
        interaction.onPaymentResult(
            request.orderId,
            paymentCompletedInfo.status.toString(), paymentCompletedInfo.message?.takeIf { it.isNotBlank() })
    }


    /**
     * A payment step the user backed out of: the cart shows the state for [code] again.
     */
    fun onPaymentCancelled(code: Int) {
        showError(code)
    }

    /**
     * A refreshed cart brings a fresh form snippet: the code typed before (footerText) is put
     * back into its field.
     */
    fun updateFormSnippetText() {
        // With no typed code there is nothing to restore. Only items whose snippet is
        // ZFormSnippetDataType1 are touched.
        val typedCode = cartModel.footerText ?: return
        cartModel.cartResponse?.cartItems?.forEach { item ->
            (item.snippetData as? ZFormSnippetDataType1)?.inputFieldText = typedCode
        }
    }

    /**
     * All three parts must hold. For example, a voucher flag of true with footerText null gives
     * false, whatever the values of isActive and isEnabled.
     */
    fun shouldStartPaymentSelection(): Boolean {
        val voucherPaymentInfo = cartModel.voucherPaymentInfo
        return (voucherPaymentInfo?.shouldStartPaymentSelection == true || cartModel.isToastVisible)
                && (isActive || isEnabled)
                && cartModel.footerText != null
    }


    /**
     * Opens the SDK's payment-option screen with request code 900. A city id of 0 is sent as null.
     */
    fun startPaymentFlow() {
        val city = LocationHelper.getCityId()
        val context = interaction.context
        if (context != null) {
            // If paymentSdk is null or returns no intent, this whole expression is null and the
            // elvis shows the proceed-for-payment message. startActivityForResult returns Unit, so
            // a launched intent never reaches the elvis.
            paymentSdk?.createPaymentOptionsIntent(
                context,
                PaymentMethodRequest(
                    cartModel.totalAmount?.toString(),
                    if (city != 0) city.toString() else null,
                    cartModel.buttonText,
                    subscriptionSupport = null,
                    userData = null,
                    cartModel.supportText,
                    cartModel.couponCode,
                    cartModel.footerImageUrl,
                    onlinePaymentFlag =  cartModel.onlinePaymentFlag
                )
            )?.let {
                interaction.startActivityForResult(900, it)
            } ?: interaction.showMessage(0, ResourceUtils.getString(R.string.proceed_for_payment))
        }
    }

    /**
     * Asks the server whether the typed promo and the chosen instrument qualify for payment
     * selection. Keys are sent only for values that are present.
     */
    fun fetchVoucherDetails() {
        val params: HashMap<String, String> = HashMap()
        cartModel.footerText?.let {
            params["promo_name"] = it
        }
        val instrument = cartModel.paymentInstrument

        instrument?.paymentMethodId?.let {
            params["payment_method_id"] = it
        }

        instrument?.paymentMethodType?.let {
            params["payment_method_type"] = it
        }

        params["service_type"] = "gold"
        // Sent even when it is 0, unlike the requests that turn 0 into null.
        params["city_id"] = LocationHelper.getCityId().toString()

        // Runs off the main thread; an exception reaches exceptionHandler, which shows error 400
        // on Main and logs it.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            repository.goldService.fetchVoucherInfo(ZUtil.createRequestBuilder(params).build()).let { response ->
                response.takeIf {
                    // All three checks must pass. The paymentSdkData check here is what makes the
                    // !! below non-null.
                    it.status == "success" && it.paymentInfo?.shouldStartPaymentSelection == true && it.paymentInfo?.paymentSdkData != null
                }?.let {
                    cartModel.sourceScreen = it.paymentInfo?.paymentSdkData!!
                    // postValue is required because this runs on the IO dispatcher.
                    loadingData.postValue(true)
                    cartModel.toastData = it.toastData
                } ?: withContext(Dispatchers.Main) {
                    // Any non-qualifying answer re-enables payment selection, switching to Main
                    // for the UI call.
                    interaction.setPaymentSelectionEnabled(true)
                }
            }
        }
    }

    /**
     * Starts the SDK payment for a method-based promo using cartModel.sourceScreen, which
     * fetchVoucherDetails sets. It does nothing while paymentSdkHandler is null, and start and
     * cancel are ignored.
     */
    fun forwardToPaymentSdkForPaymentMethodBasedPromos(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            paymentSdkHandler?.initiatePayment(
                context,
                cartModel.sourceScreen,

                object : PaymentSelectionListener {
                    override fun onStart() {
                    }

                    override fun onCancel() {

                    }

                    override fun onNavigationEvent(information: PaymentNavigation) {
                        // A chosen instrument is stored for the next button build, and selection
                        // is disabled.
                        if (information is PaymentNavigation.InstrumentNavigation) {
                            cartModel.paymentInstrument = information.instrument
                            interaction.setPaymentSelectionEnabled(false)
                        } else if (information is PaymentNavigation.IntentNavigation) {
                            // The promo toast title is shown only when it is non-blank, and the
                            // intent is always published with request code 903.
                            cartModel.toastData?.titleData?.text?.takeIf { it.isNotBlank() }?.apply {
                                interaction.showMessage(
                                    Toast.LENGTH_LONG, this
                                )

                            }
                            activityResultEvent.value = Pair(
                                information.intent,
                                903
                            )


                        }

                    }
                }
            )
        }
    }

    /**
     * Nothing is tracked for a null container; the payment method type goes out as var1, possibly
     * "".
     */
    fun trackPageSuccess(
        container: GoldCartResponseContainer?,
        paymentMethodType: String
    ) {
        container?.apply {
            val eventData = mutableMapOf<String, String>()
            eventData["var1"] = paymentMethodType
            UIKitTrackingDispatcher.instance.trackEvent(this, "page_success", eventData)
        }
    }

    fun trackPayFailure(trackingDataProvider: BaseTrackingData) {
        UIKitTrackingDispatcher.instance.trackEvent(trackingDataProvider, "pay_failure")
    }

    /**
     * A null tracking provider means nothing is sent; the action text goes out as var1.
     */
    fun trackTap(trackingDataProvider: ClickTrackable?, action: String) {
        trackingDataProvider?.run {
            val eventData = hashMapOf("var1" to action)
            UIKitTrackingDispatcher.instance.trackEvent(trackingDataProvider, "tap", eventData)
        }
    }

    /**
     * Acts on the nextAction last set by updateCartButton or by the countdown; any other action is
     * ignored.
     */
    fun onPrimaryButtonClicked() {
        when (nextAction) {
            NextActionType.PLACE_ORDER, NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> {
                var shouldPlaceOrder = true
                // A blank title while the cart is still processing blocks the order silently; a
                // missing instrument blocks it with a message.
                if (ListUtils2.getNonNullString(cartModel.title).isBlank() && cartModel.isProcessing) {
                    shouldPlaceOrder = false
                } else if (cartModel.paymentInstrument == null) {
                    interaction.showMessage(0, ResourceUtils.getString(R.string.proceed_for_payment))
                    shouldPlaceOrder = false
                }

                // The confirm-and-cancel flow first plays a countdown. For example, no configured
                // time gives 3 s, so time is 3000 ms. When it finishes, nextAction becomes
                // PLACE_ORDER and the cart is refreshed; cancelling does nothing here.
                if (shouldPlaceOrder && nextAction == NextActionType.SHOW_CANCEL_AND_PLACE_ORDER) {
                    val confirmationData = cartModel.cartButtonNetworkData?.confirmationData
                    val confirmTime = confirmationData?.time
                        ?: DEFAULT_CONFIRM_TIME_SECONDS
                    progressEvent.postValue(
                        DineActionProgressData(
                            maxProgress = DEFAULT_CODE,
                            startProgress = 0,
                            time = (confirmTime.times(1000)),
                            title = ZTextData.create(25, confirmationData?.title),
                            cancelButton = confirmationData?.button,
                            progressStartColor = ColorData("green", "300"),
                            progressEndColor = ColorData("teal", "400"),
                            animFinishLambda = {
                                nextAction = NextActionType.PLACE_ORDER
                                interaction.refreshCart()
                            },
                            animCancelLambda = {}
                        )
                    )
                } else {
                    // The tap is tracked even when the order is blocked, including a blocked
                    // SHOW_CANCEL_AND_PLACE_ORDER, which lands here.
                    val trackingData = cartModel.trackingData
                    trackTap(trackingData, cartModel.paymentInstrument?.paymentMethodType ?: "")

                    if (shouldPlaceOrder) {
                        interaction.refreshCart()
                    }
                }
            }
            // Both payment actions open the same payment-options screen.
            NextActionType.ADD_PAYMENT, NextActionType.CHANGE_PAYMENT -> startPaymentFlow()
            else -> {
            }
        }

    }

    /**
     * The code is logged as text in var3 beside the status and order id.
     */
    fun trackPaymentStatus(code: Int, status: String, orderID: String) {
        //log to jumbo
        val eventRecordBuilder = EventRecord.EventRecordBuilder()
        eventRecordBuilder.eventName = "GoldCartPaymentStatus"
        eventRecordBuilder.var1 = status
        eventRecordBuilder.var2 = orderID
        eventRecordBuilder.var3 = code.toString()
        Jumbo.logEvent(eventRecordBuilder.build())

    }

    /**
     * A placed order goes on to payment with its order id and payments hash; a failed order
     * shows its message.
     */
    fun handleOrderResponse(resource: Resource<GoldPlaceOrderResponse>?) {
        when (resource?.status) {
            Resource.Status.SUCCESS -> {
                // A success without a response body returns before tracking or payment.
                val order = resource.data?.response ?: return
                trackPlaceOrderSuccess(cartModel.planId ?: "", cartModel.amount ?: "", order.status)
                // A missing order id or payment hash becomes "", and the request is kept in
                // cartModel.
                val postOrderRequest = PostOrderPaymentRequest(order.orderID ?: "", order.paymentHash ?: "", order.paymentsConfigParams)
                cartModel.postOrderPaymentRequest = postOrderRequest
                val instrument = cartModel.paymentInstrument
                val request = cartModel.preOrderPaymentRequest
                // Payment starts only when both an instrument and a pre-order request are stored;
                // otherwise nothing further happens.
                if (instrument != null && request != null) {
                    startPayment(instrument, request, postOrderRequest, extraParams ?: HashMap())
                }
            }
            // LOADING and a null resource are ignored.
            Resource.Status.ERROR -> showError(400, resource.message ?: "")
            else -> {
            }
        }
    }

    /**
     * Asks for the order's payment status; a pending answer starts polling in the repository.
     */
    fun getPaymentStatusResult(orderId: String, status: String, message: String?): MutableLiveData<Resource<GoldPaymentStatusResponse>> {
        // The call is enqueued, so the LiveData is returned before any answer. A null message is
        // passed as is to the service but as "" to the callback.
        repository.goldService.getPurchaseStatus(orderId, status, message)
            .enqueue(PaymentStatusCallback(repository, orderId, status, message ?: ""))
        return repository.paymentStatusResult
    }

    /**
     * The status may be null; plan id and amount fall back to "" at the call site.
     */
    fun trackPlaceOrderSuccess(planID: String, planAmount: String, status: String?) {
        val eventRecordBuilder = EventRecord.EventRecordBuilder()
        eventRecordBuilder.eventName = "GoldCartPlaceOrderSuccess"
        eventRecordBuilder.var1 = planID
        eventRecordBuilder.var2 = planAmount
        eventRecordBuilder.var3 = status
        Jumbo.logEvent(eventRecordBuilder.build())
    }

    /**
     * The cart button's enabled state reads retryCount, which the checkbox sets, so it is rebuilt.
     */
    fun onCheckboxChanged() = updateCartButton()

    /**
     * Rebuilds the checkout button from cartButtonNetworkData and the chosen instrument, and sets
     * nextAction as a side effect. Callers read nextAction afterwards.
     */
    fun updateCartButton() {
        var leftIconStart: String? = null
        var leftTitle: String? = null
        var leftSubtitle: String? = null
        var bgColor: ZColorData? = null
        var messageText: String? = null
        var textColor: ZColorData? = null
        var gravity: Int? = null

        val data = cartModel.cartButtonNetworkData

        // No network button data means no button, so null is posted.
        if (data == null) {
            cartButtonData.postValue(null)
        } else {
            var visible = false
            var hideLeftView = 0
            val paymentInfo = cartModel.paymentInstrument

            // No instrument forces ADD_PAYMENT with the add-payment label.
            if (paymentInfo == null) {
                leftIconStart = ResourceUtils.getString(R.string.payment_add_payment)
                nextAction = NextActionType.ADD_PAYMENT
                visible = true
            } else if (paymentInfo.status.equals("0", false)) {
                nextAction = NextActionType.CHANGE_PAYMENT
                leftIconStart = ResourceUtils.getString(R.string.change_payment_method)
                messageText = cartModel.paymentInstrument?.description ?: ""
                hideLeftView = 1
                visible = true
            } else if (paymentInfo != null) {
                data.apply {
                    // The instrument's own checkout text wins over the server's right title, and
                    // the server message wins over the instrument description.
                    leftIconStart = paymentInfo.cartCheckoutText ?: data.rightButtonData?.rightTitle?.text
                    leftTitle = data.rightButtonData?.leftTitle?.text
                    leftSubtitle = data.rightButtonData?.leftSubtitle?.text
                    messageText = data.messageContainer?.title?.text ?: paymentInfo.description
                    bgColor = data.messageContainer?.bgColor?.let {
                        ZColorData.create(it, 0, R.color.menu_button_message_bg)
                    }
                    textColor = data.messageContainer?.title?.color?.let {
                        ZColorData.create(it, 0, R.color.sushi_color_white)
                    }

                    val actionType = data.rightButtonData?.clickAction?.actionType
                    // Only "change_payment_method" gives CHANGE_PAYMENT; "place_order", any other
                    // type and null all give PLACE_ORDER.
                    nextAction = if (actionType.equals("change_payment_method", false)) {
                        NextActionType.CHANGE_PAYMENT
                    } else if (actionType.equals("place_order", false)) {
                        NextActionType.PLACE_ORDER
                    } else {
                        NextActionType.PLACE_ORDER
                    }
                    // The button counts as visible unless the server marks the right button
                    // disabled.
                    visible = !(data.rightButtonData?.isDisabled ?: false)
                    // A non-zero hideLeftView is what makes the payment row appear below.
                    hideLeftView = if (cartModel.paymentInstrument != null && data.shouldHideLeftView != true) 1 else 0
                    // The title is centred only when there is neither a left title nor a left
                    // subtitle.
                    gravity = if (TextUtils.isEmpty(leftTitle) && TextUtils.isEmpty(leftSubtitle)) Gravity.CENTER else null
                }
            }

            // Applies to every path that chose CHANGE_PAYMENT, so the price texts are never shown
            // with it.
            if (nextAction == NextActionType.CHANGE_PAYMENT) {
                leftTitle = ""
                leftSubtitle = ""
            }

            // Enabled needs visibility, a state other than DEFAULT_CODE, and not the combination
            // of Gold enabled with retryCount 0. For example, visible with errorCode 200,
            // isGoldEnabled true and retryCount 0 gives a disabled button.
            val leftButtonData = NewCartButton.CartButtonData.CartButtonCheckoutData(
                placeOrderText = leftIconStart ?: "",
                totalPrice = leftTitle ?: "",
                totalPriceFooter = leftSubtitle ?: "",
                enabled = visible && errorCode != DEFAULT_CODE && !(cartModel.isGoldEnabled==true && cartModel.retryCount==0),
                rightButtonTitleGravity = gravity
            )

            leftButtonData.placeOrderIconEnd = ""

            val buttonData = NewCartButton.CartButtonData(leftButtonData, nextAction)
            buttonData.messageText = messageText
            buttonData.messageBgColor = bgColor
            buttonData.messageTextColor = textColor
            // The loader copies loadingEvent at build time, so it changes only when the button is
            // rebuilt.
            buttonData.loader = loadingEvent.value ?: false
            // Payment data is built from the instrument only when hideLeftView is non-zero;
            // missing strings become "".
            val paymentData = if (hideLeftView != 0) paymentInfo else null
            buttonData.cartButtonPaymentData = if (paymentData != null) {
                val paymentMethodData = PaymentMethodData(
                    paymentData.imageURL ?:"",  paymentData.displayText ?: "", paymentData.subtitle ?: "", paymentData.rightSubtitle ?: "", paymentData.rightSubtitleColor
                )
                CartPaymentData(paymentMethodData)
            } else {
                null
            }

            // postValue lets this run from any thread, and the observer gets the latest button.
            cartButtonData.postValue(buttonData)
        }
    }

    /**
     * Adapts PaymentMethodData to the button's payment row. The title is always the pay-using
     * string, and both right subtitle and its color are always null, whatever the instrument
     * carries.
     */
    class CartPaymentData(private val paymentMethodData: PaymentMethodData) : NewCartButton.CartButtonData.PaymentData {

        override fun getRightSubtitleColor(): String? = null

        override fun getSubtitle2(): String? = paymentMethodData.subtitle2

        override fun getSubtitle1(): String? = paymentMethodData.subtitle1

        override fun getImageUrl(): String? = paymentMethodData.imageUrl

        override fun getTitle(): String? = ResourceUtils.getString(R.string.pay_using)

        override fun getRightSubtitle(): String? = null

    }

    /**
     * Acts as both the context element and the handler under the CoroutineExceptionHandler key, so
     * it can be added to a dispatcher with +.
     */
    class ExceptionHandler(private val viewModel: GoldCartViewModel) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        /**
         * The error state is set on Main because showError touches LiveData and bindings; the
         * exception is logged as well.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.showError(400)
            }
            ExceptionLogger.logException(exception)
        }
    }

    /**
     * The screen side of the cart. A null context makes startPayment and startPaymentFlow skip
     * their work, and it also keeps a new PaymentKit from being created for a cart response.
     */
    interface Interaction {
        val adapter: UniversalAdapter

        val context: FragmentActivity?

        fun setPaymentSelectionEnabled(enabled: Boolean)

        fun startActivityForResult(requestCode: Int, intent: Intent)

        fun updateCart(data: GoldCartData, refresh: Boolean)

        fun refreshCart()

        fun onPaymentResult(orderId: String, status: String, message: String?)

        fun showMessage(showLong: Int, message: String)

        fun openThankYouPage(model: GoldThankYouModel?, viewAllCta: ActionItemData?)

        fun showPlanWidget(
            view: View,
            data: PlanWidgetSnippetDataType3
        )

        fun showDialog(
            positiveCta: ButtonData?,
            negativeCta: ButtonData?,
            title: String,
            details: String
        )

        object Defaults {
            // Shows a dialog with no buttons: the failure title string, with the order id as its
            // details.
            fun showPaymentGatewayFailure(interaction: Interaction, orderId: String) {
                val details = ResourceUtils.getString(R.string.payment_gateway_failure_title)
                interaction.showDialog(null, null, details, orderId)
            }
        }
    }

    /**
     * Passes the interaction and lifecycleOwner through to the constructor.
     */
    class Factory(private val interaction: GoldCartViewModel.Interaction, private val lifecycleOwner: LifecycleOwner) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns a GoldCartViewModel whatever modelClass is asked for, through an unchecked cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GoldCartViewModel(interaction, lifecycleOwner) as T
    }
}
