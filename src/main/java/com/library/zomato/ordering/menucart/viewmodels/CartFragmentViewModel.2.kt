package com.library.zomato.ordering.menucart.viewmodels

import android.content.Intent
import android.net.Uri
import androidx.camera.camera2.internal.a0
import androidx.camera.camera2.internal.m0
import androidx.camera.camera2.internal.p0
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.brandreferral.view.ObserverDispatch
import com.application.zomato.brandreferral.view.ReferralObserverDispatcher
import com.application.zomato.faq.viewmodels.FaqDataMapper
import com.application.zomato.faq.viewmodels.FaqStateMapper
import com.application.zomato.newRestaurant.viewmodel.NewRestaurantMapper
import com.application.zomato.tabbed.home.HomeTransformations
import com.library.zomato.ordering.action.OpenCartActionBottomSheetData
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.data.CustomCartPopupData
import com.library.zomato.ordering.data.GenericPopupData
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.ui.ObserverDispatcher
import com.library.zomato.ordering.menucart.CartSharedState
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogV2Data
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.utils.CartEventKey
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventObserverWrapper
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.ScrollToItemActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * Cart screen state. Builds its own CartRepoImpl and exposes the repo's LiveData to the fragment,
 * either re-exported directly or mapped and merged into mediators.
 */
