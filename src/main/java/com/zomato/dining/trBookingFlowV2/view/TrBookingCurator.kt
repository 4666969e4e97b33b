/*
 * Prepares booking snippet lists for display and picks which rows start shimmering while they
 * load. curateSnippets turns raw snippet responses into rows through CommonsRvBuilder. filterItems
 * walks those rows, marks them in place and returns only the positions whose load state changed.
 */
package com.zomato.dining.trBookingFlowV2.view

import com.zomato.dining.commons.ui.CommonsRvBuilder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.ShimmerItem
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.snippets.SnippetResponseData

class TrBookingCurator : TrBookingDataHelper {
    override fun curateSnippets(
        type: String,
        rawList: List<SnippetResponseData>?
    ): Pair<Pair<String, Int>, ArrayList<UniversalRvData>> {
        // Stays -1 unless the builder reports an index through the extra callback, and is returned
        // beside the type as the inner pair.
        var additionalSnippetIndex = -1
        val list = CommonsRvBuilder.curateItems(
            rawList,
            extra = {
                additionalSnippetIndex = it
            }
        )
        for (item in list) {
            if (item is V2ImageTextSnippetType79Data) {
                item.shouldRemoveStateListAnimator = true
            }
        }
        return Pair(Pair(type, additionalSnippetIndex), list)
    }

    override fun filterItems(
        list: ArrayList<UniversalRvData>?,
        loadIndexes: Set<String>
    ): ArrayList<Pair<Int, UniversalRvData>> {
        val updatesCollector = arrayListOf<Pair<Int, UniversalRvData>>()

        // Each update pairs a row's position with the data to rebind there. Rows that are already
        // shimmering are left out, so a second call with the same ids yields nothing new.
        list?.forEachIndexed { index, item ->
            when {
                // Checked before the general identifiable branch, so a matching horizontal row is
                // handled only here. Only its children that are both Identifiable and ShimmerItem
                // and not yet shimmering are switched on. The update is a new horizontal row that
                // holds just those children and keeps the parent's radii. For example, children [A
                // off, B on, plain C] at index 2 give one update: (2, row of [A]).
                item is HorizontalRvData && item.id in loadIndexes -> {
                    val horizontalShimmerList: ArrayList<UniversalRvData> = arrayListOf()

                    item.horizontalListItems?.forEachIndexed childForEach@{ cIndex, child ->
                        if (!(child is Identifiable && child is ShimmerItem)) {
                            return@childForEach
                        }
                        if (child.startShimmer != true) {
                            child.startShimmer = true
                            horizontalShimmerList.add(child)
                        }
                    }
                    if (horizontalShimmerList.isNotEmpty()) {
                        updatesCollector.add(
                            Pair(
                                index,
                                HorizontalRvData(
                                    horizontalListItems = horizontalShimmerList,
                                    bottomRadius = item.bottomRadius,
                                    topRadius = item.topRadius
                                )
                            )
                        )
                    }
                }

                item is Identifiable && item.id in loadIndexes -> {
                    if (item is ShimmerItem) {
                        if (item.startShimmer != true) {
                            item.startShimmer = true
                            updatesCollector.add(Pair(index, item))
                        }
                    }
                }
            }
        }

        return updatesCollector
    }
}
