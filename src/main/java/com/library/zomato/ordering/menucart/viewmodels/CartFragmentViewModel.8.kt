package com.library.zomato.ordering.menucart.viewmodels

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.commonskit.commons.CleverTapEvent
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.action.ManageOpenOfferWallActionItemData
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.uikit.dispatchAllTrackingData
import com.library.zomato.ordering.utils.GlobalMinuteTimer
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.ADD_PHONE
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.CHANGE_PHONE
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.MENU_ADD_NEW
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.OPEN_ITEM_INSTRUCTIONS
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.OPEN_LOGIN
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.OPEN_NEW_USER_FLOW
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.OPEN_PROMOS
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.OPEN_PROMOS_V2

class CartFragmentViewModel private constructor(
    val cartRepo: CartRepoImpl,
    val cartConfigMode: CartConfigMode,
) : ViewModel(), GoldActionListener, TextButtonViewHolder.TextButtonActionListener, ImageTextType15ActionListener {

    val nextActionData = MutableLiveData<CartNextActionData>()

    val locationSearchConfig = MutableLiveData<Event<LocationSearchActivityStarterConfig>>()

    val specialInstructionLiveData = MutableLiveData<Event<SpecialInstructionResult>>()

    val uriEvent = MutableLiveData<Event<Uri?>>()

    fun onChangeLocationClicked() {
        // When address change is disabled the method returns before the analytics event, so no tap
        // is tracked.
        if (cartRepo.cartDataLiveData.value?.shouldDisableAddressChange == true) return
        when {
            // In pickup flow a tap opens directions to the pickup point instead of an address
            // picker; without a pickup direction nothing is posted.
            isPickupFlow(cartRepo) -> cartRepo.pickupAddress?.pickupDirection?.let {
                uriEvent.postValue(
                    Event<Uri?>(
                        ZUtil.getDirectionsUri(
                            it.location.latitude,
                            it.location.longitude
                        )
                    )
                )
            }
            // A blocked address change still falls through to the analytics event below.
            cartRepo.isAddressChangeBlocked() -> {}
            // Only an explicit false opens the picker; a null value from missing cart data goes to
            // the search config branch.
            cartRepo.cartDataLiveData.value?.userHasAddresses == false -> openLocationPicker()
            else -> {
                createLocationSearchConfig(cartRepo, LocationSearchSource.ORDER_CART).let { config ->
                    locationSearchConfig.postValue(
                        Event<LocationSearchActivityStarterConfig>(config)
                    )
                }
            }
        }
        val mode = cartConfigMode.name
        AnalyticsTracker.trackEvent(
            "O2ChangeLocationTapped",
            cartRepo.resId.toString(),
            if (doesRestaurantDeliver(cartRepo)) "1" else "0",
            configMode = mode
        )
    }

    var cartChanged = false

    fun openMenuAddItem(orderItem: OrderItem, position: Int, fromStepper: Boolean) {
        // The item itself is passed as the preselection so the add-item screen can start from its
        // current customisation.
        var bundle: Bundle = Bundle()
        bundle.run {
            putString("item_id", orderItem.item_id)
            putInt("position", position)
            putString("uuid", orderItem.uuid)
            putString("category_id", orderItem.getCategoryId())
            putString("source", getAddOnSource(orderItem, false))
            // A missing category name is sent as an empty string.
            putString("menu_name", orderItem.categoryName ?: "")
            putBoolean("entry_from_stepper", fromStepper)
            putSerializable(
                "customisation_config",
                cartRepo.menuInfo?.customisationConfig
            )
            putSerializable(
                "customisation_preselection",
                orderItem
            )
        }
        nextActionData.postValue(CartNextActionData(MENU_ADD_NEW, bundle))
    }

    val animatorDataLiveData = MutableLiveData<DuplicateViewAnimatorData>()

    val orderScheduleData =
        MutableLiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener>>()

    lateinit var cartSourceName: String

    fun openChangePhone() {
        val bundle = Bundle()
        // A missing contact id is sent as an empty string.
        bundle.putString("contact_id", cartRepo.contactId
                ?: "")
        bundle.putString(
            "source",
            OrderForSomeOneActivity.Source.O2_CART.toString()
        )
        bundle.putString("postback_params", cartRepo.cartPostBackParams)
        bundle.putInt("res_id", cartRepo.resId)
        nextActionData.postValue(CartNextActionData(CHANGE_PHONE, bundle))
    }

    fun removeSpecialInstructions() {
        // An empty instruction clears it; passing true suppresses the "added" tracking in
        // setSpecialInstructions.
        setSpecialInstructions(SpecialInstructionResult(""), true)
        //AP Tracking
        cartRepo.specialInstructionsData.dispatchAllTrackingData(
            "remove",
            null,
            null,
            null
        )
        AnalyticsTracker.trackEvent(
            "O2CartCookingInstructionsRemoved",
            cartRepo.resId.toString(),
            cartRepo.getCartItemCount().toString(),
            cartRepo.specialInstruction,
            isPickup = isPickupFlow(cartRepo)
        )
    }

    fun openScheduleSelector(data: ApiCallActionData?) {
        orderScheduleData.postValue(
            Pair(
                OrderScheduleSelectorFragment.InitModel(
                    OrderScheduleSelectorFragment.Companion.EntryPoint.TYPE_CART, data
                ), object : OrderScheduleSelectorFragment.ButtonClickListener {
                    // Schedule selector button actions go through the common action handler with
                    // no extra context.
                    override fun onButtonClicked(actionData: ActionItemData) {
                        handleActionItem(actionData, null)
                    }
                }
            )
        )
    }

    fun onItemAdded(orderItem: OrderItem, isUserInitiated: Boolean) {
        cartChanged = true
        val source = getAddOnSource(orderItem, isUserInitiated)
        // This must be read before addOrderItemInCart, because adding the item initiates the cart
        // and would make every item look like the first.
        val isOrderFirstItem = !cartRepo.isCartInitiated()
        cartRepo.addOrderItemInCart(orderItem = orderItem, forClubbingSource = source)
        // User-initiated adds are attributed to the cart source name; otherwise the computed
        // add-on source is kept.
        orderItem.setCurrentSource(if (isUserInitiated) cartSourceName else source)

        val itemName = orderItem.item_name
        val imageDisplayed = !TextUtils.isEmpty(orderItem.getImageUrl())
        val discountedSubtotal = cartRepo.getDiscountedSubtotal().toString()
        val placeName = cartRepo.selectedLocation.userAddress?.place?.placeName
        val priceDisplayText = orderItem.price_display_text
        val initSource = cartRepo.initModel.source
        val localSubtotal = cartRepo.getLocalSubtotal().toString()
        val isVeg = orderItem.isVeg
        val joinVoucherCodes = CartVoucherListDataProvider.joinVoucherCodes(cartRepo.cartVoucherListDataProvider)
        val uniqueItemCount = cartRepo.selectedItems.size
        val currentPaymentMethodName = cartRepo.paymentDataProvider.selectedPaymentName
        // The payment balance is always reported as 0.0.
        val currentBalance = 0.0
        // Unique items count distinct selections, while the flattened size counts every cart
        // entry, so the two can differ.
        val flattenCartValuesSize = MenuCartHelper.flattenCartValues(cartRepo.selectedItems).size
        TrackerHelper.createCleverTapEvent("O2_Cart_Page_Item_Added").let { event: CleverTapEvent ->
            event.addAttribute(itemName, "Item_Name")
            event.addAttribute(imageDisplayed, "Image_Displayed")
            event.addAttribute(discountedSubtotal, "Pre_Discount_Subtotal")
            event.addAttribute(placeName, "Place_Name")
            event.addAttribute(priceDisplayText, "Price")
            event.addAttribute(initSource, "Source")
            event.addAttribute(localSubtotal, "Subtotal")
            event.addAttribute(isVeg, "Veg")
            event.addAttribute(joinVoucherCodes, "Promo_Code_Applied")
            event.addAttribute(uniqueItemCount, "Count_Of_Unique_Items_Added")
            event.addAttribute(currentPaymentMethodName, "Current_Payment_Method_Name")
            event.addAttribute(currentBalance, "Current_Payment_Method_Balance")
            event.addAttribute(flattenCartValuesSize, "Count_Of_Items_Added")
            CleverTapHelper.pushEvent(event)
        }

        MenuTrackingImpl.trackCartItemWithDetails(
            // 3 marks the first item of the cart, 1 any later item
            if (isOrderFirstItem) 3 else 1,
            cartRepo.resId,
            cartRepo.restaurant?.name,
            orderItem,
            cartRepo.initModel.trackingInfo,
            source ?: "cart",
            cartRepo.initModel.orderType,
            cartRepo.proOfferData != null,
            cartRepo.selectedFilters,
            cartRepo.initModel?.extraParams?.get("flow_type")
        )

    }

    val cartTriggerState = MutableLiveData<Event<Triple<Int, String?, String?>>>()

    fun onPrimaryNumberVerified(actionData: VerifyPrimaryNumberActionData?) {
        // The new-user flow opens only for an unverified user not in pickup, with no usable
        // delivery address and no saved addresses; a null address flag counts as none. Every other
        // case asks to add a phone.
        if (!isUserPhoneVerified(cartRepo) &&
            (!hasSelectedAddressId(cartRepo) || !doesRestaurantDeliver(cartRepo)) &&
            !isPickupFlow(cartRepo) &&
            cartRepo.cartDataLiveData.value?.userHasAddresses != true
        ) {
            nextActionData.postValue(
                CartNextActionData(
                    OPEN_NEW_USER_FLOW,
                    createPhoneVerificationBundle(cartRepo, actionData)
                )
            )
        } else {
            nextActionData.postValue(
                CartNextActionData(
                    ADD_PHONE,
                    createPhoneVerificationBundle(cartRepo, actionData)
                )
            )
        }
        AnalyticsTracker.trackEvent(
            "O2CartPhoneNoChangeTapped",
            cartRepo.resId.toString(),
            if (cartRepo.user?.isPhoneVerified == true) "1" else "0",
            isPickup = isPickupFlow(cartRepo)
        )
    }

    fun setSpecialInstructions(
        specialInstruction: SpecialInstructionResult,
        removeEvent: Boolean
    ) {
        // The repo is updated before posting, so observers of the event see the stored value
        // already changed.
        cartRepo.specialInstruction = specialInstruction.addedInstruction
        specialInstructionLiveData.postValue(Event(specialInstruction))
        if (!removeEvent) {
            AnalyticsTracker.trackEvent(
                "O2CartCookingInstructionsAdded",
                cartRepo.resId.toString(),
                cartRepo.getCartItemCount().toString(),
                specialInstruction.addedInstruction,
                isPickup = isPickupFlow(cartRepo)
            )
            //AP Tracking
            cartRepo.specialInstructionsData.dispatchAllTrackingData(
                "select",
                null,
                null,
                null
            )
        }
    }

    fun openPromos(data: ManageOpenOfferWallActionItemData?) {
        // Precedence is promo snippet flag, then promo V2 data, then the action data; with none of
        // them present the V17 screen is chosen by default.
        val isV17Enabled = cartRepo.cartDataLiveData.value?.promoCodeOfferSnippetData?.isV17FlowEnabled
                ?: cartRepo.cartDataLiveData.value?.promoV2Data?.isV17FlowEnabled
                ?: data?.isV17FlowEnabled
                ?: true
        val promoActivityIntentModel = PromoActivityIntentModel(
            resId = cartRepo.resId,
            paymentMethodId = cartRepo.paymentDataProvider.paymentMethodId,
            orderMode = if (isPickupFlow(cartRepo)) "pickup" else "delivery",
            cartPostBackParams = cartRepo.cartPostBackParams,
            orderSelectedPaymentType = cartRepo.paymentDataProvider.selectedPaymentType,
            orderSubtotal = cartRepo.menuCartManager.utility.subTotal2?.total_cost?.toString()
                    ?: "",
            paymentMethodPreferenceType = cartRepo.paymentDataProvider.paymentMethodTypeForPromo,
            businessType = PromoActivity.BusinessType.ORDER,
            o2PromoApplied = data as? ApiCallActionData
        )
        Bundle().apply {
            putSerializable("PROMO_INIT_MODEL_INTENT_KEY", promoActivityIntentModel)
        }.let {
            if (isV17Enabled) {
                nextActionData.postValue(CartNextActionData(OPEN_PROMOS_V2, it))
            } else {
                nextActionData.postValue(CartNextActionData(OPEN_PROMOS, it))
            }
        }

    }

    val voidEvent2 = SingleLiveEvent<Void>()

    val pairLiveData = MediatorLiveData<Pair<Boolean, String>>()

    fun applyTip(
        growthValue: Double,
        tipPopup: TipPopup?,
        isPerson: Boolean,
        applyEnabled: Boolean?,
        renderUI: Boolean?,
        animatorData: DuplicateViewAnimatorData?
    ) {
        // With cash selected the tip is never applied; only a dialog offering tip reset or a
        // change of payment is shown, and only when a tip popup was provided.
        if ("cash".equals(cartRepo.paymentDataProvider.selectedPaymentType, ignoreCase = true)) {
            tipPopup?.run {
                showDialog(
                    CartDialogData(
                        title,
                        message,
                        "",
                        continueButton,
                        chooseAnotherButton,
                        false,
                        NextActionType.RESET_TIP,
                        NextActionType.CHANGE_PAYMENT
                    )
                )
                // The popup-shown event is sent only when tipPopup is non-null, since it sits
                // inside the run block.
                EventRecord.EventRecordBuilder().apply {
                    eventName = "JumboEnameO2RunnrTipCODPopUpShown"
                }.build().let { it ->
                    Jumbo.sendEvent(it)
                }
            }
        } else {
            // renderUI defaults to false when absent; applyEnabled is passed through unchanged,
            // null included.
            cartRepo.updateRunnrTip(
                growthValue,
                true,
                isPerson,
                applyEnabled,
                renderUI ?: false
            )
            // The animation data is posted after the tip update is requested, and may be null.
            animatorDataLiveData.postValue(animatorData)
        }
    }

    fun openInstructions(nextActionType: NextActionType) {
        AnalyticsTracker.trackEvent(
            "O2CartCookingInstructionsTapped",
            cartRepo.resId.toString(),
            cartRepo.getCartItemCount().toString(),
            cartRepo.specialInstruction,
            isPickup = isPickupFlow(cartRepo)
        )
        var specialInstructions =
            cartRepo.calculateCartLiveData.value?.data?.specialInstructions
        // Item-level instructions override the requested action type; a null config falls back to
        // the caller's type.
        if (specialInstructions?.isItemLevelInstructionsEnabled() == true) {
            nextActionData.postValue(
                CartNextActionData(
                    OPEN_ITEM_INSTRUCTIONS,
                    getSpecialInstructionsBundle()
                )
            )
        } else {
            nextActionData.postValue(CartNextActionData(nextActionType, getSpecialInstructionsBundle()))
        }

    }

    fun onPromoTapped(state: String) {
        // Only the exact string "login" opens login; any other state, including unknown ones,
        // opens promos.
        when (state) {
            "login" -> nextActionData.postValue(CartNextActionData(OPEN_LOGIN, null))
            else -> openPromos(null)
        }
        AnalyticsTracker.trackEvent(
            "O2CartPromoTapped",
            cartRepo.resId.toString(),
            cartRepo.getLocalSubtotal().toString(),
            state,
            isPickup = isPickupFlow(cartRepo), configMode = cartConfigMode.name
        )

    }

    fun applyTipAndRefreshOnExit(
        trigger: String?,
        fromBackPress: Boolean
    ) {
        // The shared minute timer is torn down before the cart refetch: listeners cleared, pending
        // handler messages dropped, and the singleton nulled so a later screen builds a fresh one.
        val timer = GlobalMinuteTimer.instance
        if (timer != null) {
            if (timer.listeners != null) {
                timer.listeners?.clear()
            }
            GlobalMinuteTimer.instance?.handler?.removeCallbacksAndMessages(null)
            GlobalMinuteTimer.instance = null
        }
        // A pending runnr tip is pushed into the cart manager before fetchCartWithDefaults, so the
        // refetch is computed with the tip included.
        if (cartRepo.runnrTipAmount != null) {
            val runnrTipAmount = cartRepo.runnrTipAmount?.toDouble()
            // The non-null assertion relies on the null check just above; if the tip amount could
            // change between the two reads, this line would throw.
            cartRepo.menuCartManager.addTip(runnrTipAmount!!)
            cartRepo.runnrTipAmount = runnrTipAmount
        }
        cartRepo.fetchCartWithDefaults(
            fromBackPress,
            paymentSourceName = trigger
        )
    }

    companion object

}
