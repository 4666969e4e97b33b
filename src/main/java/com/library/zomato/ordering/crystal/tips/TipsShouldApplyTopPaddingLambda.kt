/*
 * Decides whether a list position gets top padding: type-79 image-text snippets never do, and
 * other positions follow the provider's optional top-padding function.
 */
package com.library.zomato.ordering.crystal.tips

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.utils.GenericBottomSheetSpacingProvider

internal class TipsShouldApplyTopPaddingLambda(
    private val adapter: UniversalAdapter?,
    private val provider: GenericBottomSheetSpacingProvider,
) : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean {
        val item = ListUtils2.getOrNull(position, adapter?.items)
        if (item is V2ImageTextSnippetType79Data) return false
        // If the provider has no top-padding function, the answer is false for every position.
        return provider.shouldApplyTopPadding?.invoke(position) ?: false
    }
}
