/*
 * Wires the payment status page's view model by hand. It creates the API service, wraps that
 * service in the fetcher, and hands one curator to both the repo and the view model. Every create
 * call builds a fresh set of these objects for the same init model.
 */
package com.library.zomato.ordering.dine.paymentStatus.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusFetcherImpl
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusRepoImpl
import com.library.zomato.ordering.dine.paymentStatus.domain.DinePaymentStatusViewModelImpl
import com.library.zomato.ordering.dine.paymentStatus.domain.PageCurator

/**
 * Builds the payment status page's view model (service, fetcher, curator, repo for [initModel]),
 * as DineTimelineViewModelFactory does for its page. modelClass is ignored.
 */
class DinePaymentStatusViewModelFactory(private val initModel: DinePaymentStatusInitModel) : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked because create returns DinePaymentStatusViewModelImpl for any
     * requested class, so a mismatch surfaces only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val api = CommonsKitHelper.createService(DineApiService::class.java)
        val curator = PageCurator()
        // The same curator instance goes to the repo and to the view model.
        val repo = DinePaymentStatusRepoImpl(initModel, curator)
        return DinePaymentStatusViewModelImpl(DinePaymentStatusFetcherImpl(api), curator, repo) as T
    }
}
