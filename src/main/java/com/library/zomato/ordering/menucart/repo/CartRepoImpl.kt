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
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieComposition
import com.application.zomato.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.commonskit.commons.CommonKitEvents
import com.library.zomato.commonskit.toJson
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.helper.AppErrorMetricDefaults
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.jumbo2.tables.EventTable
import com.library.zomato.ordering.analytics.AnalyticsManager
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.BaseCartOfferAvailableStripData
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.CartCacheConfig
import com.library.zomato.ordering.data.CartConfigData
import com.library.zomato.ordering.data.CartItemDisplayConfigData
import com.library.zomato.ordering.data.CartOfferAvailableStripData
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.GetOrderStatusPayment
import com.library.zomato.ordering.data.InteractiveSnippetStateData
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MenuItemModifiers
import com.library.zomato.ordering.data.MinimumOrderValue
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.NonAvailableOrderItem
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.OrderItemsConfig
import com.library.zomato.ordering.data.OutOfStockItemData
import com.library.zomato.ordering.data.PromoCodeOfferData
import com.library.zomato.ordering.data.PromoOrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SavedCartConfig
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.data.SpecialInstructions
import com.library.zomato.ordering.data.StateStatus
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.V2CartOfferAvailableStripData
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.data.tips.RunnrTip
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.location.FlowSpecificLocationManager
import com.library.zomato.ordering.location.LocationEventDispatcher
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.menucart.CartLoadListener
import com.library.zomato.ordering.menucart.PayLaterHelper
import com.library.zomato.ordering.menucart.PremiumCheckoutFlow
import com.library.zomato.ordering.menucart.QuickNavStripBuilder
import com.library.zomato.ordering.menucart.base.CartDataFetchers
import com.library.zomato.ordering.menucart.datafetcher.BuildCartDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.BuildCartOrderItem
import com.library.zomato.ordering.menucart.datafetcher.BuildCartRequestBody
import com.library.zomato.ordering.menucart.datafetcher.CalculateCartDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.CartItemForRequest
import com.library.zomato.ordering.menucart.datafetcher.CartRecommendationsDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.CartSimilarItemDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.GetRecommendationRequestBody
import com.library.zomato.ordering.menucart.datafetcher.LocalOrderMaintainer
import com.library.zomato.ordering.menucart.datafetcher.MakeOrderDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.MakeOrderRequestBody
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.ProMenuCartModel
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuDataParser
import com.library.zomato.ordering.menucart.interstitial.MenuInterstitialFlowHelper
import com.library.zomato.ordering.menucart.linkeddish.LinkedDishManager
import com.library.zomato.ordering.menucart.models.CuratorModel
import com.library.zomato.ordering.menucart.models.DeliveryFlowType
import com.library.zomato.ordering.menucart.models.LimitItemData
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.models.OrderRequest
import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider
import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider.Companion.addVoucher
import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider.Companion.joinVoucherCodes
import com.library.zomato.ordering.menucart.providers.GoldCartDataProviderImpl
import com.library.zomato.ordering.menucart.providers.InteractiveSnippetStatesDataProviderImpl
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.menucart.rv.data.PriorityDeliveryCacheModel
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.cart.SavingsDataItem
import com.library.zomato.ordering.menucart.rv.data.cart.VoucherDataItems
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.viewmodels.CartSelectionState
import com.library.zomato.ordering.menucart.viewmodels.PaymentFailureAction
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.viewmodels.MenuOfferUnlockPopupHandler
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.newpromos.repo.CartPromoSingletonPaymentModel
import com.library.zomato.ordering.newpromos.repo.model.PromoCartOrderRequestModel
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.orderscheduling.data.UnavailableItemsBottomSheetData
import com.library.zomato.ordering.searchv14.source.BaseSearchResultsRepoImpl
import com.library.zomato.ordering.utils.AppOrderMetricsTracker
import com.library.zomato.ordering.utils.CartUpdateEvent
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureReporter
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.search.PromoDataCommunicator
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.common.AnalyticsEvent2
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.Event
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.toNonNullString
import com.zomato.commons.helpers.toStringValue
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.crystal.communicator.EventTracker
import com.zomato.crystal.data.InstructionData
import com.zomato.crystal.data.OrderSuccessData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.library.paymentskit.PaymentsKitConfig
import com.zomato.library.paymentskit.utils.PaymentTokenHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CookInfoData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SubRestaurantInfoData
import com.zomato.ui.android.tracker.ZAnalyticsUtil
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionListener
import com.zomato.ui.atomiclib.data.action.ResponseCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.utils.safeGet
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.DialogActionItem
import com.zomato.ui.lib.data.action.SnippetStateStatusData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.zdatakit.restaurantModals.PickupAddress
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.Pair
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.paymentkit.basePaymentHelper.ButtonList
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.paymentszomato.model.PaymentEventType
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutConfig
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest
import payments.zomato.paymentkit.tracking.PaymentTracker

/**
 * cartMode drives the foreground/background split: it sets the initial isForeground, makes
 * fetchCart debounce calculations in BACKGROUND, and limits the inventory sync in
 * handleCalculateResponse to FOREGROUND. delegate receives every MenuCartRepository2 call this
 * class does not override. coroutineScope is nullable; when it is null, no job of this class
 * starts, and every launcher here returns null instead of a Job.
 */
