/*
 * Builds the table review view model and the data objects behind it. One API service feeds a
 * fetcher, and that fetcher plus a curator go to a repository that also receives the fragment's
 * init model. The view model gets the same fetcher, repository and curator, plus a close callback.
 */
package com.library.zomato.ordering.dine.tableReview.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewFetcherImpl
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewRepoImpl
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewCuratorImpl
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewViewModelImpl

class DineTableReviewViewModelFactory(private val fragment: DineTableReviewFragment) :
    ViewModelProvider.Factory {
    /**
     * Each call creates a new service, fetcher, curator and repository. fragment.initModel is read
     * at this moment, so onAttach must already have set it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val service: DineApiService = CommonsKitHelper.createService(DineApiService::class.java)
        val fetcher = DineTableReviewFetcherImpl(service)
        val curator = DineTableReviewCuratorImpl()
        val repo = DineTableReviewRepoImpl(
            fragment.initModel,
            fetcher,
            curator
        )
        // The lambda looks up fragment.listener only when the view model invokes it, so a listener
        // set after creation is still used.
        return DineTableReviewViewModelImpl(fetcher, repo, curator) {
            fragment.listener?.onClosed()
        } as T
    }
}
