/*
 * Builds a home list fragment whose arguments carry query params, a fetcher type, a location
 * search source and post body params, and whose view model is a MoneyV2HomeListViewModel fed those
 * arguments. Wall-clock times are stamped on each resume and pause.
 */
package com.library.zomato.ordering.home

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.home.repo.HomeFetcherType
import com.zomato.android.locationkit.utils.LocationSearchSource

/**
 * The money tab's home list: built on [MoneyV2HomeListViewModel] and remembering when it was last
 * shown and hidden, so the parent tab can refresh it after it has been away.
 */
class MoneyV2HomeListFragment : HomeListFragment() {

    companion object {
        const val KEY_FETCHER_TYPE = "fetcher_type"

        @JvmStatic
        fun newInstance(
            queryParams: HashMap<String, String>?,
            fetcherType: HomeFetcherType,
            source: LocationSearchSource? = null,
            postBodyParams: String? = null
        ): MoneyV2HomeListFragment = MoneyV2HomeListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_EXTRA_QUERY_PARAMS, queryParams)
                putSerializable(KEY_FETCHER_TYPE, fetcherType)
                putSerializable(KEY_LOCATION_SEARCH_SOURCE, source)
                putString(KEY_EXTRA_POST_BODY_PARAMS, postBodyParams)
            }
        }
    }

    /**
     * Both stay 0 until the first resume or pause, and follow the device clock.
     */
    var lastVisibleTimeMillis = 0L
    var lastInvisibleTimeMillis = 0L

    override fun createViewModel(): HomeListViewModel {
        @Suppress("UNCHECKED_CAST")
        val extraQueryParamsMap = arguments?.getSerializable(KEY_EXTRA_QUERY_PARAMS) as? HashMap<String, String>
        // ViewModelProvider returns a kept view model for this fragment if one exists, so the
        // factory arguments apply only on first creation, while the setters below run on every
        // call.
        val viewModel = ViewModelProvider(
            this, MoneyV2HomeListViewModel.ViewModelFactory(
                repository,
                dataCurator,
                this,
                getSnippetInteractionProvider(),
                tabDataProvider?.hasTab(subTabPageType ?: "") ?: false
            )
        ).get(MoneyV2HomeListViewModel::class.java)
        viewModel.setCustomQueryParams(extraQueryParamsMap)
        viewModel.postBodyParams = arguments?.getString(KEY_EXTRA_POST_BODY_PARAMS)
        viewModel.subTabPageType = subTabPageType
        return viewModel
    }

    override fun onResume() {
        super.onResume()
        lastVisibleTimeMillis = System.currentTimeMillis()
    }

    override fun onPause() {
        // Stamped before super.onPause, so the time is set before the parent's pause work.
        lastInvisibleTimeMillis = System.currentTimeMillis()
        super.onPause()
    }
}
