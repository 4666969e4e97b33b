/*
 * Declares the fetch contract: fetchLoyaltyReward returns nothing, src is optional, and the
 * outcome is read from resultValue.
 */
package com.zomato.android.zcommons.referralScratchCard.domain

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData

interface DetailedScratchCardRepository {
    suspend fun fetchLoyaltyReward(
        id: Int,
        src: String? = null
    )

    val resultValue: MutableLiveData<Resource<DetailedScratchCardData>>
}
