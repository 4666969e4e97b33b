/*
 * Gives a pair of spacing sizes for the adapter item at a position. The pair depends on the item's
 * snippet type and its column. A null result means no value is set for that position.
 */
package com.library.zomato.ordering.searchv14

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51

/**
 * Used as a five-argument function, and it reads the fragment's adapter on each call.
 */
class AutoSuggestionItemPadding(private val fragment: AutoSuggestionV14Fragment) :
    (Int, Int, Int, Int, Boolean) -> Pair<Int, Int>? {
    override fun invoke(
        position: Int,
        column: Int,
        spanSize: Int,
        spanCount: Int,
        isBottomItem: Boolean
    ): Pair<Int, Int>? {
        var pair : Pair<Int, Int>? = null
        // getOrNull returns null for an out-of-range position such as RecyclerView.NO_POSITION,
        // and so does a missing adapter or items list.
        val item = fragment.adapter?.items?.getOrNull(position)
        if(item is ImageTextSnippetDataType29) {
            // Column 0 gets base first and macro second. Every other column swaps the two,
            // mirroring column 0.
            pair = if (column == 0) {
                Pair(
                    ResourceUtils.h(R.dimen.sushi_spacing_base),
                    ResourceUtils.h(R.dimen.sushi_spacing_macro)
                )
            } else
                Pair(
                    ResourceUtils.h(R.dimen.sushi_spacing_macro),
                    ResourceUtils.h(R.dimen.sushi_spacing_base)
                )
        } else if(item is ZV3ImageTextSnippetDataType51) {
            // Same mirroring as the Type29 case, but using mini instead of macro.
            pair = if (column == 0) {
                Pair(
                    ResourceUtils.h(R.dimen.sushi_spacing_base),
                    ResourceUtils.h(R.dimen.sushi_spacing_mini)
                )
            } else
                Pair(
                    ResourceUtils.h(R.dimen.sushi_spacing_mini),
                    ResourceUtils.h(R.dimen.sushi_spacing_base)
                )
        } else if(position != RecyclerView.NO_POSITION && item != null) {
            pair = Pair(
                ResourceUtils.h(R.dimen.sushi_spacing_base),
                ResourceUtils.h(R.dimen.sushi_spacing_base)
            )
        }
        // Stays null when no item exists at the position.
        return pair
    }
}
