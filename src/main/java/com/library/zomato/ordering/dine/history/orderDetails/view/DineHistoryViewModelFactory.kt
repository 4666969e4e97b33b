/*
 * Builds the history view model and its collaborators for one init model. A single curator
 * instance is shared by the page mapper and the repo. The fetcher wraps a DineApiService created
 * through CommonsKitHelper, and the fetcher and repo go to DineHistoryViewModelImpl.
 */
package com.library.zomato.ordering.dine.history.orderDetails.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryInitModel
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryOrderFetcherImpl
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryRepoImpl
import com.library.zomato.ordering.dine.history.orderDetails.domain.DineHistoryOrderCuratorImpl
import com.library.zomato.ordering.dine.history.orderDetails.domain.DineHistoryPageMapperImpl
import com.library.zomato.ordering.dine.history.orderDetails.domain.DineHistoryViewModelImpl

class DineHistoryViewModelFactory(
    private val initModel: DineHistoryInitModel
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val fetcher = DineHistoryOrderFetcherImpl(
            CommonsKitHelper.createService(DineApiService::class.java)
        )
        val orderCurator = DineHistoryOrderCuratorImpl()
        val pageMapper = DineHistoryPageMapperImpl(
            orderCurator
        )
        val repo = DineHistoryRepoImpl(
            initModel,
            orderCurator,
            pageMapper
        )
        // modelClass is not consulted; the cast matches because the fragment asks for
        // DineHistoryViewModelImpl.
        @Suppress("UNCHECKED_CAST")
        return DineHistoryViewModelImpl(
            fetcher,
            repo
        ) as T
    }
}
