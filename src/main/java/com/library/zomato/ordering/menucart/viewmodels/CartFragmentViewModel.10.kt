package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.action.ApplySaltOfferActionData
import com.library.zomato.ordering.action.ManageOpenOfferWallActionItemData
import com.library.zomato.ordering.action.OpenAddressSelectionSheetActionData
import com.library.zomato.ordering.action.OpenCartActionBottomSheetData
import com.library.zomato.ordering.action.RemoveSaltOfferActionData
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.CartBillSummaryV2Data
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.GenericPopupData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.data.ZCreditActionData
import com.library.zomato.ordering.data.kyc.OpenKycFlowActionData
import com.library.zomato.ordering.data.pro.ProOrderBuyProResult
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.models.MakeOrderActionData
import com.library.zomato.ordering.menucart.models.RemoveCartItemsActionData
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.OrderStates
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.newpromos.view.model.OpenPromoPageData
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.library.zomato.ordering.orderscheduling.SchedulingConstants
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.library.zomato.ordering.utils.SelfKeyedEventB
import com.library.zomato.ordering.views.subcartbottomsheet.ECardBottomSheetData
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.commons.actions.promos.ApplyOffersActionData
import com.zomato.commons.actions.promos.RemoveOffersActionData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.radiobutton.type3.RadioButton3Data
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AddRemoveBillItem
import com.zomato.ui.lib.data.action.AddRemoveDonationData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.ApplyPromoCodeActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.OtofToggleData
import com.zomato.ui.lib.data.action.RefreshSnippetData
import com.zomato.ui.lib.data.action.ScrollToItemActionData
import com.zomato.ui.lib.data.action.SnippetStateStatusData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder.TextButtonActionListener
import com.zomato.ui.lib.snippets.SnippetResponseData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.models.NoCvvDetailsData

