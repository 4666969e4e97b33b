/*
 * Supplies per-position spacing for a RecyclerView's SpacingItemDecoration by looking up the item
 * at each adapter position in the fragment's adapter and building a SpacingConfiguration from four
 * dimension resource ids through DineUtils.
 */
package com.application.zomato.legendsCalendar.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.textsnippet.type16.TextSnippetType16Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

class LegendsCalendarSpacingConfigProvider(val fragment: LegendsCalendarFragment) : SpacingItemDecoration.SpacingProvider {

    /**
     * The first, third and fourth arguments are always sushi_spacing_page_side; only the second
     * depends on the item type.
     */
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration {
        // Null when the fragment's adapter is null or getItemOrNull has no item at position, and
        // null matches no is-check so it takes the final else branch; a non-null item that is not
        // UniversalRvData makes the cast throw ClassCastException.
        val itemViewType = fragment.adapter?.getItemOrNull(position) as UniversalRvData?
        return DineUtils.getSpacingConfiguration(
            R.dimen.sushi_spacing_page_side,
            // Only text snippets of type 16 drop the top spacing; all other items keep the page side spacing
            if (itemViewType is TextSnippetType16Data) {
                R.dimen.dimen_0
            } else if (
                itemViewType is EmptySnippetData || itemViewType is SnippetHeaderType4DataV2 ||
                itemViewType is V2ImageTextSnippetDataType1
            ) {
                R.dimen.sushi_spacing_page_side
            } else {
                R.dimen.sushi_spacing_page_side
            },
            R.dimen.sushi_spacing_page_side,
            R.dimen.sushi_spacing_page_side
        )
    }
}
