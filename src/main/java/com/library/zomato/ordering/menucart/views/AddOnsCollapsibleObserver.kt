/*
 * Replaces a collapsed add-ons row with its remaining items, copies the adapter's list into the
 * view model's items LiveData, then emits any pending tab-highlight events.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.zomato.commons.common.Event2
import com.zomato.commons.logging.ExceptionLogger

internal class AddOnsCollapsibleObserver(private val owner: MenuTabFragment) : (AddOnsCollapsibleData) -> Unit {
    override fun invoke(data: AddOnsCollapsibleData) {
        owner.apply {
            // Matches on groupId; with no match indexOfFirst gives -1 and the adapter is left as
            // it was.
            adapter?.items?.indexOfFirst { it is AddOnsCollapsibleData && it.groupId == data.groupId }?.takeIf { it >= 0 }?.let {
                adapter?.removeItemAt(it)
                // The remaining items start in the slot the collapsed row held; a null
                // remainingItems simply removes that row.
                adapter?.insertItems(it, data.remainingItems ?: emptyList())
            }

            viewModel?.apply {
                adapter?.items?.let {
                    try {
                        itemsLiveData.value?.run {
                            clear()
                            addAll(it)
                        }
                        // Each pending highlight is posted and then cleared; if both are set, the
                        // selectedCategory id is the last value emitted.
                        lastHighlightId?.let { highlightId ->
                            highlightTabLiveData.value = Event2(highlightId)
                            lastHighlightId = null
                        }
                        selectedCategory?.let {
                            highlightTabLiveData.value = Event2(it.id)
                            selectedCategory = null
                        }
                    } catch (ex: Exception) {
                        ExceptionLogger.log(ex)
                    }
                }
            }
        }
    }
}
