/*
 * Builds the train ordering view model whatever class is requested, wiring a Retrofit service,
 * fetcher and curator with the fragment's init model as read at creation time.
 */
package com.application.zomato.trainOrdering

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.library.zomato.commonskit.CommonsKitHelper

class ViewModelFactory(
    private val fragment: TrainOrderingFragment
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val trainOrderingService = CommonsKitHelper.createService(TrainOrderingService::class.java)
        val fetcher = TrainOrderingFetcherImpl(trainOrderingService)
        val curator = TrainOrderingCuratorImpl()

        return TrainOrderingViewModelImpl(
            fetcher,
            curator,
            fragment.initModel
        ) as T
    }
}
