/*
 * Handles promo code selection for the dining flow and reports the outcome through LiveData
 * events. triggerPromoAction takes one of three paths based on the action it is given: it posts
 * the promo straight to selectedPromoData, fetches payment info for it on a background coroutine,
 * or posts a payment handshake request to paymentHandshakeRequest. The handshake continues in
 * triggerAutoPaymentMethodSelectionFlow. That method saves the request in pendingPaymentRequest
 * and has the payment adapter pick a method, which comes back either through a listener or as an
 * Intent the host launches and then passes to handleActivityResult. paymentFlowHelper is rebuilt
 * on every triggerPromoAction call, so the selection and result steps rely on that call having run
 * first; loading state goes to loadingEvent or promoStatusEvent, and error text goes to
 * messageEvent.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.ActivityResultData
import com.zomato.cartkit.promos.FetchPaymentInfoActionData
import com.zomato.cartkit.promos.PaymentHandshakeActionData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.dining.diningOfferWall.PromoPaymentAdapter
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.TriggerPaymentHandshakeFlowRequest
import com.zomato.dining.diningOfferWall.commonPromoHelpers.network.PromoInfoFetcher
import com.zomato.dining.diningOfferWall.commonPromoHelpers.network.PromoInfoFetcherImpl
import com.zomato.dining.diningOfferWall.commonPromoHelpers.network.PromoPaymentService
import com.zomato.dining.diningOfferWall.commonPromoHelpers.repo.CommonPromoRepo
import com.zomato.dining.diningOfferWall.commonPromoHelpers.repo.CommonPromoRepoImpl
import com.zomato.dining.diningOfferWall.view.DiningOfferWallFragment
import com.zomato.dining.zomatoPayV3.PaymentSessionHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import java.util.concurrent.CancellationException

/**
 * Serves as its own CoroutineScope, but its context holds only a dispatcher and no Job, so running
 * work can be cancelled only through the two job fields below.
 */
class CommonPromoHelper : CoroutineScope {

    companion object {
        const val DEFAULT_STATE = 0

        enum class BusinessType {
            DINING
        }
    }

    /**
     * Handle of the latest payment method selection coroutine, kept so that a new call or
     * clearPromo can cancel it before it posts.
     */
    private var autoPaymentSelectionJob: Job? = null
    /**
     * Handle of the latest payment info fetch, cancelled by the next fetch or by clearPromo so
     * that only the newest request posts results.
     */
    private var fetchPaymentInfoJob: Job? = null
    /**
     * Mirrors the last loading flag passed to postPromoStatus.
     */
    var isLoading: Boolean = false

    /**
     * Read once, when promoRepo is first built; assigning it later does not change what that repo
     * instance was given.
     */
    var promoInitModel: DiningPromoInitModel? = null
    /**
     * Replaced on every triggerPromoAction call, and null when there is no payment session or
     * facade; in that case the fetch path posts the bare code and the selection flow does nothing.
     */
    private var paymentFlowHelper: PromoPaymentAdapter? = null
    /**
     * Written when a selection job starts, read by handleActivityResult to pair the chosen
     * instrument with its promo, and cleared by clearPromo.
     */
    private var pendingPaymentRequest: TriggerPaymentHandshakeFlowRequest? = null

    /**
     * A single-use event, so each launch request is delivered to an observer only once.
     */
    val activityLaunchRequest: MutableLiveData<Pair<Intent, Int>> = SingleLiveEvent()

    /**
     * Loading flag and voucher code for promos that were not typed in.
     */
    val promoStatusEvent = SingleLiveEvent<Pair<Boolean, String>>()

    /**
     * Error text posted by postError.
     */
    val messageEvent = SingleLiveEvent<String>()

    /**
     * Loading flag for typed promos.
     */
    val loadingEvent = SingleLiveEvent<Boolean>()

    /**
     * Every path that settles on a promo ends here; unlike the single-use events, new observers
     * receive the latest value.
     */
    var selectedPromoData: MutableLiveData<CommonSelectedPromoModel> = MutableLiveData()

    /**
     * Holds the last handshake request built from PaymentHandshakeActionData; the selection flow
     * itself starts only when triggerAutoPaymentMethodSelectionFlow is called.
     */
    var paymentHandshakeRequest: MutableLiveData<TriggerPaymentHandshakeFlowRequest> =
        MutableLiveData()

    override val coroutineContext: CoroutineContext = Dispatchers.Default

