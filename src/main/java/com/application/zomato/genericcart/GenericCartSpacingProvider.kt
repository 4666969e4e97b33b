/*
 * Gives the background decoration horizontal offsets per item. Items with gradient colour data
 * that also set shouldRemoveOffset get a negative base spacing on both sides, and every other item
 * gets zero. Top and bottom spacing are never supplied.
 */
package com.application.zomato.genericcart

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

// Spacing Provider for the Recycler View
class GenericCartSpacingProvider(private val adapter: UniversalAdapter) : BackgroundDecoration.SpacingProvider {
    /**
     * Vertical spacing is left unset for every position.
     */
    override fun getTopSpacing(position: Int): Int? = null

    override fun getBottomSpacing(position: Int): Int? = null

    /**
     * Both checks must hold: the item has gradient data and shouldRemoveOffset is true. A null or
     * false flag, or an item that is not a snippet, gives 0.
     */
    override fun getRightSpacing(position: Int): Int =
        if ((ListUtils2.getItemAt(position, adapter.items) as? GradientColorAccessor)?.gradientColorData != null
            && (adapter.getItemOrNull(position) as? BaseSnippetData)?.shouldRemoveOffset == true
        ) {
            ResourceUtils.h(R.dimen.sushi_spacing_base_negative)
        } else {
            0
        }

    /**
     * Mirrors the right side, so both edges shift by the same negative amount.
     */
    override fun getLeftSpacing(position: Int): Int =
        if ((ListUtils2.getItemAt(position, adapter.items) as? GradientColorAccessor)?.gradientColorData != null
            && (adapter.getItemOrNull(position) as? BaseSnippetData)?.shouldRemoveOffset == true
        ) {
            ResourceUtils.h(R.dimen.sushi_spacing_base_negative)
        } else {
            0
        }
}
