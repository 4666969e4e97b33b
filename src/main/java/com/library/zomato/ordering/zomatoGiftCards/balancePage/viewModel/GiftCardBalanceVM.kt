/*
 * Declares what the gift card balance and claim screens observe and call. It exposes the list
 * snippets, overlay state, claim result, header, transactions and blocker as LiveData. It also
 * exposes three actions: loading the balance, claiming a card and refreshing.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.HeaderData
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData

/**
 * View model of the gift card balance and claim screens.
 */
interface GiftCardBalanceVM {
    /**
     * As MediatorLiveData, these can be fed by an implementation from other LiveData sources.
     */
    val snippetLiveData: MediatorLiveData<ArrayList<UniversalRvData>>
    val overlayLiveData: MutableLiveData<NitroOverlayData>
    val claimLiveData: MediatorLiveData<GiftCardClaimResponseData>

    fun getHeaderLiveData(): MediatorLiveData<HeaderData>
    fun getTransactionsLiveData(): MediatorLiveData<TransactionTabsData>
    fun getBlockerLiveData(): MediatorLiveData<BlockerData>

    fun fetchBalance()
    /**
     * claimGiftCard takes no arguments, so the code it claims must come from state the
     * implementation already holds.
     */
    fun claimGiftCard()
    fun onPullToRefresh()
}
