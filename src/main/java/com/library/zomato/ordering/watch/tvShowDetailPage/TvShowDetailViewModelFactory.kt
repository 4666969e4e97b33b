/*
 * Builds the detail view model, whatever class is requested, with a repository given the intent's
 * queryParams map, or null when that extra is missing or not a HashMap.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TvShowDetailViewModelFactory(val activity: TvShowDetailActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return TvShowDetailViewModel(
            TvShowDetailRepository(
                activity.intent?.getSerializableExtra("queryParams") as? HashMap<String, String>
            )
        ) as T
    }
}
