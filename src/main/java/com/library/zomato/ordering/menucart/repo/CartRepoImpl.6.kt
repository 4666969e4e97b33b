package com.library.zomato.ordering.menucart.repo

import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.commons.CommonKitEvents
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.analytics.AnalyticsManager
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.CartItemDisplayConfigData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.OrderItemsConfig
import com.library.zomato.ordering.data.PromoOrderItem
import com.library.zomato.ordering.data.SpecialInstructions
import com.library.zomato.ordering.data.tips.RunnrTip
import com.library.zomato.ordering.menucart.CartLoadListener
import com.library.zomato.ordering.menucart.PremiumCheckoutFlow
import com.library.zomato.ordering.menucart.datafetcher.LocalOrderMaintainer
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.menucart.rv.data.PriorityDeliveryCacheModel
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.commons.common.AnalyticsEvent2
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.PaymentsKitConfig
import com.zomato.ui.android.tracker.ZAnalyticsUtil
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ResponseCallback
import com.zomato.ui.atomiclib.utils.safeGet
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.o0

class CartRepoImpl(
    val configProvider: CartConfigProvider,
    val coroutineScope: CoroutineScope?,
) : CartRepo,
    CartConfigProvider {
    var isCartInitialised: Boolean = false
    var isCartFetched: Boolean = false

    val calculateCartLiveData = MutableLiveData<Resource<CalculateCart>>()
    val proceedToPaymentLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var contactId: String? = null
    var grandTotalDisplayCost: String = ""
    val cartDataLiveData: MutableLiveData<CartData> = MutableLiveData()
    var currentRunnrTip: RunnrTip? = null
    var orderItemsConfig: OrderItemsConfig? = null
    /**
     * The Handler is built on first access and binds to the looper of the thread that touches it
     * first. The NONE mode does no locking, so it must only be accessed from one thread.
     */
    val resTimingHandler: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE) { Handler() }

    lateinit var cartMode: CartMode
    lateinit var paymentsKitConfig: PaymentsKitConfig

    val localOrderMaintainer = LocalOrderMaintainer()

    val successActionLiveData: MutableLiveData<ActionItemData> = MutableLiveData()
    val floatingViewLiveData: MutableLiveData<TabFloatingViewData> = MutableLiveData()
    val cartLoadingStateLiveData: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData()
    val popupLiveData: MutableLiveData<ConsumableEvent<AlertData>> = MutableLiveData()

    var premiumCheckoutFlow: PremiumCheckoutFlow? = null

    var cartItemDisplayConfig: CartItemDisplayConfigData? = null
    var specialInstructions: SpecialInstructions? = null
    var billSummaryItem: OrderItem? = null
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
    var isCreditSentForRedemption: Boolean = false

    private val cartStateProvider = object : CartStateProvider {
        override fun hasPaymentTypes(): Boolean {
            // A null payment type list counts as having no payment types.
            return getPaymentTypes()?.isNotEmpty() == true
        }

        override fun hasSelectedPaymentType(): Boolean {
            return selectedPaymentType.isNotEmpty()
        }
    }


    /**
     * The local order is updated first so the refetch is built from the new on-time-or-free state.
     */
    override fun addOtOf(
        cost: Double,
        itemName: String,
        isOTOFApplied: Boolean
    ) {
        localOrderMaintainer.addOTOF(cost, itemName, isOTOFApplied)
        fetchCart()
    }

    fun applyVoucher(
        resId: String?,
        offerCode: String,
        cartId: String?,
        offerApplicatonSource: String
    ) {
        // A resId that is missing or not numeric is sent as 0, and a null cartId is sent as an
        // empty string.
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
     * The local order is updated first so the refetch includes the new priority delivery state.
     */
    override fun addPriorityDelivery(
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
     * Applies a calculate-cart response to the repo state and the local order, then publishes it
     * to observers. Several steps read values set by earlier ones, such as grandTotal and the tip
     * amount, so their order matters.
     */
    fun handleCalculateCartResponse(
        data: CalculateCart,
        stateSetter: CartLoadListener? = null
    ) {
        val user = data.cartUserInfoData?.user
        if (user != null) {
            setUser(user)
            // The delivery alias replaces the user name only when it is non-empty and not blank.
            if (user.deliveryAlias.isNullOrEmpty()
                    .not() && user.deliveryAlias?.isBlank()
                    ?.not() == true
            ) {
                setUserName(user.deliveryAlias!!)
            }
        }
        // A blank contactId is stored as null, the same as a missing one.
        data.cartUserInfoData?.contactId?.let {
            this.contactId = it.takeIf { !it.isBlank() }
        } ?: run {
            this.contactId = null
        }
        // Blank postback params are passed on as null, so a blank value and a missing one behave
        // the same.
        data.deliveryInstruction?.deliveryInstructionPostBackParams?.let {
            setDeliveryInstructionData(it.takeIf { !it.isBlank() })
        } ?: run {
            setDeliveryInstructionData(null)
        }
        (data
            .deliveryInstructionV2
            ?.snippetData as? DeliveryInstructionsV2Data)
            ?.deliveryInstructionPostParams
            ?.let {
                setDeliveryInstructionV2Data(it.takeIf { !it.isBlank() })
            } ?: run {
            setDeliveryInstructionV2Data(null)
        }

        // userAddress takes priority over deliveryLocation. If neither is present, the selected
        // location is left as it was.
        if (data.userAddress != null) {
            setSelectedLocation(AddressResultModel(userAddress = data.userAddress))
        } else if (data.deliveryLocation != null) {
            setSelectedLocation(AddressResultModel(deliveryLocation = data.deliveryLocation))
        }

        val updatedOrder = data.order

        //credit sent for redemption
        if (this.isCreditSentForRedemption) {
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

        // The local order is synced before the tip, on-time-or-free and priority delivery
        // additions below, so those are applied after the sync.
        localOrderMaintainer.syncWith(updatedOrder)

        // Only the first "grand_total" item counts, because return@breakLoop leaves the forEach.
        // If no item has that type, grandTotal and grandTotalDisplayCost keep their previous
        // values.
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

        // This must run after grandTotal is set above. For cash, the redeem section is enabled
        // only when the balance covers the total, and a missing balance counts as 0. For example,
        // a balance of 150 against a total of 200 gives false.
        if (getPaymentDataProvider().selectedPaymentType.equals(
                "cash",
                ignoreCase = true
            )
        ) {
            val userZomatoBalance =
                getZomatoCreditDataProvider().fetchZomatoCreditBalanceObject?.balance?.toDouble()
                    ?: 0.0
            getZomatoCreditDataProvider().setSendForRedeemSection(userZomatoBalance >= grandTotal)
        } else {
            getZomatoCreditDataProvider().setSendForRedeemSection(true)
        }

        data.extras?.let {
            setCalculateCartExtras(it)
        }

        // A locally set tips promo amount wins over the response, and null or 0.0 counts as unset.
        // The fallback is the promo's tipAmount only when its checkbox is checked, otherwise 0.0.
        val tipsPromoAmount =
            if (getTipsPromoAmount() == null || getTipsPromoAmount() == 0.0) {
                if (data.offerData?.tipsCartPromo?.checkBoxData?.isChecked == true) {
                    data.offerData?.tipsCartPromo?.tipAmount
                } else 0.0
            } else getTipsPromoAmount()
        setTipsPromoAmount(tipsPromoAmount)

        // The same rule applies to the runnr tip. A stored amount of 0.0 or null is replaced by
        // the response's defaultTipAmount.
        val runnerTip =
            if (getRunnrTipAmount() == null || getRunnrTipAmount() == 0.0) data.runnrTip?.defaultTipAmount?.toDouble() else getRunnrTipAmount()
        setRunnrTipAmount(runnerTip)

        runnrDefaultTipAmount = data.runnrTip?.defaultTipAmount
        runnrSaveTipChecked = data.runnrTip?.saveTipCheckBox?.isChecked

        // currentRunnrTip is still null on the first response that carries a tip, or after a
        // response without one. Only then is the tip added to the local order and "O2TipShown"
        // tracked, and tracking happens only in foreground mode.
        if (currentRunnrTip == null) {
            data.runnrTip?.let {
                getRunnrTipAmount()?.let {
                    val amount = it
                    localOrderMaintainer.addTip(amount)
                    setRunnrTipAmount(amount)
                }
                // Tracking tip shown
                if (getCurrentCartMode() == CartMode.FOREGROUND) {
                    data.runnrTip?.let {
                        AnalyticsManager.trackEvent(
                            "O2TipShown",
                            getResId().toString(),
                            "cart",
                            grandTotalDisplayCost,
                            "",
                            it.defaultTipAmount.toString(),
                            isPickup = isPickupFlow()
                        )
                    }
                }
            }
        }

        tipSourceText = null

        // Once shouldAlwaysApplyTip is non-null it keeps that value. The response checkbox and
        // default amount are then overwritten with local state. toInt truncates, so a stored 25.7
        // becomes 25.
        this.shouldAlwaysApplyTip = this.shouldAlwaysApplyTip ?: data.runnrTip?.saveTipCheckBox?.isChecked
        data.runnrTip?.saveTipCheckBox?.isChecked = this.shouldAlwaysApplyTip
        getRunnrTipAmount()?.let {
            data.runnrTip?.defaultTipAmount = it.toInt()
        }

        // "O2SaveTipShown" is tracked at most once per repo instance.
        if (data.runnrTip?.saveTipCheckBox != null && isSaveTipShownTracked.not()) {
            AnalyticsManager.trackEvent(
                "O2SaveTipShown",
                getResId().toString(),
                if (shouldAlwaysApplyTip == true) "1" else "0 ",
                grandTotalDisplayCost,
                getRunnrTipAmount().toString()
            )
            isSaveTipShownTracked = true
        }


        // This is assigned after the check above, so the next response sees this one's tip. A
        // response without a tip clears the local tip and the stored amount.
        currentRunnrTip = data.runnrTip
        cartItemDisplayConfig = data.cartItemDisplayConfig
        if (currentRunnrTip == null) {
            localOrderMaintainer.clearTipData()
            setRunnrTipAmount(null)
        }

        // These caches are created before use so that the null-safe writes below are never
        // silently skipped.
        if (getOtOfCacheData() == null) {
            setOtOfCacheData(OtOfCacheModel())
        }

        if (getPriorityDeliveryCacheData() == null) {
            setPriorityDeliveryCacheData(PriorityDeliveryCacheModel())
        }

        data.onTimeOrFree?.let {
            // The opt-in event fires only when the cache was not already applied and the response
            // shows it checked. This means it fires on the transition, not on every response.
            if (getOtOfCacheData()?.isOtOfApplied != true) {
                if (it.checkBoxSelected == true) {
                    CommonKitEvents.postTrackingEvent(trackingEvent = TrackerHelper.getClevertapEventWithDefaults("O2_OTOF_OPT_IN_SUCCESSFUL"))
                }
            }

            // The cache takes the response values and they are written back into the response, so
            // the UI shows the same state. A missing cost is stored as 0.0.
            getOtOfCacheData()?.otOfAmount = it.cost ?: 0.0
            getOtOfCacheData()?.isOtOfApplied = it.checkBoxSelected
            getOtOfCacheData()?.itemName = it.itemName
            it.cost = getOtOfCacheData()?.otOfAmount
            it.checkBoxSelected = getOtOfCacheData()?.isOtOfApplied
            it.itemName = getOtOfCacheData()?.itemName
            localOrderMaintainer.addOTOF(
                getOtOfCacheData()?.otOfAmount ?: 0.0,
                getOtOfCacheData()?.itemName.orEmpty(),
                getOtOfCacheData()?.isOtOfApplied ?: false
            )
        } ?: run {
            localOrderMaintainer.clearOTOFData()
            getOtOfCacheData()?.otOfAmount = 0.0
            getOtOfCacheData()?.isOtOfApplied = null
            getOtOfCacheData()?.itemName = null
        }

        // This mirrors the on-time-or-free handling for priority delivery. The opt-in event fires
        // only on a change to checked.
        data.priorityDelivey?.let {
            if (getPriorityDeliveryCacheData()?.isPDApplied != true) {
                if (it.checkBoxSelected == true) {
                    CommonKitEvents.postTrackingEvent(trackingEvent = TrackerHelper.getClevertapEventWithDefaults("O2_PD_OPT_IN_SUCCESSFUL"))
                }
            }
            getPriorityDeliveryCacheData()?.priortyDeliveryAmount = it.cost ?: 0.0
            getPriorityDeliveryCacheData()?.isPDApplied = it.checkBoxSelected
            getPriorityDeliveryCacheData()?.itemName = it.itemName
            it.cost = getPriorityDeliveryCacheData()?.priortyDeliveryAmount
            it.checkBoxSelected = getPriorityDeliveryCacheData()?.isPDApplied
            it.itemName = getPriorityDeliveryCacheData()?.itemName
            localOrderMaintainer.addPriorityDelivery(
                getPriorityDeliveryCacheData()?.priortyDeliveryAmount ?: 0.0,
                getPriorityDeliveryCacheData()?.itemName.orEmpty(),
                getPriorityDeliveryCacheData()?.isPDApplied ?: false
            )
        } ?: run {
            localOrderMaintainer.clearPriorityDeliveryData()
            getPriorityDeliveryCacheData()?.priortyDeliveryAmount = 0.0
            getPriorityDeliveryCacheData()?.isPDApplied = null
            getPriorityDeliveryCacheData()?.itemName = null
        }

        if (getHeaderOtOfCacheData() == null) {
            setHeaderOtOfCacheData(OtOfCacheModel())
        }

        // The header model comes from the first entry of order.on_time_or_free, and a quantity
        // above 0 means applied. This runs after the onTimeOrFree block, so its addOTOF or
        // clearOTOFData on localOrderMaintainer is the one that stands.
        val on_time_or_free = data.order?.on_time_or_free?.safeGet(0)
        if (on_time_or_free != null) {
            if (getHeaderOtOfCacheData()?.isOtOfApplied != true && on_time_or_free.quantity > 0) {
                CommonKitEvents.postTrackingEvent(trackingEvent = TrackerHelper.getClevertapEventWithDefaults("O2_OTOF_OPT_IN_SUCCESSFUL"))
            }
            getHeaderOtOfCacheData()?.otOfAmount = on_time_or_free.total_cost
            getHeaderOtOfCacheData()?.isOtOfApplied = on_time_or_free.quantity > 0
            getHeaderOtOfCacheData()?.itemName = on_time_or_free.item_name
            localOrderMaintainer.addOTOF(
                getHeaderOtOfCacheData()?.otOfAmount ?: 0.0,
                getHeaderOtOfCacheData()?.itemName.orEmpty(),
                getHeaderOtOfCacheData()?.isOtOfApplied ?: false
            )
        } else {
            localOrderMaintainer.clearOTOFData()
            getHeaderOtOfCacheData()?.otOfAmount = 0.0
            getHeaderOtOfCacheData()?.isOtOfApplied = null
            getHeaderOtOfCacheData()?.itemName = null
        }


        specialInstructions = data.specialInstructions

        // Promo items with a null id are skipped, and for duplicate ids the last one wins.
        // Selected items with no match get null. When promoOrderItems is absent, the existing
        // links are left unchanged.
        data.promoOrderItems?.let { pOrderItemList ->
            val dataMap: HashMap<String, PromoOrderItem> = HashMap<String, PromoOrderItem>().apply {
                for (promoOrderItem in pOrderItemList) {
                    promoOrderItem.id?.let {
                        put(it, promoOrderItem)
                    }
                }

            }
            val orderItems = MenuCartHelper.getOrderItemList(getSelectedItems())
            orderItems.forEach {
                if (dataMap.contains(it.item_id)) {
                    it.promoOrderItem = dataMap[it.item_id]
                } else {
                    it.promoOrderItem = null
                }
            }
        }

        fun handleCartPopupUi(): Boolean {
            return data.popup?.let {
                // Codes 14, 15 and 16 suppress the popup event. shouldShowErrorDialog in CartData
                // is still true whenever a popup is present.
                val ignoredCodes = intArrayOf(14, 15, 16)
                val code = data.code
                // The popup is shown only for codes outside this list
                val shouldHandlePopup = !ignoredCodes.contains(code)
                if (shouldHandlePopup) {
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

        // Pending countdown callbacks from an earlier response are dropped first, so only the
        // timing from this response can update the floating view.
        resTimingHandler.value.removeCallbacksAndMessages(null)
        data.run {
            // The resTimingConfig path runs only when the floating view carries data. Otherwise
            // the floating view is posted exactly as received, including null.
            data.resTimingConfig?.takeIf { data.floatingView?.floatingViewData != null }?.let {
                val floatingView = data.floatingView!!
                val timeRemaining = Ref.IntRef()
                timeRemaining.element = it.timeRemaining ?: 0
                val timeThreshold = it.thresholdDuration ?: 0
                val sortedRes = it.timeRangeTexts?.sortedBy { it.timeRange }
                val updateTextRunnable = ResClosingTimeRunnable(
                    timeRemaining,
                    sortedRes,
                    floatingView,
                    this@CartRepoImpl,
                    it
                )
                // The countdown starts only when floatingViewData is present. With timeRemaining
                // 300 and thresholdDuration 120, the view is hidden and the runnable fires 180000
                // ms later with 120 left. With timeRemaining 90, the runnable runs at once. With
                // zero or a missing value, the view stays hidden.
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
            this@CartRepoImpl.setSavedCartConfig(data.savedCartConfig)
        }

        orderItemsConfig = data.orderItemsConfig
        updateSavedCartUi()
        showHighlightStrip = data.shouldShowHighlightStrip

        val processedData = CartData(
            selectedLocation = getSelectedLocation(),
            items = getSelectedItems(),
            cart_items_header = data.cartItemsHeaderData,
            allOrderItem = updatedOrder.allOrderItem,
            infoData = data.infoData,
            popUpItems = updatedOrder.popUpItems,
            dropdownData = updatedOrder.dropdownData,
            cancellationPopUpItems = updatedOrder.cancellationPopUpItems,
            subtotalSummaryPopupItems = updatedOrder.subtotalSummaryPopupItems,
            offerData = data.offerData,
            proBenefitsData = data.proBenefitsData,
            promoCodeData = data.promoCodeData,
            shouldShowPromo = data.shouldShowPromo,
            extras = data.extras,
            runnrTip = data.runnrTip,
            specialInstructions = data.specialInstructions,
            specialInstruction = getSpecialInstruction(),
            localSubtotal = getLocalSubtotal(getSelectedItems()),
            currency = getCurrency(),
            currencySuffix = getCurrencySuffix(),
            cartSections = data.cartSections,
            billSummaryItem = billSummaryItem,
            calculateCartExtras = getExtras(),
            goldData = data.goldData,
            goldPlanSection = data.goldPlanSection,
            cartResInfoData = data.cartResInfoData,
            onTimeOrFree = data.onTimeOrFree,
            checkoutButtonData = data.checkoutButtonData,
            resId = data.code,
            resStatus = data.status,
            resMessage = data.message,
            userHasAddresses = data.userHasAddresses,
            cartUserInfoData = data.cartUserInfoData,
            deliveryInstruction = data.deliveryInstruction,
            deliveryInstructionV2 = data.deliveryInstructionV2,
            itemBottomSnippets = data.itemBottomSnippets,
            giftingData = data.giftingData,
            numberSharingPermissionData = data.numberSharingPermissionData,
            headerData = data.headerData,
            priorityDeliveryData = data.priorityDelivey,
            cartSnippetItems = data.cartSnippetItems,
            postbackParams = data.postbackParams,
            requestTriggerTimestamp = data.requestTriggerTimestamp,
            cartMode = data.cartMode,
            cartPageLoadCallType = data.cartPageLoadCallType,
            shouldProceedToPayment = data.shouldProceedToPaymentAutomatically(),
            shouldShowErrorDialog = data.popup?.let { true } ?: false,
            zCreditsData = data.getzCreditsData(),
            scrollToSectionId = data.scrollToSectionId,
            orderPlacePopupData = data.orderPlacePopupData,
            orderItemBottomSectionData = data.orderItemBottomSectionData,
            bottomStickySnippets = data.bottomStickySnippet,
            shouldDisableAddressChange = data.isShouldDisableAddressChange,
            pageHeaderData = data.pageHeader,
            cartItemsTagData = data.cartItemsTagData,
            itemsQuantityStatusUpdated =
            if (ListUtils.isCollectionEmpty(data.itemsNotAvailable) && getCurrentCartMode() == CartMode.FOREGROUND)
                data.itemsQuantityAvailable
            else null,
            cartBillSummaryV2Data = data.cartBillSummaryV2Data,
            cartOfferAvailableStripData = if (configProvider.freebieOfferVersion.equals("v2", false)) {
                buildCartOfferAvailableStripData()
            } else {
                null
            },
            savingsData = data.savingsData,
            voucherDetails = data.voucherDetails,
            promoV2Data = data.promoV2Data,
            cutleryData = data.cutleryData,
            sectionsHeadersData = data.sectionsHeadersData,
            shouldShowHighlightStrip = data.shouldShowHighlightStrip,
            goldV2Data = data.goldV2Data,
            optOutBillData = data.optOutBillData,
            outOfStockItemData = data.outOfStockItemData,
            cartItemDisplayConfigData = data.cartItemDisplayConfig,
            cartActionBottomSheetDataList = data.cartActionBottomSheetDataList,
            cartLocationConfig = data.cartLocationConfig,
            goldItemData = data.goldItemData,
            cartSectionConfigs = data.cartSectionConfigs,
            zomatoBalanceData = data.zBalanceData,
            zomatoBannerFloatingView = data.floatingView
        )
        // These flags are set before any LiveData is posted or callback invoked.
        isCartLoading = false
        isCartFetched = true
        isCartInitialised = true

        calculateCartLiveData.postValue(Resource.success(data = data))
        cartLoadingStateLiveData.postValue(Pair(false, calculateCartLiveData.value?.data?.calculateCartSource))
        calculateCartCallback?.onSuccess(null)
        // Payment is triggered only when the response asks for it. A false value is never posted
        // here.
        if (data.shouldProceedToPaymentAutomatically()) {
            proceedToPaymentLiveData.postValue(true)
        }
        cartDataLiveData.postValue(processedData)

        stateSetter?.onCartLoaded()

        updateCartState(data)

        data.offerData?.let {
            updateOfferData(it)
        }
        data.promoV2Data?.let {
            updatePromoV2Data(it)
        }
        data.voucherDetails?.let {
            updateVoucherDetails(it)
        }

        val coroutineExceptionHandler = CartCacheExceptionHandler(
            coroutineExceptionHandler = CoroutineExceptionHandler.Key,
            cartRepoImpl = this
        )
        premiumCheckoutFlow?.startAnimations(coroutineScope, data.premiumCheckoutAnimations)
        // isLottieCached is set inside the launched block. A response that arrives before that
        // block runs can launch again, and nothing launches when coroutineScope is null.
        if (isLottieCached.not()) {
            if (data.orderSuccessAnimationConfig?.animationData?.url.isNullOrEmpty().not()) {
                logCartEvent(null, "lottie caching started")
                coroutineScope?.launch(o0.b + coroutineExceptionHandler) {
                    isLottieCached = true
                    logCartEvent(null, "lottie caching success ${data.orderSuccessAnimationConfig?.animationData?.url}")
                }
            }
        }
    }

}
