package com.library.zomato.ordering.menucart.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.data.PromoCodeData
import com.library.zomato.ordering.data.kyc.OpenKycFlowActionData
import com.library.zomato.ordering.instructions.tracker.AudioInstructionTracker
import com.library.zomato.ordering.location.useraddress.PredictedAddressClickActionData
import com.library.zomato.ordering.menucart.CartSharedState
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.repo.OrderStates
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogV2Data
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.InstructionBottomSheetType
import com.zomato.crystal.data.InstructionsDataSource
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * Cart screen state holder. Every LiveData here is written from this class and observed by the
 * fragment; Event2 and SingleLiveEvent wrappers carry one-shot actions so they are not replayed
 * when the screen is observed again.
 */
class CartFragmentViewModel(
    val cartRepoHelper: MenuCartRepository2,
    val cartRepo: CartRepoImpl
) : ViewModel(), GoldActionListener, TextButtonViewHolder.TextButtonActionListener,
   ImageTextType15ActionListener{

    var paymentReference: String? = null

    lateinit var paymentKit: PaymentKit

    val cartCancellationEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

    val cartHeader2: MutableLiveData<CartHeaderData> = MutableLiveData<CartHeaderData>()

    val headerSnippetData: MutableLiveData<HeaderSnippetDataType7> = MutableLiveData<HeaderSnippetDataType7>()

    val nextActionData: MutableLiveData<CartNextActionData> = MutableLiveData<CartNextActionData>()

    val locationSearchConfig = MutableLiveData<Event2<LocationSearchActivityStarterConfig>>()

    val googleMapsEvent = MutableLiveData<Event2<Uri>>()

    val voidEvent: SingleLiveEvent<Void?> = SingleLiveEvent<Void?>()

    val paymentFailureLiveData = MutableLiveData<Event2<Pair<Boolean, CartPaymentFailureData?>>>()

    val cartActionEvent = MutableLiveData<Event2<CartSharedState?>>()

    val cancelDialog: MutableLiveData<Event2<CancelDialogV2Data?>> = MutableLiveData<Event2<CancelDialogV2Data?>>()

    val actionItem: MutableLiveData<ActionItemData> = MutableLiveData<ActionItemData>()

    val tooltipEvent: SingleLiveEvent<TooltipActionData> = SingleLiveEvent<TooltipActionData>()

    val rvDataSource: MediatorLiveData<LiveData<List<UniversalRvData>>> = MediatorLiveData<LiveData<List<UniversalRvData>>>()

    val cartHeader: MutableLiveData<CartResHeader> = MutableLiveData<CartResHeader>()

    val filterRadio: MutableLiveData<BottomStickySnippetData.FilterRadioSnippetData> =
        MutableLiveData<BottomStickySnippetData.FilterRadioSnippetData>()

    val cartDataCurator = CartDataCurator()

    val loadingForStateUpdation = MediatorLiveData<Boolean>()

    val loaderWithMessage = MediatorLiveData<Pair<Boolean, String>>()

    val combinedLiveData = MediatorLiveData<Any>()

    val cartTriggerState: MutableLiveData<Event2<Triple<Int?, String?, String?>>> =
        MutableLiveData<Event2<Triple<Int?, String?, String?>>>()

    val combinedStateLiveData = MediatorLiveData<Any>()

    val cartDialogEvent = MediatorLiveData<Event2<CartDialogData>>()

    val noCvvDetailsData = MediatorLiveData<NoCvvDetailsData>()

    val voidEvent2: SingleLiveEvent<Void?> = SingleLiveEvent<Void?>()

    val clearCartEvent: SingleLiveEvent<Void?> = SingleLiveEvent<Void?>()

    companion object

    /**
     * Routes a checkout-button action to its handler. When data is given, a checkout-button tap
     * event is also tracked afterwards. That tracking is keyed on data.nextActionType, not on
     * nextActionType, so the two may differ. It is skipped entirely when handleInterstitial
     * returns early.
     */
    fun openCartActions(
        nextActionType: NextActionType,
        data: NewCartButton.CartButtonData? = null,
        rightButtonClickAction: ActionItemData? = null
    ) {
        when (nextActionType) {
            // navigate to login screen
            NextActionType.OPEN_LOGIN -> {
                nextActionData.postValue(CartNextActionData(nextActionType, null))
            }

            // only add phone
            NextActionType.ADD_PHONE -> onPrimaryNumberVerified(rightButtonClickAction?.actionData as? VerifyPrimaryNumberActionData)

            NextActionType.CHANGE_PHONE -> openChangePhone()

            NextActionType.OPEN_NEW_USER_FLOW -> nextActionData.postValue(
                CartNextActionData(
                    nextActionType,
                    createPhoneVerificationBundle(cartRepo, null)
                )
            )

            // add address
            NextActionType.ADD_ADDRESS -> openLocationPicker()

            // open select address screen
            NextActionType.SELECT_ADDRESS -> {
                val locationSearchConfig = createLocationSearchConfig(cartRepo, LocationSearchSource.ORDER_CART_CHECKOUT)
                this.locationSearchConfig.postValue(Event2(locationSearchConfig))
            }

            // open select address screen
            NextActionType.CHANGE_ADDRESS -> {
                val locationSearchConfig = createLocationSearchConfig(cartRepo, LocationSearchSource.ORDER_CART)
                this.locationSearchConfig.postValue(Event2(locationSearchConfig))
            }

            // open select address screen and edit location
            NextActionType.UPDATE_ADDRESS -> {
                val locationData = cartRepo.cartData.value?.checkoutButtonData?.rightButtonData?.clickAction?.actionData as? PredictedAddressClickActionData
                if (locationData != null) {
                    // Missing fields fall back to 0 and 0.0. For example, a prediction without
                    // lat/lng opens the picker at coordinates 0.0, 0.0.
                    val uaLocation = UserAddress(
                        locationData.addressId?.toInt() ?: 0,
                        locationData.lat?.toDouble() ?: 0.0,
                        locationData.lng?.toDouble() ?: 0.0,
                        1
                    )

                    val locationSearchConfig = LocationSearchActivityStarterConfig(
                        userAddress = uaLocation,
                        resId = cartRepo.resId,
                        screenName = LocationSearchSource.ORDER_CART,
                        shouldModifyLocation = true
                    )
                    // Uses value rather than postValue, unlike the other branches. This branch
                    // must therefore run on the main thread, and it dispatches synchronously.
                    this.locationSearchConfig.value = Event2(locationSearchConfig)
                }
            }

            // pick a pin on the map for the selected address
            NextActionType.ADD_PIN -> {
                val userAddress = cartRepo.selectedLocation.userAddress
                if (userAddress != null) {
                    val locationSearchConfig = LocationSearchActivityStarterConfig(
                        userAddress,
                        cartRepo.resId,
                        LocationSearchSource.ORDER_CART,
                        null
                    )
                    // Replaces the entity coordinates with the device's current location. This
                    // only happens when the config carries a map config with a location.
                    locationSearchConfig.mapConfig?.zomatoLocation?.apply {
                        entityLatitude = LocationHelper.getLatitude()
                        entityLongitude = LocationHelper.getLongitude()
                    }
                    this.locationSearchConfig.postValue(Event2(locationSearchConfig))
                }
            }

            // open add payment method screen
            NextActionType.ADD_PAYMENT,
            NextActionType.CHANGE_PAYMENT -> openPaymentMethod(900)

            // open add payment method screen
            NextActionType.CHANGE_PAYMENT_FOR_OFSE -> openPaymentMethod(901)

            NextActionType.REMOVE_GIFT -> {
                // Contextual params are cleared before the refetch, so the new cart request is
                // built without them.
                ContextualParamsHolder.setContextualParams(null)
                cartRepo.fetchCartWithDefaults()
            }

            NextActionType.CHANGE_PAYMENT_AFTER_INSTRUCTION_ADDED -> {
                AudioInstructionTracker.trackCrystalOnlyPopupTapped(
                    cartRepo.resId.toString(), InstructionsDataSource.CART.value, "ChangeMethod")
                openPaymentMethod(901)
            }

            NextActionType.CONTINUE_WITH_COD_FOR_INSTRUCTION -> {
                AudioInstructionTracker.trackCrystalOnlyPopupTapped(
                    cartRepo.resId.toString(), InstructionsDataSource.CART.value, "ContinueWithCOD")
                val data = InstructionsDataWrapper(
                    ResourceUtils.getString(com.application.zomato.R.string.title_add_instructions),
                    InstructionBottomSheetType.DELIVERY_INSTRUCTION_BOTTOM_SHEET,
                    null,
                    isCod = true,
                    dataSource = InstructionsDataSource.CART,
                    resId = cartRepo.resId)
                nextActionData.postValue(
                    CartNextActionData(
                        NextActionType.ADD_INSTRUCTION,
                        buildSpecialInstructionsBundle(data)
                    )
                )
            }

            NextActionType.REMOVE_INSTRUCTION_DATA -> {
                AudioInstructionTracker.trackCrystalOnlyPopupTapped(
                    cartRepo.resId.toString(), InstructionsDataSource.CART.value, "ContinueWithCOD")
                // Both instruction fields are cleared before the refresh, so the recalculated cart
                // carries neither.
                cartRepo.deliveryInstructionData = null
                cartRepo.deliveryInstructionV2Data = null
                applyRunnrTipAndRefresh(null, false)
            }

            NextActionType.LINK_WALLET -> {

            }

            // confirm before placing the order
            NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> {
                // handleInterstitial returning true exits the whole function, so neither the
                // dialog nor the checkout tracking below runs for this tap.
                if (handleInterstitial()) return
                // The V2 confirmation dialog is shown when post-order is enabled, or when all of
                // these hold: payments are enabled, popup data exists, cancelOrderTime is
                // positive, and the selected payment method matches the popup's method. Otherwise
                // the CartSharedState path below is used.
                if (cartRepo.premiumCheckoutFlow?.postOrderEnabled == true ||
                    (cartRepo.paymentDataProvider.paymentEnabled && cartRepo.cartData.value?.orderPlacePopupData != null &&
                            (cartRepo.calculateCartData.value?.body?.cancelOrderTime ?: 0) > 0 &&
                            isPaymentMethodSelected(cartRepo.cartData.value?.orderPlacePopupData?.paymentMethodType,
                                cartRepo.cartData.value?.orderPlacePopupData?.paymentMethodId))) {
                    val popupData = CancelDialogV2Data()
                    popupData.popupData = cartRepo.cartData.value?.orderPlacePopupData
                    popupData.source = "cart"
                    popupData.cancelTapTrackHelper = object: MenuTracker {
                        override fun trackCancelTap(tapType: String?) {
                            trackConfirmationCancelled("cart", tapType)
                        }
                    }
                    cancelDialog.value = Event2(popupData)
                    trackConfirmationImpression("cart")
                } else {
                    // Only a tracking side effect. The selected method differs from the one the
                    // popup was built for, and the order still proceeds through the fallback
                    // dialog.
                    if (!isPaymentMethodSelected(cartRepo.cartData.value?.orderPlacePopupData?.paymentMethodType,
                            cartRepo.cartData.value?.orderPlacePopupData?.paymentMethodId)) {
                        AnalyticsTracker.trackEvent(
                            "MakeOrderPaymentMethodMisMatch",
                            cartRepo.paymentDataProvider?.selectedPaymentType ?: "",
                            cartRepo.paymentDataProvider?.paymentMethodId ?: "",
                            cartRepo.cartData.value?.orderPlacePopupData?.paymentMethodType ?: "",
                            cartRepo.cartData.value?.orderPlacePopupData?.paymentMethodId ?: ""
                        )
                    }

                    val calculateCart = cartRepo.calculateCartData.value?.body
                    // Without a calculate-cart body no dialog is shown and no impression is
                    // tracked, so the tap does nothing further.
                    if (calculateCart != null) {
                        val cancelOrderTime = calculateCart.cancelOrderTime

                        val dataResponse = cartRepo.cartData.value
                        // CartSharedState is an object, so this is the same shared instance every
                        // time. The fields set below overwrite whatever an earlier tap left there.
                        val cartSharedState: CartSharedState = CartSharedState
                        val voucherVoucher =
                            cartRepo.cartVoucherListDataProvider.getVoucherDataHolder(
                                cartRepo.cartVoucherListDataProvider.voucherCodesList.firstOrNull())
                        val dialogData = CancelDialogData(
                            cancelOrderTime,
                            ResourceUtils.getString(com.application.zomato.R.string.place_order),
                            dataResponse?.address,
                            cartRepo.paymentDataProvider.paymentInstrument,
                            cartRepo.paymentDataProvider.paymentInstrument?.displayText,
                            PromoCodeData().apply {
                                title = TextData(voucherVoucher?.voucher?.title)
                                subtitle = TextData(voucherVoucher?.voucher?.subTitle)
                                code = ListUtils2.nonNullString(voucherVoucher?.voucherCode)
                                // prefer the state of the first offer item that has one
                                state = cartRepo.calculateCartData.value?.body?.offerData?.items?.find {
                                    it?.state != null
                                }?.state ?: cartRepo.calculateCartData.value?.body?.promoV2Data?.state
                            },
                            "showpromo",
                            cartRepo.isGoldApplied(),
                            dataResponse?.goldData?.goldUiConfig?.cancelDialogGoldText?.text,
                        )
                        cartSharedState.cancelDialogData = dialogData
                        cartSharedState.pageSource = "cart"
                        // The listener holds this ViewModel, so the shared state keeps a reference
                        // to it until it is overwritten.
                        cartSharedState.trackingData = CartTrackingListener(this)
                        this.cartActionEvent.value = Event2(cartSharedState)
                        trackConfirmationImpression("cart")
                    }
                }
            }

            // move the order on to the payment eligibility check
            NextActionType.PLACE_ORDER -> {
                if (handleInterstitial()) return
                // Non-forced. MAKE_FORCED_ORDER passes true to the same call.
                cartRepo.updateOrderState(false, OrderStates.PAYMENT_ELIGIBILITY)

                trackPlaceOrderTapped()
            }

            NextActionType.RETRY_PLACE_ORDER -> {
                cartRepo.updateOrderState(false, OrderStates.PAYMENT_ELIGIBILITY)
                AnalyticsTracker.trackEvent(
                    "O2PaymentFailedPageRetryTapped",
                    cartRepo.resId.toString(),
                    cartRepo.paymentDataProvider.selectedPaymentName,
                    cartRepo.orderType,
                    "",
                    "${cartRepo.selectedLocation.userAddress?.latitude ?: 0.0},${cartRepo.selectedLocation.userAddress?.longitude ?: 0.0}",
                    isPickupFlow = isPickupFlow(cartRepo)
                )
                trackPlaceOrderTapped()
            }

            // reset order_tip to default
            NextActionType.RESET_TIP -> cartRepo.resetTip()

            // make the order in forced mode
            NextActionType.MAKE_FORCED_ORDER -> {
                cartRepo.updateOrderState(true,
                    OrderStates.MAKE_ORDER)
            }

            // close the cart
            NextActionType.CLOSE_CART -> {
                // A null value is enough here; observers react to the event itself, not its
                // payload.
                clearCartEvent.value = null

            }

            NextActionType.REVERT_GOLD_UNLOCK -> {
                // Passes 9 when the gold state has snack bar data, otherwise 2. The two unlock and
                // revert branches below use the same rule.
                performGoldAction(if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData != null) 9 else 2)
            }

            NextActionType.REVERT_GOLD_UNLOCK_AND_SHOW_PROMO -> {
                performGoldAction(if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData != null) 9 else 2)
                // The promo screen is opened right after the gold action is requested, without
                // waiting for it to complete.
                openPromos(null)
            }

            NextActionType.UNLOCK_GOLD -> {
                performGoldAction(if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData != null) 9 else 2)
            }

            NextActionType.REMOVE_GOLD_MEMBERSHIP -> updateGoldPlan(null)

            NextActionType.CALCULATE_CART -> cartRepo.fetchCartWithDefaults()

            // Passing null removes the applied promo code.
            NextActionType.REMOVE_PROMO -> cartRepo.updatePromoCode(null)

            NextActionType.REMOVE_CONTACT -> {
                cartRepo.contactData = null
                cartRepo.fetchCartWithDefaults()
            }

            NextActionType.KYC_VERIFICATION_FLOW -> {
                val actionData = cartRepo.cartData.value?.checkoutButtonData?.rightButtonData?.clickAction?.actionData
                // Only the KYC action type opens the flow. Any other action data on the right
                // button is ignored.
                if (actionData is OpenKycFlowActionData) {
                    nextActionData.postValue(
                        CartNextActionData(
                            NextActionType.KYC_VERIFICATION_FLOW,
                            createKycBundle(actionData)
                        )
                    )
                }
            }
            NextActionType.TYPE_OPEN_SUGGESTED_PAYMENT_OPTIONS_BOTTOMSHEET ->
                // shows the suggested payment options sheet when allowed, otherwise places the order
                paymentKit.giveIntrusionMethodPermission(
                    {
                        // Both paymentsData and paymentInstrument must be non-null. Otherwise the
                        // permitted branch silently does nothing.
                        cartRepo.paymentDataProvider.paymentsData?.let { paymentsData ->
                            cartRepo.paymentDataProvider.paymentInstrument?.let { paymentInstrument ->
                                cartRepo.openSuggestedPaymentOptions(
                                    paymentsData,
                                    paymentInstrument
                                )
                            }
                        }
                    },
                    {
                        // Recurses without data, so the suggested-options fallback places the
                        // order without tracking a second checkout tap.
                        openCartActions(NextActionType.PLACE_ORDER)
                    }
                )
            else -> {
                // Unlisted action types only act when a click action was supplied; otherwise
                // nothing happens for them.
                if (rightButtonClickAction != null) {
                    handleActionItemClick(this, rightButtonClickAction)
                }
            }
        }

        if (data != null) {
            val orderActivationScreenAction = when (data.nextActionType) {
                NextActionType.ADD_PHONE_AND_ADDRESS -> "add-phone-and-address"
                NextActionType.ADD_PHONE -> "add-phone"
                NextActionType.ADD_ADDRESS -> "add-address"
                NextActionType.CHANGE_PHONE -> "change-phone"
                NextActionType.UPDATE_ADDRESS -> "update-address"
                NextActionType.SELECT_ADDRESS -> "select-address"
                NextActionType.CHANGE_ADDRESS -> "change-address"
                NextActionType.ADD_PIN -> "add-pin-on-address"
                NextActionType.ADD_PAYMENT -> "add-payment-method"
                NextActionType.CHANGE_PAYMENT -> "change-payment-method"
                NextActionType.LINK_WALLET -> "link-payment-method"
                NextActionType.PLACE_ORDER -> "place-order"
                else -> ListUtils2.nonNullString(data.nextActionType.name)
            }

            // The location event is sent in addition to the general checkout tap event below, not
            // instead of it.
            if (data.nextActionType == NextActionType.UPDATE_ADDRESS) {
                ZTracker.createLocationEvent().apply {
                    eventName = "CartUpdateLocationButtonClicked"
                    setVar(12, 1.toString())
                    setVar(13, LocationSessionHandler.getSessionId())
                    Jumbo.sendEvent(build())
                }
            }
            AnalyticsTracker.trackEvent(
                "O2CartCheckoutButtonTapped",
                cartRepo.resId.toString(),
                orderActivationScreenAction,
                cartRepo.orderType,
                cartRepo.paymentDataProvider.selectedPaymentName,
                cartRepo.cartUtility.utility.billSummaryJson,
                cartRepo.premiumCheckoutFlow?.postOrderEnabled?.let { ListUtils2.booleanString(it) },
                addressType = cartRepo.initModel.extras?.get("flow_type") ?: cartRepo.selectedLocation.userAddress?.addressType,
                isPickupFlow = isPickupFlow(cartRepo)
            )
        }
    }

    /**
     * Gold state changes go through trackAndPerformAction with 7, so the tracking and the update
     * stay paired.
     */
    private fun performGoldAction(goldActionType: Int) {
        trackAndPerformAction(7) {
            cartRepo.updateGoldState(goldActionType)
        }
    }
}