class CartFragmentViewModel(
    cartMode: CartMode,
    paymentSDKClient: PaymentKit,
    sharedModel: MenuCartSharedModel,
) : ViewModel(),
    GoldActionListener,
    TextButtonViewHolder.TextButtonActionListener,
    ImageTextType15ActionListener {
    var paymentKit: PaymentKit
    val cartRepoHelper: MenuCartSharedModel

    val cartConfigMode: CartConfigMode
    val cartRepo: CartRepoImpl

    val booleanEvent = SingleLiveEvent<Boolean?>()
    val voidEvent = SingleLiveEvent<Void?>()

    val headerData = MutableLiveData<CartHeaderData?>()
    val cartLocationData = MutableLiveData<CartLocationData?>()
    val cartHeaderInfo = MutableLiveData<CartHeaderData?>()
    val headerSnippetData = MutableLiveData<HeaderSnippetDataType7?>()
    val cartButtonData = MutableLiveData<NewCartButton.CartButtonData?>()
    val nextActionData = MutableLiveData<CartNextActionData?>()
    val locationSearchConfig = MutableLiveData<ConsumableEvent<LocationSearchActivityStarterConfig>?>()
    val newUserLocationConfig = MutableLiveData<ConsumableEvent<NewUserLocationInitConfig>?>()
    val billItemPopup = MutableLiveData<ConsumableEvent<CartBillItemPopupData?>?>()
    val cartItemEvent = MutableLiveData<ConsumableEvent<CartOrderItemData>>()
    val showVoidEvent = MutableLiveData<ConsumableEvent<Void>>()
    val cartDataEvent = MutableLiveData<ConsumableEvent<Triple<ArrayList<CartOrderItemData>?, CartSpecialInstructionsData, CartBillItemData>>?>()
    val specialInstructionLiveData = MutableLiveData<ConsumableEvent<SpecialInstructionResult>?>()
    val goldCardEvent = SingleLiveEvent<GoldCardRVData>()
    val uriEvent = MutableLiveData<ConsumableEvent<Uri>>()
    val cartVoidEvent: SingleLiveEvent<Void>
    val pairEvent = MutableLiveData<ConsumableEvent<Pair<Int, String>>>()
    val paymentFailureLiveData = MutableLiveData<ConsumableEvent<Pair<Boolean, CartPaymentFailureData>>>()
    val refreshEvent = SingleLiveEvent<Void>()
    val goldActionEvent = MutableLiveData<ConsumableEvent<GoldActionWithTrackingData>>()
    val cartActionEvent = MutableLiveData<ConsumableEvent<CartSharedState?>?>()
    val cancelDialog = MutableLiveData<ConsumableEvent<CancelDialogV2Data?>?>()
    val goldPlanInitEvent = MutableLiveData<ConsumableEvent<GoldPlanBottomSheetFragment.InitModel?>?>()
    val customPopupEvent = SingleLiveEvent<CustomCartPopupData?>()
    val genericPopupData = MutableLiveData<GenericPopupData?>()
    val scrollToItem = MutableLiveData<ScrollToItemActionData?>()
    val paymentMethodNotApplicableDialog = SingleLiveEvent<CartPaymentMethodNotApplicableDialogData?>()
    val intentLiveData = MediatorLiveData<Pair<Intent?, Int>?>()
    val goldElementData = MutableLiveData<GoldElementData>()
    val actionItemData: MutableLiveData<ActionItemData>
    val actionItem = MutableLiveData<ActionItemData?>()

    val genericDialog = SingleLiveEvent<GenericDialogData?>()
    val bottomSheetEvent = SingleLiveEvent<GenericBottomSheetData?>()
    val tooltip = SingleLiveEvent<TooltipActionData?>()
    val railRvLiveData = MediatorLiveData<LiveData<List<UniversalRvData?>?>?>()
    val cartHeaderLiveData = MutableLiveData<CartHeaderData?>()
    val cartHeader = MutableLiveData<CartResHeader?>()
    val filterRadio = MutableLiveData<BottomStickySnippetData.FilterRadioSnippetData?>()
    val booleanState = MutableLiveData<Boolean?>()
    val locationEvent = MutableLiveData<CartLocationData?>()
    val emptyEvent: SingleLiveEvent<Void>
    val animatorDataLiveData = MutableLiveData<DuplicateViewAnimatorData?>()
    val orderScheduleData = MutableLiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener?>?>()
    val deeplinkAction = MutableLiveData<ConsumableEvent<DeeplinkActionData>>()
    val oosRecommendation = MutableLiveData<CartOosRecommendationData?>()
    val cartBottomSheet = MutableLiveData<OpenCartActionBottomSheetData?>()
    var lastUpdatedTime: Long?=null
    var isGoldEligible: Boolean = false
    var itemCount: Int? = null


    var isDeliveryFree: Boolean?=null


    init {
        paymentKit = paymentSDKClient
        cartRepoHelper = sharedModel
        // The repo gets viewModelScope, so any coroutine it starts there is cancelled when this
        // view model is cleared.
        cartRepo = CartRepoImpl(cartMode, paymentSDKClient, sharedModel, viewModelScope)
        // The config mode comes from the shared model's init data and is fixed for this view
        // model's lifetime.
        cartConfigMode = sharedModel.initModel.cartConfigMode

        // These three are the repo's own event instances, not copies. Anything the repo fires
        // reaches fragment observers unchanged.
        cartVoidEvent = cartRepo.cartVoidEvent
        actionItemData = cartRepo.actionItemData
        emptyEvent = cartRepo.emptyEvent

        // Polling, refreshing and the address-changed flag all start true, so the first pass
        // treats the cart as fresh and changed.
        isPollingActive = true
        isRefreshing = true
        isAddressChanged = true
        checkoutEnabled = MutableLiveData()
        pendingActions = HashSet()
        loggedImpressionIds = HashSet()
        cartSourceName = "cart_addon"
        couponStatusMap = HashMap()
        brandReferralView = ReferralObserverDispatcher(this, 25)
        calculateCartObserver = CartObserverForwarder(this, 4)
        locationSearchListener = ObserverDispatcher(this, 1)
        // A retry count of -1 means no attempt has happened yet.
        retryCount = -1
        // The curator reads nextActionData lazily on each call, so it always sees the latest next
        // action, not the one present at construction.
        cartDataCurator = CartDataCurator(cartRepo, object : CartDataCurator.NextActionTypeProvider {
            override fun getNextActionType(): NextActionType? = nextActionData.value?.nextActionType
        })

        cartItemsSource = Transformations.map(cartRepo.updateCartItemLD, NewRestaurantMapper(this, 4))
        cartTotalSource = Transformations.map(cartRepo.cartTotalData, p0(10))
        cartSummarySource = Transformations.map(cartRepo.cartData, CartDataMapper(this, 1))

        showButtonLoader = MediatorLiveData<Boolean>().apply {
            addSource(cartRepo.calculateCartData, Observer(ShowButtonLoaderObserver(this)))
        }

        loadingStatePayload = MediatorLiveData<Pair<Boolean, String>>().apply {
            addSource(cartRepo.loadingStateData, Observer(LoadingStatePayloadObserver(this)))
        }

        showHeaderLoader = MediatorLiveData<Boolean>().apply {
            addSource(cartRepo.calculateCartData, Observer(ShowHeaderLoaderObserver(this)))
        }

        updateFreebieItemState = MediatorLiveData<Boolean>().apply {
            addSource(
                cartRepo.calculateCartData,
                Observer(UpdateFreebieItemStateObserver(this, this@CartFragmentViewModel))
            )
        }

        alertDialogEvent = MediatorLiveData()
        alertDialogEvent.addSource(
            cartRepo.alertDialogData,
            EventObserverWrapper(AlertDialogEventObserver(alertDialogEvent))
        )

        updateAllCartItems = MediatorLiveData<ConsumableEvent<List<UniversalRvData>>>().apply {
            // The second value of the pair equal to 5 marks the repo's gold state as updated. This
            // flag is only ever set here, never cleared.
            addSource(cartRepo.goldState) { pair: Pair<GoldState, Int>? ->
                if (pair?.second == 5) {
                    cartRepo.goldStateUpdated = true
                }

                // A null pair also passes this check, so the cart reloads on null as well. Only
                // UNLOCK_IN_PROGRESS skips the refresh, which avoids rebuilding the cart while an
                // unlock is still pending.
                if (pair?.first != GoldState.UNLOCK_IN_PROGRESS) {
                    loadSelectedItems()
                    // Runs after loadSelectedItems, so the gold card is built from the freshly
                    // loaded selection.
                    val goldStateData = cartDataCurator.getGoldStateData()
                    // With no gold state data, the card event carries null rather than being
                    // skipped.
                    goldCardEvent.value = goldStateData?.let { GoldCardRVData(it) }
                    updateGoldElement()
                    // Reapplies the tip with no value and a false flag, then refreshes. Every
                    // settled gold state change therefore ends in a cart refresh.
                    applyRunnrTipAndRefresh(null, false)
                }
            }
        }

        cartRailRvLiveData = MediatorLiveData<LiveData<List<UniversalRvData?>?>?>().apply {
            addSource(cartRepo.recommendationsData) { resource: Resource<CartRecommendationsResponse> ->
                when (resource.status) {
                    // Only SUCCESS is handled. Loading and error emissions leave the rail
                    // unchanged.
                    Resource.Status.SUCCESS -> {
                        // The void event fires before the rail is built, on every successful
                        // response.
                        voidEvent.setValue(null)
                        var itemId: String? = null
                        val menuMap = cartRepoHelper.menuMap
                        // This is null when there are no cached recommendations or no first item.
                        // The menu lookup then uses a null key.
                        itemId =
                            cartRepoHelper.recommendedData?.orderItemsData?.items?.getOrNull(0)?.itemId
                        // A first recommended item already in the menu keeps the cached recommendations
                        if (menuMap[itemId] != null) {
                            val cartRailRvData =
                                ArrayList<UniversalRvData?>()
                            // The flag passed is the inverse of shouldShowDeliveryFeature().
                            cartDataCurator.addRecommendationRail(
                                cartRepoHelper.recommendedData,
                                cartRailRvData,
                                !shouldShowDeliveryFeature()
                            )
                            // An empty rail posts nothing, so the previously shown rail stays on
                            // screen.
                            if (!cartRailRvData.isEmpty()) {
                                // This branch publishes to railRvLiveData, while the other branch
                                // publishes to this mediator. Observers of only one of them see
                                // only that branch.
                                railRvLiveData.setValue(MutableLiveData(cartRailRvData))
                            }
                        } else {
                            val cartRailRvData =
                                ArrayList<UniversalRvData?>()
                            // The fresh response replaces the cached recommendations in the shared
                            // model before the rail is built from it.
                            cartRepoHelper.recommendedData = resource.data
                            cartDataCurator.addRecommendationRail(
                                cartRepoHelper.recommendedData,
                                cartRailRvData,
                                !shouldShowDeliveryFeature()
                            )
                            if (!cartRailRvData.isEmpty()) {
                                this.setValue(MutableLiveData(cartRailRvData))
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        cartTriggerState = MutableLiveData()

        // These three maps, and the loaders above, all derive from calculateCartData. A single
        // cart calculation updates all of them together.
        horizontalPayloadData = Transformations.map(cartRepo.calculateCartData, FaqStateMapper(4))
        bannerSource = Transformations.map(cartRepo.calculateCartData, FaqDataMapper(6))
        stickyFooterSource = Transformations.map(cartRepo.calculateCartData, HomeTransformations(4))
        combinedData = MutableLiveData()
        addOtherItemsData = Transformations.map(cartRepo.addOtherItemsEvent, m0(6))
        mergedData = MediatorLiveData()


        // The wrapper unwraps consumable events, so each dialog from the repo is handled once,
        // even after configuration changes.
        showDialog = MediatorLiveData<ConsumableEvent<CartDialogData>>().apply {
            addSource(
                cartRepo.cartDialogData,
                EventObserverWrapper(ShowDialogObserver(this, this@CartFragmentViewModel))
            )
        }

        // Two sources feed one loader state. Whichever emits last decides what the fragment shows.
        showFullLoader = MediatorLiveData<Int>().apply {
            addSource(cartRepo.calculateCartData, Observer(ShowFullLoaderObserver(this)))
            addSource(
                cartRepo.fullLoaderData,
                Observer(ShowFullLoaderFailureObserver(this, this@CartFragmentViewModel))
            )
        }
        tabFloatingData = MediatorLiveData<TabFloatingViewData>().apply {
            addSource(cartRepo.tabFloatingViewData, ObserverDispatch(this, 24))
        }

        // Non-available items go through the same mapper class as the cart summary, with a
        // different mode argument.
        mediatorState = Transformations.map(cartRepo.nonAvailableItems, CartDataMapper(this, 0))

        openCardNoCvvFlow = MediatorLiveData<NoCvvDetailsData>().apply {
            addSource(cartRepo.noCvvDetailsData, Observer(OpenCardNoCvvFlowObserver(this)))
        }
        // Direct re-exports of repo events, sharing the repo's instances.
        clearCartEvent = cartRepo.clearCartEvent
        navigateEvent = cartRepo.navigateEvent
        stringEvent = cartRepo.stringEvent
        premiumCheckoutConfigEvent = cartRepo.premiumCheckoutConfigEvent
        finishEvent = cartRepo.finishEvent
        closeEvent = cartRepo.closeEvent
        signalEvent = cartRepo.signalEvent
        retryEvent = cartRepo.retryEvent
        // Starts with no value. Observers get nothing until something sets it.
        onlineOrderEvent = MutableLiveData()



        cartStatusObserver = a0(this, 22)
        // observeForever is not bound to any lifecycle. The observer stays attached until
        // removeObserver is called with this same instance, which is why it is kept in a field.
        cartRepo.cartStatusData.observeForever(cartStatusObserver);
        // postValue hands delivery to the main thread. Several posts before that delivery collapse
        // into the last one.
        intentLiveData.addSource(cartRepo.intentData) { pair -> intentLiveData.postValue(pair) }

        // Also forever-observers. They must be removed with the same instances when this view
        // model is cleared.
        cartRepo.calculateCartLD.observeForever(calculateCartObserver)
        cartRepo.cartEventData.observeForever(brandReferralView)
        // The listener is registered on the global EventBus under CartEventKey. It stays
        // registered, reachable from the bus, until it is unsubscribed.
        EventBus.subscribe(CartEventKey, locationSearchListener)

    }

}
