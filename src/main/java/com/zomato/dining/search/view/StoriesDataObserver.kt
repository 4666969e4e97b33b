/*
 * Observer for stories network results that hands each result to loadStories inside a coroutine on
 * the fragment's lifecycle scope.
 */
package com.zomato.dining.search.view

import androidx.lifecycle.lifecycleScope
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

// Resource<ZStoriesResponseData> -> Unit
private class StoriesDataObserver(val fragment: DiningSearchV14Fragment) : (Resource<ZStoriesResponseData>) -> Unit {
    override operator fun invoke(response: Resource<ZStoriesResponseData>) {
        // Any exception thrown while loading goes to CoroutineErrorHandler for logging.
        fragment.lifecycleScope.launch(CoroutineErrorHandler(CoroutineExceptionHandler.Key)) {
            loadStories(fragment, response)
        }
    }
}
