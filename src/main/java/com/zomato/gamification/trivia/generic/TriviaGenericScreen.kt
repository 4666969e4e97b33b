package com.zomato.gamification.trivia.generic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zomato.android.zcommons.overlay.NitroOverlayData

/**
 * Header, content and footer data are exposed as three separate MediatorLiveData, alongside
 * overlay state.
 */
interface TriviaGenericScreen {

    val overlayLD: LiveData<NitroOverlayData>

    fun getHeaderData(): MediatorLiveData<*>

    fun getContentData(): MediatorLiveData<*>

    fun getFooterData(): MediatorLiveData<*>

    fun fetchData()
}
