package com.library.zomato.ordering.menucart.repo

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.data.SpecialInstructions
import com.library.zomato.ordering.location.FlowSpecificLocationManager
import com.library.zomato.ordering.menucart.ActionCallback
import com.library.zomato.ordering.menucart.PremiumCheckoutFlow
import com.library.zomato.ordering.menucart.base.CartDataFetchers
import com.library.zomato.ordering.menucart.datafetcher.BuildCartOrderItem
import com.library.zomato.ordering.menucart.datafetcher.BuildCartRequestBody
import com.library.zomato.ordering.menucart.datafetcher.LocalOrderMaintainer
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuDataParser
import com.library.zomato.ordering.searchv14.source.BaseSearchResultsRepoImpl
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.PaymentKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest

class CartRepoImpl(
    val delegate: MenuCartRepository,
    val cartDataSource: CartDataFetchers,
    initModel: MenuCartInitModel,
    actionCallback: ActionCallback? = null,
    val initScope: CoroutineScope?,
    cartRVData : CartRVData?
) : CartRepository, MenuCartRepository {

    var specialInstructions: SpecialInstructions? = null
    var isCartBusy: Boolean = false
    var appliedFiltersJson: String? = null
    var isCheckoutEnabled: Boolean? = null
    var premiumCheckoutFlow: PremiumCheckoutFlow? = null
    var makeOrderJob: Job? = null
    var isCartLoaded: Boolean = false
    var isCartRefreshPending: Boolean = false
    var cartRequestId: String? = null
    lateinit var cartMode: CartMode
    lateinit var paymentKitHelper: PaymentKit

    val calculateCartLiveData: MutableLiveData<Resource<CalculateCart>> = MutableLiveData()
    val cartTimestampLiveData: MutableLiveData<Long> = MutableLiveData()
    val activityResultLiveData: MutableLiveData<Pair<Intent, Int>> = MutableLiveData()
    var cartExtraParams: HashMap<String, Any> = HashMap()
    val cartLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val localOrderMaintainer: LocalOrderMaintainer
    var isOrderInProgress: Boolean = false
    val calculateContext: CalculateContext
    val backgroundContext: BackgroundContext
    val cartDataProvider: CartDataProviderImpl


    /**
     * Returns false until a cart response with header data is available.
     */
    fun isLocationHeaderHidden(): Boolean {
        return calculateCartLiveData.value?.data?.headerData?.shouldHideLocationHeader ?: false
    }

    fun buildCart(paymentsData: PaymentsData?, payLaterHelper: ActionCallback?) {
        setQuickCheckoutFlow(true)
        // Cancelling the previous build first means a stale response from an earlier build cannot
        // reach handleBuildCartResponse after a newer build has started.
        makeOrderJob?.cancel()
        makeOrderJob = executeOnBackground(calculateContext) {
            // postValue is used because this block runs off the main thread.
            calculateCartLiveData.postValue(Resource.loading(null))

            // use the freebie offer data as the offer data of the selected items
            for (entry in delegate.selectedItems.entries) {
                // This changes the cart items themselves, so the freebie offer stays as their
                // offerData after this build too.
                for (cartItem in entry.value) {
                    if (cartItem.freebieOfferData != null) {
                        cartItem.offerData = cartItem.freebieOfferData
                    }
                }
            }
            syncLocalOrder()

            // Update the local sub total before building the cart, after syncing the local order
            val subTotal = MenuCartRepository.MenuCartDefaults.getLocalSubtotal2(this@CartRepoImpl)
            localOrderMaintainer.updateSubTotal2(subTotal)

            val order = localOrderMaintainer.getCleanedUpOrder(isGoldApplied())
            val orderType =
                if (delegate.isPickupFlow) "takeaway" else "delivery"
            val postParamsOrder = MenuCartHelper.serializeOrder(order)
            val postParamsOfKeyValue = delegate.restoredAppCachedData
            // Cart postback params are used unless they are null or empty; only then do menu
            // postback params apply.
            val postBackParams = getCartPostBackParams()?.takeIf { !it.isNullOrEmpty() } ?: run { getMenuPostBackParams() }
            val appliedFilter = appliedFiltersJson ?: ""
            val isInstantCheckout =
                "instant" == cartDataProvider.menuCartInitModelProvider.queryParams?.get("flow_type")
            val isMealsForOneFlow =
                "meals_for_one" == cartDataProvider.menuCartInitModelProvider.queryParams?.get("source")
            val resId = delegate.resId
            val buildCartPostParams = getInitModel().getCartConfigMode()
            // A fresh millisecond timestamp is sent with every build request.
            val extraPostParams = System.currentTimeMillis()
            val cartType = getCartType()
            val callType = CartPageLoadCallType.CART_INTERACTION
            val goldPlanResult = getGoldPlanResult()
            // A source is sent only while the cart is busy; otherwise it is null.
            val source =
                if (isCartBusy) goldPlanResult?.source?.let { ListUtils.formatString(it) } else null
            val postBodyParams: String? = getInitModel().postBodyParams
            // When the flow is both instant and meals_for_one, "instant" wins; with neither, no
            // cart_type is added here.
            val orderTypeForCartBody =  if (isInstantCheckout) "instant" else if (isMealsForOneFlow) "meals_for_one" else null
            val instructions = getSpecialInstruction()
            val openCartAction = getInitModel().openCartActionData
            val sharingContext = openCartAction?.params
            val params: MutableMap<String, Any> =
                HashMap(
                    CartDataFetchers.buildCartParams(
                        buildCartPostParams,
                        orderType,
                        postParamsOrder,
                        cartDataProvider,
                        cartType,
                        source,
                        postParamsOfKeyValue,
                        null,
                        instructions
                    )
                )
            if (!TextUtils.isEmpty(instructions)) {
                // The !! cannot fail here, because TextUtils.isEmpty is true for null.
                params["special_instructions"] = instructions!!
            }

            val orderMap = HashMap<String, Any>()
            val dishList = mutableListOf<Any>()
            order.dishes?.forEach {
                dishList.add(BuildCartOrderItem.createFromOrderItem(it))
            }
            orderMap["dishes"] = dishList
            params["order"] = orderMap


            if (orderTypeForCartBody != null) {
                params["cart_type"] = orderTypeForCartBody
            }
            // Parsed post body params are put after cart_type, special_instructions and order, so
            // matching keys from them override those values; location and sharing_context are set
            // later and win over them.
            params.putAll(BaseSearchResultsRepoImpl.parsePostBodyParams(postBodyParams))
            // the flow specific location is preferred over the current location
            val currentLocation: ZomatoLocation? =
                FlowSpecificLocationManager.getFlowParams(
                    cartDataProvider.menuCartInitModelProvider.queryParams?.get("flow_type")
                )?.location ?: LocationHelper.getCurrentLocation()
            // The location param is left out when neither a flow location nor a current location
            // is known.
            currentLocation?.let {
                params["location"] = it.locationParamsRaw
            }
            if (sharingContext != null) {
                params["sharing_context"] = sharingContext
            }
            val buildCartBody = BuildCartRequestBody(
                resId, params, postParamsOrder, postBackParams, extraPostParams, cartType, callType, appliedFilter
            )

            val calculateCartRes =
                cartDataSource.buildCartDataFetcher.getData(buildCartBody)

            // Menu info from the response is parsed only when no restaurant is held yet and the
            // response carries menuInfo, which is why the !! calls below hold.
            val shouldRefreshMenuPage =
                if (getRestaurant() != null) {
                    false
                } else {
                    if (calculateCartRes.data?.menuInfo != null) true else false
                }

            if (shouldRefreshMenuPage) {
                MenuDataParser.parseMenuInfo(calculateCartRes.data!!.menuInfo!!)
            }
            // The response is handled on the main thread, after the fetch and any menu parsing
            // have finished.
            executeOnMain {
                handleBuildCartResponse(calculateCartRes, paymentsData, payLaterHelper)
            }
        }
        // The job returned above may not be started yet; start() launches it, and does nothing if
        // it is already running.
        makeOrderJob?.start()
    }

    fun retryPayment(
        paymentsData: PaymentsData,
        sdkPaymentData: PaymentInstrument,
        retryPaymentRequest: RetryPaymentRequest?
    ) {
        val intent: Intent = paymentKitHelper.getRetryPaymentIntent(
            paymentKitHelper.context,
            RetryPaymentMethodRequest(
                sdkPaymentData,
                toPaymentMethodRequest(paymentsData),
                retryPaymentRequest,
                getOrderId(),
                isCheckoutEnabled
            )
        )
        activityResultLiveData.postValue(Pair(intent, 906))
        // The flag is read once into the retry request and then cleared, so a later retry sends
        // null unless it is set again.
        isCheckoutEnabled = null
    }
}
