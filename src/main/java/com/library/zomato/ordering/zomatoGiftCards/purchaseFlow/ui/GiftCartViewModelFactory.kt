/*
 * Builds the gift cart view model by hand: a Retrofit PurchaseFlowApi service backs one
 * repository, which the view model and the payment helper share, and a new curator is created
 * alongside them.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.PurchaseFlowApi
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCartCuratorImpl
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCartPaymentHelperImpl
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCartRepository
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCartViewModelImpl
import com.zomato.commons.network.retrofit.RetrofitHelper
import kotlin.jvm.internal.Intrinsics
import java.lang.ref.WeakReference

class GiftCartViewModelFactory(private val fragment: GiftCartFragment) : ViewModelProvider.Factory {
    /**
     * modelClass is never consulted; the result is always a GiftCartViewModelImpl, cast unchecked
     * to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The communicator has to be set up before the view model is built
        if (com.library.zomato.commonskit.communicator == null) {
            // Throws UninitializedPropertyAccessException naming communicator, so in that case no
            // API or repository is ever created.
            Intrinsics.throwUninitializedPropertyAccessException("communicator")
        }
        val api = RetrofitHelper.createService(PurchaseFlowApi::class.java, "Zomato")
        val repo = GiftCartRepository(api)
        val curator = GiftCartCuratorImpl()
        // The helper holds the fragment's context only weakly, and that context may already be
        // null when the factory runs.
        val paymentHelper = GiftCartPaymentHelperImpl(
            WeakReference(fragment.context),
            repo
        )
        return GiftCartViewModelImpl(repo, curator, paymentHelper, null) as T
    }
}
