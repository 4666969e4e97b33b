/*
 * Keeps count badges on filter pill titles up to date, and clears bounce-back snippets in mode 0.
 * With a count map, it finds the first mixed-pills rail in the adapter and looks up each pill by
 * id inside that rail. It rewrites the title text of pills configured to show a count, then
 * notifies the adapter once per changed pill. Each notification carries a payload with that pill's
 * index in the rail.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.vr.HorizontalPillVR
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer.PillData
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.commons.helpers.ResourceUtils

/**
 * Mode 0 ignores the value and clears bounce-back snippets. Other modes take a map from pill id to
 * count; a null or empty map does nothing.
 */
class PillCountObserver(val fragment: HomeListFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                BounceBackRailHelper.removeAllBounceBackSnippets(fragment.bounceBackManager) { fragment.adapter }
            }
            else -> {
                val snippetCounts = value as HashMap<String, Int>?
                if (snippetCounts != null && snippetCounts.size > 0) {
                    val replacedList = fragment.adapter.items
                    // The list type must equal the MIXED_PILLS name with case respected. A null
                    // item list gives -1, so nothing is updated.
                    val recyclerPosition = replacedList?.indexOfFirst { it is HorizontalPillRvData && it.listType.equals(PillsListType.MIXED_PILLS.name, false) }
                            ?: -1
                    if (recyclerPosition != -1) {
                        val horizontalPillRvData = fragment.adapter.getItemOrNull(recyclerPosition) as? HorizontalPillRvData
                        val horizontalList = horizontalPillRvData?.horizontalListItems
                        snippetCounts.forEach { (pillId, count: Int) ->
                            val itemPosition = if (horizontalPillRvData != null && horizontalList != null) {
                                // Pill ids are compared with the FilterItem's parentModelID,
                                // ignoring case. Ids with no pill in the rail are skipped.
                                horizontalList.indexOfFirst { it is PillData && (it.data as? FilterItem)?.let { pillItem -> pillId.equals(pillItem.parentModelID, ignoreCase = true) } == true }
                            } else -1
                            if (itemPosition != -1) {
                                // This cast cannot fail, because indexOfFirst matched only
                                // PillData.
                                val item = (horizontalList?.get(itemPosition) as PillData)
                                var pillData = (item.data as? FilterItem)?.takeIf {
                                    it.filterTitleAppendConfig?.shouldAppendCountInTitle == true
                                }
                                if (pillData != null) {
                                    val textData = pillData.textData
                                    // The configured title is preferred as the base text, so a new
                                    // count replaces the old one rather than extending it. Without
                                    // that title, the current text is used.
                                    val titleText = pillData.filterTitleAppendConfig?.title?.text ?: pillData.textData?.text
                                    // A count of 0 restores the plain title. Any other count, say
                                    // 3, passes the title and 3 through the text_with_number
                                    // string.
                                    if (count == 0) {
                                        textData?.text = titleText
                                    } else {
                                        textData?.text = ResourceUtils.getFormattedString(R.string.text_with_number, titleText, count)
                                    }
                                    item.let { pillVrItem ->
                                        val pillToUpdate = HorizontalPillVR.Payload.PillUpdate(itemPosition, pillVrItem)
                                        // textData was already changed in place above, so this
                                        // call only asks the row to rebind. The PillUpdate payload
                                        // carries the pill's index and item for a partial update.
                                        fragment.adapter.notifyItemChanged(recyclerPosition, pillToUpdate)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
