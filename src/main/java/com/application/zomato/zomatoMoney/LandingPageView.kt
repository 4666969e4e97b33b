package com.application.zomato.zomatoMoney

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Observers read the LiveData getters, and producers push overlay state and list items through the
 * mutable ones.
 */
interface LandingPageView {
    fun getOverlayLD(): LiveData<NitroOverlayData>

    fun getOverlayMutableLD(): MutableLiveData<NitroOverlayData>

    fun getRvItemsLD(): LiveData<List<UniversalRvData?>>

    fun getRvItemsMutableLD(): MutableLiveData<List<UniversalRvData?>>

    fun setOverlayVisible(shouldBeVisible: Boolean)
}
