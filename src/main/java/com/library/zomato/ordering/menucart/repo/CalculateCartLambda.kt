/*
 * Recalculates the cart on the server from the locally kept order. It first syncs the local order
 * and refreshes its subtotal. If no dishes are left, it signals that the cart was cleared.
 * Otherwise it posts a loading state, builds the form parameters and the request body from the
 * repository's current cart, tip and gold state, and suspends on the calculate-cart fetcher. The
 * fetched resource then goes to ContinueCalculateCartFlow inside the repository's scope, together
 * with the payments data to use.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.menucart.PayLaterHelper
import com.library.zomato.ordering.menucart.base.CalculateCartHelper
import com.library.zomato.ordering.menucart.datafetcher.CalculateCartRequestBody
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.toRequestParam
import com.zomato.commons.network.Resource
import kotlin.Pair

/**
 * showFullLoader decides whether the previous cart stays in the loading resource.
 * calculateCartSource is posted with the loading signal and also sent in the request body.
 */
suspend fun CalculateCartLambda(
    cartRepoImpl: CartRepoImpl,
    showFullLoader: Boolean,
    calculateCartSource: String,
    cartPageLoadCallType: CartPageLoadCallType,
    paymentsData: PaymentsData?,
    payLaterHelper: PayLaterHelper
) {
        // The sync runs first so that the subtotal and the cleaned-up order below are read from
        // the current local order.
        cartRepoImpl.syncLocalOrder()
        cartRepoImpl.localOrderMaintainer.updateSubTotal2(MenuCartRepository2.MenuCartDefaults.getLocalSubtotal2(cartRepoImpl))

        // The cleaned-up order serves both as the emptiness check and as the order that gets
        // serialized and sent.
        val cleanedUpOrder = cartRepoImpl.localOrderMaintainer.getCleanedUpOrder(cartRepoImpl.isGoldApplied)

        if (ListUtils.isEmpty(
                cleanedUpOrder.dishes
            )
        ) {
            // An empty order skips the network call: observers get a null cleared event, and no
            // loading state is posted.
            cartRepoImpl.cartClearedEvent.postValue(null)
        } else {
            val timing =
                if (cartRepoImpl.delegate.isPickupFlow) "takeaway" else "delivery"

            val cart = MenuCartHelper.serializeOrder(cleanedUpOrder)

            // The cart post-back params are used when they are non-null and non-empty; null and
            // empty both fall back to the menu's params.
            val paramsFromSharedPrefs = cartRepoImpl.cartPostBackParams
                ?.takeIf { it.isNotEmpty() }
                ?: cartRepoImpl.menuPostBackParams

            // A null tip is sent as an empty string, and so is a null tip metadata below.
            val tip =
                cartRepoImpl.tipValue?.let { it }
                    ?: ""

            val tipMetadata =
                cartRepoImpl.tipMetadata?.let { it }
                    ?: ""

            val restoredAppCachedData = cartRepoImpl.delegate.restoredAppCachedData
            val specialInstruction = cartRepoImpl.delegate.specialInstruction

            var oldCart: CalculateCart? = null
            // With showFullLoader false, the last calculated cart is carried in the loading
            // resource so its data stays available. With it true, the loading state carries null.
            if (!showFullLoader)
                oldCart = cartRepoImpl.calculateCartLiveData.value?.data

            cartRepoImpl.calculateCartLiveData.postValue(Resource.loading(oldCart))
            // This is posted alongside the loading state, so observers learn which source started
            // this calculation.
            cartRepoImpl.calculateCartSourceLiveData.postValue(Pair(true, calculateCartSource))

            val resId = cartRepoImpl.delegate.resId
            val cartConfigMode = cartRepoImpl.initModel.cartConfigMode
            val cartDataProvider = cartRepoImpl.cartDataProvider
            val currentTimeMillis = System.currentTimeMillis()
            val cartMode = cartRepoImpl.cartMode
            // The gold plan source is only sent while it is enabled for this cart
            val goldPlanSource = cartRepoImpl.goldPlanResult
                ?.source
                ?.let { if (!cartRepoImpl.isGoldSourceEnabled) null else it }?.toRequestParam()
            val cartUnavailableItemsMap = cartRepoImpl.cartUnavailableItemsMap

            val formBuilder = ZUtil.getFormBodyBuilder(
                CalculateCartHelper.getCalculateCartParams(
                    cartConfigMode,
                    timing,
                    cart,
                    cartDataProvider,
                    cartMode,
                    goldPlanSource,
                    restoredAppCachedData,
                    cartUnavailableItemsMap,
                    specialInstruction
                )
            )

            // The init model's extra params fall back to an empty map when they are null.
            val requestBody = CalculateCartRequestBody(
                resId,
                formBuilder,
                cart,
                paramsFromSharedPrefs,
                currentTimeMillis,
                cartMode,
                cartPageLoadCallType,
                tip,
                calculateCartSource,
                tipMetadata,
                cartDataProvider.getMenuCartInitModelProvider().extraParams ?: HashMap()
            )

            // Suspends until the fetch returns; the result goes on through executeInScope rather
            // than in this coroutine. The default method is asked with the passed payments data, else
            // the calculated cart's (its amount and the method picked), as handleCalculateCartStatus takes them.
            val resource = cartRepoImpl.cartDataSource.calculateCartDataFetcher.getData(requestBody)

            cartRepoImpl.executeInScope {
                // When neither the passed payments data nor the fetched cart's exists, for example
                // when the fetch failed and its data is null, an empty PaymentsData is used, so
                // the continuation always gets a non-null value.
                ContinueCalculateCartFlow(cartRepoImpl, resource, paymentsData ?: resource.data?.paymentsData ?: PaymentsData(), payLaterHelper)
            }
        }
    }