    /**
     * Added to every launch, so uncaught failures are logged and do not propagate further.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorLogger()

    // Network fetcher and repo are created on first use
    private val promoFetcher: PromoInfoFetcher by lazy {
        PromoInfoFetcherImpl(
            RetrofitHelper.createRetrofitService(
                PromoPaymentService::class.java,
                "DiningSdk"
            )
        )
    }

    /**
     * Built on the first fetch, from the lazy fetcher and the promoInitModel value at that moment.
     */
    private val promoRepo: CommonPromoRepo by lazy {
        CommonPromoRepoImpl(promoFetcher, promoInitModel)
    }

    /**
     * Posts a not-loading status on the typed or untyped channel and drops pendingPaymentRequest,
     * so a selection result that arrives afterwards carries null code and SDK data.
     */
    fun clearPromo(
        voucherCode: String,
        isTypedPromo: Boolean,
    ) {
        // Both the auto-selection job and any running promo info fetch are cancelled here.
        autoPaymentSelectionJob?.takeIf { it.isActive }?.cancel()
        fetchPaymentInfoJob?.takeIf { it.isActive }?.cancel()
        postPromoStatus(voucherCode, isTypedPromo, false)
        pendingPaymentRequest = null
        isLoading = false
    }

    /**
     * Only REQUEST_CODE_PROMO_BREAKUP with RESULT_OK is handled. The chosen instrument is paired with
     * pendingPaymentRequest, which is stored by triggerAutoPaymentMethodSelectionFlow. If
     * clearPromo ran in between, the code and SDK data are null.
     */
    fun handleActivityResult(activityResult: ActivityResultData) {
        // Result of the payment method selection screen
        if (activityResult.requestCode == DiningOfferWallFragment.REQUEST_CODE_PROMO_BREAKUP &&
            activityResult.resultCode == Activity.RESULT_OK
        ) {
            // The fallback after the elvis runs only when the Intent is missing or has no extras,
            // because the let block ends in a Unit call; in that case the pending code and SDK
            // data are logged and nothing is posted.
            activityResult.data
                ?.takeIf { it.extras != null }
                ?.let {
                    val commonSelectedPromo = CommonSelectedPromoModel(
                        promoCode = pendingPaymentRequest?.promoCode,
                        paymentSdkData = pendingPaymentRequest?.paymentSdkData,
                        paymentInstrument = paymentFlowHelper?.parseInstrument(it),
                        paymentMethodChangeSource = "promo",
                        paymentMethodChangeSubSource = "manual"
                    )
                    postSelectedPromoCode(commonSelectedPromo)
                } ?: ("Intent extras is null with promo code ${pendingPaymentRequest?.promoCode} " +
                        "and payment sdk data is ${pendingPaymentRequest?.paymentSdkData ?: "null"}")
                .let {
                    AtomicLibGlobals.logMessage(
                        message = it
                    )
                }
        }
    }

    /**
     * Skips any network fetch. A null code is cleared as an empty string, then a model holding
     * only the code is posted.
     */
    fun selectPromoCode(voucherCode: String?) {
        clearPromo(voucherCode.orEmpty(), false)
        val newlySelectedPromo = CommonSelectedPromoModel(promoCode = voucherCode)
        postSelectedPromoCode(newlySelectedPromo)
    }

