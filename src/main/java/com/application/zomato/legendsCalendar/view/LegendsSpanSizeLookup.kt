/*
 * Tells the legends calendar grid how many spans each item occupies, chosen by the item's data
 * class. Headers and unrecognised items return 100, the full-width value here. Text snippets can
 * rewrite the fragment's spanCount, which empty and image-text items then read.
 */
package com.application.zomato.legendsCalendar.view

import androidx.recyclerview.widget.GridLayoutManager
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.textsnippet.type16.TextSnippetType16Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

class LegendsSpanSizeLookup(val fragment: LegendsCalendarFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {

        // A null item matches none of the types and falls to the else branch, returning 100.
        return when (fragment.adapter?.getItemOrNull(position)) {
            is TextSnippetType16Data -> {
                (fragment.adapter?.getItemOrNull(position) as TextSnippetType16Data).spanCount?.let {
                    // This mutates shared fragment state, so the width given to later items
                    // depends on which text snippet was looked up most recently.
                    fragment.spanCount = it.toInt()
                }
                // Image-text items take the remainder, 100 - spanCount. For example, a spanCount
                // of 30 leaves 70.
                fragment.spanCount
            }

            is EmptySnippetData -> fragment.spanCount

            is SnippetHeaderType4DataV2 -> 100

            is V2ImageTextSnippetDataType1 -> 100-fragment.spanCount

            else -> 100
        }
    }
}
