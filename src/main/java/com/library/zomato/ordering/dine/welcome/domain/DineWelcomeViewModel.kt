/*
 * Declares what a dine welcome screen relies on: trigger a page fetch, observe page content and
 * overlay state, and push user actions into an observable action stream.
 */
package com.library.zomato.ordering.dine.welcome.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.dine.welcome.data.ZDineWelcomePageData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData

interface DineWelcomeViewModel {
    fun getActionLD(): MutableLiveData<ActionItemData?>
    fun fetchPageData()
    val overlayLD: LiveData<NitroOverlayData>
    val pageDataLD: MediatorLiveData<ZDineWelcomePageData>
    fun postAction(data: ActionItemData?)
}