class CartFragmentViewModel(
    val cartRepo: CartRepoImpl,
    val cartDataCurator: CartDataCurator
) : ViewModel(), GoldActionListener, TextButtonActionListener, ImageTextType15ActionListener {

    val cartLocationData = MutableLiveData<CartLocationData>()
    val nextActionData = MutableLiveData<CartNextActionData>()
    val locationSearchConfig = MutableLiveData<Event2<LocationSearchActivityStarterConfig>>()
    val goldActionEvent = MutableLiveData<Event2<GoldActionWithTrackingData>>()
    val genericPopupData = MutableLiveData<GenericPopupData>()
    val scrollToItem = MutableLiveData<ScrollToItemActionData>()
    val actionItem = MutableLiveData<ActionItemData>()
    val genericDialog = SingleLiveEvent<GenericDialogData>()
    val bottomSheetEvent = SingleLiveEvent<GenericBottomSheetData>()
    val tooltip = SingleLiveEvent<TooltipActionData>()
    val booleanState = MutableLiveData<Boolean>()
    val deeplinkAction = MutableLiveData<Event2<DeeplinkActionData>>()
    val oosRecommendation = MutableLiveData<CartOosRecommendationData>()
    val cartBottomSheet = MutableLiveData<OpenCartActionBottomSheetData>()
    val loaderState = MediatorLiveData<Pair<Boolean, String>>()
    val rvItems = MediatorLiveData<LiveData<List<UniversalRvData>>>()
    val indexedTextEvent = MutableLiveData<Event2<Triple<Int, String, String>>>()
    val dialogEvent = MediatorLiveData<Event2<CartDialogData>>()
    val noCvvDetails = MediatorLiveData<NoCvvDetailsData>()
    val triggerEvent = SingleLiveEvent<Void>()

    companion object

    // handles all the event provided to us inside cart
    fun handleActionItem(data: ActionItemData?, screenId: String?) {
        // A null action is ignored, so callers can pass an optional click action straight through.
        if (data == null) return
        // The interaction id is recorded before any dispatch, so it is stored even for actions
        // that go on to the refresh path below.
        data.interactionId?.let { PreferencesManager.addInteractionId(it) }
        // Actions that name pages to refresh go only to the refresh handler and return here, so
        // their actionData and actionType are never handled by this method.
        if (RefreshActionHandler.hasRefreshPages(data)) {
            RefreshActionHandler.dispatchRefresh(data, CartRefreshListener(this, screenId))
            return
        }

        // a null result (no action data, or a handler that could not act) falls back to the action type
        data.actionData?.let {
            when (it) {
                is ManageOpenOfferWallActionItemData -> {
                    openPromos(data.actionData as? ManageOpenOfferWallActionItemData)
                }
                is DeeplinkActionData -> {
                    deeplinkAction.value = Event2(it)
                }
                is OpenPromoPageData -> {
                    openPromos(null)
                }
                is CartBillSummaryV2Data -> {
                    val cartInfo = data.actionData as CartBillSummaryV2Data
                    val breakupItems: ArrayList<UniversalRvData> = ArrayList()
                    with (cartDataCurator) {
                        breakupItems.addAll(curate(cartInfo))
                    }
                    genericPopupData.postValue(GenericPopupData(popupItems = breakupItems))
                }
                is GoldPlanPageActionData -> {
                    // Uses the same code as the fallback for unknown action types below.
                    postGoldAction(7, data)
                }
                is AlertActionData -> {
                    showDialog(buildAlertDialogData(it))
                }
                is DeliveryInstructionAction -> {
                    nextActionData.postValue(CartNextActionData(
                            actionId = NextActionType.ADD_INSTRUCTION,
                            actionData = Bundle().apply {
                                // Missing address, tab and postback values are stored as empty
                                // strings, but a missing source is stored as null.
                                putString("address_id", it.addressId ?: "")
                                putString("tab_id", it.tabId ?: "")
                                putString("source", it.source?.value)
                                putString("delivery_postback_params", it.deliveryInstructionPostBackParams
                                        ?: "")
                            }
                    ))
                }
                is CartOosRecommendationData -> {
                    oosRecommendation.postValue(it)
                }
                is InstructionsDataWrapper -> {
                    nextActionData.postValue(CartNextActionData(
                        actionId = NextActionType.ADD_INSTRUCTION,
                        actionData = buildSpecialInstructionsBundle(it)
                    ))
                }
                is OpenKycFlowActionData -> {
                    nextActionData.postValue(CartNextActionData(
                        actionId = NextActionType.KYC_VERIFICATION_FLOW,
                        actionData = createKycBundle(it)
                    ))
                }
                is SnippetStateStatusData -> {
                    val snippetStateData = data.actionData as SnippetStateStatusData
                    // The radio items are updated in place inside the current cart model, so the
                    // same model is posted back afterwards to make observers redraw.
                    val list = cartRepo.cartDataLiveData.value
                    val posSnippets = list?.cartPositionalSnippets
                    val groupItem: SnippetResponseData? = posSnippets?.find {
                        it.id == snippetStateData.snippetId
                    }
                    val listResponse = groupItem?.snippetData as? SnippetItemListResponse
                    val subSnippetsData = listResponse?.itemList?.filterIsInstance<RadioButton3Data>()

                    // Only items whose own state action matches both the snippet id and the
                    // interactive item id are changed. Each is marked selected exactly when its
                    // state equals the incoming state, so the other options in the group are
                    // deselected.
                    subSnippetsData?.forEach { item ->
                        val actionData = item.clickAction?.actionData
                        if (actionData is SnippetStateStatusData) {
                            if (actionData.snippetId == snippetStateData.snippetId && actionData.interactiveItemId == snippetStateData.interactiveItemId) {
                                item.setDefaultSelected(actionData.state == snippetStateData.state)
                            }
                        }
                    }
                    // Reposting the same instance is what notifies observers; a missing cart model
                    // posts nothing.
                    list?.let { model -> cartRepo.cartDataLiveData.postValue(model) }
                    // The new state is saved in the repo before the success action runs, so that
                    // follow-up action sees it.
                    cartRepo.updateSnippetState(data.actionData as SnippetStateStatusData)
                    // The success action goes back through this method; a null success action
                    // returns at once.
                    handleActionItem((data.actionData as SnippetStateStatusData).successAction, screenId)
                }
                is TooltipActionData -> {
                    tooltip.postValue(data.actionData as? TooltipActionData)
                }
                is ProOrderBuyProResult -> {
                    val goldPlanResultData = it as ProOrderBuyProResult
                    // A missing plan id becomes 0 and a missing cost becomes 0.0. For example, a
                    // planId of "3" with no planCost sends plan 3 at cost 0.0.
                    cartRepo.updateGoldPlan(GoldPlanResult(goldPlanResultData.planId?.toInt() ?: 0, goldPlanResultData.planCost?.toDouble()
                            ?: 0.0,
                            goldPlanResultData.popupId, goldPlanResultData.source))
                }
                is GenericDialogData -> {
                    genericDialog.postValue(data.actionData as? GenericDialogData)
                }
                is OtofToggleData -> {
                    val otofToggleData = it as OtofToggleData
                    val isVegOnly = otofToggleData.isSelected ?: false
                    val amount = otofToggleData.amount?.toDouble() ?: 0.0
                    val itemName = otofToggleData.itemName ?: ""
                    // A toggle that is off, or has no selected flag, always sends an amount of 0.0
                    // whatever amount came with it.
                    if (isVegOnly) {
                        cartRepo.toggleOtofItem(
                                amount, itemName, isVegOnly)
                    } else {
                        cartRepo.toggleOtofItem(
                                0.0, itemName,
                                isVegOnly)
                    }
                }
                is ECardBottomSheetData -> {
                    actionItem.postValue(data)
                }
                is GenericBottomSheetData -> {
                    bottomSheetEvent.postValue(data.actionData as? GenericBottomSheetData)
                }
                is ZCreditActionData -> {
                    data.actionData?.let { actionData ->
                        (actionData as? ZCreditActionData)?.isAppliedCredit?.also { isAppliedCredit ->
                            cartRepo.setZCreditApplied(isAppliedCredit)
                        }
                    }
                }
                is PopupObject -> {
                    data.actionData?.let { actionData ->
                        (actionData as? PopupObject)?.also { popupObject ->
                            val type = if ("CHANGE_PAYMENT".equals(popupObject.type, true)) NextActionType.CHANGE_PAYMENT else NextActionType.NONE
                            // Popup dialogs are always built with the flag set to true, and never
                            // with the third field filled.
                            showDialog(CartDialogData(popupObject.title, popupObject.msg, null, popupObject.btnLabel, popupObject.cancelBtnLabel, true, type))
                        }
                    }
                }
                is AddRemoveDonationData -> {
                    // The cart is fetched again only when the donation update reports a change.
                    if (cartRepo.billItemsManager.updateDonationItem(it)) {
                        cartRepo.fetchCart()
                    }
                    // Unit keeps this branch non-null, so the fallback on actionType below does
                    // not run.
                    Unit
                }
                is AddRemoveBillItem -> {
                    cartRepo.billItemsManager.addRemoveActionBillItem(it)
                    // Unlike donations, a bill item change always fetches the cart again.
                    cartRepo.fetchCart()
                }

                // ApplyOffersActionData
                is ApplyOffersActionData -> {
                    val applyOffersActionData = data.actionData as? ApplyOffersActionData
                    // A missing offer code is sent as an empty string, and the source is always
                    // "cart".
                    cartRepo.applyOffer(applyOffersActionData?.offerId,
                            applyOffersActionData?.offerCode ?: "", applyOffersActionData?.offerType, "cart")

                    // Success actions run before the cart is fetched, and an empty list runs
                    // nothing.
                    applyOffersActionData?.successActionList?.takeIf { it.isNotEmpty() }?.forEach { actionItem ->
                        handleActionItemClick(this, actionItem)
                    }

                    cartRepo.fetchCart(screenId = screenId)
                }

                // RemoveOffersActionData
                is RemoveOffersActionData -> {
                    val removeOffersActionData = data.actionData as? RemoveOffersActionData
                    // The promo is removed locally and from the voucher list before the success
                    // actions, the discount check and the cart fetch. A missing code is passed as
                    // an empty string.
                    removeVoucherPromo(removeOffersActionData?.offerCode
                        ?: "")
                    cartRepo.cartVoucherListDataProvider.removeVoucher(removeOffersActionData?.offerCode
                            ?: "")

                    removeOffersActionData?.successActionList?.takeIf { it.isNotEmpty() }?.forEach { actionItem ->
                        handleActionItemClick(this, actionItem)
                    }
                    // Offer discounts are checked again after removal and before the fetch.
                    cartRepo.validateOfferDiscount()
                    cartRepo.fetchCart(screenId = screenId)
                }

                is ApplySaltOfferActionData -> {
                    val applySaltOfferActionData = data.actionData as? ApplySaltOfferActionData
                    cartRepo.applyOfferDiscount(applySaltOfferActionData?.offerId)
                }

                is RemoveSaltOfferActionData -> {
                    val removeSaltOfferActionData = data.actionData as? RemoveSaltOfferActionData
                    cartRepo.removeOfferDiscount(removeSaltOfferActionData?.offerId)
                }

                is ApplyPromoCodeActionData -> {
                    val applyPromoCodeData = data.actionData as? ApplyPromoCodeActionData
                    val voucherCode = applyPromoCodeData?.voucherCode
                    if (applyPromoCodeData != null && voucherCode != null) {
                        cartRepo.apply {
                            // A missing cart config counts as multiple promos being disabled. In
                            // that case existing vouchers are cleared, so this code becomes the
                            // only voucher.
                            val isMultiplePromosEnabled = calculateCartLiveData?.value?.data?.cartConfigData?.isMultiplePromosEnabled == true
                            if (!isMultiplePromosEnabled) {
                                cartVoucherListDataProvider.clearVouchers()
                            }
                            // The voucher is added with source "cart" before the fetch, so the
                            // fetch carries it.
                            cartVoucherListDataProvider.addVoucher(voucherCode, 0, false, null, null, "cart", null, true)
                            fetchCart(screenId = screenId)
                        }
                    } else {
                        // This branch yields null, so the `?: run` below also runs and dispatches
                        // on actionType whenever the promo data or its voucher code is missing.
                        null
                    }
                }

                // Schedule timeslot selector related ApiCallActionData
                is ApiCallActionData -> {
                    // For API call actions, the action type picks the handler, and unknown types
                    // go to the fragment as they are.
                    when (data.actionType) {
                        "open_time_slot_selector" -> {
                            openScheduleSelector(it)
                        }
                        "clear_scheduling_slot" -> {
                            // The shared scheduling tag is cleared before the success action runs,
                            // so that action sees no slot.
                            SchedulingConstants.sharedTag = null
                            handleActionItemClick(this, it.successAction)
                        }
                        else -> {
                            actionItem.postValue(data)
                        }
                    }
                }

                // RemoveCartItemsActionData
                is RemoveCartItemsActionData -> {
                    // Each item id's order items are copied into a new list before removal, so
                    // removing them does not change the collection being looped over. An id with
                    // no selected items removes nothing.
                    it.itemIds?.forEach { itemId ->
                        val cartItems = mutableListOf<OrderItem>()
                        (cartRepo.getSelectedItems()[itemId] as? ArrayList<OrderItem>)?.let { cartItems.addAll(it) }
                        // Each order item is removed with its full quantity.
                        cartItems.forEach { orderItem ->
                            cartRepo.removeItemInCart(orderItem, orderItem.quantity)
                        }
                    }
                }

                is List<*> -> {
                    // Elements that are not ActionItemData are passed on as null and ignored.
                    it.forEach { obj ->
                        handleActionItemClick(this, obj as? ActionItemData)
                    }
                }

                is MakeOrderActionData -> {
                    cartRepo.premiumCheckoutFlow?.apply {
                        // Polling is marked as started before the order is placed. This only
                        // happens when a premium checkout flow exists.
                        pollingStarted = true
                    }
                    // A missing isForced value places a normal, unforced order.
                    cartRepo.placeOrder(it.isForced ?: false, OrderStates.MAKE_ORDER)
                }

                is OpenAddressSelectionSheetActionData -> {
                    locationSearchConfig.postValue(Event2(createLocationSearchConfig(cartRepo, LocationSearchSource.ORDER_CART_CHECKOUT)))
                }
                is OpenCartActionBottomSheetData -> {
                    // This is a hard cast, which is safe here because the when branch has already
                    // matched the type.
                    cartBottomSheet.postValue(data.actionData as OpenCartActionBottomSheetData)
                }
                is VerifyPrimaryNumberActionData -> {
                    onPrimaryNumberVerified(it)
                }

                is ScrollToItemActionData -> {
                    (data.actionData as? ScrollToItemActionData)?.also {
                        scrollToItem.postValue(it)
                    }
                }
                else -> {
                    actionItem.postValue(data)
                }
            }
        } ?: run<Unit> {

            // This runs when there is no action data, or when a branch above yields null.
            when (data.actionType) {
                "open_menu_page" -> {
                    openMenuPage()
                }
                "remove_cart_promo" -> {
                    // The local promo is cleared before the repo removes the cart promo and checks
                    // offer discounts again.
                    removeVoucherPromo(null)
                    cartRepo.removeCartPromo(screenId)
                    cartRepo.validateOfferDiscount()
                }
                "auth" -> {
                    nextActionData.postValue(CartNextActionData(actionId = NextActionType.OPEN_LOGIN, actionData = null))
                }
                "dismiss" -> booleanState.postValue(true)
                "disable_source" -> if (!cartRepo.initModel.sourceSnippetId.isNullOrEmpty()) {
                    EventBus.post(EventMessage(SelfKeyedEventB, RefreshSnippetData(cartRepo.initModel.sourceSnippetId, false)))
                }
                "open_offer_wall" -> {
                    openPromos(null)
                }
                else -> postGoldAction(7, data)
            }
        }
    }

}
