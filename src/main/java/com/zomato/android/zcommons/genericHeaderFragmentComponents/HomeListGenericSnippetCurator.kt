package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.zomato.ui.lib.init.providers.AnalyticsProvider
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

open class HomeListGenericSnippetCurator {
    /**
     * Returns an empty list when the response, its results or AnalyticsProvider.get() is null, or when conversion
     * yields null.
     */
    open fun curateSnippets(response: HomeListGenericResponse?): List<UniversalRvData> {
        return (AnalyticsProvider.get()
            ?.buildSnippetRvData(
                response?.results.takeIf { response != null }?.let { ArrayList(it) }, false, null, null, null, false, null, null, null)
            ?.apply {
                asSequence().forEach {
                    // Horizontal rows are forced to clip to padding.
                    if (it is HorizontalRvData) {
                        it.shouldClipToPadding = true
                    }
                }
            } ?: arrayListOf())
    }
}
