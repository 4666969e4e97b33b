/*
 * Computes the bottom spacing in pixels for a list position, giving type-79 image-text snippets
 * the fixed extra spacing dimension and sending every other position to the sheet's spacing
 * provider.
 */
package com.library.zomato.ordering.crystal.tips

import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.utils.GenericBottomSheetSpacingProvider

internal class TipsConditionalBottomSpacingLambda(
    private val adapter: UniversalAdapter?,
    private val provider: GenericBottomSheetSpacingProvider,
) : (Int) -> Int {
    override fun invoke(position: Int): Int {
        val item = ListUtils2.getOrNull(position, adapter?.items)
        if (item is V2ImageTextSnippetType79Data) {
            return AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        }
        // If the provider has no conditional spacing function, its between-item spacing for that
        // position is used.
        return provider.conditionalBottomSpacing?.invoke(position) ?: provider.betweenSpacing(position)
    }
}
