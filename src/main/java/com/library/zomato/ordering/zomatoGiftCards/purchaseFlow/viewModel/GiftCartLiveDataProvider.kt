/*
 * Lists the observable state the gift cart screen reads: recycler items, header, cart button and
 * overlay data, plus one-shot events for toasts, activity launches and the place-order progress
 * animation.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.GenericCartButton

interface GiftCartLiveDataProvider {
    /**
     * Both the list and its items may be null; getItemAt in GiftCartActionHandler reads this
     * value.
     */
    val rvItemsLD: LiveData<List<UniversalRvData?>?>
    val toggleCartButtonContainer: LiveData<Boolean?>
    val headerDataLD: LiveData<HeaderData?>
    val showToastLD: SingleLiveEvent<String?>
    val startActivityForResult: SingleLiveEvent<Pair<Intent?, Int?>?>
    val startPlaceOrderProgress: SingleLiveEvent<DineActionProgressData?>
    /**
     * Exposed as a function rather than a property, unlike the other members.
     */
    fun getCartButtonDataLD(): LiveData<GenericCartButton.GenericCartButtonData?>
    /**
     * Typed as MutableLiveData, so any holder of this interface can also post overlay states.
     */
    val nitroOverlayLD: MutableLiveData<NitroOverlayData?>
    val paymentInProgressLD: MediatorLiveData<ZTextData?>

}
