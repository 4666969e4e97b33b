/*
 * Dining variant of the home list view model. It maps the repository's home response into the list
 * LiveData that the screen observes. Successful, non-empty snippet data becomes list items, and
 * other outcomes become results with no data. Each successful response first updates the gold
 * toggle state. A Factory builds the model with the same dependencies, so ViewModelProvider can
 * create and retain it.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.home.curator.DataCurator
import com.library.zomato.ordering.home.repo.SearchStoriesRepo
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

class DiningHomeListViewModel(
    private val repository: SearchStoriesRepo,
    private val homeListDataCurator: DataCurator,
    override val interactionHome: HomeListViewModel.HomeInteractionListener?,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    private val isSubTabEligibleForGoldOnlyData: Boolean? = false,
) : HomeListViewModel(
    repository,
    homeListDataCurator,
    interactionHome,
    snippetInteractionProvider,
    isSubTabEligibleForGoldOnlyData
) {
    /**
     * Assigned once in init, after the base class constructor has run; the mapping function runs
     * only while this LiveData has an active observer.
     */
    override val snippetListLiveData: LiveData<Resource<List<UniversalRvData>>>

    init {
        snippetListLiveData = repository.getHomeResponse().map {
            checkSubscriptionState(repository, it)

            if (it?.status == Resource.Status.SUCCESS) {
                if (it.data?.isNullOrEmpty() == false) {
                    val homeSnippetsRespone = ArrayList<UniversalRvData>().apply {
                        addAll(
                            extractRvDataFromResult(
                                it.data
                            )
                        )
                    }
                    Resource.success(homeSnippetsRespone)
                } else {
                    // A successful response with null or empty data becomes an error Resource, so
                    // the screen treats an empty success as a failure rather than as an empty
                    // list.
                    Resource.error(null)
                }
            } else {
                // Loading and error states keep their status and error but drop any data.
                it.let { resource -> Resource(resource.status, null, resource.error) }
            }
        }
    }

    /**
     * Keeps the gold (subscription) toggle state in step with each successful home response: the
     * state the screen reads through getLastGoldToggleState() becomes the repository's gold mode for
     * this sub tab. Worked out from the name and the base class's gold toggle state; guess: that
     * "subscription state" means gold mode, and that only successful responses update it.
     */
    private fun checkSubscriptionState(repository: SearchStoriesRepo, resource: Resource<List<SnippetResponseData>>?) {
        if (resource?.status == Resource.Status.SUCCESS) {
            lastGoldToggleState = repository.isGoldModeOnAndSubTabLifeStyle()
        }
    }

    class Factory(
        private val repository: SearchStoriesRepo,
        private val homeListDataCurator: DataCurator,
        private val interactionHome: HomeListViewModel.HomeInteractionListener?,
        private val snippetInteractionProvider: BaseSnippetInteractionProvider,
        private val isSubTabEligibleForGoldOnlyData: Boolean,
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored and a DiningHomeListViewModel is always returned, so the unchecked
         * cast holds only when the requested class is that type or one of its supertypes, as in
         * createViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DiningHomeListViewModel(
                repository,
                homeListDataCurator,
                interactionHome,
                snippetInteractionProvider,
                isSubTabEligibleForGoldOnlyData
            ) as T
        }
    }
}
