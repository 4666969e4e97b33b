package com.library.zomato.ordering.menucart.repo

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.NonAvailableOrderItem
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.tips.RunnrTip
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.ActionCallback
import com.library.zomato.ordering.menucart.PremiumCheckoutFlow
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.utils.CartUpdateEvent
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.tracker.ZAnalyticsUtil
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.DialogActionItem
import kotlinx.coroutines.d1
import payments.zomato.paymentkit.paymentszomato.model.PaymentEventType
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest

open class CartRepoImpl : CartRepo, CartSharedRepo {

    var runnrTip: RunnrTip? = null

    var billSummaryItem: OrderItem? = null

    var isCartBusy: Boolean = false

    var isRestored: Boolean? = null

    var isCheckoutEnabled: Boolean? = null

    var premiumCheckoutFlow: PremiumCheckoutFlow? = null

    var calculateCartJob: d1? = null

    val dkpFlowTimestamp: MutableLiveData<Long> = MutableLiveData()

    var flowEntryPoint: String? = null

    val activityResultLiveData: MutableLiveData<Pair<Intent, Int>> = MutableLiveData()

    lateinit var actionMappings: HashMap<Any?, Any?>

    var lastUpdatedTime: Long = 0

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var isForeground = false

    var isOrderPlaced = false

    var makeOnlineOrderResponse: MakeOnlineOrderResponse? = null

    var contactId: String? = null

    lateinit var cartMode: CartMode

    val delegate: CartSharedRepo

    lateinit var grandTotalDisplayCost: String

    val cartResetEvent: SingleLiveEvent<Void?> = SingleLiveEvent<Void?>()

    val cartRefreshEvent: SingleLiveEvent<Void?> = SingleLiveEvent<Void?>()

    val nonAvailableItemsLiveData: MutableLiveData<Triple<List<NonAvailableOrderItem.Container>?, Int?, String?>> =
        MutableLiveData<Triple<List<NonAvailableOrderItem.Container>?, Int?, String?>>()

    val toastMessageLiveData: MutableLiveData<Event<String?>> = MutableLiveData<Event<String?>>()

    val alertActionLiveData: MutableLiveData<Event<Pair<String, AlertActionData>>> =
        MutableLiveData<Event<Pair<String, AlertActionData>>>()

    val actionItemLiveData: MutableLiveData<ActionItemData> = MutableLiveData<ActionItemData>()

    lateinit var cartSource: String

    val backgroundContext: CartDataProviderImpl

