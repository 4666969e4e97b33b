package com.library.zomato.ordering.menucart.repo

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.InteractiveSnippetStateData
import com.library.zomato.ordering.data.PromoCodeOfferData
import com.library.zomato.ordering.data.StateStatus
import com.library.zomato.ordering.menucart.PremiumCheckoutFlow
import com.library.zomato.ordering.menucart.base.CartDataFetchers
import com.library.zomato.ordering.menucart.datafetcher.CartItemForRequest
import com.library.zomato.ordering.menucart.datafetcher.GetRecommendationRequestBody
import com.library.zomato.ordering.menucart.datafetcher.LocalOrderMaintainer
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.DeliveryFlowType
import com.library.zomato.ordering.menucart.rv.data.cart.SavingsDataItem
import com.library.zomato.ordering.menucart.rv.data.cart.VoucherDataItems
import com.library.zomato.ordering.newpromos.repo.CartPromoSingletonPaymentModel
import com.library.zomato.ordering.newpromos.repo.model.PromoCartOrderRequestModel
import com.library.zomato.ordering.searchv14.source.BaseSearchResultsRepoImpl
import com.zomato.android.zcommons.search.PromoDataCommunicator
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.crystal.communicator.EventTracker
import com.zomato.crystal.data.OrderSuccessData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.ui.lib.data.action.SnippetStateStatusData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

