/*
 * Builds the tips cart ViewModel for the bottom sheet. One network-backed repository is shared by
 * the payment helper and the ViewModel, and the ViewModel also receives the sheet's initModel.
 */
package com.library.zomato.ordering.crystal.tips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.crystal.network.TipsNetworkService
import java.lang.ref.WeakReference

class TipsCartViewModelFactory(private val bottomSheet: TipsCartBottomSheet) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repo = TipsRepositoryImpl(CommonsKitHelper.createService(TipsNetworkService::class.java))
        val paymentHelper = TipsCartPaymentHelperImpl(
            WeakReference(bottomSheet.context),
            repo
        )
        // modelClass is never checked, so a TipsCartVMImpl is returned for any requested class.
        return TipsCartVMImpl(bottomSheet.initModel, repo, paymentHelper) as T
    }
}
