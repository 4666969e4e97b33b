/*
 * Handles two LiveData streams for the dining search fragment. Type 0 opens an activity through
 * CommonLib from the fragment's host activity, and only when the fragment is attached to one. Any
 * other type takes a map from parent filter ID to count and rewrites the titles of the matching
 * pills in the adapter's MIXED_PILLS rail. Each changed pill is sent back to the adapter as a
 * PillUpdate payload at the rail's position, carrying the pill's index inside the rail.
 */
package com.zomato.dining.search.view

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.vr.HorizontalPillVR
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.commons.helpers.ResourceUtils

class PillCountObserver(
    val fragment: DiningSearchV14Fragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                fragment.activity?.let {
                    // Reading the lateinit communicator fails when it has not been initialized
                    com.library.zomato.commonskit.communicator
                    CommonLib.openZomatoActivity(false, it, "", null)
                }
            }
            else -> {
                val updateData = t as HashMap<String, Int>?
                if (updateData != null && updateData.size > 0) {
                    val allItems = fragment.adapter.items
                    // Only the first item that is HorizontalPillRvData with listType MIXED_PILLS
                    // is updated; if there is none, the whole map is ignored.
                    var horizontalPillRvPosition = allItems.indexOfFirst { it is HorizontalPillRvData && it.listType == "MIXED_PILLS" }

                    if (horizontalPillRvPosition != -1) {
                        val pillRvData = fragment.adapter.getItem(horizontalPillRvPosition).takeIf { it is HorizontalPillRvData } as? HorizontalPillRvData
                        // Each map entry is matched, ignoring case, against the parentModelID of
                        // the first FilterItem pill in the rail; entries with no match are
                        // skipped.
                        updateData.forEach { entry ->
                            val indexToUpdate = pillRvData?.horizontalListItems?.indexOfFirst {
                                (it as? PillRenderer.PillData)?.data is FilterObject.FilterItem &&
                                    entry.key.equals(((it as? PillRenderer.PillData)?.data as? FilterObject.FilterItem)?.parentModelID, ignoreCase = true)
                            }
                            if (indexToUpdate != null && indexToUpdate != -1) {
                                val pillData = pillRvData?.horizontalListItems?.get(indexToUpdate) as PillRenderer.PillData
                                // Pills whose filterTitleAppendConfig does not ask for a count in
                                // the title are left as they are.
                                if (pillData.data is FilterObject.FilterItem && (pillData.data as FilterObject.FilterItem).filterTitleAppendConfig?.shouldAppendCountInTitle == true) {
                                    // The base title is filterTitleAppendConfig.title, falling
                                    // back to the current text; reading it from the config, when
                                    // set, keeps repeated updates from stacking counts. A count of
                                    // 0 restores the plain base title, and any other count, such
                                    // as 3, is formatted with the base title through
                                    // text_with_number.
                                    if (entry.value == 0) {
                                        (pillData.data as FilterObject.FilterItem).textData?.apply {
                                            this.text = ((pillData.data as FilterObject.FilterItem).filterTitleAppendConfig?.title?.text ?: (pillData.data as FilterObject.FilterItem).textData?.text)
                                        }
                                    } else {
                                        (pillData.data as FilterObject.FilterItem).textData?.apply {
                                            this.text = ResourceUtils.getString(
                                                R.string.text_with_number,
                                                ((pillData.data as FilterObject.FilterItem).filterTitleAppendConfig?.title?.text ?: (pillData.data as FilterObject.FilterItem).textData?.text),
                                                entry.value
                                            )
                                        }
                                    }
                                    fragment.adapter.updateItemAt(horizontalPillRvPosition, HorizontalPillVR.Payload.PillUpdate(indexToUpdate, pillData))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
