/*
 * Gathers what the gift cart screen calls on its view model. It merges the payment kit's LiveData,
 * the page LiveData of GiftCartLiveDataProvider and snippet click callbacks, and adds cart
 * loading, activity result handling and the events the screen observes.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener2
import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveDataProvider

interface GiftCartActionHandler : PaymentLiveDataProvider, GiftCartLiveDataProvider, SnippetInteractionListener2 {

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun loadCart()
    /** Puts the payment side back to its idle state (the overlay's retry state asks for it). */
    fun resetState()
    /**
     * Takes a new request body for the cart, unlike loadCart, which takes no arguments.
     */
    fun updateCart(cartRequestData: GiftCartRequestData?)

    val cartLD: MutableLiveData<CartButtonNetworkData?>
    val openRestaurantPageEvent: MutableLiveData<Pair<String, Int?>>
    val clickActionEvent: MutableLiveData<ActionItemData>
    val checkoutEvent: MutableLiveData<PromoActivityIntentModel?>
    /**
     * Typed as SingleLiveEvent, while the events around it are plain MutableLiveData.
     */
    val actionItemEvent: SingleLiveEvent<ActionItemData?>
    val paymentLD: MutableLiveData<String?>
    /**
     * Exposed read-only, unlike the other events, so observers can read alerts but not post them;
     * both the AlertData and the Boolean in the pair may be null.
     */
    val showAlertLiveEvent: LiveData<Pair<AlertData?, Boolean?>?>
    /**
     * isFromPayment marks whether the click came from the payment side, and the implementation
     * decides how to treat each case.
     */
    fun onActionClicked(actionItemData: ActionItemData?, isFromPayment: Boolean)
    fun onCheckoutClicked()
    fun onChangePaymentClicked()

    /**
     * The cart item shown at position, or null when the list holds no such item.
     */
    fun getItemAt(position: Int): UniversalRvData? = rvItemsLD.value?.getOrNull(position)

}
