/*
 * Routes observed values to an AutoSuggestionV14Fragment or a callback, depending on the kind
 * fixed at construction. Kind 0 shows or hides the sticky pill bar, kind 1 removes a blank-state
 * section named by an event, and any other kind passes the value to target as a function. Each
 * branch casts target without checking, so its type must match kind.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import kotlin.Pair

class AutoSuggestionEventObserver(private val target: Any, private val kind : Int) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as AutoSuggestionV14Fragment
                value as HorizontalListContainer?
                val data = value
                if (ListUtils.isNullOrEmpty(data?.horizontalListItems)) {
                    // A null sticky adapter counts as zero items, so clearItems runs only when
                    // items exist.
                    if (fragment.stickyAdapter?.getItemCount() ?: 0 > 0) {
                        fragment.stickyAdapter?.clearItems()
                    }
                    fragment.stickyPillView.visibility = View.GONE
                } else {

                    (data as? HorizontalPillRvData)?.shouldShowGradient = true
                    fragment.stickyPillView.setData(data as? HorizontalPillRvData)
                    fragment.stickyPillView.visibility = View.VISIBLE
                }
            }
            1 -> {
                val fragment = target as AutoSuggestionV14Fragment
                val event: EventMessage = value as EventMessage
                val data = event.data
                var pairData = data as? Pair<*, *>

                // Events tagged with a different search text are ignored
                if (!(pairData?.second as String?).isNullOrEmpty() && !(pairData?.second as String?).equals(fragment.query, true)) {
                    return
                }
                // Only untagged events, or tags equal to the query ignoring case, get here; data
                // that is not a Pair does nothing.
                if (data is Pair<*, *>) {
                    val first = data.first as TitleRvData?
                    if (first != null) {
                        // The section header is found by its title text, and its last snippet by
                        // an identification id equal to the header's id.
                        val firstIndex = fragment.adapter?.items?.indexOfFirst { it: UniversalRvData? -> (it as? TitleRvData)?.getTitleData()?.text?.equals(first.getTitleData()?.text) ?: false } ?: -1
                        val lastIndex = fragment.adapter?.items?.indexOfLast { it: UniversalRvData? -> (it as? BaseSnippetData)?.identificationData?.id?.equals(first.id) ?: false } ?: -1
                        if (firstIndex != -1 && lastIndex != -1) {
                            // E.g. with the header at 3 and the last snippet at 6, item 3 is
                            // removed, the former 4..6 shift to 3..5, then removeItemRange(3, 3)
                            // is called.
                            if (lastIndex > firstIndex) {
                                fragment.adapter?.removeItemAt(firstIndex)
                                fragment.adapter?.removeItemRange(firstIndex, (lastIndex - firstIndex))
                            } else {
                                fragment.adapter?.removeItemAt(lastIndex)
                                fragment.adapter?.removeItemRange(lastIndex, (firstIndex - lastIndex))
                            }
                        } else if (firstIndex != -1) {
                            // With no matching snippet, the header is removed, then the item that
                            // shifted into its place.
                            fragment.adapter?.removeItemAt(firstIndex)
                            fragment.adapter?.removeItemAt(firstIndex)
                        }
                        // This runs whenever a header was given, even if nothing matched in the
                        // adapter.
                        fragment.viewModel?.removeItemFromBlankState(first)
                    }
                }
            }
            else -> {
                val callback = target as ((Any?) -> Unit)
                callback.invoke(value)
            }
        }
    }

}