    /**
     * Dispatches on the type of the action data. A null action returns before paymentFlowHelper is
     * rebuilt. A successful fetch can call back into this method with a handshake action, so one
     * user action can pass through two branches.
     */
    fun triggerPromoAction(
        activityContext: Context?,
        actionItemData: ActionItemData?,
        voucherCode: String?,
        shouldNavigateToMore: Boolean,
        isTypedPromo: Boolean
    ) {
        if (actionItemData == null) return
        val paymentSdkHolder = PaymentSessionHolder.Provider.provide()

        val paymentFacade = paymentSdkHolder?.facade
        // The helper is built only when both the session holder and its facade exist.
        paymentFlowHelper = if (paymentSdkHolder == null || paymentFacade == null) {
            null
        } else PromoPaymentAdapter(shouldNavigateToMore, paymentFacade)

        when (val actionData = actionItemData.actionData) {
            is FetchPaymentInfoActionData -> {
                // The code carried by the action wins over the argument; for example, action "A"
                // with argument "B" uses "A".
                val promoCode = actionData.voucherCode ?: voucherCode
                val successAction = actionData.successActionData
                val failureAction = actionData.failureAction
                val url = actionData.url

                fetchPaymentInfoJob?.takeIf { it.isActive }?.cancel()

                fetchPaymentInfoJob =
                    launch(exceptionHandler + Dispatchers.IO) {
                        when {
                            // With no adapter, or one that reports it is unavailable, the code is
                            // posted without a fetch and without any loading status.
                            paymentFlowHelper?.isAvailable() != true -> {
                                postSelectedPromoCode(
                                    commonSelectedPromoModel = CommonSelectedPromoModel(promoCode)
                                )
                            }

                            else -> {
                                // Loading is shown before the blocking fetch, which runs on the IO
                                // dispatcher.
                                postPromoStatus(
                                    promoCode.orEmpty(),
                                    isTypedPromo,
                                    true
                                )
                                // An absent code is sent as an empty string.
                                val resource = promoRepo.fetchPromoPaymentInfo(
                                    promoCode.orEmpty(),
                                    url
                                )

                                when (resource.status) {
                                    Resource.Status.SUCCESS -> {
                                        postPromoStatus(
                                            promoCode.orEmpty(),
                                            isTypedPromo,
                                            false
                                        )
                                        val response = resource.data
                                        if (response != null) {
                                            when {
                                                // This branch is taken when there is no SDK data or
                                                // the server did not ask for payment selection. A
                                                // status that is non-null and not "success"
                                                // (case-insensitive) posts an error; a null status
                                                // is not treated as failure and falls through to the
                                                // next cases.
                                                response.paymentInfo?.paymentSdkData.isNullOrEmpty()
                                                        || response.paymentInfo?.shouldStartPaymentSelection != true -> {
                                                    when {
                                                        response.status?.equals(
                                                            "success",
                                                            true
                                                        ) == false -> postError(
                                                            response.message
                                                                ?: ResourceUtils.getString(R.string.something_went_wrong_generic)
                                                        )

                                                        // The failure action runs only with a context;
                                                        // without one, nothing is posted and loading is
                                                        // already cleared.
                                                        failureAction?.actionData != null -> activityContext?.let {
                                                            DiningSdkClickAction.handleClickAction(
                                                                failureAction,
                                                                context = it
                                                            )
                                                        }

                                                        else -> postSelectedPromoCode(
                                                            commonSelectedPromoModel = CommonSelectedPromoModel(
                                                                promoCode = promoCode.orEmpty(),
                                                                paymentSdkData = response.paymentInfo?.paymentSdkData
                                                            )
                                                        )
                                                    }
                                                }

                                                // Reached only with SDK data and
                                                // shouldStartPaymentSelection true: a success action
                                                // takes priority, otherwise the flow re-enters as a
                                                // handshake.
                                                successAction?.actionData != null -> activityContext?.let {
                                                    DiningSdkClickAction.handleClickAction(
                                                        successAction,
                                                        context = it
                                                    )
                                                }

                                                else -> triggerPromoAction(
                                                    activityContext = activityContext,
                                                    actionItemData = ActionItemData(
                                                        actionType = "payment_handshake_flow",
                                                        actionData = PaymentHandshakeActionData(
                                                            voucherCode = promoCode.orEmpty(),
                                                            paymentSdkData = response.paymentInfo?.paymentSdkData
                                                        )
                                                    ),
                                                    voucherCode = promoCode.orEmpty(),
                                                    shouldNavigateToMore = true,
                                                    isTypedPromo = isTypedPromo
                                                )
                                            }
                                        } else {
                                            // A success with no body only clears the loading
                                            // state.
                                            postPromoStatus(
                                                promoCode.orEmpty(),
                                                isTypedPromo,
                                                false
                                            )
                                        }
                                    }

                                    // Repeats the loading flag that was already posted before the
                                    // fetch.
                                    Resource.Status.LOADING -> {
                                        postPromoStatus(
                                            promoCode.orEmpty(),
                                            isTypedPromo,
                                            true
                                        )
                                    }

                                    // Clears loading without posting any message, so the failure
                                    // is silent to observers.
                                    Resource.Status.ERROR -> {
                                        postPromoStatus(
                                            promoCode.orEmpty(),
                                            isTypedPromo,
                                            false
                                        )
                                    }

                                    else -> {
                                        // Other states are ignored
                                    }
                                }
                            }
                        }
                    }
            }

            else -> {
                when (actionData) {
                    is PaymentHandshakeActionData -> {
                        val paymentHandshakeActionData = actionData

                        // As in the fetch branch, the action's own code takes precedence over the
                        // argument.
                        val makePaymentVoucherCode =
                            paymentHandshakeActionData.voucherCode ?: voucherCode

                        // Uses postValue because this branch is also reached from the background
                        // fetch coroutine.
                        paymentHandshakeRequest.postValue(
                            TriggerPaymentHandshakeFlowRequest(
                                isTypedPromo = isTypedPromo,
                                promoCode = makePaymentVoucherCode,
                                paymentSdkData = paymentHandshakeActionData.paymentSdkData,
                                successAction = paymentHandshakeActionData.successActionData
                            )
                        )
                    }

                    else -> activityContext?.let {
                        // Any other action type goes to the generic click handler, and only when a
                        // context is present.
                        DiningSdkClickAction.handleClickAction(actionItemData, context = it)
                    }
                }
            }
        }
    }

