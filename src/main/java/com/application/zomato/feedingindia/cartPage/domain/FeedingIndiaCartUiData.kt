/*
 * Declares the observable state the cart screen reads from its view model: list rows, cart button
 * contents, progress and overlay states, and one-off events such as toasts.
 */
package com.application.zomato.feedingindia.cartPage.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.GenericCartButton

interface FeedingIndiaCartUiData {
    val rvItemsLD: LiveData<List<UniversalRvData>>
    val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData?>
    val toggleCartButtonContainer: LiveData<Boolean>
    /**
     * Exposed as MediatorLiveData, so this text can be derived from other sources.
     */
    val paymentInProgressLD: MediatorLiveData<ZTextData>
    val startPlaceOrderProgress: SingleLiveEvent<DineActionProgressData?>
    val showToastLD: SingleLiveEvent<String?>
    val finishFragmentLd: LiveData<Void?>
    val donateNowButtonDisabledStateLd: LiveData<Boolean?>
    val cartButtonError: LiveData<String?>
    val changeUIDataEvent: LiveData<Any?>
    /**
     * Typed as MutableLiveData, so unlike most members here the view layer could also set it.
     */
    val nitroOverlayLD: MutableLiveData<NitroOverlayData>
}
