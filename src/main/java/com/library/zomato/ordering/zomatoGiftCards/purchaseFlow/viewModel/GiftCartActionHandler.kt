package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener2
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveDataProvider

/**
 * Full contract the cart view binds to: the LiveData from both providers plus user actions and
 * snippet interaction callbacks.
 */
interface GiftCartActionHandler : PaymentLiveDataProvider, GiftCartLiveDataProvider, SnippetInteractionListener2 {

    /**
     * Counterpart of startActivityForResult; the view passes results back here with the request
     * code it was given.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun loadCart()
    fun updateCart(cartRequestData: GiftCartRequestData?)

    /**
     * These are star-projected, so consumers can read them but cannot post values without a cast.
     */
    val cartLD: MutableLiveData<*>
    val loadingLD: MutableLiveData<*>
    val errorLD: MutableLiveData<*>
    val checkoutEvent: MutableLiveData<*>
    val actionItemEvent: SingleLiveEvent<ActionItemData?>
    val paymentLD: MutableLiveData<*>
    val showAlertLiveEvent: LiveData<Pair<AlertData?, Boolean?>?>
    fun onActionClicked(actionItemData: ActionItemData?, isFromPayment: Boolean)
    fun onCheckoutClicked()
    fun onChangePaymentClicked()

    /**
     * The cart item shown at position, or null when the list holds no such item.
     */
    fun getItemAt(position: Int): UniversalRvData? = rvItemsLD.value?.getOrNull(position)

}
