/*
 * Wires the timeline view model by hand on each create call: an API service feeds the page
 * fetcher, and the repo is bound to the init model and a fresh curator.
 */
package com.library.zomato.ordering.dine.history.timeline.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelineFetcherImpl
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelineInitModel
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelineRepoImpl
import com.library.zomato.ordering.dine.history.timeline.domain.DineTimelineCuratorImpl
import com.library.zomato.ordering.dine.history.timeline.domain.DineTimelineViewModelImpl

class DineTimelineViewModelFactory(private val initModel: DineTimelineInitModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val api = CommonsKitHelper.createService(DineApiService::class.java)
        val pageFetcher = DineTimelineFetcherImpl(api)
        val curator = DineTimelineCuratorImpl()
        val repo = DineTimelineRepoImpl(initModel, curator)
        return DineTimelineViewModelImpl(pageFetcher, repo) as T
    }
}