    private fun postError(error: String) {
        messageEvent.postValue(error)
    }

    /**
     * Uses postValue, so it can be called from background threads; with LiveData, several posts
     * made before the main thread runs deliver only the last one.
     */
    private fun postSelectedPromoCode(commonSelectedPromoModel: CommonSelectedPromoModel) {
        selectedPromoData.postValue(commonSelectedPromoModel)
    }

    /**
     * Sends the flag on one of two channels. For example, a typed promo with true posts true to
     * loadingEvent, while an untyped "SAVE50" posts (true, "SAVE50") to promoStatusEvent.
     */
    fun postPromoStatus(
        voucherCode: String,
        isTypedPromo: Boolean,
        isLoading: Boolean
    ) {
        if (isTypedPromo) {
            loadingEvent.postValue(isLoading)
        } else {
            promoStatusEvent.postValue(Pair(isLoading, voucherCode))
        }
        this.isLoading = isLoading
    }

    /**
     * Cancels any earlier selection, then asks the adapter to pick a payment method for the
     * request's SDK data; a null SDK data value becomes an empty string.
     */
    fun triggerAutoPaymentMethodSelectionFlow(
        businessActivityContext: Context,
        request: TriggerPaymentHandshakeFlowRequest
    ) {
        autoPaymentSelectionJob?.takeIf { it.isActive }?.cancel()

        autoPaymentSelectionJob =
            launch(exceptionHandler + Dispatchers.IO) {
                // Set inside the coroutine, before the adapter is called, so a result reaching
                // handleActivityResult can find it.
                pendingPaymentRequest = request
                // Does nothing if no adapter was built by the last triggerPromoAction.
                paymentFlowHelper?.selectPaymentMethod(
                    businessActivityContext,
                    request.paymentSdkData.orEmpty(),
                    object : PaymentSelectionListener {
                        // Direct selection uses sub source "auto", unlike the "manual" result that
                        // handleActivityResult builds from a launched screen.
                        override fun onPaymentMethodSelected(
                            paymentInstrument: PaymentInstrument?,
                            payOnDeliverySelected: Boolean,
                            requestCode: Int?
                        ) {
                            val commonSelectedPromo = CommonSelectedPromoModel(
                                promoCode = request.promoCode,
                                paymentSdkData = request.paymentSdkData,
                                paymentInstrument = paymentInstrument,
                                paymentMethodChangeSource = "promo",
                                paymentMethodChangeSubSource = "auto"
                            )
                            postSelectedPromoCode(commonSelectedPromo)
                        }

                        // handleActivityResult acts only on results whose request code is
                        // REQUEST_CODE_PROMO_BREAKUP.
                        override fun onPaymentMethodSelectedIntentLaunched(intent: Intent, requestCode: Int) {
                            // Post activity launch request here.
                            activityLaunchRequest.postValue(
                                Pair(intent, requestCode)
                            )
                        }

                        // Errors from the adapter are dropped here, and neither a message nor a
                        // loading change is posted.
                        override fun onError(error: com.zomato.commons.network.NetworkError?) {}

                        override fun redirectToBlinkCheckoutPayment(requestCode: Int) {
                            // Do nothing for now.
                        }
                    }
                )
            }
    }

    /**
     * Uses the CoroutineExceptionHandler key, so coroutines pick it up as their handler.
     * Cancellation is skipped; other exceptions go to the network communicator when one is set and
     * are otherwise dropped.
     */
    private class CoroutineErrorLogger : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception !is CancellationException) {
                NetworkConfigHolder.communicator?.logAndPrintException(exception)
            }
        }
    }
}
