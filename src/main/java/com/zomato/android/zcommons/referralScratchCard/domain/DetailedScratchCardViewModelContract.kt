/*
 * Lists what the scratch card screen reads from its view model. It has LiveData getters for each
 * page section and the overlay, and plain getters for the threshold, background and current card.
 * It also has bindData to push a card directly, and fetchLoyaltyReward, whose src defaults to
 * null. getSuccessActionLD is typed MutableLiveData<*>, so callers using this interface can read
 * its value only as Any?.
 */
package com.zomato.android.zcommons.referralScratchCard.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardPageHeaderData

interface DetailedScratchCardViewModelContract : BaseCommonsInterface {
    fun getPageHeaderLD(): MutableLiveData<ScratchCardPageHeaderData?>

    fun bindData(scratchCardData: DetailedScratchCardData?)

    fun getBottomContainerLD(): MediatorLiveData<DetailedScratchCardData.BottomContainerData>

    fun getScratchThreshold(): Int?

    fun getBgImage(): ImageData?

    fun getSuccessActionLD(): MutableLiveData<*>

    fun getNitroOverlayLD(): LiveData<NitroOverlayData>

    fun getRvDataLD(): MutableLiveData<MutableList<UniversalRvData>?>

    fun getShouldHideCrossLD(): MutableLiveData<Boolean>

    fun getTopContainerLD(): MediatorLiveData<DetailedScratchCardData.TopContainerData>

    fun getScratchCardData(): DetailedScratchCardData?

    fun fetchLoyaltyReward(
        id: Int,
        src: String? = null
    )

    /**
     * Set to true whenever the error overlay asks for a retry.
     */
    fun getRetryLD(): MutableLiveData<Boolean>
}
