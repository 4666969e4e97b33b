/*
 * Declares what the dine checkout cart screen needs from its view model. Durable state (page
 * model, cart button, progress, animation) comes as LiveData or MutableLiveData, and one-shot
 * signals (payment success or failure, messages, sheets, popups, alerts, close, activity launches)
 * come as SingleLiveEvent. Click handlers for checkout, bill items, sub-order headers and
 * pay-option headers flow back into the implementation. Activity results re-enter through
 * handleActivityResult.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageModel
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader.ZDineCheckoutPayOptHeaderData
import com.library.zomato.ordering.dine.commons.snippets.popup.ZDinePopupData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipViewHolder
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.snippets.GenericCartButton

/**
 * Extending CartTipActionListener means every implementation must also handle the tip callbacks
 * raised by CartTipViewHolder.
 */
interface DineCheckoutCartViewModelContract : CartTipViewHolder.CartTipActionListener {

    fun getPageModel(): LiveData<DineCheckoutCartPageModel>

    fun getPaymentSuccessfulLD(): SingleLiveEvent<String>

    fun getPaymentFailureLD(): SingleLiveEvent<DineCartPaymentFailureUIData>

    fun getMessageLD(): SingleLiveEvent<String>

    fun getBottomSheetLD(): SingleLiveEvent<ZDineBottomSheetData>

    fun getActionItemLD(): SingleLiveEvent<ActionItemData>

    fun getAnimationLD(): MutableLiveData<DuplicateViewAnimatorData>

    /**
     * The Void payload means the event carries no data; observers react only to its arrival.
     */
    fun getCloseEventLD(): SingleLiveEvent<Void>

    /**
     * Each event pairs the Intent to launch with an Int; the outcome of the launch returns through
     * handleActivityResult.
     */
    fun getActivityResultLD(): SingleLiveEvent<Pair<Intent, Int>>

    /**
     * The star projection leaves the progress value type open, so observers can read it but cannot
     * set values through this reference.
     */
    fun getProgressLD(): MutableLiveData<*>

    fun getPopupLD(): SingleLiveEvent<ZDinePopupData>

    fun getActionProgressLD(): SingleLiveEvent<DineActionProgressData>

    fun getAlertLD(): SingleLiveEvent<AlertActionData>

    fun onCheckoutClicked()

    fun onBillItemClicked(v: ZDineCheckoutBillItemType1Data?)

    /**
     * The sub-order id and new checked state are passed alongside the header data, because the
     * header argument may be null.
     */
    fun updateSubOrderHeader(v: ZDineMenuSubOrderHeaderData?, subOrderId: Int, isChecked: Boolean)

    /**
     * Lets the screen ask whether a payment is still running before it acts, for example before it
     * starts another checkout.
     */
    fun isPaymentInProgress(): Boolean

    fun onPayOptHeaderAction(v: ActionItemData?, headerData: ZDineCheckoutPayOptHeaderData?)

    fun getCartButtonDataLD(): LiveData<GenericCartButton.GenericCartButtonData?>

    fun onLinkActionClicked(data: ActionItemData?)

    fun onActionItemSelected(actionItem: ActionItemData?)

    fun onActionClicked(actionData: ActionItemData)

    fun showAlert(message: String, action: AlertActionData)

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun refreshPage()

    /**
     * Paired with isLoading, so callers can both set and query the same loading flag.
     */
    fun setLoading(isLoading: Boolean)

    fun isLoading(): Boolean

    /**
     * Both failure handlers receive the same DineCartPaymentFailureUIData that getPaymentFailureLD
     * emits. The user can either retry or pick another method.
     */
    fun onRetryClicked(data: DineCartPaymentFailureUIData)

    fun onChangePaymentMethodClicked(data: DineCartPaymentFailureUIData)

    /**
     * Counterpart to showAlert, which emits through getAlertLD.
     */
    fun clearAlert()
}
