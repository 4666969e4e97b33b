/*
 * Builds the gift-card balance view model for a claim fragment: a Retrofit service for
 * GiftCardBalanceApi is wrapped in GiftCardRepositoryImpl and passed with the fragment's initModel
 * as claim data. The result is always a GiftCardBalanceVMImpl, whatever modelClass asks for.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.zomatoGiftCards.balancePage.api.GiftCardBalanceApi
import com.library.zomato.ordering.zomatoGiftCards.balancePage.repo.GiftCardRepositoryImpl
import com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel.GiftCardBalanceVMImpl
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.library.zomato.commonskit.communicator

class GiftCardBalanceViewModelFactory2(private val fragment: GiftCardClaimFragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // fails while the communicator has not been initialised
        communicator
        val retrofitService = RetrofitHelper.createRetrofitService(GiftCardBalanceApi::class.java, "Zomato")
        val repository = GiftCardRepositoryImpl(retrofitService)
        return GiftCardBalanceVMImpl(repository, claimInitModel = fragment.initModel) as T
    }
}
