/*
 * Builds the balance page's view model by chaining its parts. A Retrofit GiftCardBalanceApi
 * service is wrapped in GiftCardRepositoryImpl and handed, with the fragment's initModel, to
 * GiftCardBalanceVMImpl.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.zomatoGiftCards.balancePage.api.GiftCardBalanceApi
import com.library.zomato.ordering.zomatoGiftCards.balancePage.repo.GiftCardRepositoryImpl
import com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel.GiftCardBalanceVMImpl
import com.zomato.commons.network.retrofit.RetrofitHelper

class GiftCardBalanceViewModelFactory(val fragment: GiftCardBalanceFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val giftCardBalanceApi = RetrofitHelper.createRetrofitService(GiftCardBalanceApi::class.java, "Zomato")
        val repo = GiftCardRepositoryImpl(giftCardBalanceApi)

        // The same GiftCardBalanceVMImpl is returned whatever modelClass is asked for, through an
        // unchecked cast. initModel is read once, here, so it must already be set on the fragment
        // when the view model is first requested.
        return GiftCardBalanceVMImpl(repo,fragment.initModel) as T
    }

}