open class CartRepoImpl(
    open var cartMode: CartMode,
    var paymentSDKClient: PaymentKit,
    @JvmField val delegate: MenuCartRepository2,
    val coroutineScope: CoroutineScope?
) : CartRepository2, MenuCartRepository2 by delegate {

    /**
     * Same object as delegate and menuDataProvider; the three names are aliases.
     */
    val menuCartRepo: MenuCartRepository2
        get() = delegate

    /**
     * Exception handler for the order-success lottie caching coroutine in
     * handleCalculateCartResponse. It is an inner class so that it can reach the outer
     * logCacheError.
     */
    inner class CartCacheExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Cancellation is not logged as an exception, but the cache error message below is logged
         * for every exception, cancellation included.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception !is CancellationException) {
                ExceptionLogger.logException(exception)
            }
            // Logs a new Exception with a null cause, so the logged entry carries only the fixed
            // message and not the original throwable.
            logCacheError(null, "Exception occured while caching")
        }
    }

    /**
     * Context element of the cart's own jobs (recommendations and their hand-back to Main): logs
     * what they throw, except cancellation.
     */
    class CartSettingsProvider : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        /**
         * Installed by executeOnMain and the recommendations job, so it also catches anything
         * thrown in main-thread blocks such as handleCalculateResponse.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception !is CancellationException) {
                ExceptionLogger.logException(exception)
            }
        }
    }

    /** Holder of the cart's callbacks; nothing is registered on it yet. */
    class CartCallbacks

    /** Gives the cart's code the init model it was opened with. */
    inner class InitProviders {
        val menuCartInitModelProvider: MenuCartInitModel
            get() = initModel
    }

    /**
     * Wraps the message (and cause, when given) in an Exception so that it goes through the same
     * logException path as real failures.
     */
    private fun logCacheError(cause: Throwable?, message: String) = ExceptionLogger.logException(Exception(message, cause))

    /**
     * The cause is logged only when non-null; the message is always logged. The lottie caching
     * code calls this with a null cause, so only the message is recorded.
     */
    fun logCartEvent(cause: Throwable?, message: String) {
        cause?.let { ExceptionLogger.logException(it) }
        ExceptionLogger.logMessage(message)
    }

    /**
     * Writes the message onto the voucher's applicability; the call does nothing when the holder,
     * its voucher or its applicability is null. The code 4 branch calls it just before removing
     * the voucher, so the message stays on the removed holder object.
     */
    private fun updateOfferErrorMessage(holder: CartDataProvider.CartVoucherDataHolder?, message: String?) {
        holder?.voucher?.applicability?.errorMessage = message
    }


    /**
     * Runs on the main thread through executeOnMain at the end of buildCart. The menu state is
     * updated before the cart result is handed on, so observers of cartResource see a cart whose
     * menu is already parsed.
     */
    private fun buildCartAndApply(
        shouldBuildMenu: Boolean,
        buildCart: NetworkResource<BuildCartResponse>,
        paymentsData: PaymentsData?,
        payLaterHelper: ActionCallback?
    ) {
        // The !! cannot fail here: buildCart passes true only when the response had non-null
        // menuInfo and no restaurant was loaded yet.
        if(shouldBuildMenu) {
            val menuInfo = buildCart.data!!.menuInfo!!
            MenuStateUpdater.updateSharedModel(menuInfo, menuCartRepo, null, false, null, null)
            updateCartState()
        }
        // Clears any pending bookmark target every time a build result arrives, whether it
        // succeeded or failed.
        bookmarkEntityId.value = null
        // cartInfo is taken only from a SUCCESS result. A LOADING or ERROR resource, or a success
        // without cartInfo, goes down the error path with buildCart.extra as the payload.
        val cartInfo = if (buildCart.status === NetworkResource.Status.SUCCESS) {
            buildCart.data?.cartInfo
        } else {
            null
        }

        // notifyCartUpdated resets the upsell flag before the new cart is published, so upsell
        // handling can run again for it.
        if (cartInfo != null) {
            notifyCartUpdated()
            handleCartResult(
                NetworkResource.success(cartInfo), paymentsData, payLaterHelper
            )
        } else {
            handleCartResult(
                NetworkResource.error(buildCart.extra), paymentsData, payLaterHelper
            )
        }
    }

    /**
     * Forwards a calculate result unchanged; unlike buildCartAndApply, paymentsData here is
     * non-null.
     */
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

    /**
     * Sets cartResource's value when that LiveData has been assigned; when cartResource is null,
     * the result is dropped. Setting value requires the main thread, which buildCartAndApply
     * provides by running under executeOnMain.
     */
    private fun handleCartResult(
        resource: NetworkResource<CalculateCart>,
        paymentsData: PaymentsData?,
        payLaterHelper: ActionCallback?
    ) {
        cartResource?.value = resource

    }

    /** After a build that restored a saved cart, the saved cart's app cache data is the cart's own. */
    private fun updateCartState() {
        // restoredAppCachedData may be null, which clears appCacheData.
        delegate.appCacheData = delegate.restoredAppCachedData
    }

    /** A calculated cart's app cache data is kept as the cart's own, to be sent back with the next calls. */
    private fun updateCartState(data: CalculateCart) {
        delegate.appCacheData = data.appCacheData
    }

    /**
     * One calculate-cart call through [CalculateCartLambda]: the order is synced and sent, and the
     * fetched cart goes on through the default payment method. Missing payments data is the
     * calculated cart's own; a plain action callback is told through a pay later helper that wraps it.
     */
    private suspend fun fetchCalculateCart(
        showFullLoader: Boolean,
        calculateCartSource: String?,
        cartPageLoadCallType: CartPageLoadCallType,
        paymentsData: PaymentsData?,
        payLaterHelper: ActionCallback?
    ) = CalculateCartLambda(
        this, showFullLoader, calculateCartSource ?: "", cartPageLoadCallType,
        paymentsData,
        payLaterHelper as? PayLaterHelper ?: object : PayLaterHelper {
            // A plain ActionCallback is wrapped so CalculateCartLambda always gets a
            // PayLaterHelper; when the caller passed null, onDone does nothing.
            override fun onDone() {
                payLaterHelper?.onDone()
            }
        }
    )

    /**
     * Only resets delegate's isUpsellHandled; it does not post any event.
     */
    private fun notifyCartUpdated() {
        menuCartRepo.isUpsellHandled = false
    }

    /**
     * Both arguments are cast to TimeRangeText, so anything else, null included, throws
     * ClassCastException or NullPointerException. Times are compared with compareValues, so a null
     * time sorts before any non-null time.
     */
    class ClosingTimeComparator<T> : Comparator<T> {
        override fun compare(o1: T?, o2: T?): Int {
            return compareValues((o1 as TimeRangeText).time, (o2 as TimeRangeText).time)
        }
    }

    /**
     * Adapter that lets the data fetchers read this repo through CartDataProvider. The payment,
     * gold, credit, snippet and voucher getters return the shared instances held by the repo or
     * delegate; the contextual, offer and instruction getters build a new small object on every
     * call, and that object reads the repo when it is asked. Two instances exist:
     * backgroundContext and cartDataProvider.
     */
    class CartDataProviderImpl(val cartRepo: CartRepoImpl) : CartDataProvider {

        override fun getAppContextualDataProvider(): CartDataProvider.AppContextualParamsDataProvider {
            return AppContextualParamsProvider()
        }

        override fun getPaymentDataProvider(): CartDataProvider.PaymentDataProvider {
            return cartRepo.paymentDataProvider
        }

        override fun getOfferDataProvider(): CartDataProvider.OfferDataProvider {
            return OfferDataProvider(cartRepo)
        }

        /**
         * Side effect: each call copies the current isGoldApplied onto the shared gold provider
         * before returning it, so the provider is only as fresh as the last call.
         */
        override fun getGoldDataProvider(): CartDataProvider.GoldDataProvider {
            val dp = cartRepo.goldCartDataProvider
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

        /**
         * The address id falls back from userAddress.id to zomatoLocation.addressId to 0, then
         * becomes a string. vendorId and vendorAuthKey are sent only when isPreAddress is true;
         * the key is also left out when empty. Example: isPreAddress false, no address → ("…",
         * resId, "0", null, null, cartType, userName).
         */
        override fun getExtraUserResDataProvider(): CartDataProvider.ExtraUserResDataProvider {
            return ExtraUserDataProvider(ExtraUserResData(cartRepo.user?.phone, cartRepo.resId.toString(),
                (cartRepo.selectedLocation.userAddress?.id ?: cartRepo.selectedLocation.zomatoLocation?.addressId ?: 0).toString(),
                if (cartRepo.isPreAddress) cartRepo.vendorId.toString() else null,
                if (cartRepo.isPreAddress && !cartRepo.vendorAuthKey.isNullOrEmpty()) cartRepo.vendorAuthKey else null,
                cartRepo.getCartType(), cartRepo.userName))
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
            return cartRepo.actionMappings
        }

        // Contextual Params
        class AppContextualParamsProvider : CartDataProvider.AppContextualParamsDataProvider {
            /**
             * Re-serialises the global contextual params on every call, so each request sees their
             * current state.
             */
            override fun getAppContextualParams() = ContextualParamsHolder.toJsonOrNull()
        }

        // Offer Data with the help of menuCartRepo
        class OfferDataProvider(private val cartRepo: CartRepoImpl) : CartDataProvider.OfferDataProvider {
            /**
             * Falls back to a new empty list when the unlock popup handler or its list is null.
             */
            override fun getOfferPopupImpressionList(): List<String> {
                return cartRepo.menuCartRepo.menuOfferUnlockPopupHandler?.viewModel ?: ArrayList()
            }
        }

        // Instruction Data
        class InstructionDataProvider(private val cartRepo: CartRepoImpl) : CartDataProvider.InstructionDataProvider {
            /**
             * Reads deliveryInstructionData at call time; handleCalculateCartResponse rewrites it
             * after each successful calculation, or sets it to null.
             */
            override fun getInstruction(): String? {
                return cartRepo.deliveryInstructionData
            }
        }
        class InstructionDataV2Provider(private val cartRepo: CartRepoImpl) : CartDataProvider.InstructionDataProvider {
            /**
             * The V2 counterpart. makeOrder prefers this value over the one above when both exist.
             */
            override fun getInstruction(): String? {
                return cartRepo.deliveryInstructionV2Data
            }
        }
    }

    /** Payments hash of the order made last; tracked with the payment results. */
    var paymentsHash: String? = null

    /**
     * The tip tracking in onTipAmountSelected and removeTip fires only while this is non-null.
     */
    var runnrTip: RunnrTip? = null

    /**
     * Replaced by every successful calculation with the response's specialInstructions, null
     * included.
     */
    var specialInstructions: SpecialInstructions? = null

    /**
     * Replaced on each successful calculation; its total_cost is sent with the cart-page-viewed
     * tracking.
     */
    var billSummaryItem: OrderItem? = null

    /**
     * handleCalculateResponse clears it as its first state change. While it is true, buildCart
     * sends the gold plan source as the build source.
     */
    @JvmField
    var isCartBusy: Boolean = false

    // Promo code last seen in the cart's offers
    var cartLoadingMessage: String? = null

    var grandTotalCost: Double = 0.0

    /**
     * Updated by mergeAppliedFilters and sent by buildCart as the applied-filter string ("" when
     * null).
     */
    var appliedFiltersJson: String? = null
    /**
     * Sent only with the tip tracking events.
     */
    var cartSessionId: String? = null
    var orderType: String? = null
    var isCartUpdating: Boolean = false

    /**
     * Receives onStarted when fetchCart launches a calculation and onFinished(null) when one
     * fails; refreshCart replaces it when given a handler.
     */
    var cartActionCallback: ActionListener? = null

    var defaultTipAmount: Int? = null
    var isPromoApplied: Boolean? = null

    /**
     * Replaced by each successful calculation and returned by getOrderItemsConfig.
     */
    @JvmField
    var orderItemsConfig: OrderItemsConfig? = null

    var cartItemDisplayConfig: CartItemDisplayConfigData? = null
    var cartValidFlag: Boolean? = null

    /**
     * Passed into the retry payment requests. retryPayment resets it to null after building the
     * intent, so only the first retry after it is set carries the value.
     */
    var isCheckoutEnabled: Boolean? = null
    var isRetryEnabled: Boolean? = null

    var storedPostBackParams: String? = null

    /**
     * Created lazily the first time a calculation reports isPremiumCheckout, and kept for the rest
     * of the repo's life; its postOrderEnabled is refreshed on every calculation and sent with
     * make-order tracking.
     */
    var premiumCheckoutFlow: PremiumCheckoutFlow? = null

    /*
    *  Job initializations
    * */
    var calculateCartJob: Job? = null
    /**
     * Despite its name, this holds the buildCart job: each buildCart cancels the previous one
     * before launching.
     */
    var makeOrderJob: Job? = null
    /**
     * Holds the recommendations job from fetchRecommendations, not a polling job; each call
     * cancels the previous one.
     */
    var cartPollingJob: Job? = null
    /**
     * The make-order job; each makeOrder call cancels the previous one before launching.
     */
    var makeOrderJob2: Job? = null
    /**
     * Replaced by each pollOrderStatus call and stopped when the order status settles or when the
     * poll fails.
     */
    var orderStatusPoller: OrderStatusPoller? = null

    /**
     * Ends the status polling of an order once it failed or the polling itself failed.
     */
    fun clearOrderSession(orderId: String, sessionId: String) {
        // Stops only the current poller, if one exists; the identifiers passed in do not change
        // which poller is stopped.
        orderStatusPoller?.explicitStop()
    }

    /**
     * Stamped when fetchCart launches a calculation and again when a response is handled;
     * onCalculateCartFailed resets it to 0. lastCartSyncTimestamp exposes it.
     */
    var lastUpdatedTime: Long = 0L

    var isAnimationCached: Boolean = false

    var isOrderPlaced: Boolean = false

    @JvmField
    var makeOnlineOrderResponse: MakeOnlineOrderResponse? = null

    var collectionPath: String? = null

    /**
     * Main-looper handler used only for the debounced background calculations in fetchCart;
     * fetchCart clears all of its pending callbacks before posting a new one.
     */
    var calculateCartHandler: Handler = Handler(Looper.getMainLooper())

    var isCartLoaded = true
    var isCartReady = true

    /*
    * OrderStatus flow
     */
    val makeOrderResultLiveData: MutableLiveData<NetworkResource<MakeOnlineOrderResponse>> = MutableLiveData()

    // Backing livedata
    val calculateCartLiveData: MutableLiveData<Resource<CalculateCart>> = MutableLiveData()

    val cartRecommendationsLiveData: MutableLiveData<Resource<CartRecommendationsResponse>> = MutableLiveData()
    /**
     * Set to the current time after each handled calculation, but only when the feature check in
     * handleCalculateResponse passes.
     */
    val dkpFlowTimestamp: MutableLiveData<Long> = MutableLiveData()

    /**
     * Pairs an intent with a request code: 902 from the payment eligibility path in makeOrder, 906
     * from retryPayment.
     */
    val activityResultLiveData: MutableLiveData<Pair<Intent?, Int>> = MutableLiveData()

    /**
     * buildCartAndApply resets it to null on every build result.
     */
    val bookmarkEntityId: MutableLiveData<String?> = MutableLiveData()

    /**
     * Null until assigned by a caller; build-cart results are delivered only through it, so they
     * are lost until it is set.
     */
    var cartResource: MutableLiveData<NetworkResource<CalculateCart>>? = null

    /**
     * Only the second element of each value is used: makeOrder appends it to
     * extra_instruction_ids.
     */
    var extrasSelectionMap = HashMap<Any?, Pair<Any?, Any?>>()
    /**
     * Keyed by mapping key. updateActionMapping writes entries, makeOrder sends the values as
     * action_mappings, and CartDataProviderImpl hands the map to the fetchers.
     */
    var actionMappings = HashMap<String, ActionMappingData>()

    /**
     * makeOrder sets it true when the order request starts; postMakeOrderError sets it false; a
     * successful status poll sets it true again.
     */
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Local copy of the order sent to the server. Its dishes and gold plan come from
     * syncLocalOrder and its fees from the tip, OTOF and priority-delivery calls, so
     * syncLocalOrder has to run before getCleanedUpOrder for the cart's current items to be
     * included.
     */
    val localOrderMaintainer = LocalOrderMaintainer()

    /**
     * One fetcher per endpoint; all are called from IO jobs launched by this class.
     */
    val cartDataSource = CartDataFetchers(
        calculateCartDataFetcher = CalculateCartDataFetcher(),
        makeOrderDataFetcher = MakeOrderDataFetcher(),
        cartRecommendationsDataFetcher = CartRecommendationsDataFetcher(),
        buildCartDataFetcher = BuildCartDataFetcher(),
        cartSimilarItemDataFetcher = CartSimilarItemDataFetcher()
    )

    /**
     * Starts true only in FOREGROUND mode. handleCalculateResponse sets it to false after the
     * first page-viewed tracking, so that tracking runs once per repo.
     */
    var isForeground = cartMode == CartMode.FOREGROUND

    val cartModeLiveData = MutableLiveData<CartMode>()

    val calculateCartSourceLiveData = MutableLiveData<Pair<Boolean, String>>()

    var cartMetaMap: Map<String, Int> = emptyMap()

    var cartRequestId: String = ""

    /**
     * Overwritten by each calculation with a JSON of promo params built by buildPromoParams (a
     * JSON array of such maps when voucherDetails is used), and sent as var10 of
     * logCartAnalyticsEvent.
     */
    var cartSource: String = ""

    var isFirstLoad: Boolean = true

    /**
     * Receives the processed CartData from handleCalculateCartResponse and the cached data from
     * refreshCart; getOrderItemsForId reads tags from its current value.
     */
    val cartDataLiveData = MutableLiveData<CartData>()

    // Cart page / menu tab sync (ObserverDispatcher2 kind 25). Worked out from that caller: an
    // expired cart (older than cartCacheConfig.ttl) is loaded again, otherwise the cached cart data
    // is re-published after a view-cart click. The rest are guesses, noted on each member.

    /** Set once the cart page has synced with the menu tab at least once; false until then. */
    var csrSubmittedAtLeastOnce: Boolean = false

    /** When the cart was last calculated (the time fetchCart last started a calculation). */
    val lastCartSyncTimestamp: Long
        get() = lastUpdatedTime

    /** The cart calculation in flight, if any; a load while it is active counts as CONCURRENT. */
    val concurrentLoadProcess: Job?
        get() = calculateCartJob

    /** Loads (calculates) the cart again, labelled with why it was triggered. */
    fun loadCart(loadCallType: CartPageLoadCallType) {
        // Labels the calculation with loadCallType only; in mode 1, fetchCart takes the build path
        // instead.
        fetchCart(false, null, null, loadCallType, null)
    }

    /**
     * Refreshes the page from cached cart data without a new calculation: the data is published
     * again. A guess: [handler], when given, becomes the cart's action callback; [loadCallType] only
     * labels the refresh (NOT_EXPIRED or CONCURRENT).
     */
    fun refreshCart(cartData: CartData, loadCallType: CartPageLoadCallType, handler: ActionListener?) {
        // The handler is kept for later calculations' onStarted/onFinished calls; a null handler
        // leaves the current callback in place.
        if (handler != null) cartActionCallback = handler
        // postValue makes this callable from any thread; observers receive the value on the main
        // thread.
        cartDataLiveData.postValue(cartData)
    }

    init {
        MutableLiveData<Any>()
    }

    val cartClearedEvent = SingleLiveEvent<Void>()
    val cartReloadEvent = SingleLiveEvent<Void>()
    val closeCartEvent = SingleLiveEvent<Void>()

    /**
     * Triple of (items, response code, message): code 8 posts a null list; code 12 on an instant
     * cart posts the response's unavailable items.
     */
    val nonAvailableItemsLiveData =
        MutableLiveData<Triple<List<NonAvailableOrderItem.Container>?, Int, String>>()

    val toastMessageEvent = MutableLiveData<Event2<String>>()
    val alertActionEvent = MutableLiveData<Event2<Pair<String, AlertActionData>>>()
    val alertDataEvent = MutableLiveData<Event2<AlertData>>()
    val actionItemLiveData = MutableLiveData<ActionItemData>()
    val tabFloatingViewLiveData = MutableLiveData<TabFloatingViewData>()
    val noCvvDetailsLiveData = MutableLiveData<NoCvvDetailsData>()

    val dismissLoaderEvent = SingleLiveEvent<Void>()
    val showLoaderEvent = SingleLiveEvent<Void>()

    val premiumCheckoutEvent = SingleLiveEvent<PremiumCheckoutConfig>()

    val calculateErrorEvent = SingleLiveEvent<Unit>()

    val errorMessageEvent = SingleLiveEvent<String>()

    val cartRefreshEvent = SingleLiveEvent<Unit>()
    val orderPlacedEvent = SingleLiveEvent<Unit>()

    /**
     * Nullable, but hasCartChanged treats null the same as false.
     */
    var isCartModified: Boolean? = false
    override var expandCollapseState: Boolean? = null

    val resClosingTimerHandler by lazy { Handler(Looper.getMainLooper()) }

    // Analytics Events
    val makeOrderStartedEvent = "MakeOrderCallStarted"
    val makeOrderFailedEvent = "MakeOrderCallFailed"
    val makeOrderSuccessEvent = "MakeOrderCallSuccess"
    /**
     * The three polling event names are passed to logPaymentEvent by pollOrderStatus: started when
     * polling begins, success on every poll response, failed on a poll error.
     */
    val cartPollingStartedEvent = "CartPollingStarted"
    val cartPollingFailedEvent = "CartPollingFailed"
    val cartPollingSuccessEvent = "CartPollingSuccess"

    /**
     * Runs during construction, before the properties declared below it (calculateContext,
     * cartPaymentHandler, backgroundContext, orderErrorHandler, cartProviders, cartDataProvider)
     * are set, so this block must only touch delegate state. addOrderItemInCart is safe to call
     * because it forwards to delegate.
     */
    init {
        if (isFlowSingleServe) {
            // Items already selected in delegate are dropped, so a single-serve cart holds only
            // the init model's dishes.
            selectedItems.clear()
            delegate.dishOffers = initModel.dishOffers
            // Adding items of the Single Serve to the cart for further processing.
            val dishes = initModel.order?.dishes?.filter { it.quantity > 0 } // filtering only non-zero qty items and adding
            dishes?.forEach {
                addOrderItemInCart(it, source = "cart")
            }
            // Stored as JSON for later build and make-order requests; null when the init model has
            // no postBackParams.
            delegate.cartPostBackParams = initModel.postBackParams?.let { CommonsKitHelper.toJson(it) }
        }
    }

    /**
     * Error handler element for the calculate and build jobs launched by fetchCart and buildCart.
     */
    val calculateContext = CartErrorHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Error handler element for the make-order job; a throw inside that job, such as the
     * paymentsData !!, ends up here instead of in the caller.
     */
    val cartPaymentHandler = CartMakeOrderErrorHandler(CoroutineExceptionHandler.Key, this)
    /**
     * A second CartDataProviderImpl alongside cartDataProvider; this one is read for the init
     * model's tracking params.
     */
    val backgroundContext = CartDataProviderImpl(this)

    companion object {
        // Records which tracking call failed (var1) and the exception message (var2) as a separate
        // event, so the failed tracking does not break the cart flow.
        fun trackCartFailure(data: String, ex: Exception) {
            EventRecord.EventRecordBuilder().apply {
                eventName = "CartTrackingFailure"
                var1 = data
                var2 = ex.message
            }.build().run {
                Jumbo.logEvent(this)
            }
        }

        // Extension in the companion, so call sites inside CartRepoImpl call it as a member. var4
        // prefers a non-empty offerId over the voucher's enteredPromoCodeID; var9 prefers a
        // non-empty discountApplied, then the voucher's promoDiscount, then "". Example: offerId
        // "" and enteredPromoCodeID 42 → var4 "42".
        fun CartRepoImpl.logCartAnalyticsEvent(
            voucherData: CartDataProvider.CartVoucherDataHolder?,
            event: String,
            screenName: String?,
            promoCodeState: String? = null,
            discountApplied: String? = null,
            offerId: String? = null,
            lastValidationErrorMessage: String? = null,
            orderId: String? = null
        ) {
            AnalyticsTracker.trackEventWithDefaults(
                eventName = event,
                var1 = this.resId.toString(),
                var2 = this.getLocalSubtotal(this.selectedItems).toString(),
                var3 = voucherData?.voucherCode,
                var4 = offerId?.takeIf { !it.isNullOrEmpty() } ?: voucherData?.enteredPromoCodeID?.toString(),
                var5 = this.paymentDataProvider.selectedPaymentType ?: "",
                var6 = promoCodeState,
                var7 = screenName,
                var8 = orderId?.takeIf { !it.isNullOrEmpty() } ?: "",
                var9 = discountApplied?.takeIf { !it.isNullOrEmpty() } ?: voucherData?.promoDiscount?.takeIf { it.isNotEmpty() } ?: "",
                var10 = this.cartSource,
                isPickupFlow = this.isPickupFlow
            )
        }

        // Entry point for a calculate-cart result. On SUCCESS with payments data, the data is
        // stored, and handleCalculateResponse runs on the main thread. Every other SUCCESS case,
        // and every ERROR, is reported as a screen failure and resets the cart through
        // resetCartState. LOADING and other statuses do nothing.
        fun handleCalculateCartStatus(
            cartRepoImpl: CartRepoImpl,
            calculateCartResource: NetworkResource<CalculateCart>,
            paymentsData: PaymentsData?,
            callback: ActionCallback?
        ) {
            when (calculateCartResource.status) {
                NetworkResource.Status.SUCCESS -> {
                    cartRepoImpl.paymentDataProvider.run {
                        // Every successful calculation clears the chosen instrument and the retry
                        // flag before the response is applied.
                        this.paymentInstrument = null
                        this.fromRetryPayment = false
                    }
                    val cartResponse = calculateCartResource.data
                    val cartPaymentsData = cartResponse?.paymentsData
                    if (cartPaymentsData != null) {
                        // The caller's paymentsData wins over the response's own. Example:
                        // fetchCart called with paymentsData P → P is stored, even though the
                        // response carried different data.
                        val availablePaymentsData: PaymentsData = paymentsData ?: cartPaymentsData

                        cartRepoImpl.paymentDataProvider.paymentsData = availablePaymentsData

                        CartPromoSingletonPaymentModel.getInstance()?.let { model ->
                            model.paymentsData = availablePaymentsData
                        }

                        // Returns only when the main-thread launch happened. With a null
                        // coroutineScope, executeOnMain returns null and a successful response
                        // falls through to the payments-null failure reporting below.
                        if (cartRepoImpl.executeOnMain {
                                cartRepoImpl.handleCalculateResponse(cartResponse!!, callback)
                            } != null) {
                            return
                        }
                    }

                    // Reached when the response or its payments data is missing
                    val err = OrderCustomErrorCodes.TEMP_CART_ERROR_CALCULATE_API_PAYMENTS_NULL
                    // Reached when the response, its paymentsData or the coroutineScope is
                    // missing; the report always names the payments-null error code.
                    ScreenFailureReporter.reportScreenFailure(
                        SCREEN_FAILURE_TYPE.CART_SCREEN_FAILURE,
                        "Payments data is null",
                        "order/new_cart.json",
                        "${err.errorCode()}, ${err.errorMessage()}"
                    )
                    // resetCartState goes to onCalculateCartFailed: lastUpdatedTime becomes 0 and
                    // an error resource is posted on calculateCartLiveData.
                    cartRepoImpl.resetCartState()
                    // Device, OS and network fields go with the error, so cart failures can be
                    // split by device and connection.
                    val builder = AppErrorMetric.Builder()
                    builder.appVersion = CommonsKitHelper.getAppVersion()
                    builder.appVersionCode = CommonsKitHelper.getAppVersionCode()
                    builder.deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                    builder.osVersion = Build.VERSION.SDK_INT.toString()
                    builder.networkType = NetworkUtils.getNetworkType()
                    builder.networkSubtype = NetworkUtils.getNetworkSubtype()
                    builder.eventName = "CART_SCREEN_FAILURE"
                    builder.errorMessage = "Payments data is null : ${err.errorCode()}, ${err.errorMessage()}"
                    builder.deviceId = CommonsKitHelper.getDeviceId()
                    builder.networkOperator = NetworkUtils.getNetworkOperatorName()
                    Jumbo.logAppError(builder.build(), "order/new_cart.json")
                }

                NetworkResource.Status.ERROR -> {
                    // Same reporting and reset as the payments-null path, with the generic
                    // calculate error code and its own message.
                    val errorMessage = OrderCustomErrorCodes.TEMP_CART_ERROR_CALCULATE_API
                    ScreenFailureReporter.reportScreenFailure(
                        SCREEN_FAILURE_TYPE.CART_SCREEN_FAILURE,
                        "Calculate cart status ERROR",
                        "order/new_cart.json",
                        "${errorMessage.errorCode()}, ${errorMessage.errorMessage()}"
                    )
                    cartRepoImpl.resetCartState()
                    val builder = AppErrorMetric.Builder()
                    builder.appVersion = CommonsKitHelper.getAppVersion()
                    builder.appVersionCode = CommonsKitHelper.getAppVersionCode()
                    builder.deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                    builder.osVersion = Build.VERSION.SDK_INT.toString()
                    builder.networkType = NetworkUtils.getNetworkType()
                    builder.networkSubtype = NetworkUtils.getNetworkSubtype()
                    builder.eventName = "CART_SCREEN_FAILURE"
                    builder.errorMessage = "Calculate cart status ERROR : ${errorMessage.errorCode()}, ${errorMessage.errorMessage()}"
                    builder.deviceId = CommonsKitHelper.getDeviceId()
                    builder.networkOperator = NetworkUtils.getNetworkOperatorName()
                    Jumbo.logAppError(builder.build(), "order/new_cart.json")
                }

                else -> {
                }
            }
        }

        // Maps each item's type to its total_cost; items with a null type are skipped, and a
        // repeated type keeps its last cost. Example: [subtotal 250.0, grand_total 280.0] →
        // {"subtotal":250.0,"grand_total":280.0}. A null list gives "{}".
        fun buildItemTypesJson(orderItems: ArrayList<OrderItem>?): String {
            val jsonObject = JsonObject()
            if (orderItems != null) {
                for (orderItem in orderItems) {
                    orderItem.type?.let { jsonObject.addProperty(it, orderItem.total_cost) }
                }
            }
            return jsonObject.toString()
        }

        // Every value is non-null: each missing field becomes "". Example: ("SAVE", null,
        // "applied", null, null) → promo_code SAVE, state applied, and savings, error_message and
        // promo_type all "".
        fun buildPromoParams(promoCode: String?, savings: String?, state: String?, errorMessage: String?, promoType: String?): HashMap<String, String> {
            return hashMapOf<String, String>().apply {
                put(CartRepoImpl.PROMO_CODE, promoCode ?: "")
                put("savings", savings ?: "")
                put("state", state ?: "")
                put(CartRepoImpl.ERROR_MESSAGE, errorMessage ?: "")
                put("promo_type", promoType ?: "")
            }
        }

        private const val ERROR_MESSAGE: String = "error_message"
        private const val PROMO_CODE: String = "promo_code"

        // The amount is the display string grandTotalDisplayCost, not a number. The method type
        // and id come from the instrument selected at call time. Retry count and poll interval are
        // null when no payment status is passed.
        fun logPaymentStatusFlow(
            cartRepo: CartRepoImpl,
            flowState: AppOrderTransactionMetrics.FlowState,
            payment: GetOrderStatusPayment? = null,
            failedApi: String? = null,
            errorMessage: String? = null,
            redirectionType: String? = null,
            errorCode: String? = null
        ) {
            AppOrderMetricsTracker.trackOrderTransaction(
                eventName = AppOrderTransactionMetrics.EventName.EVENT_GET_PAYMENT_STATUS_FLOW,
                paymentApiStatus = PaymentTracker.mapApiStatus(payment?.status),
                flowState = flowState,
                paymentMethodType = PaymentTracker.mapMethodType(cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodType),
                paymentMethodId = cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodId,
                orderId = cartRepo.orderId,
                amount = cartRepo.grandTotalDisplayCost,
                endPointUrl = "order/get_payments_status",
                message = payment?.message,
                retryCount = payment?.retryCount,
                pollInterval = payment?.pollInterval,
                failureReason = errorMessage,
            )
        }

        // value3 is the payments amount as a string, or null when no payments data is stored.
        fun logPaymentEvent(cartRepo: CartRepoImpl, eventName: String, eventValue: String? = null, message: String? = null) {
            PaymentTokenHelper.trackEvent(
                eventName = eventName,
                value1 = cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodId,
                value2 = cartRepo.orderId,
                value3 = cartRepo.paymentDataProvider.paymentsData?.amount?.toString(),
                value4 = eventValue,
                value5 = message
            )
        }
        // Sends directly through EventTable.Builder.send, without going through Jumbo.logEvent.
        fun logPlaceOrderFailed(orderID: String, errorMessage: String?) {
            val builder = EventTable.Builder()
            builder.eventName = "PlaceOrderFailedOnCart"
            builder.var1 = orderID
            builder.var2 = errorMessage
            builder.send()
        }
        // Works on a null receiver: every field of the request is then null. Numbers become
        // strings, so an amount of 250.0 is sent as "250.0".
        fun PaymentsData?.toPaymentMethodRequest() = PaymentMethodRequest(
            amount = this?.amount?.toString(),
            cityId = this?.cityId?.toString(),
            phoneNumber = this?.phone,
            priceText = this?.priceText,
            additionalParams = this?.additionalParams,
            email = this?.email,
            onlinePaymentFlag = this?.onlinePaymentFlag?.toString(),
            subscriptionSupport = this?.subscriptionSupport,
            userData = this?.userData,
            businessFeatures = this?.businessFeatures,
            creditsUsed = this?.creditsUsed?.toString(),
            price = this?.price?.toString(),
            applyZomatoBalanceData = this?.applyZomatoBalanceData,
        )
    }

    var isRestored: Boolean? = null

    /**
     * When it equals "cod_boost_flow", every calculation posts a PaymentEventType message on the
     * EventBus.
     */
    var flowEntryPoint: String? = null

    /**
     * Set from each successful calculation, with a blank id stored as null; makeOrder sends
     * contact_id only when this is non-null.
     */
    var contactId: String? = null

    /**
     * Taken from the first grand_total bill item of each successful calculation; it stays "" until
     * then.
     */
    var grandTotalDisplayCost: String = ""

    val cartResetEvent: SingleLiveEvent<Void?> = SingleLiveEvent<Void?>()

    val toastMessageLiveData: MutableLiveData<Event<String?>> = MutableLiveData<Event<String?>>()

    val alertActionLiveData: MutableLiveData<Event<Pair<String, AlertActionData>>> =
        MutableLiveData<Event<Pair<String, AlertActionData>>>()

    /**
     * Must run on the main thread because it sets LiveData values directly;
     * handleCalculateCartStatus launches it through executeOnMain. Order: capture and reset the
     * mode, take the postback and cache data, rebuild the voucher list from the response, sync
     * inventory, handle the response code, drop out-of-stock items, then either apply the full
     * response or reset the cart, and finally the tracking and premium checkout updates.
     */
    fun handleCalculateResponse(rcart: CalculateCart, callback: ActionCallback?) {
        // mode 1 marks a call made in the background; it is captured before being reset to 0 so
        // the inventory sync below can still tell.
        val modeWhenCartApiCalled = mode
        val isAPICalledFromBackground = modeWhenCartApiCalled == 1
        mode = 0
        isCartBusy = false
        lastUpdatedTime = System.currentTimeMillis()
        cartPostBackParams = rcart.getPostbackParams()
        // The restored cache data is cleared so that later requests send the fresh appCacheData
        // from this response.
        delegate.restoredAppCachedData = null
        delegate.appCacheData = rcart.getAppCacheData()

        val responseCode = rcart.getCode()
        val responseMessage = rcart.getMessage()
        val responseStatus = rcart.getStatus()
        val order = rcart.getOrder()

        // Uses setValue, so the action reaches observers before this method returns.
        rcart.pageLoadActionData?.let { actionItemLiveData.value = it }

        // Ends up holding the response's promo code ("" when none); it decides the spent-credits
        // event after the branches.
        var code: String
        // Expanded offer wall voucher response
        if (rcart.getOfferData() != null) {
            // The first offer item with a non-empty code; when none has one, code is "".
            val promo = rcart.getOfferData()?.items?.firstOrNull { !it?.code.isNullOrEmpty() }
            code = promo?.code ?: ""

            // The holder of the last voucher applied before this response decides whether the
            // promo-applied event is tracked, because the list is cleared below.
            val voucherHolder = cartVoucherListDataProvider.getVoucherDataHolder(cartVoucherListDataProvider.voucherCodesList.lastOrNull())
            cartSource = CommonsKitHelper.toJson(
                    buildPromoParams(
                            promo?.code,
                            null,
                            promo?.state,
                            null,
                            null
                    )
            )
            if (voucherHolder?.shouldTrackPromo() == true && !TextUtils.isEmpty(code)){
                // The promotion source for this representation comes from the init model's
                // tracking params, not from the voucher holder.
                val promotionSource = backgroundContext.getMenuCartInitModelProvider().trackingParams?.get("source")
                logCartAnalyticsEvent(
                        voucherHolder,
                        "O2CartPromoApplied",
                        promotionSource,
                        promoCodeState = promo?.state ?: "",
                        lastValidationErrorMessage = promo?.subtitleData?.text ?: ""
                )
            }

            // The list is cleared and exactly one code re-added, "" included, so the local list
            // mirrors what the server applied.
            cartVoucherListDataProvider.clearVouchers()
            cartVoucherListDataProvider.addVoucher(
                    code
            )

        } else if (rcart.promoV2Data != null) {
            code = rcart.getPromoV2Data()?.code ?: ""
            val voucherHolder =
                cartVoucherListDataProvider.getVoucherDataHolder(cartVoucherListDataProvider.voucherCodesList.lastOrNull())
            cartSource = CommonsKitHelper.toJson(
                buildPromoParams(rcart.getPromoV2Data()?.code, rcart.getPromoV2Data()?.promoDiscount, rcart.getPromoV2Data()?.state, null, null)
            )

            if(voucherHolder?.shouldTrackPromo()==true && !TextUtils.isEmpty(code)) {
                val promotionSource: String
                // Example: a voucher applied from the offer wall and typed by the user → "typed";
                // tapped on the wall → "offer_wall_tapped"; any other source → "cart".
                promotionSource = if (voucherHolder.promoApplicationSource == "offer_wall_tapped") {
                    if(voucherHolder.isPromoTyped){
                        "typed"
                    }else {
                        "offer_wall_tapped"
                    }
                } else {
                    "cart"
                }
                logCartAnalyticsEvent(voucherHolder, "O2CartPromoApplied", promotionSource,
                        promoCodeState = rcart.getPromoV2Data()?.state ?: "",
                        discountApplied = rcart.getPromoV2Data()?.promoDiscount ?: "",
                        offerId = rcart.getPromoV2Data()?.promoId.toString(),
                        lastValidationErrorMessage =rcart.getPromoV2Data()?.subtitleData?.text ?: ""
                        )
            }

            // Keeps the server's promo id and discount on the re-added voucher; a null id becomes
            // 0.
            cartVoucherListDataProvider.clearVouchers()
            cartVoucherListDataProvider.addVoucher(
                code,
                promoCodeId = rcart.getPromoV2Data()?.promoId ?: 0,
                offerDiscount = rcart.getPromoV2Data()?.promoDiscount ?: "",
                offerType = "promo"
            )
        } else if (rcart.getVoucherDetails() != null) {
            // Each voucher becomes one promo params map, and the whole array is stored as JSON in
            // cartSource.
            val voucherCodes = rcart.getVoucherDetails()
            val voucherCodeArray = ArrayList<Any?>()
            voucherCodes?.forEach {
                voucherCodeArray.add(buildPromoParams(it.offerCode, it.offerDiscount.toString(), it.offerState, it.errorMessage, it.offerType))
            }
            cartSource = CommonsKitHelper.toJson(voucherCodeArray)
            code = ""
            // code is overwritten on each pass, so it ends as the last voucher's code. Example:
            // vouchers "A" then "B" → code "B".
            rcart.getVoucherDetails()?.forEach {
                code = it.offerCode ?: ""
                val voucherHolder = cartVoucherListDataProvider.getVoucherDataHolder(code)
                // Only vouchers in the "applied" state are tracked; error states are skipped.
                if (voucherHolder?.shouldTrackPromo() == true && it.offerState == "applied") {
                    val promotionSource: String
                    promotionSource = if (voucherHolder.promoApplicationSource == "offer_wall_tapped") {
                        if(voucherHolder.isPromoTyped){
                            "typed"
                        }else {
                            "offer_wall_tapped"
                        }
                    } else {
                        "cart"
                    }
                    logCartAnalyticsEvent(voucherHolder, "O2CartPromoApplied", promotionSource,
                        promoCodeState = it.offerState,
                        discountApplied = (it.offerDiscount ?: 0).toString(),
                        offerId = it.offerId.toString(),
                        lastValidationErrorMessage = it.errorMessage
                    )
                }
            }
            cartVoucherListDataProvider.clearVouchers()
            // Rebuilt in the server's order; a non-numeric offerId becomes 0. Example: "12x" → 0.
            rcart.getVoucherDetails()?.forEach {
                cartVoucherListDataProvider.addVoucher(
                    it.offerCode ?: "",
                    promoCodeId = it.offerId?.toIntOrNull() ?: 0,
                    offerDiscount =  it.offerDiscount.toString(),
                    offerType = it.offerType ?: ""
                )
            }
        } else {
            // Legacy path, used when the response has none of the newer offer representations.
            code = rcart.getPromoCodeData()?.getCode() ?: ""
            val voucherHolder =
                cartVoucherListDataProvider.getVoucherDataHolder(cartVoucherListDataProvider.voucherCodesList.lastOrNull())
            cartSource = CommonsKitHelper.toJson(buildPromoParams(rcart.getPromoCodeData()?.getCode(), null, rcart.getPromoCodeData()?.getState(), null, null))
            // Same tracking as the offer-data branch, with the error text taken from the legacy
            // title.
            if (voucherHolder?.shouldTrackPromo() == true && !TextUtils.isEmpty(code)) {
                val promotionSource: String =  backgroundContext.getMenuCartInitModelProvider().trackingParams?.get("source") ?: ""
                logCartAnalyticsEvent(
                    voucherHolder,
                    "O2CartPromoApplied",
                    promotionSource,
                    promoCodeState = rcart.getPromoCodeData()?.getState() ?: "",
                    lastValidationErrorMessage = rcart.getPromoCodeData()?.getTitle()?.text ?: ""
                )
            }

            cartVoucherListDataProvider.clearVouchers()

            cartVoucherListDataProvider.addVoucher(
                code
            )
        }

        // The spent-credits event fires only for a non-empty code that the rebuilt voucher list
        // contains.
        if (!TextUtils.isEmpty(code) && cartVoucherListDataProvider.voucherCodesList.contains(code)) {
            val params = hashMapOf("code" to code)
            val builder = AnalyticsEvent.Builder()
            builder.eventName = "fb_mobile_spent_credits"
            builder.params = params
            builder.isDirect = true
            ZAnalyticsUtil.showAnalyticsEvent(AnalyticsEvent(builder))
        }

        // Snippet states are replaced only when the response carries them; otherwise the previous
        // states stay and are sent again.
        rcart.interactiveSnippetStateData?.let {
            interactiveSnippetStateDataProvider.interactiveSnippetStates = it
        }

        // Runs only in FOREGROUND mode. For each inventory entry, every cart entry with that item
        // id is checked; a null maxQuantity or quantity counts as Int.MAX_VALUE, that is,
        // unlimited.
        if (!ListUtils.isEmpty(rcart.getItemsQuantityAvailable())) {
                if (cartMode == CartMode.FOREGROUND) {
                    val inventoryAPIItems = rcart.getItemsQuantityAvailable()
                    val updatedItems = ArrayList<InventoryItemDTO>()
                    inventoryAPIItems?.forEach {
                        val menuItems = selectedItems[it.itemId]
                        // toList iterates a copy, so removeItemInCart can change the selected list
                        // while the loop runs.
                        menuItems?.toList()?.forEach { menuItem ->
                            if (menuItem.maxQuantity != (it.maxQuantity
                                    ?: Integer.MAX_VALUE)
                            ) {
                                // If cart API is called in running mode then update UI otherwise fetch the quantities in background.
                                if(!isAPICalledFromBackground) {
                                    // Foreground-triggered calls batch the changed items into one
                                    // updateMenuInventoryForList call; background-triggered calls
                                    // apply each change at once. An item with several cart entries
                                    // can be added more than once.
                                    updatedItems.add(it)
                                } else {
                                    updateAvailableQuantityAndAction(it)
                                }
                            }
                            // Example: 5 in the cart with 3 in stock → removeItemInCart(item, 2).
                            // A null stock quantity never triggers a removal.
                            val inventoryQuantity: Int = it.quantity ?: Integer.MAX_VALUE
                            val deviatedItemsQuantity: Int = menuItem.quantity
                            if (deviatedItemsQuantity > inventoryQuantity) {
                                val quantityExceeded = deviatedItemsQuantity - (it.quantity ?: 0)
                                removeItemInCart(menuItem, quantityExceeded)
                            }
                        }
                    }
                    delegate.updateMenuInventoryForList(updatedItems)
                }
        }

        // An instant cart changes how several codes below are surfaced and lets CartUpdateEvent be
        // posted.
        val isInstantCart = SavedCartIdentifier.INSTANT_CART == cartIdentifier

        // Exactly one branch below runs. valueUpdatedInErrorPopup marks an error that was shown to
        // the user, for tracking; shouldPostCartUpdate decides the CartUpdateEvent for instant
        // carts.
        var valueUpdatedInErrorPopup: Boolean
        val shouldPostCartUpdate: Boolean
        // An error popup from the server wins over every response code and suppresses the cart
        // update.
        if (rcart.getErrorPopup() != null) {
            val item = rcart.getErrorPopup()
            actionItemLiveData.postValue(ActionItemData("show_snippet_popup", item))
            valueUpdatedInErrorPopup = true
            shouldPostCartUpdate = false
        } else if (responseCode == 0 && !delegate.isRestaurantDelivering() && isAPICalledFromBackground && isInstantCart) {
            toastMessageLiveData.postValue(Event(ResourceUtils.getString(R.string.order_not_accepting_orders)))
            valueUpdatedInErrorPopup = false
            shouldPostCartUpdate = true
        } else if (responseCode == 8 && !responseMessage.isNullOrEmpty()) {
            nonAvailableItemsLiveData.postValue(Triple(null, responseCode, responseMessage))
            valueUpdatedInErrorPopup = true
            shouldPostCartUpdate = true
        } else if (responseCode == 4 && !responseMessage.isNullOrEmpty()) {
            if (!ListUtils.isEmpty(rcart.getVoucherDetails())) {
                // For offer error only the erroring offer is removed. All others remain unchanged
                rcart.getVoucherDetails()?.forEach {
                    if (it.offerState == "error") {
                        updateOfferErrorMessage(cartVoucherListDataProvider.getVoucherDataHolder(it.offerCode), responseMessage)
                        cartVoucherListDataProvider.removeVoucher(it.offerCode)
                    }
                }
            } else {
                // Used here for its side effects only; the mapped list is not kept.
                cartVoucherListDataProvider.voucherDataMap.entries.mapIndexed { _, holder ->
                    updateOfferErrorMessage(holder.value, responseMessage)
                    cartVoucherListDataProvider.removeVoucher(holder.key)
                }
            }
            validateOfferDiscount()
            valueUpdatedInErrorPopup = true
            shouldPostCartUpdate = false
        } else if (responseCode == 5 && !responseMessage.isNullOrEmpty()) {
            // Empty Offer
            cartVoucherListDataProvider.clearVouchers()
            validateOfferDiscount()
            valueUpdatedInErrorPopup = true
            shouldPostCartUpdate = false
        } else if (responseCode == 12 && !responseMessage.isNullOrEmpty()) {
            if (!isInstantCart) {
                toastMessageLiveData.postValue(Event(responseMessage))
                shouldPostCartUpdate = false
            } else {
                // The sheet is chosen only when the response lists unavailable items and the call
                // on the flag name in this condition passes.
                if (!ListUtils.isEmpty(rcart.getItemsNotAvailable()) && android.support.v4.media.d.C("enable_custom_code_12_handling")) {
                    nonAvailableItemsLiveData.postValue(Triple(rcart.getItemsNotAvailable(), responseCode, responseMessage))
                } else {
                    com.library.zomato.ordering.init.OrderingActions.instance?.onCartUpdated()
                    toastMessageLiveData.postValue(Event(responseMessage))
                }
                shouldPostCartUpdate = true
            }
            valueUpdatedInErrorPopup = true
        } else if (responseCode == 14 || responseCode == 15 || responseCode == 16) {
            val alertData = rcart.getPopup()
            alertData?.let {
                val positiveAction = DialogActionItem(
                    it.positiveAction?.clickAction?.actionType,
                    text = it.positiveAction?.text,
                    clickActionItemData = it.positiveAction?.clickAction
                )
                val negativeAction = DialogActionItem(
                    it.negativeAction?.clickAction?.actionType,
                    text = it.negativeAction?.text,
                    clickActionItemData = it.negativeAction?.clickAction
                )
                // The last argument is true only when isBlocking is exactly false; a null
                // isBlocking gives false.
                val snippetData = AlertActionData(
                    it.title?.text,
                    it.message?.text,
                    it.image?.url,
                    positiveAction,
                    negativeAction,
                    it.neutralAction?.let { n -> DialogActionItem(n.clickAction?.actionType, text = n.text, clickActionItemData = n.clickAction) },
                    it.isBlocking == false
                )
                alertActionLiveData.postValue(Event(Pair(responseMessage, snippetData)))
            } ?: run {
                ExceptionLogger.logException(Throwable("Cart error code:$responseCode, alert data is null"))
            }
            valueUpdatedInErrorPopup = true
            shouldPostCartUpdate = false
        } else {
            if (!isRestaurantDelivering()) {
                // Uses setValue, so observers get the refresh before this method continues.
                cartRefreshEvent.value = null
            }
            valueUpdatedInErrorPopup = false
            shouldPostCartUpdate = false
        }

        // Every error the user saw is recorded once with its code, message and "cart" as the page.
        if (valueUpdatedInErrorPopup) {
            val eventBuilder = EventRecord.Builder()
            eventBuilder.eventName = "CART_ERROR_DIALOG_SHOWN"
            eventBuilder.var1 = responseCode.toString()
            eventBuilder.var2 = responseMessage
            eventBuilder.var3 = "cart"
            Jumbo.sendEvent(eventBuilder.build())
            // Already tracked here
            valueUpdatedInErrorPopup = false
        }

        // The map is cleared on every response, so it lists only this response's out-of-stock
        // items, each with an empty list.
        val userCartUnavailableItemsMap = cartUnavailableItemsMap
        userCartUnavailableItemsMap.clear()
        if (rcart.getOutOfStockItemData() != null) {
            rcart.getOutOfStockItemData()?.unavailableItemDetails?.forEach {
                userCartUnavailableItemsMap[it] = ArrayList()
                val itemsToRemove = ArrayList<OrderItem>()
                // Every cart entry of an out-of-stock catalogue id is removed at its full
                // quantity, and then the menu item is disabled.
                if (selectedItems.containsKey(it.catelogueId)) {
                    selectedItems[it.catelogueId]?.let { selectedItems ->
                        itemsToRemove.addAll(selectedItems)
                    }
                }
                itemsToRemove.forEach { orderItem ->
                    removeItemInCart(orderItem, orderItem.quantity)
                }
                it.catelogueId?.let { catalogueId ->
                    disableMenuItem(catalogueId)
                }
            }
        }

        // Only instant carts post the shared CartUpdateEvent, and only for the codes that allow
        // it.
        if (isInstantCart && shouldPostCartUpdate) {
            EventBus.post(EventMessage(CartUpdateEvent))
        }

        // The posted payload is null when the response has no payments data or when no instrument
        // is selected.
        if (flowEntryPoint == "cod_boost_flow") {
            EventBus.post(
                    EventMessage(
                            PaymentEventType,
                            rcart.paymentsData?.let { pData ->
                                paymentDataProvider.paymentInstrument?.let { pInstrument ->
                                    RetryPaymentMethodRequest(pInstrument, pData.toPaymentMethodRequest(), null,
                                        orderId, isCheckoutEnabled)
                                    }
                                }

                    )
            )
        }

        // Applies the full response only when the status is "success" (any case) and the first
        // total and subtotal2 entries exist. Otherwise, codes other than 3, 8 and 12 reset the
        // cart; those three leave it as it is.
        if ("success".equals(responseStatus, ignoreCase = true) && order != null && order.total != null && order.total.size > 0 && order.total.get(0) != null && order.subtotal2 != null && order.subtotal2.size > 0 && order.subtotal2.get(0) != null) { handleCalculateCartResponse(rcart, callback)
        } else if (responseCode != 3
                && responseCode != 8
                && responseCode != 12
        ) {

            if(valueUpdatedInErrorPopup) {
                val eventBuilder = EventRecord.Builder()
                eventBuilder.eventName = "CART_ERROR_DIALOG_SHOWN"
                eventBuilder.var1 = OrderCustomErrorCodes.TEMP_CART_ERROR_CALCULATE_API_CODE.errorCode()
                eventBuilder.var2 = OrderCustomErrorCodes.TEMP_CART_ERROR_CALCULATE_API_CODE.errorMessage()
                eventBuilder.var3 = "cart"
                Jumbo.sendEvent(eventBuilder.build())
            }

            resetCartState()
        }

        // Runs once per repo, because isForeground is set to false at the end of this block.
        if (isForeground) {
            try {
                TrackerHelper.trackCartPageViewed(
                        restaurant?.costPerPerson,
                        restaurant?.cuisines ?: "",
                        restaurant?.averageDeliveryTimeDisplay,
                        grandTotalDisplayCost,
                        isForeground.toString(),
                        minOrderValue.toString(),
                        getLocalSubtotal(selectedItems).toString(),
                        selectedLocation.userAddress?.place?.placeType,
                        initModel.source,
                        cartVoucherListDataProvider.joinVoucherCodes(),
                        restaurant?.name,
                        resId.toString(),
                        isRestaurantDelivering().toString(),
                        restaurant?.userRating?.aggregateRating,
                        initModel.source,
                        getDiscountedSubtotal(selectedItems).toString(),
                        billSummaryItem?.total_cost?.toString(),
                        ZUtil.isUserLoggedIn().toString(),
                        restaurant?.thumbimage,
                        isFlowSingleServe,
                )
            } catch (e: Exception) {
                // A tracking failure is logged as its own event and does not stop the rest of the
                // response handling.
                trackCartFailure(
                    "O2_Cart_Page_Viewed",
                    e
                )
            }
            // The event name records whether a pro member's cart had pro offer data.
            if (OrderSDK.getInstance().isProMember()) {
                TrackerHelper.trackAnalyticsEvent(if (proOfferData == null) "ProMemberO2CartNonPro" else "ProMemberO2CartPro")
            }
            isForeground = false
        }

        if (android.support.v4.media.d.C("enable_flow_for_dkp_activities")) {
            dkpFlowTimestamp.value = System.currentTimeMillis()
        }

        // Created only once; later responses update postOrderEnabled on the same flow object.
        if (premiumCheckoutFlow == null && rcart.paymentsData?.isPremiumCheckout == true) {
            premiumCheckoutFlow = PremiumCheckoutFlow(
                    this@CartRepoImpl
            )
        }

        // false when the response has no payments data, so a response without it turns post-order
        // off.
        premiumCheckoutFlow?.postOrderEnabled = rcart.paymentsData?.isPremiumCheckout ?: false
    }

    private var placeOrderFlag: Boolean? = null
    override fun isPlaceOrderEnabled(): Boolean? {
        return placeOrderFlag
    }

    /**
     * Sent by makeOrder as total_amount after rounding to two decimals.
     */
    fun getUtilityTotal(): Double {
        return localOrderMaintainer.getUtility().getTotalAmount()
    }

    override fun getCartUpdateLiveData(): MutableLiveData<CartData> {
        return cartDataLiveData
    }
    override fun isCouponApplied(): Boolean? {
        return isRetryEnabled
    }

    /**
     * Builds a two-button failure sheet, with retry listed before change-payment-method. Without a
     * message, the generic error text is used. The result goes through postMakeOrderError like any
     * other order error.
     */
    fun showPaymentFailure(errorMessage: String?) {
        val style_link = ResourceUtils.m(R.string.change_payment_method)
        val style_button = ResourceUtils.m(R.string.retry_generic)
        val button1 = ButtonData().apply {
            type = "text"
            text = style_link
            clickAction = ActionItemData("change_payment_method")
        }
        val button2 = ButtonData().apply {
            type = "solid"
            text = style_button
            clickAction = ActionItemData("retry_payment")
        }
        val title = ResourceUtils.m(R.string.order_payment_failed)
        val description = errorMessage ?: ResourceUtils.m(R.string.something_went_wrong_generic)
        val buttonList = ArrayList<ButtonData>().apply {
            add(button2)
            add(button1)
        }
        val failureData = CartPaymentFailureData(description, null, TextData(title), TextData(description), ButtonList(null, buttonList))
        postMakeOrderError(failureData)
    }

    /**
     * Shows the payment failure that the order status response carries, as the make-order error.
     */
    fun showPaymentFailure(data: CartPaymentFailureData) {
        postMakeOrderError(data)
    }

    /**
     * Each container is removed by its item id. When the flow is not done and items remain, the
     * cart is reset and freebie availability is computed again if freebie entries are left;
     * otherwise both the reset and the cleared events fire. Both events use setValue, so this must
     * run on the main thread.
     */
    fun removeNonAvailableItems(items: List<NonAvailableOrderItem.Container>?, done: Boolean) {
        items?.forEach { nonAvailableOrderItemContainer -> removeOrderItemByID(nonAvailableOrderItemContainer.item.id) }
        if (!done && !isCartEmpty) {
            this.cartResetEvent.value = null
            val selectedItems = this.selectedItems
            val filterFreebieEntries = MenuCartHelper.filterFreebieEntries(selectedItems)
            if (filterFreebieEntries.size > 0) {
                calculateFreebieItemsAvailability(this.selectedItems, null)
            }
        } else {
            cartResetEvent.value = null
            cartClearedEvent.value = null
        }
    }

    /**
     * One JSON object per dish of the synced order. Variant ids are numbered across groups, each
     * as its own object. Example: groups [a, b] and [c] → [{var_1:a}, {var_2:b}, {var_3:c}].
     * is_favourite is the string "true" or "false". item_category falls back to
     * itemShowingCategory when categoryName is empty.
     */
    fun getCartItemsJson(): String {
        val cleanedOrder = localOrderMaintainer.getCleanedUpOrder(isGoldApplied)
        val items = JsonArray()
        try {
            for (orderItem in cleanedOrder.dishes) {
                val jsonItemObj = JsonObject()
                jsonItemObj.addProperty("catalogue_id", orderItem.item_id)

                // Variant ids are numbered var_1, var_2, ... across all groups of the dish
                val variantIdsArray = JsonArray()
                var pos = 1
                orderItem.groups.forEach { group ->
                    group.items.forEach {
                        val jsonAddonMap = JsonObject()
                        jsonAddonMap.addProperty("var_$pos", it.item_id)
                        variantIdsArray.add(jsonAddonMap)
                        pos += 1
                    }
                }

                jsonItemObj.add("variant_ids", variantIdsArray)
                jsonItemObj.addProperty("quantity", orderItem.quantity)
                jsonItemObj.addProperty("is_favourite", if (orderItem.isItemFavorite) "true" else "false")

                jsonItemObj.addProperty("tracking_dish_type", orderItem.getTrackingDishType())
                jsonItemObj.addProperty("dish_addition_source", orderItem.getItemAddedSource())

                if (!TextUtils.isEmpty(orderItem.categoryName)) {
                    jsonItemObj.addProperty("item_category", orderItem.categoryName ?: "")
                } else {
                    jsonItemObj.addProperty("item_category", orderItem.itemShowingCategory ?: "")
                }
                items.add(jsonItemObj)
            }
            return items.toString()
        } catch (e: JSONException) {
            ExceptionLogger.logException(e)
            // On the caught exception, the whole item list is replaced by "".
            return ""
        }
    }

    // Cart locations of the last calculated cart, or null when there are none
    fun getCartLocations(): List<CartLocationData>? = calculateCartLiveData.value?.data?.cartLocationDataList?.takeUnless { it.isNullOrEmpty() }

    /** The payments kit the order is made through: this cart's own client. */
    val paymentKitHelper: PaymentKit get() = paymentSDKClient

    var backgroundJob: Job? = null
    var timestamp: Long = 0
    var isProcessing = false
    val timestampLiveData: MutableLiveData<Long> = MutableLiveData()
    lateinit var countMap: Map<String, Int>
    var isRefreshNeeded = false
    val triggerEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Requires a selected payment instrument: without one, it throws IllegalStateException at once
     * on the caller's thread. PAYMENT_ELIGIBILITY either posts the pending eligibility intent or
     * calls makeOrder again with MAKE_ORDER. MAKE_ORDER builds the parameters, calls the
     * make-order endpoint on IO and hands a successful order to handleMakeOrderResponse on the
     * main thread.
     */
    fun makeOrder(forceOrder: Boolean, orderStates: OrderStates) {
        val instrument = paymentDataProvider.paymentInstrument ?: throw IllegalStateException(OrderCustomErrorCodes.PAYMENTS_SDK_RETURNS_NULL.errorMessage())
        // Only one order attempt is kept; starting a new one cancels the previous job.
        makeOrderJob2?.cancel(null)
        val job = executeOnBackground(cartPaymentHandler) {
            // Runs inside the job, so a missing paymentsData throws there and is handled by
            // cartPaymentHandler, not by the caller.
            val paymentsData = paymentDataProvider.paymentsData!!
            val paymentRequest = PreOrderPaymentRequest(
                paymentsData.amount?.toString().toNonNullString(),
                paymentsData.phone,
                paymentsData.cityId?.toString(),
                paymentsData.address,
                paymentsData.cityName,
                paymentsData.promoCode,
                paymentsData.email,
                paymentsData.resCft?.toString(),
                paymentsData.creditsUsed?.toString(),
                paymentDataProvider.paymentsData?.gatewayInfo,
                isFdFlowApplicableForPreOrder = (paymentDataProvider.paymentInstrument?.defaultObject as? ZCard)?.noCvvDetailsData != null,
                isPostOrderExperienceEnabled = premiumCheckoutFlow?.postOrderEnabled
            )

            // Computed before the state branch, but only the MAKE_ORDER branch sends it, as
            // payment_info.
            val paymentInfo = paymentKitHelper.getPaymentDataString(instrument, paymentRequest, paymentDataProvider.paymentExtras)

            when (orderStates) {
                OrderStates.PAYMENT_ELIGIBILITY -> {
                    val eligibilityResult = paymentKitHelper.buildPaymentFlow(paymentKitHelper.context, instrument, paymentRequest)
                    // When not eligible, the pending intent is posted with code 902 and no order
                    // is made here; the eligible path calls makeOrder again, which replaces
                    // makeOrderJob2 with a new job.
                    if (!eligibilityResult.isEligible) {
                        activityResultLiveData.postValue(
                            eligibilityResult.pendingAction!!.intent to 902
                        )
                    } else {
                        makeOrder(forceOrder, OrderStates.MAKE_ORDER)
                    }
                }
                OrderStates.MAKE_ORDER -> {
                    (instrument.defaultObject as? ZCard)?.noCvvDetailsData?.let { noCvvDetailsLiveData.postValue(it) }

                    // Observers see the loading state before any network work starts.
                    makeOrderResultLiveData.postValue(
                        NetworkResource.loading()
                    )
                    loadingLiveData.postValue(true)

                    // Entries are added in order and later puts overwrite earlier ones: flow
                    // location params first, then payment params, then the fixed keys, then the
                    // init model params, which can replace any of them.
                    val paramsMap = hashMapOf<String, String>()

                    val flowLocation = FlowSpecificLocationManager.getFlowLocation(
                        cartDataProvider.getMenuCartInitModelProvider().params?.get("flow_type"),
                        paramsMap
                    )
                    flowLocation?.let { location ->
                        paramsMap.putAll(location.locationParams)
                    }

                    val paymentParams = HashMap<String, String>()
                    CartDataFetchers.addPaymentParams(paymentParams, cartDataProvider.getPaymentDataProvider())
                    paramsMap.putAll(paymentParams.toMap())

                    paramsMap["res_id"] = resId.toString()
                    paramsMap["address_id"] = selectedLocation.userAddress?.id?.toString() ?: ""
                    paramsMap["phone"] = this.user?.phone ?: ""
                    paramsMap["phone_country_id"] = this.user?.phoneCountryId?.toString() ?: ""

                    // The save-tip flag is sent only with a non-zero tip. Example: tip 20.0 with
                    // shouldAlwaysApplyTip null → "0".
                    if (runnrTipAmount != null && runnrTipAmount != 0.0) {
                        paramsMap["save_tip_for_next_order"] = if (shouldAlwaysApplyTip == true) "1" else "0"
                    }

                    // "1" when either the checkbox cache or the header cache shows OTOF applied.
                    paramsMap["on_time_or_free"] =
                        if (otOfCacheData?.isOtOfApplied == true || headerOtOfCacheData?.isOtOfApplied == true) "1" else "0"

                    paramsMap["priority_delivery"] =
                        if (priorityDeliveryCacheData?.isPDApplied == true) "1" else "0"

                    paramsMap["name"] = this.user?._name ?: ""
                    paramsMap["address_special_instructions"] =
                        selectedLocation?.userAddress?.specialInstructions ?: ""

                    // syncLocalOrder must come first, so the serialised order holds the current
                    // selected items and gold plan.
                    syncLocalOrder()
                    val order = localOrderMaintainer.getCleanedUpOrder(isGoldApplied)
                    paramsMap["order"] = MenuCartHelper.serializeOrder(order)
                    paramsMap["device_id"] = BasePreferencesManager.getString("app_id", "")
                    paramsMap["gold_unlocked"] =
                        if (isGoldApplied) "1" else "0"

                    // voucher_codes is left out entirely when the list is empty.
                    cartVoucherListDataProvider.voucherCodesList.takeIf { it.isNotEmpty() }?.let {
                        paramsMap["voucher_codes"] = it.toJson()
                    }

                    paramsMap["is_pre_address"] = if (isPreAddress) "1" else "0"
                    paramsMap["auth_key"] = vendorAuthKey ?: ""
                    paramsMap["postback_params"] = cartPostBackParams ?: ""

                    val specialInstructions = specialInstruction ?: ""
                    val extrasString = StringBuilder()
                    val cartExtras = calculateCartExtras
                    // Only extras set to true are added, each followed by a comma, and each is
                    // tracked when a calculate extra has the same id. Example: {3:true, 7:false,
                    // 9:true} → "3,9,".
                    for (i in 0 until extras.size()) {
                        val uid = extras.keyAt(i)
                        if (extras.get(uid)) {
                            extrasString.append("$uid,")
                            cartExtras?.forEach { extra ->
                                if (extra.extraId == uid) {
                                    val eventRecord = EventRecord.EventRecordBuilder()
                                    eventRecord.eventName = "JumboEnameO2ExtrasSelection"
                                    eventRecord.firstValue = resId.toString()
                                    eventRecord.secondValue = extra.extraId.toString()
                                    eventRecord.thirdValue = extra.title
                                    Jumbo.logEvent(eventRecord.build())
                                }
                            }
                        }
                    }

                    // The second element of each ingredient selection is appended after the
                    // extras, with the same trailing comma.
                    for (ingredient in extrasSelectionMap.values) {
                        extrasString.append("${ingredient.second},")
                    }

                    extrasString.toString().takeIf { it.isNotEmpty() }?.let {
                        paramsMap["extra_instruction_ids"] = it
                    }
                    specialInstructions.takeIf { it.isNotEmpty() }?.let {
                        paramsMap["special_instructions"] = it
                    }
                    contactId?.let { paramsMap["contact_id"] = it }

                    // The V2 instruction wins; the key is always sent, as "" when neither exists.
                    paramsMap["delivery_instruction"] =
                        deliveryInstructionV2Data ?: deliveryInstructionData ?: ""

                    interactiveSnippetStateDataProvider.interactiveSnippetStates?.let {
                        paramsMap["interactive_snippets_states"] = it.toJson()
                    }

                    ContextualParamsHolder.toJsonOrNull()?.let {
                        paramsMap["app_contextual_params"] = it
                    }

                    // A serialisation error is only logged; action_mappings is then left out and
                    // the order still goes ahead.
                    try {
                        val actionData = actionMappings.values.toList().takeIf { it.isNotEmpty() }
                        actionData?.let {
                            paramsMap["action_mappings"] = it.toJson()
                        }
                    } catch (e: Throwable) {
                        ExceptionLogger.logException(e)
                    }

                    val utilityTotal = getUtilityTotal()
                    // Rounded to two decimals, then sent in plain double form
                    paramsMap["total_amount"] = String.format(Locale.US, "%.2f", utilityTotal).toDouble().toString()
                    paramsMap["cart_config_mode"] = initModel.cartConfigMode.name.lowercase(Locale.getDefault())

                    // Applied after all keys above, so an init model param with the same name
                    // replaces the computed value, order and res_id included.
                    paramsMap.putAll(cartDataProvider.getMenuCartInitModelProvider().params ?: HashMap())

                    // user_forced is sent only on forced orders; otherwise the key is absent.
                    if (forceOrder) paramsMap["user_forced"] = "1"
                    paramsMap["payment_info"] = paymentInfo

                    ContextualParamsHolder.toJsonOrNull()?.let {
                        if (it.isNotEmpty()) {
                            paramsMap["app_contextual_params"] = it
                        }
                    }

                    PaymentTokenHelper.trackPaymentEvent(
                        eventName = makeOrderStartedEvent,
                        method = paymentDataProvider.paymentInstrument?.paymentMethodId,
                        amount = paymentDataProvider.paymentsData?.amount?.toString(),
                        isSinglePageFlow = premiumCheckoutFlow?.postOrderEnabled?.toStringValue(),
                        resId = resId.toString()
                    )

                    // The network call; it runs on the IO dispatcher of this job.
                    val resource = cartDataSource.makeOrderDataFetcher.getData(MakeOrderRequestBody(paramsMap))
                    val paymentExtrasMap = paymentDataProvider.paymentExtras
                    // The page-load action is posted whatever the order status is.
                    resource.data?.pageLoadActionData?.let { actionItemLiveData.postValue(it) }

                    when (resource.status) {
                        NetworkResource.Status.SUCCESS -> {
                            PaymentTokenHelper.trackPaymentEventWithOrderId(
                                eventName = makeOrderSuccessEvent,
                                orderId = resource.data?.orderID,
                                paymentMethodId = paymentDataProvider.paymentInstrument?.paymentMethodId,
                                amount = paymentRequest.amount,
                                resId = resId.toString(),
                                isSinglePageFlow = premiumCheckoutFlow?.postOrderEnabled?.toStringValue()
                            )

                            // Success needs the body status to be "success" (any case). orderId is
                            // stored before handing over to the main thread, and when no
                            // main-thread job can be launched, the response is posted as an order
                            // error.
                            resource.data?.let { data ->
                                if (data.status?.equals("success", ignoreCase = true) == true) {
                                    orderId = data.orderID
                                    executeOnMain {
                                        handleMakeOrderResponse(data, resource, instrument, paymentRequest, paymentExtrasMap)
                                    } ?: postMakeOrderError(resource.data)
                                    return@executeOnBackground
                                }
                            }
                            // Reached when the body is missing or its status is not success; the
                            // body itself, possibly null, becomes the error payload.
                            postMakeOrderError(resource.data)
                        }
                        NetworkResource.Status.ERROR -> {
                            PaymentTokenHelper.trackPaymentEvent(
                                eventName = makeOrderFailedEvent,
                                method = instrument.paymentMethodId,
                                amount = paymentRequest.amount,
                                isSinglePageFlow = premiumCheckoutFlow?.postOrderEnabled?.toStringValue(),
                                resId = resId.toString()
                            )
                            // On an error, the resource's extra becomes the payload, so observers
                            // see whatever the fetcher attached.
                            postMakeOrderError(resource.extra)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
        // The job comes from launch, which has already started it; the start call that follows
        // does not change that.
        makeOrderJob2 = job as Job?
        makeOrderJob2?.start()
    }

    var isCartInitialised: Boolean = false
    var isCartFetched: Boolean = false

    val proceedToPaymentLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The tip block of the previous response. While it is null, the next response with a tip adds
     * the tip to the local order and tracks it as shown.
     */
    var currentRunnrTip: RunnrTip? = null
    /**
     * Handler() takes the looper of the first thread that touches it, and
     * LazyThreadSafetyMode.NONE does no locking; handleCalculateCartResponse touches it first, on
     * the main thread.
     */
    val resTimingHandler: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE) { Handler() }

    lateinit var paymentsKitConfig: PaymentsKitConfig

    val successActionLiveData: MutableLiveData<ActionItemData> = MutableLiveData()
    val floatingViewLiveData: MutableLiveData<TabFloatingViewData> = MutableLiveData()
    /**
     * Carries (loading, calculate source); handleCalculateCartResponse posts false with the source
     * of calculateCartLiveData's current value.
     */
    val cartLoadingStateLiveData: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData()
    /**
     * Wrapped in ConsumableEvent, so each popup is meant to be handled once.
     */
    val popupLiveData: MutableLiveData<ConsumableEvent<AlertData>> = MutableLiveData()

    /**
     * Set from the grand_total bill item; for cash payments, credits are usable only when the
     * balance covers it.
     */
    var grandTotal: Double = 0.0
    var tipSourceText: String? = null
    var isSaveTipShownTracked: Boolean = false
    var calculateCartCallback: ResponseCallback? = null
    var runnrDefaultTipAmount: Int? = null
    var runnrSaveTipChecked: Boolean? = null
    var stateFlag: Boolean? = null
    var showHighlightStrip: Boolean? = null
    var isLottieCached: Boolean = false
    var isCartLoading: Boolean = false
    /**
     * While true, every successful calculation logs the loader-hidden and spent-credits events;
     * nothing in this class sets it back.
     */
    var isCreditSentForRedemption: Boolean = false


    /**
     * The fee is added to the local order before the recalculation, so the request already
     * includes it.
     */
    fun addOtOf(
        cost: Double,
        itemName: String,
        isOTOFApplied: Boolean
    ) {
        localOrderMaintainer.addOTOF(cost, itemName, isOTOFApplied)
        fetchCart()
    }

    /**
     * A non-numeric or null resId becomes 0 and a null cartId becomes "". The result of each
     * attempt is reported by the voucher provider, not by this method.
     */
    fun applyVoucher(
        resId: String?,
        offerCode: String,
        cartId: String?,
        offerApplicatonSource: String
    ) {
        cartVoucherListDataProvider
            .applyVoucherCode(
                offerCode,
                resId?.toIntOrNull() ?: 0,
                false,
                applicationSource = offerApplicatonSource,
                cartId = cartId.orEmpty(),
                throwVoucherApplyStatusForEachAttempt = true
            )
    }

    /**
     * Same pattern as addOtOf: the local order changes first, then the cart is recalculated.
     */
    fun addPriorityDelivery(
        charges: Double,
        itemName: String,
        isPriorityDeliveryApplied: Boolean
    ) {
        localOrderMaintainer.addPriorityDelivery(
            charges,
            itemName,
            isPriorityDeliveryApplied
        )
        fetchCart()
    }


    /**
     * Applies a successful calculation: user and address data, the server's order into
     * localOrderMaintainer, totals, credits, tips, OTOF and priority-delivery fees, promo items,
     * popups and the closing countdown. It then builds the CartData and posts it with the success
     * resource. It sets LiveData values directly, so it must run on the main thread.
     */
    fun handleCalculateCartResponse(
        data: CalculateCart,
        stateSetter: ActionCallback? = null
    ) {
        val user = data.cartUserInfoData?.user
        // The user is always replaced, but userName changes only for a non-blank delivery alias.
        // Example: alias "  " → userName is kept.
        if (user != null) {
            this.user = user
            if (user.deliveryAlias.isNullOrEmpty()
                    .not() && user.deliveryAlias?.isBlank()
                    ?.not() == true
            ) {
                userName = user.deliveryAlias!!
            }
        }
        // A blank or missing contact id stores null, so makeOrder then leaves contact_id out.
        data.cartUserInfoData?.contactId?.let {
            this.contactId = it.takeIf { !it.isBlank() }
        } ?: run {
            this.contactId = null
        }
        data.deliveryInstruction?.deliveryInstructionPostBackParams?.let {
            deliveryInstructionData = it.takeIf { !it.isBlank() }
        } ?: run {
            deliveryInstructionData = null
        }
        (data
            .deliveryInstructionV2
            ?.snippetData as? DeliveryInstructionsV2Data)
            ?.deliveryInstructionPostParams
            ?.let {
                deliveryInstructionV2Data = it.takeIf { !it.isBlank() }
            } ?: run {
            deliveryInstructionV2Data = null
        }

        // A full user address wins over a bare delivery location; with neither, selectedLocation
        // is kept.
        if (data.userAddress != null) {
            selectedLocation = AddressResultModel(userAddress = data.userAddress)
        } else if (data.deliveryLocation != null) {
            selectedLocation = AddressResultModel(zomatoLocation = data.deliveryLocation)
        }

        val updatedOrder = data.order

        //credit sent for redemption
        if (this.isCreditSentForRedemption) {
            // Tracked again on every response while the flag is set; totals are sent as "" when
            // the order has none.
            val userId = BasePreferencesManager.getUserId()
            val eventBuilder = EventRecord.Builder()
            eventBuilder.eventName = "O2CartFullLoaderHidden"
            eventBuilder.value = userId.toString()
            Jumbo.sendEvent(eventBuilder.build())
            val hashTableProperties = HashMap<String, Any>().apply {
                put("item_ids", updatedOrder.allItemIds)
                put("total", updatedOrder.total?.getOrNull(0)?.total_cost ?: "")
                put("subtotal", updatedOrder.subtotal2?.getOrNull(0)?.total_cost ?: "")
            }
            ZAnalyticsUtil.trackEvent(
                AnalyticsEvent2(
                    AnalyticsEvent2.AnalyticsEventBuilder().apply {
                        eventName = "fb_mobile_spent_credits"
                        properties = hashTableProperties
                        isFlushOnUnlimitedItems = true
                    }
                )
            )
        }

        billSummaryItem = data.billSummaryItem

        // The server's order replaces the local one, so fees the server dropped disappear from
        // later requests.
        localOrderMaintainer.syncWith(updatedOrder)

        // Only the first grand_total item is used, and the labelled run stops the scan there. When
        // none exists, grandTotal and the display string keep their previous values.
        updatedOrder.allOrderItem?.let {
            run breakLoop@{
                it.forEach { orderItem ->
                    if (!TextUtils.isEmpty(orderItem.type)) {
                        when (orderItem.type) {
                            "grand_total" -> {
                                grandTotal = orderItem.total_cost
                                grandTotalDisplayCost = orderItem.display_cost
                                return@breakLoop
                            }
                        }
                    }
                }
            }
        }
        data.expectedDeliveryTime

        // For cash, credits are usable only when the balance covers the total. Example: balance
        // "150.5" and total 200.0 → false. An unparsable balance counts as 0.0; any other payment
        // type allows credits.
        if (paymentDataProvider.selectedPaymentType.equals(
                "cash",
                ignoreCase = true
            )
        ) {
            val userZomatoBalance =
                zomatoCreditDataProvider.zomatoCreditsInfo?.balance?.toDoubleOrNull()
                    ?: 0.0
            zomatoCreditDataProvider.canUseZomatoCredits = userZomatoBalance >= grandTotal
        } else {
            zomatoCreditDataProvider.canUseZomatoCredits = true
        }

        // Extras are replaced only when the response has them; otherwise the previous list stays.
        data.extras?.let {
            calculateCartExtras = it
        }

        // A non-zero tips-promo amount is kept; otherwise the response's checked promo amount is
        // used, or 0.0 when the box is unchecked. Example: null before and checked with 30.0 →
        // 30.0.
        val tipsPromoAmount =
            if (tipsPromoAmount == null || tipsPromoAmount == 0.0) {
                if (data.offerData?.tipsCartPromo?.checkBoxData?.isChecked == true) {
                    data.offerData?.tipsCartPromo?.tipAmount
                } else 0.0
            } else tipsPromoAmount
        this.tipsPromoAmount = tipsPromoAmount

        // A user's non-zero tip survives recalculation; otherwise the server default is taken.
        // Example: null tip and default 20 → 20.0.
        val runnerTip =
            if (runnrTipAmount == null || runnrTipAmount == 0.0) data.runnrTip?.defaultTipAmount?.toDouble() else runnrTipAmount
        runnrTipAmount = runnerTip

        runnrDefaultTipAmount = data.runnrTip?.defaultTipAmount
        runnrSaveTipChecked = data.runnrTip?.saveTipCheckBox?.isChecked

        // On the first response with a tip block, the current amount is added to the local order,
        // and the tip is tracked as shown in FOREGROUND mode.
        if (currentRunnrTip == null) {
            data.runnrTip?.let {
                runnrTipAmount?.let {
                    val amount = it
                    localOrderMaintainer.addTip(amount)
                    runnrTipAmount = amount
                }
                // Tracking tip shown
                if (cartMode == CartMode.FOREGROUND) {
                    data.runnrTip?.let {
                        AnalyticsManager.trackEvent(
                            "O2TipShown",
                            resId.toString(),
                            "cart",
                            grandTotalDisplayCost,
                            "",
                            it.defaultTipAmount.toString(),
                            isPickup = isPickupFlow
                        )
                    }
                }
            }
        }

        tipSourceText = null

        // The first value comes from the server checkbox and then sticks; it is written back into
        // the response so the view shows the local choice. The response's default tip is set to
        // the current tip truncated to an Int, so 25.9 becomes 25.
        this.shouldAlwaysApplyTip = this.shouldAlwaysApplyTip ?: data.runnrTip?.saveTipCheckBox?.isChecked
        data.runnrTip?.saveTipCheckBox?.isChecked = this.shouldAlwaysApplyTip
        runnrTipAmount?.let {
            data.runnrTip?.defaultTipAmount = it.toInt()
        }

        // Tracked once per repo; the flag is set right after.
        if (data.runnrTip?.saveTipCheckBox != null && isSaveTipShownTracked.not()) {
            AnalyticsManager.trackEvent(
                "O2SaveTipShown",
                resId.toString(),
                if (shouldAlwaysApplyTip == true) "1" else "0 ",
                grandTotalDisplayCost,
                runnrTipAmount.toString()
            )
            isSaveTipShownTracked = true
        }


        currentRunnrTip = data.runnrTip
        cartItemDisplayConfig = data.cartItemDisplayConfig
        // A response without a tip block clears the local tip data and amount.
        if (currentRunnrTip == null) {
            localOrderMaintainer.clearTipData()
            runnrTipAmount = null
        }

        // Both caches are created on demand, so the blocks below can always write into them.
        if (otOfCacheData == null) {
            otOfCacheData = OtOfCacheModel()
        }

        if (priorityDeliveryCacheData == null) {
            priorityDeliveryCacheData = PriorityDeliveryCacheModel()
        }

        // The response values are copied into the cache and the response then reads them back from
        // it, so a null cost becomes 0.0 in the response too. The opt-in event fires only when the
        // box turns checked while the cache did not show OTOF applied.
        data.onTimeOrFree?.let {
            if (otOfCacheData?.isOtOfApplied != true) {
                if (it.checkBoxSelected == true) {
                    CommonKitEvents.postTrackingEvent(trackingEvent = TrackerHelper.getClevertapEventWithDefaults("O2_OTOF_OPT_IN_SUCCESSFUL"))
                }
            }

            otOfCacheData?.otOfAmount = it.cost ?: 0.0
            otOfCacheData?.isOtOfApplied = it.checkBoxSelected
            otOfCacheData?.itemName = it.itemName
            it.cost = otOfCacheData?.otOfAmount
            it.checkBoxSelected = otOfCacheData?.isOtOfApplied
            it.itemName = otOfCacheData?.itemName
            localOrderMaintainer.addOTOF(
                otOfCacheData?.otOfAmount ?: 0.0,
                otOfCacheData?.itemName.orEmpty(),
                otOfCacheData?.isOtOfApplied ?: false
            )
        } ?: run {
            localOrderMaintainer.clearOTOFData()
            otOfCacheData?.otOfAmount = 0.0
            otOfCacheData?.isOtOfApplied = null
            otOfCacheData?.itemName = null
        }

        // Same round trip for priority delivery; the field name priorityDelivey is used as
        // declared.
        data.priorityDelivey?.let {
            if (priorityDeliveryCacheData?.isPDApplied != true) {
                if (it.checkBoxSelected == true) {
                    CommonKitEvents.postTrackingEvent(trackingEvent = TrackerHelper.getClevertapEventWithDefaults("O2_PD_OPT_IN_SUCCESSFUL"))
                }
            }
            priorityDeliveryCacheData?.priortyDeliveryAmount = it.cost ?: 0.0
            priorityDeliveryCacheData?.isPDApplied = it.checkBoxSelected
            priorityDeliveryCacheData?.itemName = it.itemName
            it.cost = priorityDeliveryCacheData?.priortyDeliveryAmount
            it.checkBoxSelected = priorityDeliveryCacheData?.isPDApplied
            it.itemName = priorityDeliveryCacheData?.itemName
            localOrderMaintainer.addPriorityDelivery(
                priorityDeliveryCacheData?.priortyDeliveryAmount ?: 0.0,
                priorityDeliveryCacheData?.itemName.orEmpty(),
                priorityDeliveryCacheData?.isPDApplied ?: false
            )
        } ?: run {
            localOrderMaintainer.clearPriorityDeliveryData()
            priorityDeliveryCacheData?.priortyDeliveryAmount = 0.0
            priorityDeliveryCacheData?.isPDApplied = null
            priorityDeliveryCacheData?.itemName = null
        }

        // Runs after the checkbox block, so its add or clear is the last OTOF write to the local
        // order for this response.
        if (headerOtOfCacheData == null) {
            headerOtOfCacheData = OtOfCacheModel()
        }

        val on_time_or_free = data.order?.on_time_or_free?.safeGet(0)
        // The header cache counts OTOF as applied when the order's OTOF item has quantity above 0;
        // when there is no such item, the local OTOF fee is cleared.
        if (on_time_or_free != null) {
            if (headerOtOfCacheData?.isOtOfApplied != true && on_time_or_free.quantity > 0) {
                CommonKitEvents.postTrackingEvent(trackingEvent = TrackerHelper.getClevertapEventWithDefaults("O2_OTOF_OPT_IN_SUCCESSFUL"))
            }
            headerOtOfCacheData?.otOfAmount = on_time_or_free.total_cost
            headerOtOfCacheData?.isOtOfApplied = on_time_or_free.quantity > 0
            headerOtOfCacheData?.itemName = on_time_or_free.item_name
            localOrderMaintainer.addOTOF(
                headerOtOfCacheData?.otOfAmount ?: 0.0,
                headerOtOfCacheData?.itemName.orEmpty(),
                headerOtOfCacheData?.isOtOfApplied ?: false
            )
        } else {
            localOrderMaintainer.clearOTOFData()
            headerOtOfCacheData?.otOfAmount = 0.0
            headerOtOfCacheData?.isOtOfApplied = null
            headerOtOfCacheData?.itemName = null
        }


        specialInstructions = data.specialInstructions

        // Promo items are keyed by id; items without an id are skipped, and a repeated id keeps
        // the last one. Every cart item then gets its match or null, so stale promo data is
        // dropped. When the response has no list, the items keep their previous promo data.
        data.promoOrderItems?.let { pOrderItemList ->
            val dataMap: HashMap<String, PromoOrderItem> = HashMap<String, PromoOrderItem>().apply {
                for (promoOrderItem in pOrderItemList) {
                    promoOrderItem.id?.let {
                        put(it, promoOrderItem)
                    }
                }

            }
            val orderItems = MenuCartHelper.flattenCartValues(selectedItems)
            orderItems.forEach {
                if (dataMap.contains(it.item_id)) {
                    it.promoOrderItem = dataMap[it.item_id]
                } else {
                    it.promoOrderItem = null
                }
            }
        }

        // Shows the server popup for any code other than 14, 15 and 16, which
        // handleCalculateResponse already showed as an alert. The Boolean result is not used by
        // the caller.
        fun handleCartPopupUi(): Boolean {
            return data.popup?.let {
                val ignoredCodes = intArrayOf(14, 15, 16)
                val code = data.code
                // The popup is shown only for codes outside this list
                val shouldHandlePopup = !ignoredCodes.contains(code)
                if (shouldHandlePopup) {
                    // setValue, so this local function also needs the main thread.
                    popupLiveData.value = ConsumableEvent(it)
                    true
                } else {
                    false
                }
            } ?: false
        }
        handleCartPopupUi()

        // A success action is posted only when its actionType is non-empty.
        data.successAction?.takeIf { !it.actionType.isNullOrEmpty() }?.let { successActionLiveData.postValue(it) }

        // Removes the countdown callbacks scheduled for the previous response before scheduling
        // new ones.
        resTimingHandler.value.removeCallbacksAndMessages(null)
        data.run {
            // The countdown needs both a timing config and floating view data; otherwise the
            // floating view is posted as it came, null included.
            data.resTimingConfig?.takeIf { data.floatingView?.floatingViewData != null }?.let {
                val floatingView = data.floatingView!!
                val timeRemaining = Ref.IntRef()
                timeRemaining.element = it.timeRemaining ?: 0
                val timeThreshold = it.thresholdDuration ?: 0
                // sortedBy puts null times first.
                val sortedRes = it.timeRangeTexts?.sortedBy { it.time }
                val updateTextRunnable = CartCountdownTimer(
                    timeRemaining,
                    sortedRes,
                    floatingView,
                    this@CartRepoImpl,
                    it
                )
                // Inside the threshold, the countdown starts now; above it, the view is hidden and
                // the countdown starts when the threshold is reached; at zero or below, the view
                // stays hidden. Example: 600 s left with a 300 s threshold → hidden, then after
                // 300000 ms the remaining time is set to 300 and the countdown runs.
                if (timeRemaining.element > 0 && timeRemaining.element <= timeThreshold) {
                    updateTextRunnable.run()
                } else if (timeRemaining.element > 0 && timeRemaining.element > timeThreshold) {
                    floatingViewLiveData.postValue(null)
                    resTimingHandler.value.postDelayed(
                        {
                            timeRemaining.element = timeThreshold
                            updateTextRunnable.run()
                        },
                        ((timeRemaining.element - timeThreshold) * 1000).toLong()
                    )
                } else {
                    floatingViewLiveData.postValue(null)
                }
            } ?: run {
                floatingViewLiveData.postValue(data.floatingView)
            }
        }

        fun updateSavedCartUi() {
            this@CartRepoImpl.savedCartConfig = data.savedCartConfig
        }

        orderItemsConfig = data.orderItemsConfig
        updateSavedCartUi()
        showHighlightStrip = data.shouldShowHighlightStrip

        // Snapshot of the cart for the page. cartItemQuantityChanged carries the inventory changes
        // only in FOREGROUND mode and when the response lists no unavailable items.
        val processedData = CartData(
            address = selectedLocation,
            cart = selectedItems,
            cartItemsHeader = data.cartItemsHeaderData,
            billItems = updatedOrder.allOrderItem,
            cartInfoText = data.infoData,
            popUpItems = updatedOrder.popUpItems,
            dropdownData = updatedOrder.dropdownData,
            cancellationPopUpItems = updatedOrder.cancellationPopUpItems,
            subtotalSummaryPopupItems = updatedOrder.subtotalSummaryPopupItems,
            promoCodeOfferSnippetData = data.offerData,
            proBenefitsData = data.proBenefitsData,
            promoCodeLegacyData = data.promoCodeData,
            promoVisibility = data.getShouldShowPromo(),
            extras = data.extras,
            runnrTip = data.runnrTip,
            specialInstructions = data.specialInstructions,
            specialInstruction = specialInstruction,
            subtotal = getLocalSubtotal(selectedItems),
            currency = currency,
            currencySuffix = currencySuffix,
            sections = data.cartSections,
            billSummaryItem = billSummaryItem,
            extraHashMap = extras,
            goldData = data.goldData,
            goldPlanData = data.goldPlanSection,
            cartResInfoData = data.cartResInfoData,
            onTimeOrFree = data.onTimeOrFree,
            checkoutButtonData = data.checkoutButtonData,
            code = data.code,
            status = data.status,
            message = data.message,
            userHasAddresses = data.userHasAddresses,
            cartUserInfoData = data.cartUserInfoData,
            deliveryInstruction = data.deliveryInstruction,
            deliveryInstructionV2 = data.deliveryInstructionV2,
            cartItemBottomSectionInfo = data.itemBottomSnippets,
            giftingData = data.giftingData,
            numberSharingPermissionData = data.numberSharingPermissionData,
            cartHeaderData = data.headerData,
            priorityDelivey = data.priorityDelivey,
            cartPositionalSnippets = data.cartSnippetItems,
            postbackParams = data.postbackParams,
            requestTriggerTimestamp = data.requestTriggerTimestamp,
            cartMode = data.cartMode,
            cartPageLoadCallType = data.cartPageLoadCallType,
            shouldProceedToAutoPayment = data.shouldProceedToPaymentAutomatically(),
            isPopupPresent = data.popup?.let { true } ?: false,
            zCreditsData = data.getzCreditsData(),
            scrollToSectionId = data.scrollToSectionId,
            orderPlacePopupData = data.orderPlacePopupData,
            orderItemBottomSectionData = data.orderItemBottomSectionData,
            bottomStickySnippetDataData = data.bottomStickySnippet,
            shouldDisableAddressChange = data.isShouldDisableAddressChange,
            pageHeader = data.pageHeader,
            cartItemsTagData = data.cartItemsTagData,
            cartItemQuantityChanged =
            if (ListUtils.isCollectionEmpty(data.itemsNotAvailable) && cartMode == CartMode.FOREGROUND)
                data.itemsQuantityAvailable
            else null,
            cartBillSummaryV2Data = data.cartBillSummaryV2Data,
            cartOfferAvailableStripData = if (freebieOfferVersion.equals("v2", false)) {
                // The freebie strip is built only when freebieOfferVersion is exactly "v2"
                // (case-sensitive).
                getFreebieOfferAvailableStripData()
            } else {
                null
            },
            savingsData = data.savingsData,
            voucherDetails = data.voucherDetails,
            promoV2Data = data.promoV2Data,
            cutleryData = data.cutleryData,
            sectionsHeaderData = data.sectionsHeadersData,
            shouldShowHighlightStrip = data.shouldShowHighlightStrip,
            cartGoldV2Data = data.goldV2Data,
            optOutBillData = data.optOutBillData,
            outOfStockItemData = data.outOfStockItemData,
            cartItemDisplayConfig = data.cartItemDisplayConfig,
            cartActionBottomSheetDataList = data.cartActionBottomSheetDataList,
            cartLocationConfig = data.cartLocationConfig,
            cartGoldItemData = data.goldItemData,
            cartSectionConfigs = data.cartSectionConfigs,
            zBalanceData = data.zBalanceData,
            tabFloatingViewData = data.floatingView
        )
        // These flags become true only here, after a full successful calculation.
        isCartLoading = false
        isCartFetched = true
        isCartInitialised = true

        // Posted from the main thread with postValue, so observers receive it on a later main-loop
        // pass.
        calculateCartLiveData.postValue(Resource.success(data = data))
        cartLoadingStateLiveData.postValue(Pair(false, calculateCartLiveData.value?.data?.calculateCartSource))
        calculateCartCallback?.onSuccess(null)
        // When the server asks for it, the page is told to go on to payment without a tap.
        if (data.shouldProceedToPaymentAutomatically()) {
            proceedToPaymentLiveData.postValue(true)
        }
        cartDataLiveData.postValue(processedData)

        (stateSetter as? CartLoadListener)?.onCartLoaded()

        // Stores the response's app cache data again, so it is sent back with the next request.
        updateCartState(data)

        // Each representation has its own snackbar handling; all three act only while isCartStale
        // is true.
        data.offerData?.let {
            handlePromoOffers(it)
        }
        data.promoV2Data?.let {
            handleSavingsPromo(it)
        }
        data.voucherDetails?.let {
            handleVoucherStates(it)
        }

        // Makes the caching job log its failures without crashing the main flow.
        val coroutineExceptionHandler = CartCacheExceptionHandler(
            key = CoroutineExceptionHandler.Key
        )
        // Passes the possibly null scope on; what happens with a null scope depends on
        // PremiumCheckoutFlow.
        premiumCheckoutFlow?.handleLottieCaching(coroutineScope, data.premiumCheckoutAnimations)
        // Launches caching only when the URL is non-empty and caching has not yet run. The flag is
        // set inside the IO job, so nothing is launched when the scope is null.
        if (isLottieCached.not()) {
            if (data.orderSuccessAnimationConfig?.animationData?.url.isNullOrEmpty().not()) {
                logCartEvent(null, "lottie caching started")
                coroutineScope?.launch(Dispatchers.IO + coroutineExceptionHandler) {
                    isLottieCached = true
                    logCartEvent(null, "lottie caching success ${data.orderSuccessAnimationConfig?.animationData?.url}")
                }
            }
        }
    }

    val cartUpdateEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val cartClosedEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val orderErrorEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val orderErrorDismissEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val orderErrorResetEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Both are assigned in the init block below, so they stay null during the earlier init block;
     * fetchCart reads cartProviders and cannot be called before this point of construction.
     */
    val orderErrorHandler: OrderErrorHandler
    val cartProviders: CartProviders

    init {
        orderErrorHandler = OrderErrorHandler()
        cartProviders = CartProviders(this)
    }

    /**
     * The tap is tracked only when shouldTrack is true and a tip block exists. The tip then goes
     * into the local order and the cart is recalculated.
     */
    fun onTipAmountSelected(
        amount: Double,
        shouldTrack: Boolean,
        isCustomTip: Boolean,
        isTipSaved: Boolean?,
        isDefaultSelected: Boolean?
    ) {
        if (shouldTrack) {
            val tip = runnrTip
            if (tip != null) {
                AnalyticsTracker.trackEvent(
                    "O2TipAmountTapped",
                    resId.toString(),
                    "cart",
                    cartSessionId,
                    amount.toString(),
                    tip.defaultTipAmount.toString(),
                    null,
                    null,
                    isCustomTip.toString(),
                    isTipSaved.toString(),
                    isDefaultSelected.toString(),
                    isPickup = isPickupFlow
                )
            }
        }
        localOrderMaintainer.addTip(amount)
        runnrTipAmount = amount
        fetchCart()
    }

    /**
     * Tracks the removal with the amount in use, then selects 0.0 without tracking it again.
     */
    fun removeTip() {
        val tip = runnrTip
        if (tip != null) {
            AnalyticsTracker.trackEvent(
                "O2TipAmountRemoved",
                resId.toString(),
                "cart",
                cartSessionId,
                runnrTipAmount.toString(),
                tip.defaultTipAmount.toString(),
                isPickup = isPickupFlow
            )
        }
        onTipAmountSelected(0.0, false, false, false, false)
    }

    /**
     * lastUpdatedTime is set to 0, an error resource without data is posted, and the action
     * callback is told that the call finished.
     */
    fun onCalculateCartFailed() {
        lastUpdatedTime = 0L
        calculateCartLiveData.postValue(Resource.error())
        cartActionCallback?.onFinished(null)
        // postValue is asynchronous, so this still reads the source of the previous result
        calculateCartSourceLiveData.postValue(
            Pair(false, calculateCartLiveData.value?.data?.calculateCartSource ?: "")
        )
    }

    /**
     * The three order-error events fire first. A String error is logged and replaced by the
     * generic error code object; any other payload, such as failure data or a response body, is
     * passed on unchanged. Example: "timeout" → DEFAULT_ERROR. Finally the error resource is
     * posted and loading is turned off.
     */
    fun postMakeOrderError(error: Any?) {
        var errorData = error
        orderErrorEvent.postValue(null)
        orderErrorResetEvent.postValue(null)
        orderErrorDismissEvent.postValue(null)
        if (error is String) {
            ScreenFailureReporter.logScreenFailure(
                SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE,
                "Failure in postMakeOrderError",
                "order/make.json",
                error
            )
            val codes = OrderCustomErrorCodes.DEFAULT_ERROR
            errorData = codes
            val builder = AppErrorMetric.Builder()
            builder.appVersion = CommonsKitHelper.getAppVersion()
            builder.appVersionCode = CommonsKitHelper.getAppVersionCode()
            builder.deviceModel = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
            builder.osVersion = Build.VERSION.SDK_INT.toString()
            builder.networkType = NetworkUtils.getNetworkType()
            builder.networkOperator = NetworkUtils.getNetworkOperator()
            builder.eventName = "MAKE_ORDER_SCREEN_FAILURE"
            builder.errorMessage = "Failure in postMakeOrderError : " + codes.errorMessage()
            builder.userId = CommonsKitHelper.getUserId()
            Jumbo.logAppErrorMetric(builder.build(), "order/make.json")
        }
        makeOrderResultLiveData.postValue(NetworkResource.error(errorData))
        loadingLiveData.postValue(false)
    }

    /**
     * A flow-specific location replaces the selected one when its address differs. In mode 1,
     * build or location update instead of a calculation. Otherwise, any pending debounced
     * calculation is dropped, and a new one runs at once in FOREGROUND or is posted after the
     * debounce delay in BACKGROUND.
     */
    final override fun fetchCart(
        showFullLoader: Boolean,
        paymentsData: PaymentsData?,
        payLaterHelper: ActionCallback?,
        cartPageLoadCallType: CartPageLoadCallType,
        calculateCartSource: String?
    ) {
        val flowType: String? = cartProviders.menuCartInitModelProvider.queryParams?.get("flow_type")

        // a flow-specific location, when present, replaces the selected location
        val flowLocation = FlowSpecificLocationManager.getFlowLocation(flowType, null)
        // Replaced only when the address ids differ. A flow location with addressId 0 becomes a
        // bare location, not a user address.
        if (flowType != null && flowLocation != null) {
            val addressId = flowLocation.addressId
            if (selectedLocation.userAddress == null || selectedLocation.userAddress!!.id != addressId) {
                if (flowLocation.addressId != 0) {
                    selectedLocation = AddressResultModel(
                        userAddress = ZomatoLocationDataMapper.toUserAddress(flowLocation)
                    )
                } else {
                    selectedLocation = AddressResultModel(
                        zomatoLocation = flowLocation
                    )
                }
            }
        }

        // in init mode the cart is not calculated here
        if (mode == 1) {

            // call location update api if location is available
            if (menuInfo == null) {
                // Reached only in mode 1 with no menu info yet; in mode 1 with menu info already
                // loaded, the call returns without any request. A location from the open-cart
                // action is updated first, and its callback carries the payments data on;
                // otherwise buildCart runs directly.
                if (initModel.openCartActionData?.location != null) {
                    val location = initModel.openCartActionData?.location
                    location?.sharingContext = initModel.openCartActionData?.params
                    LocationManager2.updateLocation(
                        initModel.openCartActionData?.location!!,
                        LocationCallback(this, paymentsData, payLaterHelper),
                        "",
                        false
                    )
                } else {
                    buildCart(paymentsData, payLaterHelper)
                }
            }

            return
        }

        // Drops calculations still waiting for their debounce, so only the newest one runs.
        calculateCartHandler.removeCallbacksAndMessages(null)
        // Cancels the running calculation before launching the new one, tells the callback that
        // loading started and stamps lastUpdatedTime.
        val calculateCartLambda: () -> Unit = {
            calculateCartJob?.cancel(null)
            calculateCartJob = executeOnBackground(calculateContext) {
                fetchCalculateCart(
                    showFullLoader,
                    calculateCartSource,
                    cartPageLoadCallType,
                    paymentsData,
                    payLaterHelper
                )
            }
            cartActionCallback?.onStarted()
            calculateCartJob?.start()
            lastUpdatedTime = System.currentTimeMillis()
        }
        // in background mode, calls are debounced through the handler
        if (cartMode == CartMode.BACKGROUND) {
            // No config means maxCount 1 and a debounce of 0 ms; the post is then still
            // asynchronous on the main looper. A maxCount of 0 or less skips the calculation
            // altogether.
            val maxCount: Int = cartCacheConfig?.maxCount ?: 1
            if (maxCount > 0) {
                val debounce: Long = cartCacheConfig?.debounceTime ?: 0
                calculateCartHandler.postDelayed({ calculateCartLambda.invoke() }, debounce)
            }
        } else {
            calculateCartLambda.invoke()
        }
    }

    /**
     * Forwards to removeItemInCart with a count of 0 and the given source.
     */
    fun addOrderItem(orderItem: OrderItem, source: String?) {
        removeItemInCart(orderItem, 0, source = source)
    }

    /**
     * Without the multiple-promos flag set to true in the last calculated cart's config, all
     * vouchers are cleared before recalculating; source labels the calculation.
     */
    fun refreshVoucherList(source: String?) {
        val calculateCartPojoResource: Resource<CalculateCart>? = calculateCartLiveData.value
        val calculateCart: CalculateCart? = calculateCartPojoResource?.data
        val config: CartConfigData? = calculateCart?.cartConfigData
        if (config == null || config.isMultiplePromosEnabled != true) {
            cartVoucherListDataProvider.clearVouchers()
        }
        fetchCart(calculateCartSource = source)
    }

    /**
     * isUserActioned stays true once either the stored entry or the new data has it. Example:
     * stored true, new false → true. isChecked and selectedData always come from the new data.
     */
    fun updateActionMapping(key: String, data: ActionMappingData) {
        actionMappings[key] = ActionMappingData(key, data.isChecked, ((data.isUserActioned == true) || ((actionMappings[key]?.isUserActioned) ?: false)), data.selectedData)
    }

    /**
     * True only when the cart has items and the last calculation carried a bottom sticky snippet.
     */
    final override fun isCartEmpty2(): Boolean {
        return !isCartEmpty && calculateCartLiveData.value?.data?.bottomStickySnippet != null
    }

    /**
     * Must run before any getCleanedUpOrder call, so the local order holds the current items and
     * gold plan.
     */
    fun syncLocalOrder() {
        localOrderMaintainer.updateDishes(selectedItems)
        localOrderMaintainer.updateGoldMemberShip(goldPlanResult)
    }

    /**
     * The credits flag changes before the recalculation, so the request uses the new value.
     */
    fun setZomatoCreditEnabled(enabled: Boolean) {
        zomatoCreditDataProvider.useZomatoCredits = enabled
        fetchCart()
    }

    var isCartRefreshPending: Boolean = false
    val cartTimestampLiveData: MutableLiveData<Long> = MutableLiveData()
    var cartExtraParams: HashMap<String, Any> = HashMap()
    val cartLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var isOrderInProgress: Boolean = false
    /**
     * The provider passed to the fetchers and read by makeOrder and buildCart for the init model
     * and payment params.
     */
    val cartDataProvider: CartDataProviderImpl = CartDataProviderImpl(this)


    /**
     * false when no calculation has been applied or when the header has no flag.
     */
    fun isLocationHeaderHidden(): Boolean {
        return calculateCartLiveData.value?.data?.headerData?.shouldHideLocationHeader ?: false
    }

    // The cart view model reads the repo's state and events under these names.
    val subTotal: Double get() = getLocalSubtotal(selectedItems)
    var goldStateUpdated: Boolean = false
    var isOrderScheduled: Boolean = false

    // Order flow: the listeners and callbacks of the payment and polling steps post here.
    val orderStateLiveData: MutableLiveData<String> = MutableLiveData()
    val orderPlacedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val paymentInProgress: MutableLiveData<Boolean> = MutableLiveData()
    val retryLiveData: SingleLiveEvent<Void> = SingleLiveEvent()
    val paymentStatusLiveData: SingleLiveEvent<Void> = SingleLiveEvent()
    val dialogLiveData: SingleLiveEvent<Void> = SingleLiveEvent()
    val cartFailureEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val addressLiveData: SingleLiveEvent<Void> = SingleLiveEvent()
    val checkBoxStateMap: HashMap<String, Boolean> = HashMap()
    var actionCallback: com.zomato.ui.atomiclib.data.action.ActionCallback? = null
    var previousPaymentDisplayName: String? = null
    var isFallbackPaymentMethod: Boolean? = null
    var additionalPostbackParams: String? = null
    var postParams: String? = null
    var tipValue: String? = null
    var tipMetadata: String? = null
    var trackId: String? = null
    var isGoldSourceEnabled: Boolean = true
    var scrollHandled: Boolean = false
    var animationPlayed: Boolean = false

    /**
     * Resetting the cart is the same as a failed calculation: the timestamp is set to 0 and an
     * error is posted.
     */
    override fun resetCartState() = onCalculateCartFailed()

    fun showErrorMessage(message: String?) = errorMessageEvent.postValue(message)

    /**
     * Runs on the scope's own dispatcher, not IO; returns null when there is no scope.
     */
    fun executeInScope(block: suspend () -> Unit): Job? = coroutineScope?.launch { block() }

    /**
     * payloadTitle goes to the tracker's message, message to failureReason and tag to
     * executionFlowInfo.
     */
    fun logFlowState(
        state: AppOrderTransactionMetrics.FlowState,
        orderStatus: GetOrderStatusPayment?,
        payloadTitle: String?,
        tag: String?,
        message: String? = null,
        stackTrace: String? = null
    ) = AppOrderMetricsTracker.trackOrderTransaction(
        eventName = AppOrderTransactionMetrics.EventName.EVENT_GET_PAYMENT_STATUS_FLOW,
        paymentApiStatus = PaymentTracker.mapApiStatus(orderStatus?.status),
        flowState = state,
        orderId = orderId,
        trackId = trackId,
        message = payloadTitle,
        retryCount = orderStatus?.retryCount,
        pollInterval = orderStatus?.pollInterval,
        failureReason = message,
        failureExceptionStackTrace = stackTrace,
        executionFlowInfo = tag
    )

    fun updateFlowState(
        state: AppOrderTransactionMetrics.FlowState,
        orderStatusPollingSource: String?,
        orderPollingSourceDescription: String?
    ) = AppOrderMetricsTracker.trackOrderTransaction(
        eventName = AppOrderTransactionMetrics.EventName.EVENT_GET_PAYMENT_STATUS_FLOW,
        flowState = state,
        orderId = orderId,
        trackId = trackId,
        triggerSource = orderStatusPollingSource,
        executionFlowInfo = orderPollingSourceDescription
    )

    /**
     * Runs in one IO job stored in makeOrderJob: it posts loading, prepares the order, builds the
     * parameters, calls the build endpoint, parses menu info when needed and applies the result on
     * the main thread. It also marks the flow as quick checkout before the job starts.
     */
    fun buildCart(paymentsData: PaymentsData?, payLaterHelper: ActionCallback?) {
        isQuickCheckoutFlow = true
        makeOrderJob?.cancel()
        makeOrderJob = executeOnBackground(calculateContext) {
            // postValue, because this runs on IO.
            calculateCartLiveData.postValue(Resource.loading(null))

            // use the freebie offer data as the offer data of the selected items
            for (entry in delegate.selectedItems.entries) {
                for (cartItem in entry.value) {
                    // Freebie offer data replaces each item's offer data, so the serialised order
                    // carries it.
                    if (cartItem.freebieOfferData != null) {
                        cartItem.offerData = cartItem.freebieOfferData
                    }
                }
            }
            syncLocalOrder()

            // Update the local sub total before building the cart, after syncing the local order
            val subTotal = MenuCartRepository2.MenuCartDefaults.getLocalSubtotal2(this@CartRepoImpl)
            localOrderMaintainer.updateSubTotal2(subTotal)

            val order = localOrderMaintainer.getCleanedUpOrder(isGoldApplied)
            val orderType =
                if (delegate.isPickupFlow) "takeaway" else "delivery"
            val postParamsOrder = MenuCartHelper.serializeOrder(order)
            val postParamsOfKeyValue = delegate.restoredAppCachedData
            // The cart's postback params win; an empty or null value falls back to the menu's.
            val postBackParams = cartPostBackParams?.takeIf { !it.isNullOrEmpty() } ?: run { menuPostBackParams }
            val appliedFilter = appliedFiltersJson ?: ""
            val isInstantCheckout =
                "instant" == cartDataProvider.getMenuCartInitModelProvider().queryParams?.get("flow_type")
            val isMealsForOneFlow =
                "meals_for_one" == cartDataProvider.getMenuCartInitModelProvider().queryParams?.get("source")
            val resId = delegate.resId
            val buildCartPostParams = initModel.cartConfigMode
            val extraPostParams = System.currentTimeMillis()
            val cartType = getCartType()
            val callType = CartPageLoadCallType.CART_INTERACTION
            val goldPlanResult = goldPlanResult
            // The gold plan's source is sent only while isCartBusy is true; otherwise the source
            // is null.
            val source =
                if (isCartBusy) goldPlanResult?.source?.let { ListUtils.formatString(it) } else null
            val postBodyParams: String? = initModel.postBodyParams
            val orderTypeForCartBody =  if (isInstantCheckout) "instant" else if (isMealsForOneFlow) "meals_for_one" else null
            val instructions = specialInstruction
            val openCartAction = initModel.openCartActionData
            val sharingContext = openCartAction?.params
            // Base params come from buildCartParams; special_instructions, order, cart_type, the
            // post body params, location and sharing_context are written after them and replace
            // any entry with the same key.
            val params: MutableMap<String, Any> =
                HashMap(
                    CartDataFetchers.buildCartParams(
                        buildCartPostParams,
                        orderType,
                        postParamsOrder,
                        cartDataProvider,
                        cartMode,
                        source,
                        postParamsOfKeyValue,
                        null,
                        instructions
                    )
                )
            if (!TextUtils.isEmpty(instructions)) {
                params["special_instructions"] = instructions!!
            }

            val orderMap = HashMap<String, Any>()
            val dishList = mutableListOf<Any>()
            order.dishes?.forEach {
                dishList.add(BuildCartOrderItem.createFromOrderItem(it))
            }
            orderMap["dishes"] = dishList
            // order becomes {"dishes": [...]} built from the cleaned-up order, in place of any
            // earlier order entry.
            params["order"] = orderMap


            // cart_type is sent only for the instant and meals_for_one flows.
            if (orderTypeForCartBody != null) {
                params["cart_type"] = orderTypeForCartBody
            }
            // Post body params come after the computed keys, so they can replace any of them.
            params.putAll(BaseSearchResultsRepoImpl.parsePostBodyParams(postBodyParams) as Map<String, Any>)
            // the flow specific location is preferred over the current location
            val currentLocation: ZomatoLocation? =
                FlowSpecificLocationManager.getFlowParams(
                    cartDataProvider.getMenuCartInitModelProvider().queryParams?.get("flow_type")
                )?.location ?: LocationHelper.getCurrentLocation()
            // Raw params of the flow-specific location, or of the current one; without either, no
            // location is sent.
            currentLocation?.let {
                params["location"] = it.locationParamsRaw
            }
            // sharing_context comes from the open-cart action's params, when present.
            if (sharingContext != null) {
                params["sharing_context"] = sharingContext
            }
            val buildCartBody = BuildCartRequestBody(
                resId, params as HashMap<String, Any>, postParamsOrder, postBackParams, extraPostParams, cartMode, callType, appliedFilter
            )

            val calculateCartRes =
                cartDataSource.buildCartDataFetcher.getData(buildCartBody)

            // The menu is parsed only when no restaurant is loaded and the response has menu info;
            // this same flag later tells buildCartAndApply to update the shared model.
            val shouldRefreshMenuPage =
                if (restaurant != null) {
                    false
                } else {
                    if (calculateCartRes.data?.menuInfo != null) true else false
                }

            if (shouldRefreshMenuPage) {
                MenuDataParser.parseMenuInfo(calculateCartRes.data!!.menuInfo!!)
            }
            // executeOnBackground already needed a scope to get here, so this launch always
            // happens.
            executeOnMain {
                buildCartAndApply(shouldRefreshMenuPage, calculateCartRes, paymentsData, payLaterHelper)
            }
        }
        makeOrderJob?.start()
    }

    /**
     * The retry intent is posted with code 906, and isCheckoutEnabled is reset to null so it is
     * used for this retry only.
     */
    fun retryPayment(
        paymentsData: PaymentsData,
        sdkPaymentData: PaymentInstrument,
        retryPaymentRequest: RetryPaymentRequest?
    ) {
        val intent: Intent = paymentKitHelper.createRetryPaymentIntent(
            paymentKitHelper.context,
            RetryPaymentMethodRequest(
                sdkPaymentData,
                paymentsData.toPaymentMethodRequest(),
                retryPaymentRequest,
                orderId,
                isCheckoutEnabled
            )
        )
        activityResultLiveData.postValue(Pair(intent, 906))
        isCheckoutEnabled = null
    }

    var statusFlag: Boolean = false
    var modeFlag: Boolean = false
    /**
     * Logs the start of polling, clears the contextual init model, and replaces orderStatusPoller
     * with one for this order ("" when the id is null). The listener then handles each poll result
     * until a final status arrives.
     */
    fun pollOrderStatus(
        makeOrder: MakeOnlineOrderResponse,
        pollingSource: PollingSource,
        executionFlowInfo: String?
    ) {
        Jumbo.logEvent(
            EventRecord.EventRecordBuilder().apply {
                eventName = "order_placement_funnel"
                var1 = "Polling for order status started"
                var2 = makeOrder.orderID ?: ""
                var3 = pollingSource.name
            }.build()
        )
        logPaymentEvent(this, cartPollingStartedEvent, null, null)
        logPaymentStatusFlow(
            this,
            AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_TRIGGERED,
            null,
            pollingSource.name,
            null,
            null,
            executionFlowInfo
        )
        // Clears the shared holder's init model, which every later reader of
        // ContextualParamsHolder sees.
        ContextualParamsHolder.initModel = null

        val paymentMethod = paymentDataProvider.paymentInstrument?.paymentMethodName
        orderStatusPoller = OrderStatusPoller(
            makeOrder.orderID ?: "",
            paymentMethod
        )
        orderStatusPoller?.explicitStart(null, object : LifecycleAwarePoller.PollerListener<GetOrderStatusPayment?> {
            // Every poll result is logged first. Only SUCCESS and FAILED stop the poller; any
            // other status leaves polling running.
            override fun onSuccess(payment: GetOrderStatusPayment?) {
                logPaymentStatusFlow(
                    this@CartRepoImpl,
                    AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_COMPLETED,
                    payment,
                    pollingSource.name,
                    null,
                    null,
                    executionFlowInfo
                )
                logPaymentEvent(this@CartRepoImpl, cartPollingSuccessEvent, payment?.status, null)

                if (payment?.status == GetOrderStatusPayment.CurrentStatus.SUCCESS.value()) {
                    logPaymentStatusFlow(
                        this@CartRepoImpl,
                        AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_SUCCESS,
                        payment,
                        pollingSource.name,
                        null,
                        null,
                        executionFlowInfo
                    )
                    // Success hands the original make-order response back as the result and keeps
                    // loading on for the next screen.
                    makeOrderResultLiveData.postValue(NetworkResource.success(makeOrder))
                    loadingLiveData.postValue(true)
                    orderStatusPoller?.explicitStop()
                } else if (payment?.status == GetOrderStatusPayment.CurrentStatus.FAILED.value()) {
                    logPaymentStatusFlow(
                        this@CartRepoImpl,
                        AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED,
                        payment,
                        pollingSource.name,
                        null,
                        null,
                        executionFlowInfo
                    )
                    logPlaceOrderFailed(
                        makeOrder.orderID ?: "",
                        paymentMethod
                    )
                    // The retry's payment data wins over the stored data. Retry needs it enabled,
                    // with both data and an instrument present; otherwise, without failure data a
                    // generic sheet with the message is shown, and with it the failure data is
                    // posted.
                    val paymentData: PaymentsData? = payment?.retryInfo?.paymentData ?: paymentDataProvider.paymentsData
                    val isRetryEnabled = payment?.retryInfo?.isEnabled == true
                        && paymentData != null && paymentDataProvider.paymentInstrument != null
                    when {
                        isRetryEnabled -> {
                            retryPayment(paymentData!!, paymentDataProvider.paymentInstrument!!, null)
                            logPaymentStatusFlow(
                                this@CartRepoImpl,
                                AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED,
                                payment,
                                "retry bottomsheet opened after polling completion",
                                null,
                                null,
                                executionFlowInfo
                            )
                        }
                        payment?.paymentFailureData == null -> {
                            showPaymentFailure(payment?.message)
                            logPaymentStatusFlow(
                                this@CartRepoImpl,
                                AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED,
                                payment,
                                "payment failure data is null",
                                null,
                                null,
                                executionFlowInfo
                            )
                        }
                        else -> {
                            postMakeOrderError(payment?.paymentFailureData)
                            logPaymentStatusFlow(
                                this@CartRepoImpl,
                                AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED,
                                payment,
                                "paymentFailureData is non null",
                                null,
                                null,
                                executionFlowInfo
                            )
                        }
                    }
                    orderStatusPoller?.explicitStop()
                }
            }

            // A cancellation is not logged as an exception, but it still shows the failure sheet,
            // marks the order failed and records the metrics.
            override fun onError(exception: Exception?) {
                if (exception !is CancellationException) {
                    ExceptionLogger.logException(exception)
                }
                showPaymentFailure(null)
                logPlaceOrderFailed(
                    makeOrder.orderID ?: "",
                    paymentMethod
                )
                val builder = AppErrorMetric.Builder()
                builder.appVersion = CommonsKitHelper.getAppVersion()
                builder.appVersionCode = CommonsKitHelper.getAppVersionCode()
                builder.deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                builder.osVersion = Build.VERSION.SDK_INT.toString()
                builder.networkType = NetworkUtils.getNetworkType()
                builder.networkOperator = NetworkUtils.getNetworkOperator()
                builder.eventName = "OrderStatusPollerFailed"
                builder.errorMessage = exception?.message
                builder.deviceId = CommonsKitHelper.getDeviceId()
                builder.networkSpeed = NetworkUtils.getNetworkSpeed()
                Jumbo.logAppError(builder.build(), "order/make.json")
                logPaymentEvent(this@CartRepoImpl, cartPollingFailedEvent, null, Log.getStackTraceString(exception))
                logPaymentStatusFlow(
                    this@CartRepoImpl,
                    AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_FAILED,
                    null,
                    pollingSource.name,
                    exception?.message,
                    Log.getStackTraceString(exception),
                    executionFlowInfo
                )
            }
        }, 0)
    }

    /**
     * The source is taken from the init params source, then flow_type, then the address type. Any
     * exception is turned into a tracking-failure event. An empty cart also logs
     * CART_ITEMS_NOT_PRESENT.
     */
    fun trackCartPageLoaded(cartData: CartData, cartPageLoadCallType: CartPageLoadCallType, cartConfigMode: CartConfigMode) {
        try {
            var source = backgroundContext.getMenuCartInitModelProvider().params?.get("source")
            if(source == null)
                source = backgroundContext.getMenuCartInitModelProvider().params?.get("flow_type")
            if(source == null)
                source = selectedLocation.userAddress?.addressType

            AnalyticsTracker.trackEvent("O2CartPageLoaded",
                resId.toString(),
                if(user?.isPhoneVerified == true)"1" else "0",
                paymentDataProvider.selectedPaymentType,
                (selectedLocation.userAddress?.id ?: 0).toString(),
                selectedLocation.userAddress?.place?.placeId ?: "",
                selectedLocation.userAddress?.place?.placeType ?: "",
                if (selectedLocation.userAddress?.isRestaurantDelivers == true)"1" else "0",
                cartVoucherListDataProvider.joinVoucherCodes(),
                buildItemTypesJson(cartData.billItems),
                cartData.code.toString(),
                cartData.status,
                cartData.message,
                isPorItemsAdded.toString(),
                getCartType(),
                LocationHelper.getPlace()?.placeCellId ?: "",
                getCartItemsJson(),
                cartData.postbackParams,
                source,
                premiumCheckoutFlow?.postOrderEnabled?.toStringValue(),
                MenuTrackingImpl.getLocationJson(),
                cartPageLoadCallType.name.lowercase(Locale.getDefault()),
                isPickupFlow
            )

            if(cartData.cart.isEmpty()) {
                val appErrorMetricBuilder = AppErrorMetricDefaults.createDefaultBuilder()
                appErrorMetricBuilder.eventName = "CART_ITEMS_NOT_PRESENT"
                Jumbo.logAppError(appErrorMetricBuilder.build(), null)
            }

        } catch (e: Exception) {
            trackCartFailure("O2CartPageLoaded", e)
        }
    }

    /**
     * A null id returns null without a map lookup.
     */
    override fun getMenuItemById(menuItemId: String?): ZMenuItem? = if (menuItemId == null) null else menuMap[menuItemId]

    /**
     * Always reports a failed application: discount 0 and Success false, with the message shown to
     * the user; a null voucher sends nothing.
     */
    fun trackPromoCodeApplied(cartVoucherData: CartDataProvider.CartVoucherDataHolder?, failureMessage: String?) {
        cartVoucherData?.let {
            val promoCode = it.voucherCode
            val promoCodeEntered = it.isPromoTyped

            //CleverTap
            TrackerHelper.buildBaseEvent("O2_Promo_Code_Applied").apply {
                putProperty(
                    promoCode,
                    "Promo_Code"
                )
                putProperty(
                    promoCodeEntered,
                    "Promo_Code_Entered"
                )
                putProperty(
                    0.0,
                    "Promo_Code_Discount_Amount"
                )
                putProperty(
                    false as Boolean?, "Success"
                )
                putProperty(
                    failureMessage,
                    "Failure_Message_Displayed"
                )
                CleverTapHelper.sendEvent(this)
            }

            //Jumbo
            val resId = this@CartRepoImpl.resId
            val voucherCode = it.voucherCode
            Jumbo.logEvent(
                EventRecord.EventRecordBuilder().apply {
                    eventName = "JumboEnameO2PromoCodeApplied"
                    var1 = resId.toString()
                    var2 = voucherCode
                    var3 = 0.toString()
                }.build()
            )
        }
    }

    /**
     * Returns null when there is no cart data or no tag entry for the item. Example: tagIds [veg,
     * new] with tags veg and spicy → [veg's tagData]. Tags without tagData are dropped.
     */
    fun getOrderItemsForId(itemId: String?): ArrayList<TagData>? {
        val itemTagIds = cartDataLiveData.value?.cartItemsTagData?.items?.find { tagData ->
            tagData.itemId == itemId
        }?.tagIds?.toHashSet() ?: return null

        val tagList = cartDataLiveData.value?.cartItemsTagData?.tags?.filter {
            it.slug in itemTagIds
        }

        return tagList?.mapNotNull { it.tagData }?.let { ArrayList(it) }
    }

    /**
     * IO dispatcher plus the given context element, which is usually an exception handler; returns
     * null when no scope exists.
     */
    fun executeOnBackground(element: CoroutineContext.Element, block: suspend () -> Unit): Job? =
        coroutineScope?.launch(Dispatchers.IO.plus(element)) { block() }

    val startActivityForResultLiveData = MutableLiveData<Pair<Intent, Int>>()

    /** Data held for the cart page until it is handled; the cart view model clears it (posts null). */
    val pendingData = MutableLiveData<Any?>()

    /** Res level sent with the cart tracking events; 0 until the page sets it. */
    private var resLevel: Int = 0

    fun getResLevel(): Int = resLevel

    fun setResLevel(level: Int) {
        resLevel = level
    }

    /** Page name sent as var3 of the cart tracking events; null until the page sets it. */
    var pageName: String? = null

    /** Suggested payment options sheet request (payments data and the selected instrument) for the cart page. */
    val suggestedPaymentOptionsLiveData = MutableLiveData<Event2<Pair<PaymentsData, PaymentInstrument>>>()

    /**
     * Wrapped in Event2 so that each request is handled once.
     */
    fun openSuggestedPaymentOptions(paymentsData: PaymentsData, paymentInstrument: PaymentInstrument) {
        suggestedPaymentOptionsLiveData.postValue(Event2(Pair(paymentsData, paymentInstrument)))
    }
    /**
     * The snackbar handlers act only when this is exactly true; null counts as false.
     */
    var isCartStale: Boolean? = null

    var isInitialLoad: Boolean = false
    var isCartUpdated: Boolean = false
    var extraParamsMap: HashMap<String, Any> = HashMap()

    /**
     * Shared handler element for executeOnMain and the recommendations job.
     */
    val cartSettingsProvider = CartSettingsProvider()
    val cartCallbacks = CartCallbacks()
    val initProviders = InitProviders()

    /**
     * The first two values are "1"/"0" flags for an animation url and an image name; the
     * calculated cart's own animation url is sent for comparison.
     */
    fun sendOrderSuccessAnalytics(data: OrderSuccessData?, contextualInfo: String) {
        OrderTrackingSDK.getHandler().trackEvent(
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
     * Main dispatcher plus cartSettingsProvider. Callers use the null return, given when there is
     * no scope, to detect that nothing was launched.
     */
    fun executeOnMain(block: suspend () -> Unit): Job? =
        coroutineScope?.launch(
            Dispatchers.Main + cartSettingsProvider
        ) { block() }

    /**
     * Only items with quantity above 0 are sent. With no such items, no job is launched and the
     * previous job stays cancelled. The result goes to fetchRecommendationsResult on the main
     * thread.
     */
    fun fetchRecommendations() {
        cartPollingJob?.cancel()
        val cart = arrayListOf<CartItemForRequest>()
        val appliedFiltersSet = PreferencesManager.getSelectedFilters()
        val appliedFiltersList = ArrayList(appliedFiltersSet)
        selectedItems.forEach { (_, items) ->
            items.forEach {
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
                    if (delegate.isPickupFlow) "pickup" else "delivery",
                    resId.toString(),
                    cart,
                    appliedFiltersList,
                    PromoDataCommunicator.getAppliedPromoMap(),
                    initProviders.menuCartInitModelProvider.extraParams ?: hashMapOf()
                )
                val result = cartDataSource.cartRecommendationsDataFetcher.getData(body)
                executeOnMain { fetchRecommendationsResult(result) }
            }
        cartPollingJob?.start()
    }

    /**
     * Map addition lets new keys win. Example: {"a":1,"b":2} + {"b":3} → {"a":1,"b":3}.
     */
    fun mergeAppliedFilters(filters: String?) {
        val parsedExisting = BaseSearchResultsRepoImpl.parsePostBodyParams(
            appliedFiltersJson
        )
        val parsedNew = BaseSearchResultsRepoImpl.parsePostBodyParams(filters)
        val merged = parsedExisting + parsedNew
        appliedFiltersJson = CommonsKitHelper.toJson(merged)
    }

    /**
     * The singleton's resId field receives the serialised order. A failure there is only logged,
     * and promoCartData is still set in the separate block below.
     */
    fun updatePromoSingletonModel(calculateCart: CalculateCart) {
        CartPromoSingletonPaymentModel.getInstance()?.apply {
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

    /**
     * Updates the state for a matching snippet and item id and returns at once. Otherwise a new
     * entry is appended, even when the snippet id already exists without that item, and the list
     * is created when null.
     */
    fun updateInteractiveSnippetState(stateStatusData: SnippetStateStatusData) {
        interactiveSnippetStateDataProvider.run {
            interactiveSnippetStates?.find { stateData ->
                stateData.snippetId?.equals(stateStatusData.snippetId) == true
            }?.let { stateData ->
                stateData.stateStatus?.find { state ->
                    state.interactiveItemId?.equals(stateStatusData.interactiveItemId) == true
                }?.let {
                    it.state = stateStatusData.state
                    return
                }
            }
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

    /**
     * For each "promo" offer (case-sensitive) whose code differs from the last seen one while the
     * cart is stale, snackbars are queued. Example: last "A", new "B" → applied B, removed A. The
     * last seen code is updated even when the cart is not stale.
     */
    fun handlePromoOffers(it: PromoCodeOfferData) {
        it.items?.forEach {
            if (it.offerCategory.equals("promo", false)) {
                // A null new code counts as different from the last one.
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
    }

    /**
     * A code equal to the last one, null included, changes nothing. Otherwise snackbars follow the
     * same rules as handlePromoOffers and the code is remembered.
     */
    fun handleSavingsPromo(it: SavingsDataItem) {
        if (!it.code.equals(cartLoadingMessage, false)) {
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

    /**
     * Single serve overrides everything; otherwise the init model's cart_type is used, or the
     * default flow name, lowercased.
     */
    fun getCartType(): String {
        var cartType = initProviders.menuCartInitModelProvider.extraParams?.get("cart_type")
        cartType = if (isFlowSingleServe) {
            DeliveryFlowType.SINGLE_SERVE.flow.lowercase(Locale.getDefault())
        } else {
            cartType ?: DeliveryFlowType.DEFAULT.flow.lowercase(Locale.getDefault())
        }
        return cartType
    }

    /**
     * Only while the cart is stale: "error" vouchers queue a removed snackbar, "applied" ones an
     * applied snackbar, case-insensitive; vouchers with an empty code are skipped.
     */
    fun handleVoucherStates(newList: List<VoucherDataItems>) {
        if (isCartStale == true) {
            newList.forEach {
                if (it.offerState.equals("error", true)) {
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

    /**
     * Same object as delegate; the freebie strip code reads menu state through it.
     */
    @JvmField
    val menuDataProvider: MenuCartRepository2 = delegate

    @JvmField
    val longLiveData: MutableLiveData<Long> = MutableLiveData()

    @JvmField
    var hashMap: HashMap<Any?, Any?> = HashMap()

    @JvmField
    val booleanLiveData: MutableLiveData<Boolean> = MutableLiveData()

    @JvmField
    var isCartValid: Boolean = false

    /**
     * Returns the plain flag; nothing in this class sets it true.
     */
    override fun isCartValidated() = isCartValid

    /**
     * True only when isCartModified is exactly true.
     */
    override fun hasCartChanged(): Boolean = isCartModified == true

    /**
     * Null when the item is not in the cart.
     */
    override fun getOrderItems(itemId: String?): ArrayList<OrderItem>? = selectedItems[itemId]

    override fun getOrderItemsConfig(): OrderItemsConfig? = orderItemsConfig

    /**
     * Builds the freebie offer strip shown when the minimum order value for the freebie is reached
     * and the user has not picked a freebie yet: one variant for several eligible items, one for a
     * single item.
     */
    fun getFreebieOfferAvailableStripData(): BaseCartOfferAvailableStripData? {
        // Returns null once a freebie is availed. The multi-item strip needs more than one
        // eligible freebie and the minimum order value reached. The single-item strip is tried
        // only when the multi-item strip was not built, and needs exactly one eligible item.
        var data: BaseCartOfferAvailableStripData? = null
        if (menuDataProvider.freebieAvailedByUser == null) {
            val offerData = menuDataProvider.menuInfo?.offers
                ?.firstOrNull { it.offerData is FreebieOffer }?.offerData
            val freebieOffer = offerData as? FreebieOffer
            val cartOfferAvailableStrip = freebieOffer?.cartOfferAvailableStrip
            val hasMovReached = menuDataProvider.checkHasMovReachedFreebie()
            var stripData: BaseCartOfferAvailableStripData? = null
            if (menuDataProvider.freebieItemsPostFilters.size > 1 && hasMovReached == true) {
                if (menuDataProvider.freebieAvailedByUser == null) {
                    // "v2" in any case picks the V2 strip; any other or null type picks the older
                    // strip.
                    if (cartOfferAvailableStrip?.stripType.equals("v2", true)) {
                        val title = cartOfferAvailableStrip?.titleConfig
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.title
                        val bgColor = cartOfferAvailableStrip?.bgColor
                        val borderColor = cartOfferAvailableStrip?.borderColor
                        val gradientColorData = cartOfferAvailableStrip?.gradientColorData
                        val subtitle = cartOfferAvailableStrip?.subtitle1Config
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.title
                        val leftImage = cartOfferAvailableStrip?.leftImageCofig
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.image
                        val rightImage = cartOfferAvailableStrip?.rightImageConfig
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.image
                        val button = cartOfferAvailableStrip?.buttonConfig
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.button
                        val clickAction = cartOfferAvailableStrip?.clickAction
                        stripData = V2CartOfferAvailableStripData(
                            true, title, null, null, null, null, null,
                            bgColor, borderColor, button, rightImage, null, subtitle, leftImage, false, false,
                            gradientColorData, null, null, clickAction
                        )
                    } else {
                        val title = cartOfferAvailableStrip?.titleConfig
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.title
                        val leftImage = cartOfferAvailableStrip?.leftImageCofig
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.image
                        val rightIcon = cartOfferAvailableStrip?.rightIconConfig
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.icon
                        val clickAction = cartOfferAvailableStrip?.clickAction
                        val bgColor = cartOfferAvailableStrip?.bgColor
                        // The older multi-item strip always uses white 500 text, whatever the
                        // offer config says.
                        val textColor = ColorData("white", "500")
                        stripData = CartOfferAvailableStripData(
                            true, title, leftImage, rightIcon, clickAction, null, null,
                            null, null, null, bgColor, null, null, null, textColor
                        )
                    }
                }
            }
            // Only reached when the multi-item branch produced nothing.
            if (stripData == null) {
                val singleOfferData = menuDataProvider.menuInfo?.offers
                    ?.firstOrNull { it.offerData is FreebieOffer }?.offerData
                val offer = singleOfferData as? FreebieOffer
                val singleOfferStrip = offer?.cartOfferAvailableStrip
                val hasMovReachedSingle = menuDataProvider.checkHasMovReachedFreebie()
                val item = menuDataProvider.freebieItemsPostFilters.firstOrNull()
                if (menuDataProvider.freebieItemsPostFilters.size == 1 && hasMovReachedSingle == true && item != null) {
                    if (menuDataProvider.freebieAvailedByUser == null) {
                        if (singleOfferStrip?.stripType.equals("v2", true)) {
                            // The V2 single strip falls back to the item's name when no title is
                            // configured.
                            val title = singleOfferStrip?.titleConfig
                                ?.firstOrNull { it?.type == "item_default_single" }?.title
                                ?: TextData(item.name)
                            val freeText = ResourceUtils.getString(com.application.zomato.R.string.free)
                            val price = item.price
                            val currency = menuDataProvider.menuInfo?.currency
                            val itemTag = MenuCartHelper.findPrimaryTagImageUrl(item, menuDataProvider.tags)
                            val bgColor = singleOfferStrip?.bgColor
                            val borderColor = singleOfferStrip?.borderColor
                            val gradientColorData = singleOfferStrip?.gradientColorData
                            val subtitle = singleOfferStrip?.subtitle1Config
                                ?.firstOrNull { it?.type == "item_default_single" }?.title
                            val prefixImage = singleOfferStrip?.subtitle1Config
                                ?.firstOrNull { it?.type == "item_default_single" }?.title?.prefixImage
                            // The claim button is built as enabled, since this branch runs only
                            // when the minimum order value is reached.
                            val claimButton = QuickNavStripBuilder.buildClaimButton(
                                hasMovReachedSingle == true, false, offer?.offerClaimButtonConfig, true, false
                            )
                            stripData = V2CartOfferAvailableStripData(
                                false, title, null, itemTag, price, freeText, currency,
                                bgColor, borderColor, null, null, claimButton, subtitle, prefixImage,
                                false, false, gradientColorData
                            )
                        } else {
                            val title = singleOfferStrip?.titleConfig
                                ?.firstOrNull { it?.type == "item_default_single" }?.title
                            val name = item.name
                            val freeText = ResourceUtils.getString(com.application.zomato.R.string.free)
                            val price = item.price
                            val currency = menuDataProvider.menuInfo?.currency
                            val itemTag = MenuCartHelper.findPrimaryTagImageUrl(item, menuDataProvider.tags)
                            val bgColor = singleOfferStrip?.bgColor
                            val borderColor = singleOfferStrip?.borderColor
                            val textColor = ColorData("white", "500")
                            stripData = CartOfferAvailableStripData(
                                false, title, null, null, null, itemTag, name,
                                price, freeText, currency, bgColor, borderColor, null, null, textColor
                            )
                        }
                    }
                }
            }
            if (stripData != null) {
                data = stripData
            }
        }
        return data
    }

    // No-op here.
    final fun reloadCart() {
    }

    /**
     * From here on, members are final forwards to delegate, so setting one of these properties
     * changes delegate's state and subclasses cannot change the forwarding.
     */
    final override fun fetchSavedCart(identifier: SavedCartIdentifier?): OrderRequest? {
        return delegate.fetchSavedCart(identifier)
    }

    final override fun addMenuItemInCart(
        menuItem: ZMenuItem,
        position: Int,
        tag: String?,
        extraData: Any?,
        source: String?,
        openedFrom: String?
    ) {
        delegate.addMenuItemInCart(menuItem, position, tag, extraData, source, openedFrom)
    }

    final override fun addOrderItemInCart(
        orderItemToAdd: OrderItem,
        position: Int,
        tag: String?,
        customSelectedItems: HashMap<String, ArrayList<OrderItem>>,
        extraData: Any?,
        source: String?,
        openedFrom: String?
    ) {
        delegate.addOrderItemInCart(
            orderItemToAdd,
            position,
            tag,
            customSelectedItems,
            extraData,
            source,
            openedFrom
        )
    }

    final override fun addProItemInCart(menuItem: ZMenuItem) {
        delegate.addProItemInCart(menuItem)
    }

    final override fun calculateExpectingSavingsFlatRate(cart: java.util.HashMap<String, ArrayList<OrderItem>>): Double {
        return delegate.calculateExpectingSavingsFlatRate(cart)
    }

    final override fun calculateExpectingSavingsPercentage(
        cart: java.util.HashMap<String, ArrayList<OrderItem>>
    ): Double {
        return delegate.calculateExpectingSavingsPercentage(cart)
    }

    final override fun calculateFreebieItemsAvailability(
        cart: java.util.HashMap<String, ArrayList<OrderItem>>,
        itemId: String?
    ) {
        return delegate.calculateFreebieItemsAvailability(cart, itemId)
    }

    final override fun canOfferApplyWithPromoCode(promoCode: String?): Boolean {
        return delegate.canOfferApplyWithPromoCode(promoCode)
    }

    final override fun checkHasMovReachedFreebie(): Boolean? {
        return delegate.checkHasMovReachedFreebie()
    }

    final override fun checkLimitsAndGetErrorMessage(): String? {
        return delegate.checkLimitsAndGetErrorMessage()
    }

    final override fun containsFavDish(customSelectedItems: java.util.HashMap<String, ArrayList<OrderItem>>): String {
        return delegate.containsFavDish(customSelectedItems)
    }

    final override fun disableMenuItem(itemId: String) {
        delegate.disableMenuItem(itemId)
    }

    final override fun applyOfferDiscount(offerId: String?) {
        delegate.applyOfferDiscount(offerId)
    }

    final override fun autoAddFreebie() {
        delegate.autoAddFreebie()
    }

    final override fun getLimitConfigData(type: String): Any? {
        return delegate.getLimitConfigData(type)
    }

    final override fun getAvailedBxGyFreeItemName(listMap: ArrayList<OrderItem>?): String {
        return delegate.getAvailedBxGyFreeItemName(listMap)
    }

    final override fun getLocalSubtotal(customSelectedItems: java.util.HashMap<String, ArrayList<OrderItem>>): Double {
        return delegate.getLocalSubtotal(customSelectedItems)
    }


    final override fun getModifierItemConfigData(
        zMenuItem: ZMenuItem,
        modifiers: MenuItemModifiers?
    ): ModifierItemConfigData {
        return delegate.getModifierItemConfigData(zMenuItem, modifiers)
    }

    final override fun getCartItemCount(customSelectedItems: HashMap<String, ArrayList<OrderItem>>): Int {
        return delegate.getCartItemCount(customSelectedItems)
    }

    final override fun getMaxQuantityReachedAction(
        type: String,
        buttonText: String?
    ): ActionItemData? {
        return delegate.getMaxQuantityReachedAction(type, buttonText)
    }

    final override fun getDiscountedSubtotal(customSelectedItems: java.util.HashMap<String, ArrayList<OrderItem>>): Double {
        return delegate.getDiscountedSubtotal(customSelectedItems)
    }

    final override fun getLastUsedCustomisationInCart(
        itemId: String,
        customSelectedItems: java.util.HashMap<String, ArrayList<OrderItem>>
    ): OrderItem? {
        return delegate.getLastUsedCustomisationInCart(itemId, customSelectedItems)
    }

    final override fun getMenuItem(
        itemId: String,
        fetchFromCart: Boolean?,
        fetchFromPrevious: Boolean?,
        subgroupSetId: Int?
    ): ZMenuItem {
        return delegate.getMenuItem(itemId, fetchFromCart, fetchFromPrevious, subgroupSetId)
    }

    final override var menuItemCarouselEnabled: Boolean
        get() = delegate.menuItemCarouselEnabled
        set(value) { delegate.menuItemCarouselEnabled = value }

    final override val offerItemSelectionHelper: QuickNavStripBuilder
        get() = delegate.offerItemSelectionHelper

    final override var filterResId: String?
        get() = delegate.filterResId
        set(value) { delegate.filterResId = value }

    final override val bxGyItems: Pair<BxgyOffer, ArrayList<OrderItem>>?
        get() = delegate.bxGyItems

    final override val discountItems: Pair<BaseOfferData, ArrayList<OrderItem>>?
        get() = delegate.discountItems

    /**
     * Written by updateCartState and handleCalculateResponse, and sent back with later requests.
     */
    final override var appCacheData: String?
        get() = delegate.appCacheData
        set(value) { delegate.appCacheData = value }

    final override var cartIdentifier: SavedCartIdentifier?
        get() = delegate.cartIdentifier
        set(value) { delegate.cartIdentifier = value }

    final override var currencyCode: String?
        get() = delegate.currencyCode
        set(value) { delegate.currencyCode = value }

    /**
     * handleCalculateResponse overwrites it with each response's postback params; buildCart falls
     * back to the menu's params when it is empty.
     */
    final override var cartPostBackParams: String?
        get() = delegate.cartPostBackParams
        set(value) { delegate.cartPostBackParams = value }

    /**
     * makeOrder sets it from a successful make-order response; the payment tracking and retry
     * requests read it.
     */
    final override var orderId: String?
        get() = delegate.orderId
        set(value) { delegate.orderId = value }

    final override val cartVoucherListDataProvider: CartVoucherListDataProvider
        get() = delegate.cartVoucherListDataProvider

    final override val lottieCompositionMap: HashMap<String, LottieComposition>
        get() = delegate.lottieCompositionMap

    final override val menuInterstitialFlowHelper: MenuInterstitialFlowHelper
        get() = delegate.menuInterstitialFlowHelper

    final override var dishOffers: List<Offer>?
        get() = delegate.dishOffers
        set(value) { delegate.dishOffers = value }

    final override var cookInfoHashMap: HashMap<String, CookInfoData>
        get() = delegate.cookInfoHashMap
        set(value) { delegate.cookInfoHashMap = value }

    final override val menuTabItemMap: HashMap<String, Pair<String, LinkedHashSet<String>>>
        get() = delegate.menuTabItemMap

    final override var additionalOffers: List<Offer>?
        get() = delegate.additionalOffers
        set(value) { delegate.additionalOffers = value }

    final override var minOrderValue: Double
        get() = delegate.minOrderValue
        set(value) { delegate.minOrderValue = value }

    final override var limits: List<LimitItemData>?
        get() = delegate.limits
        set(value) { delegate.limits = value }

    final override var deliveryInstructionData: String?
        get() = delegate.deliveryInstructionData
        set(value) { delegate.deliveryInstructionData = value }

    final override var deliveryInstructionV2Data: String?
        get() = delegate.deliveryInstructionV2Data
        set(value) { delegate.deliveryInstructionV2Data = value }

    final override var menuFilter: MenuFilter?
        get() = delegate.menuFilter
        set(value) { delegate.menuFilter = value }

    final override val menuTrackingSessionId: String?
        get() = delegate.menuTrackingSessionId

    final override var menuColorConfig: MenuColorConfig?
        get() = delegate.menuColorConfig
        set(value) { delegate.menuColorConfig = value }

    final override val intermediateItemUpdateLD: LiveData<ArrayList<OrderItem>>
        get() = delegate.intermediateItemUpdateLD

    final override val menuMap: HashMap<String, ZMenuItem>
        get() = delegate.menuMap

    final override val goldCartDataProvider: GoldCartDataProviderImpl
        get() = delegate.goldCartDataProvider

    final override val cartWeight: Double
        get() = delegate.cartWeight

    final override val cartVolume: Double
        get() = delegate.cartVolume

    final override var currency: String
        get() = delegate.currency
        set(value) { delegate.currency = value }

    final override var currencySuffix: Boolean
        get() = delegate.currencySuffix
        set(value) { delegate.currencySuffix = value }

    final override val interactiveSnippetStateDataProvider: InteractiveSnippetStatesDataProviderImpl
        get() = delegate.interactiveSnippetStateDataProvider

    final override var confirmShare: Boolean
        get() = delegate.confirmShare
        set(value) { delegate.confirmShare = value }

    final override var extras: SparseBooleanArray
        get() = delegate.extras
        set(value) { delegate.extras = value }

    final override var autoAddFreebiePopupShown: Boolean?
        get() = delegate.autoAddFreebiePopupShown
        set(value) { delegate.autoAddFreebiePopupShown = value }

    final override var autoAddOpenOfferSheetCompleted: Boolean?
        get() = delegate.autoAddOpenOfferSheetCompleted
        set(value) { delegate.autoAddOpenOfferSheetCompleted = value }

    final override var calculateCartExtras: List<CalculateCartExtra>?
        get() = delegate.calculateCartExtras
        set(value) { delegate.calculateCartExtras = value }

    final override var ivrVerificationFlag: Boolean
        get() = delegate.ivrVerificationFlag
        set(value) { delegate.ivrVerificationFlag = value }

    final override val actionItemDataLD: LiveData<ActionItemData>
        get() = delegate.actionItemDataLD

    final override val bookmarkItemLD: LiveData<MenuItemFavPayload>
        get() = delegate.bookmarkItemLD

    final override val goldState: LiveData<Pair<GoldState, Int>>
        get() = delegate.goldState

    final override val goldUnlockStatusChangeEvent: LiveData<Event2<Boolean>>
        get() = delegate.goldUnlockStatusChangeEvent

    final override val disableMenuItemLD: LiveData<StepperPayload>
        get() = delegate.disableMenuItemLD

    /**
     * handleCalculateResponse clears this map on every response and refills it from the
     * out-of-stock data.
     */
    final override val cartUnavailableItemsMap: HashMap<OutOfStockItemData.OosItem, ArrayList<OutOfStockItemData.OosItem>>
        get() = delegate.cartUnavailableItemsMap

    final override val addOrRemoveItemFromFavCategory: LiveData<Pair<String, Boolean>>
        get() = delegate.addOrRemoveItemFromFavCategory

    final override var chooseSidesBottomSheetShown: Boolean
        get() = delegate.chooseSidesBottomSheetShown
        set(value) { delegate.chooseSidesBottomSheetShown = value }

    final override var menuInfo: ZMenuInfo?
        get() = delegate.menuInfo
        set(value) { delegate.menuInfo = value }

    final override var firstFabLoad: Boolean?
        get() = delegate.firstFabLoad
        set(value) { delegate.firstFabLoad = value }

    final override var headerOtOfCacheData: OtOfCacheModel?
        get() = delegate.headerOtOfCacheData
        set(value) { delegate.headerOtOfCacheData = value }

    final override val calculateCartLD: LiveData<Void>
        get() = delegate.calculateCartLD

    final override var maxFreebieThatCanBeClaimed: Int
        get() = delegate.maxFreebieThatCanBeClaimed
        set(value) { delegate.maxFreebieThatCanBeClaimed = value }

    final override var dynamicMinimumOrderValue: MinimumOrderValue?
        get() = delegate.dynamicMinimumOrderValue
        set(value) { delegate.dynamicMinimumOrderValue = value }

    final override val initModel: MenuCartInitModel
        get() = delegate.initModel

    final override var offerSnackBarData: ArrayList<SnackbarStates>
        get() = delegate.offerSnackBarData
        set(value) { delegate.offerSnackBarData = value }

    final override val menuUpdateCustomisationLogicHelper: CartSelectionState
        get() = delegate.menuUpdateCustomisationLogicHelper

    final override var hasAnyItemHasImage: Boolean?
        get() = delegate.hasAnyItemHasImage
        set(value) { delegate.hasAnyItemHasImage = value }

    final override var countryId: Int?
        get() = delegate.countryId
        set(value) { delegate.countryId = value }

    final override val goldDiscount: Double
        get() = delegate.goldDiscount

    final override var goldMinOrderValue: Double
        get() = delegate.goldMinOrderValue
        set(value) { delegate.goldMinOrderValue = value }

    final override var maxGoldDiscount: Double
        get() = delegate.maxGoldDiscount
        set(value) { delegate.maxGoldDiscount = value }

    final override var minDiscountOrder: Double
        get() = delegate.minDiscountOrder
        set(value) { delegate.minDiscountOrder = value }

    final override val itemStatusChangeAlertLD: LiveData<String>
        get() = delegate.itemStatusChangeAlertLD

    final override var goldPlanResult: GoldPlanResult?
        get() = delegate.goldPlanResult
        set(value) { delegate.goldPlanResult = value }

    final override val menuOfferUnlockPopupHandler: MenuOfferUnlockPopupHandler?
        get() = delegate.menuOfferUnlockPopupHandler

    final override val noOfDistinctCartItemWithoutNonPromoTag: Int
        get() = delegate.noOfDistinctCartItemWithoutNonPromoTag

    /**
     * fetchCart reads maxCount and debounceTime from it for the background debounce.
     */
    final override var cartCacheConfig: CartCacheConfig?
        get() = delegate.cartCacheConfig
        set(value) { delegate.cartCacheConfig = value }

    final override val curatorModel: MenuDisplayData?
        get() = delegate.curatorModel

    final override val freeFreebieOfferItemCount: Int
        get() = delegate.freeFreebieOfferItemCount

    final override val freebieAvailedByUser: ZMenuItem?
        get() = delegate.freebieAvailedByUser

    final override var freebieItemIdFromSavedCart: String?
        get() = delegate.freebieItemIdFromSavedCart
        set(value) { delegate.freebieItemIdFromSavedCart = value }

    final override var freebieItems: ArrayList<ZMenuItem>
        get() = delegate.freebieItems
        set(value) { delegate.freebieItems = value }

    final override val freebieItemsPostFilters: ArrayList<ZMenuItem>
        get() = delegate.freebieItemsPostFilters

    final override var freebieOfferDataFromSavedCart: FreebieOffer?
        get() = delegate.freebieOfferDataFromSavedCart
        set(value) { delegate.freebieOfferDataFromSavedCart = value }

    final override var freebieOfferIdFromSavedCart: String?
        get() = delegate.freebieOfferIdFromSavedCart
        set(value) { delegate.freebieOfferIdFromSavedCart = value }

    final override val freebieOfferVersion: String?
        get() = delegate.freebieOfferVersion

    final override val goldItemInCartCount: Int
        get() = delegate.goldItemInCartCount

    final override var lastAddedOrRemovedItem: OrderItem?
        get() = delegate.lastAddedOrRemovedItem
        set(value) { delegate.lastAddedOrRemovedItem = value }

    final override val linkedDishHelper: LinkedDishManager
        get() = delegate.linkedDishHelper

    final override val loadCachedCart: LiveData<Void>
        get() = delegate.loadCachedCart

    final override val menuCartInventoryChangedLiveData: LiveData<List<InventoryItemDTO>>
        get() = delegate.menuCartInventoryChangedLiveData

    final override val menuCategoryToTabsIdMap: HashMap<String, LinkedHashSet<String>>
        get() = delegate.menuCategoryToTabsIdMap

    final override var menuConfig: MenuConfig?
        get() = delegate.menuConfig
        set(value) { delegate.menuConfig = value }

    final override var menuItemCarouselAutoScrollEnabled: Boolean
        get() = delegate.menuItemCarouselAutoScrollEnabled
        set(value) { delegate.menuItemCarouselAutoScrollEnabled = value }

    final override var menuPostBackParams: String?
        get() = delegate.menuPostBackParams
        set(value) { delegate.menuPostBackParams = value }

    final override val menuToTabsIdMap: HashMap<String, LinkedHashSet<String>>
        get() = delegate.menuToTabsIdMap

    /**
     * 1 sends fetchCart to the build path and marks a background call for handleCalculateResponse,
     * which resets it to 0.
     */
    final override var mode: Int
        get() = delegate.mode
        set(value) { delegate.mode = value }

    final override var otOfCacheData: OtOfCacheModel?
        get() = delegate.otOfCacheData
        set(value) { delegate.otOfCacheData = value }

    /**
     * Does not forward to delegate; calling it leaves the cart data in place.
     */
    final override fun clearCartData() {
        // Nothing to do
    }

    final override var pickupAddress: PickupAddress?
        get() = delegate.pickupAddress
        set(value) { delegate.pickupAddress = value }

    final override var isPinRequired: Boolean
        get() = delegate.isPinRequired
        set(value) { delegate.isPinRequired = value }

    final override val isPorItemsAdded: Boolean
        get() = delegate.isPorItemsAdded

    final override var porOrderList: List<OrderItem>?
        get() = delegate.porOrderList
        set(value) { delegate.porOrderList = value }

    final override var isPreAddress: Boolean
        get() = delegate.isPreAddress
        set(value) { delegate.isPreAddress = value }

    final override var priorityDeliveryCacheData: PriorityDeliveryCacheModel?
        get() = delegate.priorityDeliveryCacheData
        set(value) { delegate.priorityDeliveryCacheData = value }

    final override var isProMember: Boolean
        get() = delegate.isProMember
        set(value) { delegate.isProMember = value }

    final override var proMenuCartModel: ProMenuCartModel
        get() = delegate.proMenuCartModel
        set(value) { delegate.proMenuCartModel = value }

    final override var proOfferData: BaseOfferData?
        get() = delegate.proOfferData
        set(value) { delegate.proOfferData = value }

    final override var isQuickCheckoutFlow: Boolean
        get() = delegate.isQuickCheckoutFlow
        set(value) { delegate.isQuickCheckoutFlow = value }

    final override var isQuickNavStripTracked: Boolean?
        get() = delegate.isQuickNavStripTracked
        set(value) { delegate.isQuickNavStripTracked = value }

    final override var recommendedData: CartRecommendationsResponse?
        get() = delegate.recommendedData
        set(value) { delegate.recommendedData = value }

    final override var resId: Int
        get() = delegate.resId
        set(value) { delegate.resId = value }

    final override var restaurant: Restaurant?
        get() = delegate.restaurant
        set(value) { delegate.restaurant = value }

    /**
     * buildCart sends it as the key-value post params; handleCalculateResponse sets it to null
     * after the first response.
     */
    final override var restoredAppCachedData: String?
        get() = delegate.restoredAppCachedData
        set(value) { delegate.restoredAppCachedData = value }

    /**
     * onTipAmountSelected sets it; handleCalculateCartResponse replaces a null or zero value with
     * the server default.
     */
    final override var runnrTipAmount: Double?
        get() = delegate.runnrTipAmount
        set(value) { delegate.runnrTipAmount = value }

    final override var savedCartConfig: SavedCartConfig?
        get() = delegate.savedCartConfig
        set(value) { delegate.savedCartConfig = value }

    /**
     * fetchCart and handleCalculateCartResponse both replace it; makeOrder reads the address id
     * and instructions from it.
     */
    final override var selectedLocation: AddressResultModel
        get() = delegate.selectedLocation
        set(value) { delegate.selectedLocation = value }

    final override var serviceType: String
        get() = delegate.serviceType
        set(value) { delegate.serviceType = value }

    final override var shouldAddFreebieItem: ZMenuItem?
        get() = delegate.shouldAddFreebieItem
        set(value) { delegate.shouldAddFreebieItem = value }

    final override var shouldAlwaysApplyTip: Boolean?
        get() = delegate.shouldAlwaysApplyTip
        set(value) { delegate.shouldAlwaysApplyTip = value }

    final override var shouldShowSavedCart: Boolean
        get() = delegate.shouldShowSavedCart
        set(value) { delegate.shouldShowSavedCart = value }

    final override var showLikeTutorial: Boolean
        get() = delegate.showLikeTutorial
        set(value) { delegate.showLikeTutorial = value }

    final override var skipCartItemsFromRecommendation: Boolean
        get() = delegate.skipCartItemsFromRecommendation
        set(value) { delegate.skipCartItemsFromRecommendation = value }

    final override var isSmartMenuFragmentOpen: Boolean?
        get() = delegate.isSmartMenuFragmentOpen
        set(value) { delegate.isSmartMenuFragmentOpen = value }

    final override var socialButtonMap: HashMap<String, SocialButtonData>
        get() = delegate.socialButtonMap
        set(value) { delegate.socialButtonMap = value }

    final override var specialInstruction: String?
        get() = delegate.specialInstruction
        set(value) { delegate.specialInstruction = value }

    final override var subResHashMap: HashMap<String, SubRestaurantInfoData>
        get() = delegate.subResHashMap
        set(value) { delegate.subResHashMap = value }

    final override var subscriptionOfferData: BaseOfferData?
        get() = delegate.subscriptionOfferData
        set(value) { delegate.subscriptionOfferData = value }

    final override var tags: List<FoodTag>?
        get() = delegate.tags
        set(value) { delegate.tags = value }

    final override var tipsPromoAmount: Double?
        get() = delegate.tipsPromoAmount
        set(value) { delegate.tipsPromoAmount = value }

    final override var tooltipARData: ZTooltipDataContainer?
        get() = delegate.tooltipARData
        set(value) { delegate.tooltipARData = value }

    final override var unavailableItemsBottomSheetData: UnavailableItemsBottomSheetData?
        get() = delegate.unavailableItemsBottomSheetData
        set(value) { delegate.unavailableItemsBottomSheetData = value }

    final override var user: User?
        get() = delegate.user
        set(value) { delegate.user = value }

    final override var userName: String
        get() = delegate.userName
        set(value) { delegate.userName = value }

    final override var vendorAuthKey: String?
        get() = delegate.vendorAuthKey
        set(value) { delegate.vendorAuthKey = value }

    final override var vendorId: Int
        get() = delegate.vendorId
        set(value) { delegate.vendorId = value }

    final override var viewCartClickTimestamp: Long
        get() = delegate.viewCartClickTimestamp
        set(value) { delegate.viewCartClickTimestamp = value }

    /**
     * The forwards from here on are not final, so a subclass of this open class can override them.
     */
    override fun shouldFetchCartRecommendations() = delegate.shouldFetchCartRecommendations()

    override fun shouldFilterCustomisationItem() = delegate.shouldFilterCustomisationItem()

    override fun shouldShowDescriptionInCustomizationHeader() = delegate.shouldShowDescriptionInCustomizationHeader()

    override fun showFreebieFreeItemChangeIfAny(
        freeItem: OrderItem?,
        freeItemQuantity: Int,
        snackbarTitle: String?,
        snackbarMessage: String?
    ) {
        delegate.showFreebieFreeItemChangeIfAny(freeItem, freeItemQuantity, snackbarTitle, snackbarMessage)
    }

    override fun toggleItemFavoriteState(state: ToggleState, itemId: String, liked: Boolean?) {
        delegate.toggleItemFavoriteState(state, itemId, liked)
    }

    override fun updateAvailableQuantityAndAction(menuInventory: InventoryItemDTO) {
        delegate.updateAvailableQuantityAndAction(menuInventory)
    }

    override fun updateGoldPlan(plan: GoldPlanResult?) {
        delegate.updateGoldPlan(plan)
    }

    override fun updateGoldState(newGoldState: Int, oldGoldState: Int) {
        delegate.updateGoldState(newGoldState, oldGoldState)
    }

    override fun updateGoldState(goldState: GoldState?) {
        delegate.updateGoldState(goldState)
    }

    override fun updateItemInstructions(crystalData: List<InstructionData>?, value: String?) {
        delegate.updateItemInstructions(crystalData, value)
    }

    override fun updateLocation(addressResultModel: AddressResultModel, isAddress: Boolean): Boolean {
        return delegate.updateLocation(addressResultModel, isAddress)
    }

    override fun updateMenuInventoryForList(menuInventoryItemList: List<InventoryItemDTO>) {
        delegate.updateMenuInventoryForList(menuInventoryItemList)
    }

    override fun updatePersonalDetails() {
        delegate.updatePersonalDetails()
    }

    override fun updateSnackbarData(stateData: Pair<String?, String?>) {
        delegate.updateSnackbarData(stateData)
    }

    /**
     * Called after vouchers are removed for codes 4 and 5, so the offer discounts match the
     * remaining vouchers.
     */
    override fun validateOfferDiscount() {
        delegate.validateOfferDiscount()
    }
}
