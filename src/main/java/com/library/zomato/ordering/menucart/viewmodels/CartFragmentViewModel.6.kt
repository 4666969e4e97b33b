package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.repo.OrderStates
import com.library.zomato.ordering.menucart.repo.PollingSource
import com.library.zomato.ordering.menucart.repo.SharedMenuCartRepo
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.uikit.OrderingUiKit
import com.library.zomato.ordering.utils.OrderingHelper
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.locationkit.utils.LocationKitHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.CommonHelpers
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.PostBodyProvider
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextV2Type15Interaction
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonSnippet
import payments.zomato.commons.paymentkitutils.MakePaymentWithRetryCompleteInfo
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutConfig

class CartFragmentViewModel(
    val cartRepo: CartRepoImpl,
    val cartConfigMode: CartConfigMode,
    val repo: SharedMenuCartRepo
) : ViewModel(), GoldActionListener,
    TextButtonSnippet.Interaction,
    ImageTextV2Type15Interaction {

    companion object

    lateinit var paymentKitHelper: PaymentKitHelper

    val locationSearchConfig = MutableLiveData<Event<LocationSearchActivityStarterConfig>>()
    val newUserLocationConfig = MutableLiveData<Event<NewUserLocationInitConfig>>()
    val cartItemEvent = MutableLiveData<Event<CartOrderItemData>>()
    val alertData = MediatorLiveData<AlertData>()
    val cartDialogEvent = MediatorLiveData<Event<CartDialogData>>()
    val noCvvDetails = MediatorLiveData<NoCvvDetailsData>()
    val premiumCheckoutConfigEvent = SingleLiveEvent<PremiumCheckoutConfig>()

    fun onCreditOrDonationToggled(title: String, type: String, isApplied: Boolean) {
        when (type) {
            "zomato_credits" -> {
                // The repo flag is the inverse of the toggle, so applying credits clears the
                // disabled state.
                cartRepo.setZomatoCreditsDisabled(!isApplied)
                // The tap is tracked only when credits are available. The event records both the
                // requested state and the applied state the repo reports, and the two can differ.
                if (cartRepo.cartData.utility.isZomatoCreditAvailable) {
                    val zomatoCreditCost = cartRepo.cartData.utility.zomatoCreditDisplayCost
                    AnalyticsTracker.trackEvent(
                        "O2CartZCreditsTapped",
                        cartRepo.resId.toString(),
                        if (isApplied) "1" else "0",
                        if (cartRepo.cartData.utility.isZomatoCreditApplied)
                            "1"
                        else
                            "0",
                        zomatoCreditCost,
                        isPickupFlow = cartRepo.isPickupFlow())
                }
            }
            "donations" -> {
                // The cart is recalculated only when the donation item actually changed.
                if (cartRepo.cartData.updateDonationItem(isApplied)) {
                    cartRepo.calculateCart()
                }
            }
        }
    }

    override fun onButtonClick(clickData: ActionItemData?, buttonData: ButtonData?) {
        buttonData?.let { OrderingUiKit.instance.trackClick(it, "tap") }
        // Both button taps and item clicks post the same gold action code, 6.
        postGoldAction(6, clickData)
    }

    fun showPopup(popupData: PopupObject) {
        // The popup never has a third text, cannot be dismissed by the flag passed as false, and
        // resolves to changing the payment method.
        showDialog(
            CartDialogData(
                popupData.title,
                popupData.msg,
                "",
                popupData.btnLabel,
                popupData.cancelBtnLabel,
                false,
                NextActionType.CHANGE_PAYMENT))
    }

    fun onDeliveryInstructionChecked(
        checkboxData: ImageTextCheckBox3Data?,
        v2Data: String?,
        postActionAtom: ActionCallback?
    ) {
        val postData = if (checkboxData?.checkBoxData?.clickActionData?.actionType == "refresh_pages") {
            val actionData = checkboxData?.checkBoxData?.clickActionData?.actionData
            val refreshPagesData: RefreshPagesData? =
                (actionData as? List<*>)?.let { CommonHelpers.getSafeItem(0, it) } as? RefreshPagesData
            (refreshPagesData?.refreshPageData as? PostBodyProvider)?.postBody?.let {
                ZUtilKT.jsonToMap(it)
            }
        } else {
            null
        }
        // Keys in v2Data overwrite keys of the same name from the refresh post body, because
        // putAll runs after the body is parsed.
        val v2DataMap = ZUtilKT.jsonToMap(v2Data)
        // postData is null unless the checkbox action is "refresh_pages" carrying a
        // PostBodyProvider, so v2Data is dropped in every other case and the serialized value
        // becomes the JSON of null.
        postData?.putAll(v2DataMap)
        cartRepo.deliveryInstructionV2Data =
            CommonsKitHelper.getGson().toJson(postData)
        // The callback is stored before the action is handled so that whatever the action triggers
        // can find it on the repo.
        cartRepo.deliveryInstructionCallback = postActionAtom
        handleActionItem(checkboxData?.checkBoxData?.clickActionData, null)
    }

    fun applyDeliveryInstruction(
        title: String?,
        shouldRefreshCart: Boolean,
        actionData: DeliveryInstructionAction?
    ) {
        // A refresh clears the saved instruction first, so the recalculated cart does not pick the
        // old one up again.
        if(shouldRefreshCart) {
            OrderingHelper.saveDeliveryInstruction(null)
        }
        // V2 data from the action takes precedence, and the plain title is used only when the
        // action has none.
        if (actionData?.deliveryInstructionV2Data != null) {
            cartRepo.deliveryInstructionV2Data = actionData.deliveryInstructionV2Data
        } else {
            cartRepo.setDeliveryInstructionData(title)
        }
        // Loading is posted before the recalculation so the cart shows progress until the
        // refreshed data arrives.
        cartRepo.calculateCartLiveData.postValue(Resource.loading(null))
        cartRepo.calculateCart(true)
    }

    fun trackConfirmationViewed(source: String) {
        // Viewing the confirmation moves the order state to payment eligibility before the event
        // is tracked.
        cartRepo.updateOrderState(false, OrderStates.PAYMENT_ELIGIBILITY)
        TrackerHelper.trackCartEvent(
            "CartConfirmationViewCompleted",
            cartRepo.resId.toString(),
            cartRepo.getResLevel().toString(),
            cartRepo.getPaymentDataProvider().selectedPaymentName,
            kotlin.collections.k.y(cartRepo.getCartVoucherListDataProvider().voucherCodesList) as String?,
            cartRepo.getServiceType(),
            cartRepo.isGoldApplied.toString(),
            source,
            cartRepo.getCartVoucherListDataProvider().appliedVouchers.size.toString(),
            CartVoucherListDataProvider.getAutoApplyVoucherFlow(cartRepo.getCartVoucherListDataProvider()),
            cartRepo.premiumCheckoutFlow?.let { CommonHelpers.stringify(it.isPremiumCheckoutApplied) },
            null)
    }

    fun handlePremiumCheckoutState() {
        // Nothing happens when no premium checkout flow is active.
        cartRepo.premiumCheckoutFlow?.let { premiumCheckoutFlow ->
            when (premiumCheckoutFlow.paymentCompleteInfo) {
                // Without a definite payment result the last order response is published again.
                is MakePaymentWithRetryCompleteInfo.Unknown,
                is MakePaymentWithRetryCompleteInfo.Failure -> {
                    // Clearing orderSuccessData before republishing keeps observers from treating
                    // the repeated response as a completed order.
                    premiumCheckoutFlow.cartRepo.makeOrderResponse?.orderSuccessData = null
                    premiumCheckoutFlow.cartRepo.makeOrderResponse?.let {
                        premiumCheckoutFlow.cartRepo.makeOrderLiveData.postValue(NetworkResource.success(it))
                    }
                }
                else -> {
                    val pendingResult = premiumCheckoutFlow.pendingPaymentResult
                    // A result that arrived earlier is delivered as is instead of polling again.
                    if (pendingResult != null) {
                        premiumCheckoutFlow.cartRepo.premiumCheckoutResultLiveData.postValue(pendingResult)
                    } else {
                        // Without a pending result, the checkout state is set to polling first, so
                        // observers switch state before polling begins.
                        premiumCheckoutFlow.cartRepo.checkoutStateLiveData.postValue("crystal_polling_state")
                        premiumCheckoutFlow.startPolling(
                            premiumCheckoutFlow.cartRepo.makeOrderResponse ?: MakeOnlineOrderResponse(),
                            PollingSource.V2_SUCCESS,
                            isPremiumCheckoutApplied = premiumCheckoutFlow.isPremiumCheckoutApplied)
                    }
                }
            }
        }
    }

    fun onTipSaveToggled(isSaved: Boolean) {
        // The event reads the flag back from the repo, so it reports the stored value, not the
        // argument.
        cartRepo.shouldAlwaysApplyTip = isSaved
        AnalyticsTracker.trackEvent(
            "O2SaveTipSelected",
            cartRepo.resId.toString(),
            if (cartRepo.shouldAlwaysApplyTip == true) "1" else "0",
            cartRepo.tipCost,
            cartRepo.runnrTipAmount.toString(),
            cartRepo.getPaymentDataProvider().selectedPaymentName)
    }

    fun openLocationPicker() {
        // The new-user address flow is chosen by a stored preference, which defaults to off.
        if (BasePreferencesManager.getBoolean("is_nu_add_address_flow_enabled", false)) {
            val source = LocationSearchSource.ORDER_CART
            val resId = cartRepo.resId

            // Coordinates fall back to 0.0 when there is no current location, while the name
            // fields stay null.
            val entityLatitude = LocationKitHelper.getCurrentLocation()?.latitude ?: 0.0

            val entityLongitude = LocationKitHelper.getCurrentLocation()?.longitude ?: 0.0

            val entityName = LocationKitHelper.getCurrentLocation()?.entityName
            val title = LocationKitHelper.getCurrentLocation()?.entityTitle
            val subtitle = LocationKitHelper.getCurrentLocation()?.entitySubtitle
            val locationType = LocationKitHelper.getCurrentLocation()?.locationType

            newUserLocationConfig.postValue(
                Event(
                    NewUserLocationInitConfig(
                        source,
                        resId,
                        entityLatitude,
                        entityLongitude,
                        NewUserLocationInitConfig.ChangeLocationConfig(
                            cartRepo.resId,
                            source,
                            LocationKitHelper.getCurrentLocation()?.entityName
                        ),
                        entityName,
                        title,
                        subtitle,
                        locationType
                    )
                )
            )
        } else {
            val config =
                LocationSearchActivityStarterConfig(
                    cartRepo.resId,
                    LocationSearchSource.ORDER_CART)
            // A location without a saved address keeps its entity name.
            val isCartNuWithoutAddress =
                config.mapConfig?.zomatoLocation?.addressId == 0
            config.forceEntityName =
                if (isCartNuWithoutAddress) config.mapConfig?.zomatoLocation?.entityName else null
            config.sharingParams = cartRepo.initModel.openCartActionData?.params
            // Observers are told about address changes only when the remote flag is on. Otherwise
            // the config keeps its own default.
            if (FirebaseRemoteConfig.getInstance()
                    .getBoolean("enable_address_mismatch_fix")
            ) {
                config.shouldNotifyObserversOnChangeAddress = true
            }
            locationSearchConfig.postValue(Event(config))
        }
    }

    override fun onItemClick(item: ActionItemData?) {
        postGoldAction(6, item)
    }
}
