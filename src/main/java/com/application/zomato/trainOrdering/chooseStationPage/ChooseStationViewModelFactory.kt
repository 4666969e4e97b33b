/*
 * Builds the station page view model by hand, whatever model class is requested, wiring a fetcher
 * over a TrainOrderingService from CommonsKitHelper, a new curator, and the fragment's init model.
 */
package com.application.zomato.trainOrdering.chooseStationPage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.trainOrdering.TrainOrderingCuratorImpl
import com.application.zomato.trainOrdering.TrainOrderingFetcherImpl
import com.application.zomato.trainOrdering.TrainOrderingService
import com.library.zomato.commonskit.CommonsKitHelper

class ChooseStationViewModelFactory(
    private val fragment: ChooseStationFragment
) : ViewModelProvider.Factory {
    /**
     * fragment.initModel is read when the provider calls create, not when the factory is built.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val service = CommonsKitHelper.createService(TrainOrderingService::class.java)
        return ChooseStationViewModelImpl(
            TrainOrderingFetcherImpl(service),
            TrainOrderingCuratorImpl(),
            fragment.initModel
        ) as T
    }
}
