/*
 * Declares the gift card data source: callers start a balance fetch or a claim with optional query
 * parameters, then observe the matching live data for the outcome.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.GiftCardBalanceApiData
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseWrapper
import com.zomato.commons.network.Resource
import java.util.HashMap

interface GiftCardRepository {
    /**
     * GiftCardRepositoryImpl posts loading here first, then success or error.
     */
    val claimLiveData: MutableLiveData<Resource<GiftCardClaimResponseWrapper?>>
    val balanceLiveData: MutableLiveData<Resource<GiftCardBalanceApiData?>>
    fun fetchBalance(params: HashMap<String, String>?)
    fun claimGiftCard(params: HashMap<String, String>?)
}
