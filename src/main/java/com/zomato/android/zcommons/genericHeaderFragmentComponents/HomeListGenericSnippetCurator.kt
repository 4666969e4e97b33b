/*
 * Converts a listing response into recycler items through CurationHelper. Every HorizontalRvData
 * in the result is then set to clip to padding. The class and its method are open, so subclasses
 * can replace the curation.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

open class HomeListGenericSnippetCurator {
    /**
     * Returns an empty list when the response or its results are null.
     */
    open fun curateSnippets(response: HomeListGenericResponse?): List<UniversalRvData> {
        // The results are copied into a new ArrayList before curation, so CurationHelper does not
        // receive the response's own list.
        return (CurationHelper.curateSnippetList(
                response?.results.takeIf { response != null }?.let { ArrayList(it) })
            .apply {
                // The flag is set in place on the curated items, so the same objects are returned
                // with the change already applied.
                asSequence().forEach {
                    if (it is HorizontalRvData) {
                        it.shouldClipToPadding = true
                    }
                }
            })
    }
}