open class CartRepoImpl(val delegate: MenuCartRepository2,
                        val coroutineScope: CoroutineScope?,
                        val localOrderMaintainer: LocalOrderMaintainer,
                        val cartDataSource: CartDataFetchers) : CartRepository2, MenuCartRepository2 {

    val calculateCartLiveData = MutableLiveData<Resource<CalculateCart?>>()

    // Promo code last seen in the cart's offers
    var cartLoadingMessage: String? = null
    val dkpFlowTimestamp: MutableLiveData<Long?> = MutableLiveData()
    val startActivityForResultLiveData = MutableLiveData<Pair<Intent, Int>>()
    var isCartStale: Boolean? = null

    var appliedFiltersJson: String? = null

    var premiumCheckoutFlow: PremiumCheckoutFlow? = null

    lateinit var cartMode: CartMode

    var isInitialLoad: Boolean = false
    var isCartUpdated: Boolean = false
    var extraParamsMap: HashMap<String, Any> = HashMap()

    val cartSettingsProvider = CartSettingsProvider()
    val cartCallbacks = CartCallbacks()
    val initProviders = InitProviders()

    fun sendOrderSuccessAnalytics(data: OrderSuccessData?, contextualInfo: String) {
        EventTracker.trackEvent(
            OrderTrackingSDK.getHandler(),
            "OrderSuccessAnimationShown",
            if (data?.animation?.url.isNullOrEmpty()) "0" else "1",
            if (data?.animation?.imageName.isNullOrEmpty()) "0" else "1",
            data?.addressVisibilityDuration.toString(),
            contextualInfo,
            data?.animation?.url,
            data?.animation?.imageName,
            calculateCartLiveData.value?.data?.orderSuccessAnimationConfig?.animationData?.url,
            BasePreferencesManager.getBoolean(
                "is_from_cart_make_order",
                false
            ).toString()
        )
    }

    /**
     * Returns null and never runs block when no coroutineScope was given.
     */
    fun executeOnMain(block: suspend () -> Unit): Job? =
        coroutineScope?.launch(
            Dispatchers.Main + cartSettingsProvider
        ) { block() }

    var cartPollingJob: Job? = null

    fun fetchRecommendations() {
        // Cancelled before building the request so an older fetch cannot deliver results after
        // this one, even when the cart below is empty.
        cartPollingJob?.cancel()
        val cart = arrayListOf<CartItemForRequest>()
        val appliedFiltersSet = PreferencesManager.getSelectedFilters()
        val appliedFiltersList = ArrayList(appliedFiltersSet)
        selectedItems.forEach { (_, items) ->
            items.forEach {
                // Zero-quantity lines stay in selectedItems but are left out of the request; if
                // every line is zero, no request is sent.
                if (it.quantity > 0) {
                    cart.add(
                        CartItemForRequest(
                            it.quantity.toString(),
                            it.item_id,
                            it.parentCatgoryId,
                            it.primarySlug,
                            it.unit_cost.toString(),
                            it.secondarySlugs,
                            it.currentSource,
                            it.initialSource,
                            MenuCartHelper.toOrderItemGroupMiniModels(it),
                            it.vendor_entity_id
                        )
                    )
                }
            }
        }
        if (cart.isNotEmpty())
            cartPollingJob = executeOnBackground(cartSettingsProvider) {
                val body = GetRecommendationRequestBody(
                    if (delegate.isPickupFlow()) "pickup" else "delivery",
                    resId.toString(),
                    cart,
                    appliedFiltersList,
                    PromoDataCommunicator.getAppliedPromoMap(),
                    initProviders.menuCartInitModelProvider.extraParams ?: hashMapOf()
                )
                val result = cartDataSource.cartRecommendationsDataFetcher.getData(body)
                // The fetch runs off the main thread; the result is handed back on Main.
                executeOnMain { onRecommendationsFetched(result) }
            }
        // start() has no effect on a job that is already running or cancelled.
        cartPollingJob?.start()
    }

    fun mergeAppliedFilters(filters: String?) {
        val parsedExisting = BaseSearchResultsRepoImpl.parsePostBodyParams(
            appliedFiltersJson
        )
        val parsedNew = BaseSearchResultsRepoImpl.parsePostBodyParams(filters)
        val merged = parsedExisting + parsedNew
        appliedFiltersJson = merged.toString()
    }

    fun updatePromoSingletonModel(calculateCart: CalculateCart) {
        CartPromoSingletonPaymentModel.getInstance()?.apply {
            // A failure while building the order is only logged, and promoCartData is still set by
            // the second apply below.
            try {
                val cartOrder = localOrderMaintainer.getCleanedUpOrder(isGoldApplied)
                resId = MenuCartHelper.serializeOrder(cartOrder)
                cartOrderRequest = PromoCartOrderRequestModel(
                    cartOrder,
                    user?.phone ?: ""
                )
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
        CartPromoSingletonPaymentModel.getInstance()?.apply {
            promoCartData = calculateCart.promoCartData
        }
    }

    fun updateInteractiveSnippetState(stateStatusData: SnippetStateStatusData) {
        interactiveSnippetStateDataProvider.run {
            interactiveSnippetStates?.find { stateData ->
                stateData.snippetId?.equals(stateStatusData.snippetId) == true
            }?.let { stateData ->
                stateData.stateStatus?.find { state ->
                    state.interactiveItemId?.equals(stateStatusData.interactiveItemId) == true
                }?.let {
                    it.state = stateStatusData.state
                    // Returns from updateInteractiveSnippetState itself, because run is inline, so
                    // the append below is skipped.
                    return
                }
            }
            // Reached when the snippet is absent or has no matching item; in the second case a
            // separate entry with the same snippetId is appended.
            if (interactiveSnippetStates == null)
                interactiveSnippetStates = arrayListOf()
            interactiveSnippetStates?.add(
                InteractiveSnippetStateData(
                    stateStatusData.snippetId,
                    arrayListOf(StateStatus(stateStatusData.interactiveItemId, stateStatusData.state))
                )
            )
        }
    }

    fun handlePromoOffers(it: PromoCodeOfferData) {
        it.items?.forEach {
            if (it.offerCategory.equals("promo", false)) {
                // Only items whose offerCategory is exactly "promo" (case-sensitive) are
                // considered; with several, the last one's code ends up in cartLoadingMessage.
                if (it.code?.equals(cartLoadingMessage) != true
                    && isCartStale == true
                ) {
                    when {
                        it.code.isNullOrBlank() -> cartLoadingMessage?.let { previousCode ->
                            delegate.updateSnackbarData(
                                Pair(
                                    previousCode,
                                    "promo_removed"
                                )
                            )
                        }
                        // Switching from one promo to another posts "promo_applied" for the new
                        // code before "promo_removed" for the old one.
                        !cartLoadingMessage.isNullOrBlank() -> {
                            it.code?.let { code ->
                                delegate.updateSnackbarData(
                                    Pair(
                                        code,
                                        "promo_applied"
                                    )
                                )
                            }
                            cartLoadingMessage?.let { previousCode ->
                                delegate.updateSnackbarData(
                                    Pair(
                                        previousCode,
                                        "promo_removed"
                                    )
                                )
                            }
                        }
                        else -> it.code?.let { code ->
                            delegate.updateSnackbarData(
                                Pair(
                                    code,
                                    "promo_applied"
                                )
                            )
                        }
                    }
                }
                // Updated for every promo item, stale or not, so the next comparison is made
                // against this code.
                cartLoadingMessage = it.code
            }
        }
    }

    fun handleSavingsPromo(it: SavingsDataItem) {
        // The nullable equals treats null and null as equal, so a savings item without a code
        // after none before posts nothing.
        if (!it.code.equals(cartLoadingMessage, false)) {
            // Only an explicit true posts snackbars, but the remembered code below is updated
            // either way.
            if (isCartStale == true) {
                when {
                    it.code.isNullOrBlank() -> cartLoadingMessage?.let { previousCode ->
                        delegate.updateSnackbarData(
                            Pair(
                                previousCode,
                                "promo_removed"
                            )
                        )
                    }
                    !cartLoadingMessage.isNullOrBlank() -> {
                        it.code?.let { code ->
                            delegate.updateSnackbarData(
                                Pair(
                                    code,
                                    "promo_applied"
                                )
                            )
                        }
                        cartLoadingMessage?.let { previousCode ->
                            delegate.updateSnackbarData(
                                Pair(
                                    previousCode,
                                    "promo_removed"
                                )
                            )
                        }
                    }
                    else -> it.code?.let { code ->
                        delegate.updateSnackbarData(
                            Pair(
                                code,
                                "promo_applied"
                            )
                        )
                    }
                }
            }
            cartLoadingMessage = it.code
        }
    }

    fun getCartType(): String {
        var cartType = initProviders.menuCartInitModelProvider.extraParams?.get("cart_type")
        // Single-serve always wins over a cart_type passed in extraParams; only the fallback
        // default is lowercased with the device locale.
        cartType = if (isFlowSingleServe) {
            DeliveryFlowType.SINGLE_SERVE.flow.lowercase(Locale.getDefault())
        } else {
            cartType ?: DeliveryFlowType.DEFAULT.flow.lowercase(Locale.getDefault())
        }
        return cartType
    }

    fun handleVoucherStates(newList: List<VoucherDataItems>) {
        // Only an explicit true posts snackbars; null is treated like false.
        if (isCartStale == true) {
            newList.forEach {
                // Both state checks ignore case; other states post nothing.
                if (it.offerState.equals("error", true)) {
                    // Empty codes are skipped, which makes the !! below non-null.
                    if (!it.offerCode.isNullOrEmpty()) {
                        delegate.updateSnackbarData(
                            Pair(
                                it.offerCode!!,
                                "promo_removed"
                            )
                        )
                    }
                }
                if (it.offerState.equals("applied", true)) {
                    if (!it.offerCode.isNullOrEmpty()) {
                        delegate.updateSnackbarData(
                            Pair(
                                it.offerCode!!,
                                "promo_applied"
                            )
                        )
                    }
                }
            }
        }
    }
}
