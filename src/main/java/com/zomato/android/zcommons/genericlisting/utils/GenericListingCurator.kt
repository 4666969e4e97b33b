/*
 * Turns a listing response into recycler rows by passing its results to the globally registered
 * provider's transform, with a curator lambda that keeps only empty snippets. Results come from
 * the top-level field first and fall back to the nested response data. If no provider is
 * registered, the returned list is empty.
 */
package com.zomato.android.zcommons.genericlisting.utils

import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

class GenericListingCurator : GenericListingTransformer<GenericListingResponse> {
    override fun curateUniversalData(data: GenericListingResponse, extra: Any?): ArrayList<UniversalRvData> {
        val finalList = ArrayList<UniversalRvData>()

        finalList.addAll(
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                ?.transform(data.results ?: data.genericListingResponseData?.results, curator = { snippetResponseData: SnippetResponseData ->
                    val list = ArrayList<UniversalRvData>()
                    val snippetData = snippetResponseData.snippetData
                    // Only empty snippets are kept, carrying over the offset flag from the snippet config
                    if (snippetData is EmptySnippetData) {
                        snippetData.apply {
                            // A missing snippet config sets shouldRemoveOffset to null rather than
                            // leaving its earlier value.
                            shouldRemoveOffset = snippetResponseData.snippetConfig?.shouldRemoveOffset
                        }
                        list.add(snippetData)
                    }
                    list
                }) ?: mutableListOf(),
        )

        return finalList
    }
}
