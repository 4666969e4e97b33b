/*
 * Expands or collapses a menu section in the tab's adapter when a collapsible-item event arrives.
 * The header at the event's position is swapped for the event's header data; on expand, rows up to
 * a separator are removed and the event's items inserted, while on collapse the menu helper gives
 * the removal bound. All rows are refreshed 200 ms later.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData

internal class CollapsibleItemObserver(private val owner: MenuTabFragment) : (MenuCollapsibleItemData) -> Unit {
    override operator fun invoke(it: MenuCollapsibleItemData) {
        owner.apply {
            adapter?.let { currentAdapter ->
                it.takeIf { item -> item.headerData != null }?.let { data ->
                    val position = data.position
                    // Out-of-range positions skip every edit, but the delayed refresh below still
                    // runs.
                    if (position in 0 until currentAdapter.itemCount) {
                        // Update the expand state of the existing header item
                        if (currentAdapter.items[position] is BaseExpandableHeaderData) {
                            (currentAdapter.items[position] as? BaseExpandableHeaderData)?.expanded = it.expand
                            // The old header's expanded flag is set first, so that object matches
                            // the new state even though it is replaced here.
                            currentAdapter.items[position] = data.headerData!!
                            currentAdapter.notifyItemChanged(position, data.headerData)
                        }
                        if (data.expand) {
                            if (currentAdapter.items[position] is MenuHeaderData) {
                                // Remove the items below the header up to the next separator with the type "thick_v2_16"
                                val nextIndex = adapter?.items
                                        ?.drop(data.position + 1)
                                        ?.withIndex()
                                        ?.find { it.value is SnippetConfigSeparatorType && (it.value as SnippetConfigSeparatorType).type == "thick_v2_16" }?.index ?: -1
                                // nextIndex counts from the row after the header: with the header
                                // at 5 and the thick_v2_16 separator at 8, drop(6) puts it at 2,
                                // so 3 is passed; when none is found, -1 becomes 0.
                                adapter?.removeItemRange(data.position + 1, nextIndex + 1)
                            } else if (currentAdapter.items[position] is MenuCategoryHeaderData) {
                                // Remove the items below the header up to the next separator
                                val nextIndex = adapter?.items
                                        ?.drop(data.position + 1)
                                        ?.withIndex()
                                        ?.find { it.value is SeparatorItemData || it.value.let { it is SnippetConfigSeparatorType && it.type == "thick_v2_16"} }?.index ?: -1
                                // Any SeparatorItemData also ends the range here, and nextIndex
                                // goes in without the +1, so the same layout passes 2.
                                adapter?.removeItemRange(data.position + 1, nextIndex)
                            }

                            adapter?.insertItems(data.position + 1, data.items)
                        } else if (data.headerData != null) {
                            // On collapse the bound comes from indexOfCollapsibleItem, and is 0
                            // when there is no view model.
                            adapter?.items?.let { items ->
                                adapter?.removeItemRange(
                                        data.position + 1,
                                        viewModel?.getMenuHelper()?.indexOfCollapsibleItem(items, data) ?: 0
                                )
                            }
                        }
                    }
                    // Posted on the root layout, so the refresh is skipped when rootLayout is
                    // null.
                    rootLayout?.postDelayed({
                        currentAdapter.notifyItemRangeChanged(0, currentAdapter.itemCount)
                    }, 200)
                }
            }
        }
    }
}
