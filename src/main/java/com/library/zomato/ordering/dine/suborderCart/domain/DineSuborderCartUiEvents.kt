/*
 * Declares what the sub-order cart screen calls and what it observes. User actions come in:
 * stepper taps, checkbox and option changes, action items, retry, resume and reload. One-time
 * events go out for dialogs, payment results, navigation, sheets, toasts and alerts, while
 * pageModel holds the lasting state.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.dine.checkoutCart.data.DinePaymentUserModel
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineButtonOptionsSingleSelectData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageModel
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewInitModel
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.lib.data.action.AlertActionData
import kotlin.Pair

interface DineSuborderCartUiEvents {

    /**
     * Takes the same inputs the mapper reads from SingleSelectOption: section position, option
     * position and the group's data.
     */
    fun onOptionSelected(sectionPosition: Int, optionPosition: Int, actionItemData: ActionItemData, selectData: DineButtonOptionsSingleSelectData)

    /**
     * Same nullable page model type as DineSuborderCartViewModel.pageModel.
     */
    val pageModel: LiveData<DineSuborderCartPageModel?>

    val errorDialogLD: SingleLiveEvent<DineSuborderCartErrorDialogData>

    /**
     * Nullable here, while DineSuborderCartCheckoutUi declares a non-null
     * DineCartPaymentFailureUIData stream.
     */
    val paymentFailureLD: SingleLiveEvent<DineCartPaymentFailureUIData?>

    /**
     * Same names and types as the matching DineSuborderCartCheckoutUi members.
     */
    val paymentSuccessfulLD: SingleLiveEvent<String>
    val activityResultLD: SingleLiveEvent<Pair<Intent, Int>>
    /**
     * dismissLD and closeLD carry no payload; only the emission matters.
     */
    val dismissLD: SingleLiveEvent<Void?>
    val tableReviewLD: SingleLiveEvent<DineTableReviewInitModel?>
    val closeLD: SingleLiveEvent<Void?>
    val bottomSheetLD: SingleLiveEvent<ZDineBottomSheetData?>
    val snackbarLD: SingleLiveEvent<String>
    val showToast: SingleLiveEvent<String>
    val alertLD: SingleLiveEvent<AlertActionData?>
    val bundleLD: SingleLiveEvent<Bundle>
    val actionItemLD: SingleLiveEvent<ActionItemData?>
    val paymentUserModelLD: SingleLiveEvent<DinePaymentUserModel?>
    val startPlaceOrderProgress: SingleLiveEvent<DineActionProgressData?>

    /**
     * Same signature as DineSuborderCartCheckoutUi.handleActivityResult.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onRetry()

    fun onResume()

    fun reloadPage()

    fun dismissSheet()

    fun showMessage(message: String)

    fun showAlert(message: String, action: AlertActionData)

    fun onCheckboxChanged(checkbox: ZCheckboxData)

    /**
     * Stepper taps pass the whole OrderItem, not just an id.
     */
    fun onItemIncremented(orderItem: OrderItem)

    fun onItemDecremented(orderItem: OrderItem)

    fun onActionItemTap(actionItemData: ActionItemData?)

    fun refreshCart()
}
