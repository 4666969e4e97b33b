package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.data.ZCreditActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.helpers.OfferDiscountCalculator
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.commons.common.Event2
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.SnippetStateStatusData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.models.NoCvvDetailsData

class CartFragmentViewModel(
    val cartRepo: CartRepoImpl,
    val cartConfigMode: CartConfigMode
) :
    ViewModel(),
    GoldActionListener,
    TextButtonViewHolder.TextButtonActionListener,
    ImageTextType15ActionListener {

    companion object

    val goldActionEvent = MutableLiveData<Event2<GoldActionWithTrackingData>>()

    val goldPlanInitEvent: MutableLiveData<Event2<GoldPlanBottomSheetFragment.InitModel>> =
        MutableLiveData()

    val flagState = MediatorLiveData<Boolean>()

    val flagWithText = MediatorLiveData<Pair<Boolean, String>>()

    val cartDialogEvent = MediatorLiveData<Event2<CartDialogData>>()

    val noCvvDetailsData = MediatorLiveData<NoCvvDetailsData>()

    override fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?) {
        data?.clickAction?.let { handleActionItem(it, null) }
    }

    override fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?) {
        data?.bottomButton?.clickAction?.let { handleActionItem(it, null) }
    }

    override fun onImageTextType15V2RightActionClick(data: V2ImageTextSnippetDataType15?) {

        // The tap is tracked before the action is handled, so it is recorded even when the action
        // payload turns out to be unusable.
        data?.button?.let {
            UIKitTrackingDispatcher.trackEvent(
                it,
                "tap"
            )
        }

        when {
            // Branches are tried in order on the button's action type; only one runs. A payload
            // that fails its cast is silently ignored rather than falling through to the fallback.
            data?.button?.clickAction?.actionType?.equals("zcredit_action") == true -> {
                val snippet = data?.button?.clickAction?.actionData
                val snippetData = snippet as? ZCreditActionData
                snippetData?.isAppliedCredit?.let {
                    cartRepo.setCreditApplied(it)
                }
            }

            data?.button?.clickAction?.actionType?.equals("show_generic_popup_item") == true -> {
                val snippet = data?.button?.clickAction?.actionData
                val snippetData = snippet as? PopupObject
                snippetData?.let {
                    showDialog(
                        CartDialogData(
                            it.title,
                            it.msg,
                            null,
                            it.btnLabel,
                            it.cancelBtnLabel,
                            true,
                            (if (it.type.equals(
                                    "CHANGE_PAYMENT",
                                    ignoreCase = true
                                )
                            ) NextActionType.CHANGE_PAYMENT else NextActionType.NONE)
                        )
                    )
                }
            }

            data?.button?.clickAction?.actionType?.equals("update_snippet_state_status") == true -> {
                val snippet = data?.button?.clickAction?.actionData
                val snippetData = snippet as? SnippetStateStatusData
                snippetData?.let {
                    // The state is written to the repo before the success action runs, so that
                    // action sees the updated snippet state.
                    cartRepo.updateSnippetState(it)
                    handleActionItem(it.successAction, null)
                }
            }

            else -> {
                // Any action type not matched above marks the order as scheduled before the action
                // runs, so snippets handled by the fallback always set isOrderScheduled even if
                // they carry no action at all.
                cartRepo.isOrderScheduled = true
                // The snippet's own action wins over its button's action
                data?.clickAction?.let { handleActionItem(it, null) }
                    ?: data?.button?.clickAction?.let { handleActionItem(it, null) }
            }
        }
    }

    fun showDialog(data: CartDialogData) {
        // postValue lets this be called off the main thread, but several calls before the main
        // thread runs keep only the last dialog.
        cartDialogEvent.postValue(Event2(data))
    }

    override fun openGoldPlanPage(initModel: GoldPlanBottomSheetFragment.InitModel) {
        // Set directly rather than posted, so this must be called on the main thread; Event2 wraps
        // the model so the sheet opens once per call.
        goldPlanInitEvent.value = Event2(initModel)
    }

    override fun openMenuPage() {
        handleNextAction(NextActionType.CLOSE_CART)
    }

    fun trackBackButtonTap(isEnabled: Boolean) {
        AnalyticsTracker.track(
            // @formatter:off
            eventName = "O2CartBackButtonTapped", resId = cartRepo.resId.toString(), isCartEnabled = if (isEnabled) "0" else "1", cartConfig = cartConfigMode.name
            // @formatter:on
        )
    }

    /**
     * The offer discount string is null when the repo has no pro offer data; otherwise it is
     * computed from the currently selected items and formatted with the cart currency, falling
     * back to an empty currency.
     */
    fun postGoldAction(position: Int, actionItemData: ActionItemData) {
        goldActionEvent.value = Event2(
            GoldActionWithTrackingData(
                resId = cartRepo.resId,
                isUserLoggedIn = OrderSDK.getInstance().isLogged,
                data = GoldActionData(
                    actionItemData,
                    position,
                    cartRepo.proOfferData?.let { MenuCartUIHelper.formatPriceWithCurrency(OfferDiscountCalculator.calculateOfferDiscount(
                        cartRepo.selectedItems, it),cartRepo.currency?:"", false,true) }
                )
            )
        )
    }

    /**
     * Both removable bill item types are tracked under the same event with the same fields; any
     * other item type is not tracked. The item is serialized to JSON only when a gson provider is
     * set, otherwise key3 is null.
     */
    fun trackRemovableBillItemTap(data: UniversalRvData) {
        if (data is CartRemovableBillItemData) {
            AnalyticsTracker.track(
                // @formatter:off
                eventName = "O2CartExtraChargesTapped", resId = cartRepo.resId.toString(), key1 = data.cost, key2 = data.removeText, key3 = AtomicLibGlobals.provider?.gson?.toJson(data), cartConfig = cartConfigMode.name
                // @formatter:on
            )
        } else if (data is CartRemovableBillItemWithPopupData) {
            AnalyticsTracker.track(
                // @formatter:off
                eventName = "O2CartExtraChargesTapped", resId = cartRepo.resId.toString(), key1 = data.cost, key2 = data.removeText, key3 = AtomicLibGlobals.provider?.gson?.toJson(data), cartConfig = cartConfigMode.name
                // @formatter:on
            )
        }
    }

}
