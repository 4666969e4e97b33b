package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.BuildCartResponse
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.data.TimeRangeText
import com.library.zomato.ordering.menucart.ActionCallback
import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.providers.ExtraUserDataProvider
import com.library.zomato.ordering.menucart.providers.ExtraUserResData
import com.library.zomato.ordering.menucart.rv.data.cart.ActionMappingData
import com.library.zomato.ordering.menucart.utils.MenuStateUpdater
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CartRepoImpl {

    inner class CartCacheExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation is normal coroutine shutdown, so it stays out of the general exception
            // log.
            if (exception !is CancellationException) {
                ExceptionLogger.logException(exception)
            }
            // The cache error is recorded for every exception, cancellation included; only the
            // general exception log skips CancellationException.
            logCacheError(null, "Exception occured while caching")
        }
    }

    private fun logCacheError(cause: Throwable?, message: String) = CrashlyticsWrapper.logException(CartRepoCacheExceptionHandler(cause, message))


    private fun buildCartAndApply(
        shouldBuildMenu: Boolean,
        buildCart: NetworkResource<BuildCartResponse>,
        paymentsData: PaymentsData,
        payLaterHelper: ActionCallback?
    ) {
        if(shouldBuildMenu) {
            // Both data and menuInfo must be non-null when shouldBuildMenu is true; otherwise this
            // throws before any cart state is touched.
            val menuInfo = buildCart.data!!.menuInfo!!
            MenuStateUpdater.applyMenuResponse(menuInfo, menuCartRepo, null, false, null, null)
            // The menu is applied before the cart result is published, so cart handling sees the
            // updated menu state.
            updateCartState()
        }
        bookmarkEntityId.value = null
        // Cart info from a non-success response is ignored even if present, so a failed build
        // always takes the error path.
        val cartInfo = if (buildCart.status === NetworkResource.Status.SUCCESS) {
            buildCart.data?.cartInfo
        } else {
            null
        }

        if (cartInfo != null) {
            // Upsell handling is reset only when a usable cart arrives, before the result is
            // published.
            notifyCartUpdated()
            handleCartResult(
                NetworkResource.factory.createSuccess(cartInfo), paymentsData, payLaterHelper
            )
        } else {
            // The error result carries buildCart.extra so downstream handling keeps the failure
            // details.
            handleCartResult(
                NetworkResource.factory.createError(buildCart.extra), paymentsData, payLaterHelper
            )
        }
    }

    private fun calculateCartAndHandle(
        calculateCart: NetworkResource<CalculateCart>,
        paymentsData: PaymentsData,
        payLaterHelper: ActionCallback?
    ) {
        handleCartResult(
            calculateCart,
            paymentsData,
            payLaterHelper
        )
    }

    private fun handleCartResult(
        resource: NetworkResource<CalculateCart>,
        paymentsData: PaymentsData?,
        payLaterHelper: ActionCallback?
    ) {
        // Nothing is published while cartResource is null.
        cartResource?.value = resource

    }

    private fun updateCartState() {
        loggerRepo.localCachedData = cartCachedData
    }

    private fun notifyCartUpdated() {
        menuCartRepo.setIsUpsellHandled(false)
    }

    class ClosingTimeComparator<T> : Comparator<T> {
        override fun compare(p0: T?, p1: T?): Int {
            // Both arguments must be TimeRangeText; any other type throws ClassCastException. A
            // null argument fails the cast too, even though the signature accepts nulls.
            return compareValues((p0 as TimeRangeText).time, (p1 as TimeRangeText).time)
        }
    }

    class CartDataProviderImpl(private val cartRepo: CartRepoImpl) : CartDataProvider {

        override fun getAppContextualDataProvider(): CartDataProvider.AppContextualParamsDataProvider {
            // A new provider is made on each call; it holds no state and reads the shared
            // contextual params.
            return AppContextualParamsProvider()
        }

        override fun getPaymentDataProvider(): CartDataProvider.PaymentDataProvider {
            return cartRepo.paymentDataProvider
        }

        override fun getOfferDataProvider(): CartDataProvider.OfferDataProvider {
            // Offer and instruction providers wrap the repo and read its current values at call
            // time.
            return OfferDataProvider(cartRepo)
        }

        override fun getGoldDataProvider(): CartDataProvider.GoldDataProvider {
            val dp = cartRepo.goldCartDataProvider
            // The shared gold provider is refreshed with the current gold state on every call, so
            // callers never see a stale flag.
            dp.goldApplied = cartRepo.menuCartRepo.isGoldApplied
            return dp
        }

        override fun getZomatoCreditDataProvider(): CartDataProvider.ZomatoCreditDataProvider {
            return cartRepo.zomatoCreditDataProvider
        }

        override fun getInstructionDataProvider(): CartDataProvider.InstructionDataProvider {
            return InstructionDataProvider(cartRepo)
        }

        override fun getInstructionDataV2Provider(): CartDataProvider.InstructionDataProvider {
            return InstructionDataV2Provider(cartRepo)
        }

        override fun getExtraUserResDataProvider(): CartDataProvider.ExtraUserResDataProvider {
            // The address id prefers the user address, then the location's address id, and falls
            // back to 0, sent as "0".
            return ExtraUserDataProvider(ExtraUserResData(cartRepo.user?.phone, cartRepo.resId.toString(),
                (cartRepo.selectedLocation.userAddress?.id ?: cartRepo.selectedLocation.zomatoLocation?.addressId ?: 0).toString(),
                if (cartRepo.isPreAddress) cartRepo.vendorId.toString() else null,
                if (cartRepo.isPreAddress && !cartRepo.vendorAuthKey.isNullOrEmpty()) cartRepo.vendorAuthKey else null,
                cartRepo.cartType, cartRepo.userName))
        }

        override fun getInteractiveSnippetStatesDataProvider(): CartDataProvider.InteractiveSnippetsDataProvider {
            return cartRepo.interactiveSnippetStateDataProvider
        }

        override fun getMenuCartInitModelProvider(): MenuCartInitModel {
            return cartRepo.menuCartRepo.initModel
        }

        override fun getCartVoucherListDataProvider(): CartDataProvider.CartVoucherListDataProvider {
            return cartRepo.cartVoucherListDataProvider
        }

        override fun getActionDataMap(): Map<String, ActionMappingData> {
            return cartRepo.actionDataMap
        }

        // Contextual Params
        class AppContextualParamsProvider : CartDataProvider.AppContextualParamsDataProvider {
            override fun getAppContextualParams() = ContextualParamsHolder.getContextualParams()
        }

        // Offer Data with the help of menuCartRepo
        class OfferDataProvider(private val cartRepo: CartRepoImpl) : CartDataProvider.OfferDataProvider {
            override fun getOfferPopupImpressionList(): List<String> {
                // With no popup handler, an empty list is returned instead of null.
                return cartRepo.menuCartRepo.menuOfferUnlockPopupHandler?.viewModel ?: ArrayList()
            }
        }

        // Instruction Data
        class InstructionDataProvider(private val cartRepo: CartRepoImpl) : CartDataProvider.InstructionDataProvider {
            override fun getInstruction(): String {
                return cartRepo.deliveryInstructionData
            }
        }
        /**
         * V2 implements the same interface as the first provider but reads the separate V2
         * instruction field.
         */
        class InstructionDataV2Provider(private val cartRepo: CartRepoImpl) : CartDataProvider.InstructionDataProvider {
            override fun getInstruction(): String {
                return cartRepo.deliveryInstructionV2Data
            }
        }
    }
}