    private fun handleCalculateResponse(rcart: CalculateCart, callback: ActionCallback) {
        // Read the mode before setMode(0) clears it for the next call. Mode 1 decides whether
        // inventory changes go to the UI list or to updateAvailableQuantityAndAction, and it gates
        // the code 0 toast.
        val modeWhenCartApiCalled = getMode()
        val isAPICalledFromBackground = modeWhenCartApiCalled == 1
        setMode(0)
        isCartBusy = false
        lastUpdatedTime = System.currentTimeMillis()
        setCartPostBackParams(rcart.getPostbackParams())
        // The restored cache is cleared before the fresh cache from this response is stored.
        delegate.setRestoredAppCachedData(null)
        delegate.setAppCacheData(rcart.getAppCacheData())

        val responseCode = rcart.getCode()
        val responseMessage = rcart.getMessage()
        val responseStatus = rcart.getStatus()
        val order = rcart.getOrder()

        rcart.pageLoadActionData?.let { actionItemLiveData.value = it }

        // Assigned in every promo branch and read by the spent-credits event below.
        var code: String
        // Expanded offer wall voucher response
        if (rcart.getOfferData() != null) {
            // Takes the first item with a non-empty code. If none has one, code becomes "".
            val promo = rcart.getOfferData()?.items?.firstOrNull { !it?.code.isNullOrEmpty() }
            code = promo?.code ?: ""

            // The holder is looked up by the last code still in the list. This has to happen
            // before clearVouchers below replaces the list with the response's code.
            val voucherHolder = getCartVoucherListDataProvider().getVoucherDataHolder(getCartVoucherListDataProvider().getVoucherCodesList().lastOrNull())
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
                val promotionSource = backgroundContext.getMenuCartInitModelProvider().trackingParams?.get("source")
                logCartAnalyticsEvent(
                        voucherHolder,
                        "O2CartPromoApplied",
                        promotionSource,
                        promoCodeState = promo?.state ?: "",
                        lastValidationErrorMessage = promo?.subtitleData?.text ?: ""
                )
            }

            // The list is replaced with the single code from the response.
            getCartVoucherListDataProvider().clearVouchers()
            getCartVoucherListDataProvider().addVoucher(
                    code
            )

        } else if (rcart.promoV2Data != null) {
            code = rcart.getPromoV2Data()?.getCode() ?: ""
            val voucherHolder =
                getCartVoucherListDataProvider().getVoucherDataHolder(getCartVoucherListDataProvider().getVoucherCodesList().lastOrNull())
            cartSource = CommonsKitHelper.toJson(
                buildPromoParams(rcart.getPromoV2Data()?.getCode(), rcart.getPromoV2Data()?.getPromoDiscount(), rcart.getPromoV2Data()?.getState(), null, null)
            )

            if(voucherHolder?.shouldTrackPromo()==true && !TextUtils.isEmpty(code)) {
                val promotionSource: String
                // Source is "typed" only when the promo came from the offer wall and was typed.
                // Any other source counts as "cart".
                promotionSource = if (voucherHolder.getPromoApplicationSource() == "offer_wall_tapped") {
                    if(voucherHolder.isPromoTyped()){
                        "typed"
                    }else {
                        "offer_wall_tapped"
                    }
                } else {
                    "cart"
                }
                logCartAnalyticsEvent(voucherHolder, "O2CartPromoApplied", promotionSource,
                        promoCodeState = rcart.getPromoV2Data()?.getState() ?: "",
                        discountApplied = rcart.getPromoV2Data()?.getPromoDiscount() ?: "",
                        offerId = rcart.getPromoV2Data()?.getPromoId().toString(),
                        lastValidationErrorMessage =rcart.getPromoV2Data()?.getSubtitleData()?.text ?: ""
                        )
            }

            getCartVoucherListDataProvider().clearVouchers()
            getCartVoucherListDataProvider().addVoucher(
                code,
                offerId = rcart.getPromoV2Data()?.getPromoId() ?: 0,
                offerDiscount = rcart.getPromoV2Data()?.getPromoDiscount() ?: "",
                offerType = "promo"
            )
        } else if (rcart.getVoucherDetails() != null) {
            // cartSource becomes a JSON array with one promo params object per voucher.
            val voucherCodes = rcart.getVoucherDetails()
            val voucherCodeArray = ArrayList<Any?>()
            voucherCodes?.forEach {
                voucherCodeArray.add(buildPromoParams(it.offerCode, it.offerDiscount.toString(), it.offerState, it.errorMessage, it.offerType))
            }
            cartSource = CommonsKitHelper.toJson(voucherCodeArray)
            // After the loop this holds the last voucher's offerCode, and that is the code checked
            // by the spent-credits event further down.
            code = ""
            rcart.getVoucherDetails()?.forEach {
                code = it.offerCode ?: ""
                val voucherHolder = getCartVoucherListDataProvider().getVoucherDataHolder(code)
                // Only offers in the "applied" state are tracked.
                if (voucherHolder?.shouldTrackPromo() == true && it.offerState == "applied") {
                    val promotionSource: String
                    promotionSource = if (voucherHolder.getPromoApplicationSource() == "offer_wall_tapped") {
                        if(voucherHolder.isPromoTyped()){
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
            // The list is cleared only after the tracking loop, because that loop finds each
            // holder by code in the current list.
            getCartVoucherListDataProvider().clearVouchers()
            rcart.getVoucherDetails()?.forEach {
                // Ids that are null or not numeric become 0, e.g. "12a" gives 0.
                getCartVoucherListDataProvider().addVoucher(
                    it.offerCode ?: "",
                    offerId = it.offerId?.toIntOrNull() ?: 0,
                    offerDiscount =  it.offerDiscount.toString(),
                    offerType = it.offerType ?: ""
                )
            }
        } else {
            code = rcart.getPromoCodeData()?.getCode() ?: ""
            val voucherHolder =
                getCartVoucherListDataProvider().getVoucherDataHolder(getCartVoucherListDataProvider().getVoucherCodesList().lastOrNull())
            cartSource = CommonsKitHelper.toJson(buildPromoParams(rcart.getPromoCodeData()?.getCode(), null, rcart.getPromoCodeData()?.getState(), null, null))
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

            getCartVoucherListDataProvider().clearVouchers()

            getCartVoucherListDataProvider().addVoucher(
                code
            )
        }

        if (!TextUtils.isEmpty(code) && getCartVoucherListDataProvider().getVoucherCodesList().contains(code)) {
            val params = hashMapOf("code" to code)
            val builder = AnalyticsEvent.Builder()
            builder.eventName = "fb_mobile_spent_credits"
            builder.params = params
            builder.isDirect = true
            ZAnalyticsUtil.showAnalyticsEvent(AnalyticsEvent(builder))
        }

        rcart.interactiveSnippetStateData?.let {
            getInteractiveSnippetStateDataProvider().snippetStateData = it
        }

        // Inventory is reconciled only while the cart is in foreground mode.
        if (!ListUtils.isEmpty(rcart.getItemsQuantityAvailable())) {
                if (getCurrentCartMode() == CartMode.FOREGROUND) {
                    val inventoryAPIItems = rcart.getItemsQuantityAvailable()
                    val updatedItems = ArrayList<InventoryItemDTO>()
                    inventoryAPIItems?.forEach {
                        val menuItems = getSelectedItems()[it.itemId]
                        menuItems?.forEach { menuItem ->
                            if (menuItem.maxQuantity != (it.maxQuantity
                                    ?: Integer.MAX_VALUE)
                            ) {
                                // If cart API is called in running mode then update UI otherwise fetch the quantities in background.
                                if(!isAPICalledFromBackground) {
                                    updatedItems.add(it)
                                } else {
                                    updateAvailableQuantityAndAction(it)
                                }
                            }
                            // A null inventory quantity counts as unlimited, so no item is
                            // trimmed.
                            val inventoryQuantity: Int = it.quantity ?: Integer.MAX_VALUE
                            val deviatedItemsQuantity: Int = menuItem.quantity
                            if (deviatedItemsQuantity > inventoryQuantity) {
                                // Only the excess is removed. For example, 5 in the cart with 3
                                // available removes 2.
                                val quantityExceeded = deviatedItemsQuantity - (it.quantity ?: 0)
                                removeItemInCart(menuItem, quantityExceeded)
                            }
                        }
                    }
                    // Holds only items whose maxQuantity changed during a foreground call. It may
                    // be empty.
                    delegate.updateMenuInventoryForList(updatedItems)
                }
        }

        val isInstantCart = SavedCartIdentifier.INSTANT_CART == getCartIdentifier()

        // Set by every branch that surfaces an error to the user, so CART_ERROR_DIALOG_SHOWN is
        // sent once with the raw response code. It is reset to false right after that event is
        // sent.
        var valueUpdatedInErrorPopup: Boolean
        val shouldPostCartUpdate: Boolean
        // Checked in order, so an error popup takes precedence over every response code.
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
            // With voucher details, only offers in the "error" state are removed. Without them,
            // every voucher is removed. Each holder gets the message before it is removed.
            if (!ListUtils.isEmpty(rcart.getVoucherDetails())) {
                // For offer error only the erroring offer is removed. All others remain unchanged
                rcart.getVoucherDetails()?.forEach {
                    if (it.offerState == "error") {
                        updateOfferErrorMessage(getCartVoucherListDataProvider().getVoucherDataHolder(it.offerCode), responseMessage)
                        getCartVoucherListDataProvider().removeVoucher(it.offerCode)
                    }
                }
            } else {
                getCartVoucherListDataProvider().voucherDataMap.entries.mapIndexed { _, holder ->
                    updateOfferErrorMessage(holder.value, responseMessage)
                    getCartVoucherListDataProvider().removeVoucher(holder.key)
                }
            }
            validateOfferDiscount()
            valueUpdatedInErrorPopup = true
            shouldPostCartUpdate = false
        } else if (responseCode == 5 && !responseMessage.isNullOrEmpty()) {
            // Empty Offer
            getCartVoucherListDataProvider().clearVouchers()
            validateOfferDiscount()
            valueUpdatedInErrorPopup = true
            shouldPostCartUpdate = false
        } else if (responseCode == 12 && !responseMessage.isNullOrEmpty()) {
            // For a non-instant cart this only toasts and posts no CartUpdateEvent. An instant
            // cart always posts one, and it shows the unavailable list only when items exist and
            // the flag is on.
            if (!isInstantCart) {
                toastMessageLiveData.postValue(Event(responseMessage))
                shouldPostCartUpdate = false
            } else {
                if (!ListUtils.isEmpty(rcart.getItemsNotAvailable()) && android.support.v4.media.d.C("enable_custom_code_12_handling")) {
                    nonAvailableItemsLiveData.postValue(Triple(rcart.getItemsNotAvailable(), responseCode, responseMessage))
                } else {
                    kotlin.reflect.q.u_2?.onCartItemsUnavailable()
                    toastMessageLiveData.postValue(Event(responseMessage))
                }
                shouldPostCartUpdate = true
            }
            valueUpdatedInErrorPopup = true
        } else if (responseCode == 14 || responseCode == 15 || responseCode == 16) {
            // Codes 14 to 16 need popup data. Without it, only an exception is logged and no
            // dialog appears.
            val alertData = rcart.getPopup()
            alertData?.let {
                val positiveAction = DialogActionItem(
                    it.positiveAction?.clickAction?.actionType,
                    text = it.positiveAction?.text,
                    actionData = it.positiveAction?.clickAction
                )
                val negativeAction = DialogActionItem(
                    it.negativeAction?.clickAction?.actionType,
                    text = it.negativeAction?.text,
                    actionData = it.negativeAction?.clickAction
                )
                // The last argument is true only when isBlocking is explicitly false, so a null
                // isBlocking gives false.
                val snippetData = AlertActionData(
                    it.title?.text,
                    it.message?.text,
                    it.image?.url,
                    positiveAction,
                    negativeAction,
                    it.neutralAction,
                    it.isBlocking == false
                )
                alertActionLiveData.postValue(Event(Pair(responseMessage, snippetData)))
            } ?: run {
                ExceptionLogger.logException(Throwable("Cart error code:$responseCode, alert data is null"))
            }
            valueUpdatedInErrorPopup = true
            shouldPostCartUpdate = false
        } else {
            // When no error code matched, a refresh is requested if the restaurant is not
            // delivering.
            if (!isRestaurantDelivering()) {
                cartRefreshEvent.value = null
            }
            valueUpdatedInErrorPopup = false
            shouldPostCartUpdate = false
        }

        if (valueUpdatedInErrorPopup) {
            val eventBuilder = EventRecord.Builder()
            eventBuilder.eventName = "CART_ERROR_DIALOG_SHOWN"
            eventBuilder.code = responseCode.toString()
            eventBuilder.message = responseMessage
            eventBuilder.source = "cart"
            Jumbo.sendEvent(eventBuilder.build())
            // Already tracked here
            valueUpdatedInErrorPopup = false
        }

        // Cleared on every response so the map reflects only the latest out-of-stock data.
        val userCartUnavailableItemsMap = getCartUnavailableItemsMap()
        userCartUnavailableItemsMap.clear()
        if (rcart.getOutOfStockItemData() != null) {
            rcart.getOutOfStockItemData()?.unavailableItemDetails?.forEach {
                userCartUnavailableItemsMap[it] = ArrayList()
                val itemsToRemove = ArrayList<OrderItem>()
                // The selected items are copied into a separate list first, so removing them does
                // not change the list being iterated.
                if (getSelectedItems().containsKey(it.catelogueId)) {
                    getSelectedItems()[it.catelogueId]?.let { selectedItems ->
                        itemsToRemove.addAll(selectedItems)
                    }
                }
                itemsToRemove.forEach { orderItem ->
                    removeItemInCart(orderItem, orderItem.quantity)
                }
                // The menu item is disabled after its cart entries are removed.
                it.catelogueId?.let { catalogueId ->
                    disableMenuItem(catalogueId)
                }
            }
        }

        // Only codes 0 (instant toast), 8 and instant-cart 12 set shouldPostCartUpdate.
        if (isInstantCart && shouldPostCartUpdate) {
            EventBus.post(EventMessage(CartUpdateEvent))
        }

        // The event is posted even when its payload is null, which happens when either
        // paymentsData or the payment instrument is missing.
        if (flowEntryPoint == "cod_boost_flow") {
            EventBus.post(
                    EventMessage(
                            PaymentEventType,
                            rcart.paymentsData?.let { pData ->
                                getPaymentDataProvider().paymentInstrument?.let { pInstrument ->
                                    RetryPaymentMethodRequest(pInstrument, pData.toPaymentMethodRequest(), null,
                                        getOrderId(), isCheckoutEnabled)
                                    }
                                }

                    )
            )
        }

        // A successful calculation needs status "success" (any case) plus a non-empty total and
        // subtotal2 whose first entries are non-null. Otherwise every response code except 3, 8
        // and 12 resets the cart state, and those three keep the current cart.
        if ("success".equals(responseStatus, ignoreCase = true) && order != null && order.getTotal() != null && order.getTotal().size > 0 && order.getTotal().get(0) != null && order.getSubtotal2() != null && order.getSubtotal2().size > 0 && order.getSubtotal2().get(0) != null) { handleCalculateCartResponse(rcart, callback)
        } else if (responseCode != 3
                && responseCode != 8
                && responseCode != 12
        ) {

            if(valueUpdatedInErrorPopup) {
                val eventBuilder = EventRecord.Builder()
                eventBuilder.eventName = "CART_ERROR_DIALOG_SHOWN"
                eventBuilder.code = OrderCustomErrorCodes.TEMP_CART_ERROR_CALCULATE_API_CODE.errorCode()
                eventBuilder.message = OrderCustomErrorCodes.TEMP_CART_ERROR_CALCULATE_API_CODE.errorMessage()
                eventBuilder.source = "cart"
                Jumbo.sendEvent(eventBuilder.build())
            }

            resetCartState()
        }

        // Works as a one-shot flag: the page view is tracked once, then isForeground is cleared.
        // Tracking exceptions go to trackCartFailure and are not rethrown.
        if (isForeground) {
            try {
                TrackerHelper.trackCartPageViewed(
                        getRestaurant()?.costPerPerson,
                        getRestaurant()?.cuisines ?: "",
                        getRestaurant()?.averageDeliveryTimeDisplay,
                        grandTotalDisplayCost,
                        isForeground.toString(),
                        getMinOrderValue().toString(),
                        getLocalSubtotal(getSelectedItems()).toString(),
                        getSelectedLocation().userAddress?.place?.placeType,
                        getInitModel().foodListMode,
                        getCartVoucherListDataProvider().joinVoucherCodes(),
                        getRestaurant()?.name,
                        getResId().toString(),
                        isRestaurantDelivering().toString(),
                        getRestaurant()?.userRating?.aggregateRating,
                        getInitModel().foodListMode,
                        getDiscountedSubtotal(getSelectedItems()).toString(),
                        billSummaryItem?.total_cost?.toString(),
                        ZUtil.getCartTrackingValue().toString(),
                        getRestaurant()?.thumbimage,
                        isFlowSingleServe(),
                )
            } catch (e: Exception) {
                trackCartFailure(
                    "O2_Cart_Page_Viewed",
                    e
                )
            }
            if (OrderSDK.getInstance().isProMember()) {
                TrackerHelper.trackEvent(if (getProOfferData() == null) "ProMemberO2CartNonPro" else "ProMemberO2CartPro")
            }
            isForeground = false
        }

        // A new timestamp is set so observers are notified, and only while the flag is on.
        if (android.support.v4.media.d.C("enable_flow_for_dkp_activities")) {
            dkpFlowTimestamp.value = System.currentTimeMillis()
        }

        // Created once, on the first premium response. Later responses only update
        // postPremiumCalcution, which becomes false when paymentsData is missing.
        if (premiumCheckoutFlow == null && rcart.paymentsData?.isPremiumCheckout == true) {
            premiumCheckoutFlow = PremiumCheckoutFlow(
                    this@CartRepoImpl
            )
        }

        premiumCheckoutFlow?.postPremiumCalcution = rcart.paymentsData?.isPremiumCheckout ?: false
    }
}
