/*
 * Forwards the result pre-fetch config, which may be null, to the fragment's auto-suggest view,
 * and does nothing while that view is null.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.android.zcommons.search.data.ResultPreFetchConfig

class ResultPreFetchConfigObserver(private val fragment: AutoSuggestionV14Fragment) :
        Function1<ResultPreFetchConfig?, Unit> {
    override fun invoke(config: ResultPreFetchConfig?) {
        fragment.autoSuggestView?.setPreFetchConfig(config)
    }
}
