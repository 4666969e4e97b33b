/*
 * Reorders the search results adapter around its mixed-pills row and its tab snippets, picking a
 * branch from where those sections sit. It scans the items for the first pills container and for
 * the first and last tab snippets. It then removes the pills row and calls moveItem with indices
 * chosen by the isTabsFirst, isPillsFirst and forceRearrange flags. The reordering branches wrap
 * their moves in onStart and onComplete and then call applySuggestions.
 */
package com.zomato.dining.search.view

import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlin.math.max
import kotlin.math.min

object AdapterSectionReorderer {

    // Helper function to rearrange sections
    fun rearrangeSections(
        adapter: UniversalAdapter,
        onStart: () -> Unit = {},
        onComplete: () -> Unit = {},
        applySuggestions: () -> Unit = {},
        isTabsFirst: Boolean,
        isPillsFirst: Boolean,
        forceRearrange: Boolean? = null
    ) {
        // The value is -1 when no HorizontalListContainer has the "MIXED_PILLS" list type, and
        // only the first match counts.
        val pillsIndex = adapter.items.indexOfFirst {
            it is HorizontalListContainer && it.listType == "MIXED_PILLS"
        }
        val tabsIndex = adapter.items.indexOfFirst {
            it is BaseTabSnippet
        }
        // This equals tabsIndex when there is a single tab snippet, and it is -1 only when there
        // are none.
        val endIndex = adapter.items.indexOfLast {
            it is BaseTabSnippet
        }

        // details : remove/move single section
        if (pillsIndex != tabsIndex && (pillsIndex == -1 || tabsIndex == -1)) {
            val sectionIndex = if (pillsIndex != -1) pillsIndex else tabsIndex

            if (sectionIndex != -1) {
                onStart()
                adapter.removeItemAt(sectionIndex)
                adapter.moveItem(0, sectionIndex)
                adapter.moveItem(1, adapter.itemCount - 1)
                onComplete()
            } else {
                adapter.clearItems()
            }
            applySuggestions()

            // details : move the pills section and both tab sections
        } else if (pillsIndex > -1 && tabsIndex > -1 && endIndex > -1) {
            val firstItemIndex = min(pillsIndex, min(tabsIndex, endIndex))
            val lastItemIndex = max(pillsIndex, max(tabsIndex, endIndex))

            onStart()
            // A null forceRearrange takes the same path as false.
            if (forceRearrange != true) {
                adapter.removeItemAt(pillsIndex)
                if (!isTabsFirst && isPillsFirst) {
                    adapter.moveItem(0, firstItemIndex)
                    adapter.moveItem(1, lastItemIndex - 2)
                    // The third move is skipped when two or fewer items remain after the removal.
                    if (adapter.items.size > 2)
                        adapter.moveItem(3, adapter.itemCount - 3)
                } else {
                    adapter.moveItem(2, adapter.itemCount - 2)
                }
            } else {
                // When rearranging is forced and tabs come first, the pills row is kept and only
                // one move runs.
                if (isTabsFirst) {
                    adapter.moveItem(1, adapter.itemCount - 1)
                } else {
                    if (!isPillsFirst) {
                        adapter.removeItemAt(pillsIndex)
                        adapter.moveItem(2, adapter.itemCount - 2)
                    } else {
                        adapter.removeItemAt(pillsIndex)
                        adapter.moveItem(0, firstItemIndex)
                        adapter.moveItem(1, lastItemIndex - 2)
                        if (adapter.items.size > 2)
                            adapter.moveItem(3, adapter.itemCount - 3)
                    }
                }
            }
            onComplete()
            applySuggestions()

            // details : move the pills and tabs sections
        } else if (pillsIndex > -1 && tabsIndex > -1) {
            val firstItemIndex = if (pillsIndex > tabsIndex) tabsIndex else pillsIndex
            val lastItemIndex = if (pillsIndex > tabsIndex) pillsIndex else tabsIndex

            onStart()
            adapter.removeItemAt(pillsIndex)
            adapter.moveItem(0, firstItemIndex)
            adapter.moveItem(1, lastItemIndex - 1)
            adapter.moveItem(2, adapter.itemCount - 2)
            onComplete()

            applySuggestions()
        }
    }
}
