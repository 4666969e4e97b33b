/*
 * Builds the full-screen video view model from the fragment's arguments. The parcelable under
 * "FullScreenVideoPageData" feeds a new repository, which the view model wraps.
 */
package com.library.zomato.ordering.fullScreenVideoType1.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.fullScreenVideoType1.data.FullScreenVideoPlayer0Repository
import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel

class FullScreenVideoPlayer0ViewModelFactory(val fragment: FullScreenVideoPlayer0Fragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // With no arguments, or nothing under that key, data is null and the repository is built
        // with null.
        val data = fragment.arguments?.getParcelable<FullScreenVideoPageData>("FullScreenVideoPageData")
        val repository = FullScreenVideoPlayer0Repository(data)
        // This view model is returned whatever modelClass is asked for.
        return FullScreenVideoPlayer0ViewModel(repository) as T
    }
}
