package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import androidx.camera.camera2.internal.a0
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.location.search.ui.ObserverDispatcher
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.OrderItemTrackData
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.utils.CartEventKey
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.commons.common.Event
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.FormatUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder
import java.util.HashMap
import java.util.HashSet
import kotlin.Pair
import kotlin.Triple
import kotlinx.coroutines.y
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

class CartFragmentViewModel(
    val cartRepo: CartRepoImpl
) : ViewModel(), GoldActionListener, TextButtonViewHolder.TextButtonActionListener, ImageTextType15ActionListener {

    val specialInstructionLiveData = MutableLiveData<Event<SpecialInstructionResult>>()

    val loggedImpressionIds = HashSet<String>()
    val pendingActions = HashSet<Function0<Unit>>()

    val cartSourceName: String = "cart"

    val couponStatusMap = HashMap<String, Boolean>()
    val brandReferralView = ObserverDispatcher2(this)
    val calculateCartObserver = CartObserverForwarder(this)

    val locationSearchListener = ObserverDispatcher(this)

    /**
     * A null amount is never enabled. An amount with no entry in couponStatusMap defaults to
     * enabled, and only an explicit false disables it.
     */
    fun isEnabledFor(amount: String?): Boolean {
        if (amount == null) return false
        return couponStatusMap[amount] ?: true
    }

    val cartDataCurator: CartDataCurator = CartDataCurator(
        cartListDataProvider = cartRepo.cartListDataProvider,
        serviceType = cartRepo.serviceType,
        orderIndex = cartRepo.orderIndex,
        isDIVisibile = false,
        cartMode = CartMode.NORMAL,
        menuPageRefreshListener = cartRepo.menuPageRefreshListener
    )

    val pairLiveData = MediatorLiveData<Pair<Boolean, String>>()
    val rvDataLiveData = MediatorLiveData<Event<List<UniversalRvData>>>()

    val itemsSourceMediator =
        MediatorLiveData<LiveData<List<UniversalRvData>>>()

    val cartTriggerState = MutableLiveData<Event<Triple<Int, String, String>>>()

    // Cart dialog events
    val cartDialogEvent = MediatorLiveData<Event<CartDialogData>>()

    val cameraHelper = a0(this)

    /**
     * Super add-ons report their own source, or an empty string when they have none. Every other
     * case resolves to "cart", because cartSourceName is also "cart".
     */
    fun getAddOnSource(item: OrderItem, isAuthenticationNeeded: Boolean): String {
        return if (item.isSuperAddOn) item.superAddOnSource ?: ""
        else if (!isAuthenticationNeeded) "cart"
        else cartSourceName
    }

    /**
     * An empty message falls back to the generic "order place failed" string, so the dialog never
     * shows a blank body.
     */
    fun showOrderFailedDialog(errorMessage: String) {
        val notRespondingMessage = if (errorMessage.isEmpty()) {
            ResourceUtils.getString(R.string.order_place_failed)
        } else {
            errorMessage
        }
        val cartDialogData = CartDialogData(
            "",
            notRespondingMessage,
            "",
            ResourceUtils.getString(R.string.ok),
            "",
            false
        )
        showDialog(cartDialogData)
    }

    /**
     * Get Quantity Reached Action.
     * @param item Order Item
     * @param quantityReaachedType Quantity Reached Type
     * @note For a type other than "item", or when the item has no such action, the ActionData is fetched from the Repo.
     * @return returns action data
     */
    fun getQuantityReachedAction(
        item: OrderItem?,
        quantityReaachedType: String
    ): ActionItemData? {
        // The item's own action is used only for the "item" type with a non-null item. Any other
        // type, or a missing item action, falls back to the repo lookup.
        val itemAction = if (item != null &&
            quantityReaachedType == "item"
        ) {
            item.availableQuantityReachedAction
        } else {
            null
        }
        return itemAction ?: cartRepo.getMaxQuantityReachedAction(quantityReaachedType, null)
    }

    fun clearPendingData() {
        // Posts null only when data is present, which avoids notifying observers for a value that
        // is already empty.
        if (cartRepo.pendingData.value != null) {
            cartRepo.pendingData.postValue(null)
        }
    }

    /**
     * Returns the track Json for the selected items other than the given item whose quantity is greater than 0
     */
    fun getOtherItemsTrackJson(itemID: String?): String {
        val cartItemList = MenuCartHelper.flattenCartValues(cartRepo.getSelectedItems())
        val filteredList = cartItemList.filter {
            it.item_id != itemID && it.quantity > 0
        }
        return CommonsKitHelper.getGson().m(filteredList.map { orderItem ->
            OrderItemTrackData(
                parentMenuMetaData = orderItem.parentMenuName,
                name = orderItem.item_name,
                itemId = orderItem.item_id
            )
        })
    }

    /**
     * Shows the interstitial at most once per comparison hash. It returns false when there is no
     * interstitial, or when its hash is already stored, or when any of its hideForIds matches a
     * stored interaction id. Otherwise it records the hash and runs the blocker action.
     */
    fun handleInterstitial(): Boolean {
        val interstitialData =
            cartRepo.calculateCartResource.value?.data?.interstitialData
                ?: return false
        val interactionIds = PreferencesManager.getInteractionIds()
        val interstitialIds = PreferencesManager.getInterstitialIds()

        val shouldHide = interstitialIds.contains(interstitialData.identificationData?.comparisonHash) ||
            interstitialData.hideForIds?.firstOrNull { interactionIds.contains(it) } != null

        if (shouldHide) return false

        // A fresh copy of the stored set is read, and the hash is added before the action fires. A
        // later call for the same interstitial is then suppressed even if the action re-triggers
        // cart calculation.
        val interstitialSet = PreferencesManager.getInterstitialIds()
        interstitialSet.add(interstitialData.identificationData?.comparisonHash)
        BasePreferencesManager.putStringSet("interstitial_id", interstitialSet)

        handleActionItemClick(interstitialData.blockerData?.blockerData as? ActionItemData)
        return true
    }

    /**
     * When btnLabel is null or empty, the cancel label is blanked and the next action is NONE,
     * leaving a single-dismiss dialog. The type is matched case-insensitively and takes priority
     * over the button check.
     */
    fun handlePopupObject(popupObject: PopupObject) {
        showDialog(
            CartDialogData(
                popupObject.title,
                popupObject.msg,
                "",
                popupObject.btnLabel,
                if (popupObject.btnLabel.isNullOrEmpty()) "" else popupObject.cancelBtnLabel,
                false,
                when {
                    popupObject.type?.equals(
                        "REVERT_GOLD_UNLOCK",
                        ignoreCase = true
                    ) == true ->
                        NextActionType.REVERT_GOLD_UNLOCK_AND_SHOW_PROMO

                    popupObject.type?.equals(
                        "UNLOCK_GOLD",
                        ignoreCase = true
                    ) == true ->
                        NextActionType.UNLOCK_GOLD

                    popupObject.btnLabel.isNullOrEmpty() -> NextActionType.NONE

                    else -> NextActionType.CHANGE_PAYMENT
                }
            )
        )
    }

    /**
     * Reads the gold state before and after running the action, so only a real change is tracked.
     * Locked to unlocked tracks "applied", unlocked to locked tracks "removed", and no change
     * tracks nothing. UNLOCK_COMPLETED_BUT_HIDDEN counts as unlocked on both sides.
     */
    fun trackAndPerformAction(fromState: Int, action: () -> Unit) {
        // Must be read before action() runs, because the action is what updates goldState.
        val fromGoldState = cartRepo.goldState.value?.first
        action()
        val toGoldState = cartRepo.goldState.value?.first

        val goldAppliedAction: () -> Unit = { trackGoldApplied(fromState) }
        val goldRemovedAction: () -> Unit = { trackGoldRemoved(fromState) }

        val wasUnlocked = (fromGoldState == GoldState.UNLOCK_COMPLETED)
                || (fromGoldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN)

        val isUnlocked = (toGoldState == GoldState.UNLOCK_COMPLETED)
                || (toGoldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN)

        when {
            !wasUnlocked && isUnlocked -> goldAppliedAction()
            wasUnlocked && !isUnlocked -> goldRemovedAction()
        }
    }

    fun trackConfirmationCancelled(status: String?, buttonName: String?) {
        TrackerHelper.trackCartConfirmationEvent(
            eventName = "CartConfirmationViewCancelled",
            resId = cartRepo.resId.toString(),
            orderId = cartRepo.getOrderId().toString(),
            paymentType = cartRepo.paymentDataProvider.getSelectedPaymentName(),
            couponCode = cartRepo.cartVoucherListDataProvider.voucherCodesList.firstOrNull(),
            serviceType = cartRepo.serviceType,
            isGoldApplied = cartRepo.isGoldApplied.toString(),
            status = status,
            crossCouponsAppliedCount = cartRepo.cartVoucherListDataProvider.voucherDataMap.size.toString(),
            crossCouponsAppliedCodes = cartRepo.cartVoucherListDataProvider.getVoucherCodesString(),
            supportedActions = cartRepo.premiumCheckoutFlowData?.let { FormatUtils.toTrackingValue(it.postOrderEnabled) },
            buttonName = buttonName
        )
    }

    /**
     * Returns null when there is no calculate-cart data or no special instructions. Each text
     * prefers the popupData value and falls back to the older flat field.
     */
    fun getSpecialInstructionsBundle(): Bundle? {
        return cartRepo.calculateCartResource.value?.data?.let { calculateCart ->
            calculateCart.specialInstructions?.let { si ->
                Bundle().apply {
                    putString(
                        "title",
                        si.popupData?.titleData?.text ?: si.popupTitle
                    )
                    putString(
                        "editTextHint",
                        si.popupData?.placeHolderText?.text ?: si.placeholderText
                    )
                    putString(
                        "editTextSubtitle",
                        si.popupData?.hintData?.text ?: si.helpText
                    )
                    putString(
                        "specialInstructions",
                        cartRepo.specialInstruction
                    )
                    putInt(
                        "maxTextLength",
                        si.maxTextLength
                    )
                    // The bottom buttons are read from cartData, not from calculateCartResource.
                    // They are added only when present, so the receiver must treat the key as
                    // optional.
                    if (cartRepo.cartData.value?.specialInstructions?.popupData?.bottomButtonsData != null){
                        putSerializable("bottom_button_data", cartRepo.cartData.value?.specialInstructions?.popupData?.bottomButtonsData)
                    }
                }
            }
        }
    }

    fun trackConfirmationImpression(status: String?) {
        TrackerHelper.trackCartConfirmationEvent(
            eventName = "CartConfirmationViewImpression",
            resId = cartRepo.resId.toString(),
            orderId = cartRepo.getOrderId().toString(),
            paymentType = cartRepo.paymentDataProvider.getSelectedPaymentName(),
            couponCode = cartRepo.cartVoucherListDataProvider.voucherCodesList.firstOrNull(),
            serviceType = cartRepo.serviceType,
            isGoldApplied = cartRepo.isGoldApplied.toString(),
            status = status,
            crossCouponsAppliedCount = cartRepo.cartVoucherListDataProvider.voucherDataMap.size.toString(),
            crossCouponsAppliedCodes = cartRepo.cartVoucherListDataProvider.getVoucherCodesString(),
            supportedActions = cartRepo.premiumCheckoutFlowData?.let { FormatUtils.toTrackingValue(it.postOrderEnabled) },
            buttonName = null
        )
    }


    /**
     * Only DeliveryInstructionAction payloads are handled, and anything else is ignored. The
     * action type "remove_cart_cod_customization" marks a removal, and any other type applies the
     * instruction.
     */
    fun handleDeliveryInstructionAction(actionItemData: ActionItemData) {
        if (actionItemData.actionData is DeliveryInstructionAction) {
            val deliveryInstructionPostBackParams =
                (actionItemData.actionData as DeliveryInstructionAction).deliveryInstructionPostBackParams
            val isRemoveAction = "remove_cart_cod_customization" ==
                actionItemData.actionType
            applyDeliveryInstruction(
                deliveryInstructionPostBackParams,
                isRemoveAction,
                actionItemData.actionData as? DeliveryInstructionAction
            )
        }
    }

    fun trackPaymentFailureDismissed() {
        AnalyticsTracker.trackCartEvent(
            "CartPaymentFailureViewDismissed",
            cartRepo.resId.toString(),
            cartRepo.trackingId,
            cartRepo.paymentDataProvider.getSelectedPaymentName(),
            cartRepo.cartVoucherListDataProvider.voucherCodesList.firstOrNull(),
            cartRepo.serviceType,
            isGoldApplied = cartRepo.isGoldApplied.toString(),
            crossCouponsAppliedCount = cartRepo.cartVoucherListDataProvider.voucherDataMap.size.toString(),
            crossCouponsAppliedCodes = cartRepo.cartVoucherListDataProvider.getVoucherCodesString(),
        )
    }

    override fun onCheckboxStateChanged(item: ActionItemData) {
        handleActionItem(item, null)
    }

    /**
     * Cancels every pending message and callback on the repo handler, then unregisters the
     * location listener, before the base class clears the view model.
     */
    public override fun onCleared() {
        cartRepo.handler.value.removeCallbacksAndMessages(null)
        EventBus.unregister(CartEventKey, locationSearchListener)
        super.onCleared()
        loggedImpressionIds.clear()
        pendingActions.clear()
        // Cancels calculate, refresh and polling jobs and stops the poller so no network result
        // arrives after the view model is gone. Each may be null, in which case nothing is done
        // for it.
        cartRepo.calculateCartJob?.e(null)
        cartRepo.refreshJob?.e(null)
        cartRepo.pollingJob?.e(null)
        cartRepo.poller?.explicitStop()
        cartRepo.repoScope?.coroutineContext?.let {
            y.b(it, null)
        }
        // Detaches the forwarders that were registered on the repo's LiveData. They hold this view
        // model, so leaving them attached would keep it reachable from the repo.
        cartRepo.cartStatusLD.removeObserver(brandReferralView)
        cartRepo.cartUpdateLD.removeObserver(cameraHelper)
        cartRepo.calculateCartLD.removeObserver(calculateCartObserver)
    }

    /**
     * Every gold change goes through trackAndPerformAction, so applied and removed events fire
     * from the observed state transition and not from the button pressed.
     */
    override fun onGoldActionButtonClicked(fromState: Int) {
        trackAndPerformAction(fromState) {
            cartRepo.updateGoldState(0, fromState)
        }
    }

    /**
     * REVERT_GOLD_UNLOCK and UNLOCK_GOLD both move to state 9 when the curator's gold state
     * carries snackbar data, and to 2 otherwise, with 7 as the source state. An unknown or null
     * action passes the caller's fromState through with source state 7.
     */
    override fun onGoldDialogActionClicked(fromState: Int, action: String?) {
        when (action) {
            "REVERT_GOLD_UNLOCK" -> {
                val goldStateData = cartDataCurator.getGoldStateData()
                val stateData = goldStateData?.stateData
                val actionFromState = if (
                    goldStateData != null &&
                    (stateData != null && stateData.snackBarData != null)
                )
                    9
                else
                    2
                trackAndPerformAction(7) {
                    cartRepo.updateGoldState(
                        actionFromState,
                        7
                    )
                }
                return
            }

            "REMOVE_GOLD_MEMBERSHIP" -> {
                updateGoldPlan(null)
                return
            }

            "CHANGE_PAYMENT" -> {
                navigateToNextAction(NextActionType.CHANGE_PAYMENT)
                return
            }

            "UNLOCK_GOLD" -> {
                val goldStateData = cartDataCurator.getGoldStateData()
                val stateData = goldStateData?.stateData
                val actionFromState = if (
                    goldStateData != null &&
                    (stateData != null && stateData.snackBarData != null)
                )
                    9
                else
                    2
                trackAndPerformAction(7) {
                    cartRepo.updateGoldState(
                        actionFromState,
                        7
                    )
                }
                return
            }

            else -> {}
        }
        trackAndPerformAction(7) {
            cartRepo.updateGoldState(
                fromState,
                7
            )
        }
    }

}
