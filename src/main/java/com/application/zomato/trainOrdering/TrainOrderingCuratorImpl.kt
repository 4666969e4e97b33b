/*
 * Turns a TrainOrderingApiResponse into the recycler items for the train ordering page. Results go
 * through SearchResultCurator with an extra step for empty snippets. Each item is then styled by
 * type and appended in order, so its spacing can depend on the item before it. Finally the last
 * item's bottom padding is adjusted.
 */
package com.application.zomato.trainOrdering

import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

class TrainOrderingCuratorImpl : TrainOrderingCurator {
    override fun curate(pageData: TrainOrderingApiResponse): ArrayList<UniversalRvData> {
        val curatedItems = ArrayList<UniversalRvData>()
        // For an EmptySnippetData, the extra curation lambda copies shouldRemoveOffset from the
        // snippet config and returns a list holding that snippet. For any other snippet type it
        // returns an empty list.
        val snippets = SearchResultCurator.curateSnippets(
            list = pageData.results,
            extraSnippetCuration = {
                val snippetItems = ArrayList<UniversalRvData>()
                when (val snippet = it.snippetData) {
                    is EmptySnippetData -> {
                        snippet.shouldRemoveOffset = it.snippetConfig?.shouldRemoveOffset
                        snippetItems.add(snippet)
                    }
                    else -> Unit
                }
                snippetItems
            }
        )
        for (snippet in snippets) {
            when (snippet) {
                is SnippetConfigSeparatorType -> {
                    // Every separator gets the same spacing configuration, built from two
                    // sushi_spacing_extra dimensions and the numbers 0 and 10.
                    snippet.spacingConfiguration =
                        DineUtils.getSpacingConfiguration(
                            R.dimen.sushi_spacing_extra,
                            0,
                            R.dimen.sushi_spacing_extra,
                            10
                        )
                }
                is V2ImageTextSnippetType79Data -> {
                    // Type 79 snippets are made non-selectable and get a new LayoutConfigData,
                    // which replaces any layout config they already had.
                    snippet.isSelectionDisabled = true
                    // curatedItems still ends with the previous item here, because the add comes
                    // after the when. A type 79 right after a SnippetHeaderType4DataV2 gets
                    // sushi_spacing_alone; after any other item it gets dimen_18.
                    snippet.layoutConfigData = LayoutConfigData(
                        0,
                        0,
                        0,
                        0,
                        // Tighter spacing right after a section header
                        if (curatedItems.lastOrNull() is SnippetHeaderType4DataV2) {
                            R.dimen.sushi_spacing_alone
                        } else R.dimen.dimen_18,
                        R.dimen.sushi_spacing_extra,
                        R.dimen.sushi_spacing_extra,
                        R.dimen.sushi_spacing_extra
                    )

                }
            }
            curatedItems.add(snippet)
        }
        // When the list ends with a type 79 snippet, its paddingBottom becomes
        // sushi_spacing_loose. An empty list, or any other last type, is left unchanged.
        if (curatedItems.lastOrNull() is V2ImageTextSnippetType79Data) {
            (curatedItems.lastOrNull() as V2ImageTextSnippetType79Data).layoutConfigData?.paddingBottom =
                R.dimen.sushi_spacing_loose
        }
        return curatedItems
    }

}
